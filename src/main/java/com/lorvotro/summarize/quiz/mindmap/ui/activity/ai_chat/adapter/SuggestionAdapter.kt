/*
 * Lists suggestions in a RecyclerView and passes a tapped row's Suggestion to the click callback
 * given at construction. The list is read directly, and a null list shows no rows.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemSuggestionBinding
import com.lorvotro.summarize.quiz.mindmap.model.Suggestion

class SuggestionAdapter(
    private val listSuggestion: ArrayList<Suggestion>?,
    private val handleClickItemSuggestion: (Suggestion?) -> Unit,
) :
    RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
    override fun getItemCount(): Int {
        return listSuggestion?.size ?: 0
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val itemSuggestion = listSuggestion?.get(position)
        holder.binding.txtContentSuggestion.text = itemSuggestion?.suggestion
        // Set on every bind, replacing the previous item's listener so a recycled row reports its
        // current suggestion.
        holder.itemView.setOnClickListener {
            handleClickItemSuggestion(itemSuggestion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding =
            ItemSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding)
    }

    inner class SuggestionViewHolder(val binding: ItemSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
