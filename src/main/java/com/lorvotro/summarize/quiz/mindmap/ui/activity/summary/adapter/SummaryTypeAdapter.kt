/*
 * Shows summary types as cards with a fixed width, each with an icon and a name, and highlights
 * one selected card. The selected index is kept in this adapter, so it resets whenever a new
 * adapter is created. It starts at 0, which means the first card shows as selected before any tap.
 * A tap redraws the old card and the new card through notifyItemChanged, which runs
 * onBindViewHolder again with the updated index. After that, the tapped position is passed to the
 * caller.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemSummaryTypeBinding
import com.lorvotro.summarize.quiz.mindmap.model.SummaryTypeModel

class SummaryTypeAdapter(
    private val listSummaryType: List<SummaryTypeModel>,
    private val itemWidth: Int,
    private val onClickItemSummaryType: (Int) -> Unit
) : RecyclerView.Adapter<SummaryTypeAdapter.SummaryTypeViewHolder>() {

    /**
     * Position of the highlighted card. It is changed only by the click handler. If the list is
     * empty, no card matches, so nothing is highlighted.
     */
    private var selectedSummaryType = 0

    inner class SummaryTypeViewHolder(val binding: ItemSummaryTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(summaryTypeModel: SummaryTypeModel, isSelected: Boolean) {
            binding.apply {
                txtContentSummaryType.text = summaryTypeModel.nameType
                imgSummaryType.setImageResource(summaryTypeModel.iconType)

                // Update selected/unselected state
                root.setBackgroundResource(if (isSelected) R.drawable.custom_bg_selected_summary_type else R.drawable.custom_bg_unselected_summary_type)
                // The icon background follows the same isSelected flag as the card background, so
                // the two always change together.
                imgSummaryType.setBackgroundResource(if (isSelected) R.drawable.custom_bg_radius_8_main_primary else R.drawable.custom_bg_radius_neutral_4)

                // Set click listener
                root.setOnClickListener {
                    val currentPos = adapterPosition
                    // NO_POSITION means the holder is not currently tied to a position, for
                    // example while it is being removed, so such taps are ignored. The old index
                    // must be notified before it is overwritten. Otherwise the previously selected
                    // card would never be rebound and would keep its highlight.
                    if (currentPos != RecyclerView.NO_POSITION) {
                        // Notify item changed for the previously selected item
                        notifyItemChanged(selectedSummaryType)
                        // Update selected type and notify item changed for the new selected item
                        selectedSummaryType = currentPos
                        notifyItemChanged(selectedSummaryType)
                        // Execute callback
                        onClickItemSummaryType.invoke(currentPos)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryTypeViewHolder {
        val binding =
            ItemSummaryTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set the width of the root view
        val layoutParams = binding.root.layoutParams
        // Every card is forced to itemWidth, for example 300 px, whatever width its layout
        // declares. The parent is passed to inflate so that layoutParams are already set here.
        layoutParams.width = itemWidth
        binding.root.layoutParams = layoutParams
        // Return the view holder
        return SummaryTypeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listSummaryType.size
    }

    override fun onBindViewHolder(holder: SummaryTypeViewHolder, position: Int) {
        val summaryType = listSummaryType[position]
        // With selectedSummaryType at 2, only position 2 gets the selected backgrounds, and every
        // other position gets the unselected ones.
        holder.bind(summaryType, position == selectedSummaryType)
    }
}
