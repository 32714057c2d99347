/*
 * Shows a list of languages as rows, each with a flag image and a name, and marks the row whose
 * code matches the shared Globals.selectedLanguageCode with a check image. The selection lives in
 * Globals and not in the adapter, so other screens reading that value see the same choice. A tap
 * writes the new code to Globals, redraws the previously selected row and the tapped row, and then
 * reports the tapped position to the caller.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemLanguageBinding
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel

class ChooseLanguageAdapter(
    private val languageList: List<LanguageModel>,
    private val onLanguageSelected: (Int) -> Unit
) : RecyclerView.Adapter<ChooseLanguageAdapter.ChooseLanguageViewHolder>() {

    inner class ChooseLanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: LanguageModel) {
            binding.apply {
                imgLanguage.setImageResource(language.imgFlags)
                txtLanguage.text = language.nameLanguage

                // Visibility is recomputed on every bind, so a recycled row never keeps the check
                // mark from the language it showed before.
                imgChooseLanguage.visibility =
                    if (Globals.selectedLanguageCode == language.codeLanguage) View.VISIBLE else View.GONE

                root.setOnClickListener {
                    val oldSelected = Globals.selectedLanguageCode
                    Globals.selectedLanguageCode = language.codeLanguage
                    // The old code is read before it is overwritten. The previous row is then
                    // found by code. If no language has that code, the result is -1, which the
                    // check below skips.
                    val previousSelectedPosition = languageList.indexOfFirst { it.codeLanguage == oldSelected }
                    // adapterPosition gives the row's position when it is tapped, not when it was
                    // bound.
                    val currentSelectedPosition = adapterPosition

                    if (previousSelectedPosition >= 0) {
                        notifyItemChanged(previousSelectedPosition)
                    }
                    // If the row that is already selected is tapped again, both notifications
                    // target that same row.
                    notifyItemChanged(currentSelectedPosition)
                    onLanguageSelected.invoke(currentSelectedPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseLanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseLanguageViewHolder(binding)
    }

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: ChooseLanguageViewHolder, position: Int) {
        holder.bind(languageList[position])
    }
}
