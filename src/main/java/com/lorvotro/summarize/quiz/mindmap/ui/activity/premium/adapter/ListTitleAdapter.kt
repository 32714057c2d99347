/*
 * Shows a list of strings in a RecyclerView, one title per row. moveItem reorders the rows by
 * rearranging the backing list and then reporting the move. The list given to the constructor is
 * changed in place, so whoever holds it sees the new order.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.databinding.ListTitlePremiumBinding
import java.util.Collections

class ListTitleAdapter(private val listTitle : ArrayList<String>) : RecyclerView.Adapter<ListTitleAdapter.ListTileViewHolder>() {
    override fun getItemCount(): Int {
        return listTitle.size
    }
    inner class ListTileViewHolder(val binding: ListTitlePremiumBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Adjacent swaps move the item one step at a time, shifting every item between the two
     * positions by one. For example, moving 0 to 3 on [a, b, c, d] gives [b, c, d, a], and moving
     * 3 to 0 gives [d, a, b, c].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Di chuyển item trong danh sách
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(listTitle, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(listTitle, i, i - 1)
            }
        }

        // Thông báo sự thay đổi vị trí
        notifyItemMoved(fromPosition, toPosition)
    }
    override fun onBindViewHolder(holder: ListTileViewHolder, position: Int) {
        val item = listTitle[position]

        holder.binding.txtTitle.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListTileViewHolder {
        return ListTileViewHolder(
            ListTitlePremiumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
