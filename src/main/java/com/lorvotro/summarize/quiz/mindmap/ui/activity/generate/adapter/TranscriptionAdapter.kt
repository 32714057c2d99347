/*
 * Shows a possibly null list of transcription entries in a RecyclerView, inflating one
 * ItemTranscriptionBinding row per entry and filling it with that entry's start time and content
 * text.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvotro.summarize.quiz.mindmap.databinding.ItemTranscriptionBinding
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel

class TranscriptionAdapter(private val transcriptions: List<TranscriptionModel>?) : RecyclerView.Adapter<TranscriptionAdapter.TranscriptionViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView never asks to bind a position against
        // it.
        return transcriptions?.size ?: 0
    }

    override fun onBindViewHolder(holder: TranscriptionViewHolder, position: Int) {
        // Position always lies below getItemCount, so the safe calls only come into play for a
        // null list.
        val transcription = transcriptions?.get(position)
        holder.binding.txtStartTime.text = transcription?.startTime
        holder.binding.txtContent.text = transcription?.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranscriptionViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemTranscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TranscriptionViewHolder(binding)
    }

    inner class TranscriptionViewHolder(val binding: ItemTranscriptionBinding) : RecyclerView.ViewHolder(binding.root)
}
