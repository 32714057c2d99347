/*
 * Renders a list of option strings as chips in a RecyclerView and reports which one was tapped.
 * Only one index is kept as the selection. A tap stores the row's position, rebinds every row so
 * only that row shows the primary background, then passes the row's text to onSelected.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemOptionOnboardBinding
import com.google.android.flexbox.FlexboxLayoutManager

class OptionAdapter(
    private val options: List<String>,
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * -1 matches no position, so every row starts with the neutral background until the first tap.
     */
    private var selectedIndex: Int = -1

    inner class OptionViewHolder(val binding: ItemOptionOnboardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemOptionOnboardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val text = options[position]
        holder.binding.txtContent.text = text

        val isSelected = position == selectedIndex
        // Both branches set a background, so a recycled view cannot keep the highlight from the
        // row it showed before.
        holder.itemView.setBackgroundResource(
            if (isSelected) R.drawable.custom_bg_primary_radius_12
            else R.drawable.custom_bg_neutral4_r12
        )

        // Keep flexbox items at their natural size
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
            layoutParams.flexGrow = 0f
            layoutParams.flexShrink = 0f
        }
        // Assigning the params back makes the view request a new layout, which applies the flex
        // values changed above.
        holder.itemView.layoutParams = layoutParams

        // The listener captures this bind's position. selectedIndex is set before
        // notifyDataSetChanged so the rebind moves the highlight off the old row. The callback
        // runs last.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            onSelected(text)
        }
    }

    override fun getItemCount(): Int = options.size
}
