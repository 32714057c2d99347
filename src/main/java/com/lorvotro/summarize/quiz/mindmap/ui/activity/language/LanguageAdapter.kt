/*
 * Shows each LanguageModel as a row with a flag and a name and remembers one selected position. A
 * tap moves the selection and redraws both the old and the new row, so only one check mark is ever
 * visible. The tapped position is then passed to onClickItem.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemLanguageBinding
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel

/**
 * Single-choice language list; the tapped row shows the check mark and its position is reported.
 */
class LanguageAdapter(
    private val context: Context,
    private val listLanguage: List<LanguageModel>,
    private val onClickItem: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * -1 means nothing is chosen yet, so no row shows the check mark until the first tap. The
     * value lives only in this adapter instance.
     */
    private var selectedPosition = -1

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = listLanguage[position]
        holder.binding.imgLanguage.setImageResource(language.imgFlags)
        holder.binding.txtLanguage.text = language.nameLanguage
        holder.binding.imgChooseLanguage.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Read at tap time instead of capturing position, because the bound position goes
            // stale when rows move. NO_POSITION means the row is not currently placed in the
            // adapter, and the tap is ignored.
            val currentPos = holder.adapterPosition
            if (currentPos != RecyclerView.NO_POSITION) {
                // Redraws the previously checked row so its mark disappears. This is skipped on
                // the first tap, while nothing is selected. Tapping the selected row again only
                // redraws it and keeps it chosen.
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition)
                }
                selectedPosition = currentPos
                notifyItemChanged(selectedPosition)
                // Reports the adapter position after the redraws are requested. For example,
                // tapping the third row reports 2.
                onClickItem(currentPos)
            }
        }
    }

    override fun getItemCount(): Int = listLanguage.size
}
