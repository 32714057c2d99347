/*
 * Shows a list of VideoData rows in a RecyclerView and reports row taps back through
 * RecyclerViewItemClickListener. Each holder's bind first resets what a recycled view may carry
 * over, then picks one of three looks from the videoUrl value: error row, in-progress row or
 * normal row. The adapter itself keeps the delete-mode flag and the set of selected positions.
 * toggleItemSelection and updateDeleteMode change that state and redraw the rows that depend on
 * it. Date text goes through convertDateFormat, which uses detectDateFormat to choose between two
 * patterns.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemRecentVideosBinding
import java.text.SimpleDateFormat

/**
 * listVideo may be null, which shows zero rows, but updateList casts it to ArrayList, so calling
 * that method needs a non-null ArrayList here.
 */
class TabRecentVideoAdapter(
    private val listVideo: List<VideoData>?,
    private val onItemClick: RecyclerViewItemClickListener
) :
    RecyclerView.Adapter<TabRecentVideoAdapter.RecentVideosViewHolder>() {

    /**
     * Setting this directly does not redraw visible rows; updateDeleteMode sets it and refreshes
     * every row.
     */
    var isDeleteMode = false
    /**
     * Holds adapter positions, not item identities; neither updateList nor updateDeleteMode clears
     * it.
     */
    private val selectedItems = mutableSetOf<Int>()

    inner class RecentVideosViewHolder(val binding: ItemRecentVideosBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, onItemClick: RecyclerViewItemClickListener) {
            with(binding) {
                // Holders are recycled, so everything the error and in-progress branches change is
                // put back to the normal look here before a branch is chosen.
                ivArrowRight.visibility = View.VISIBLE
                txtTime.visibility = View.VISIBLE
                div.visibility = View.VISIBLE
                txtAuthor.setTextColor(ContextCompat.getColor(root.context, R.color.neutral5))
                txtAuthor.setOnClickListener(null)
                imgVideo.scaleType = ImageView.ScaleType.CENTER_CROP
                // Cancels any pending thumbnail load for this view, so an image requested for an
                // earlier row cannot land in this one.
                Glide.with(root.context).clear(imgVideo)
                imgVideo.setImageDrawable(null)
                // Placeholder rows are marked by a special value in videoUrl
                if (listVideo?.get(position)?.videoUrl == "loading_error") {
                    // Error row: only author and title remain, the author is tinted and tappable,
                    // and a tap reports this position through onItemErrorClick.
                    ivArrowRight.visibility = View.GONE
                    txtTime.visibility = View.GONE
                    div.visibility = View.GONE
                    txtAuthor.setTextColor(ContextCompat.getColor(root.context, R.color.main_primary))
                    txtAuthor.text = listVideo?.get(position)?.author
                    txtAuthor.setOnClickListener {
                        onItemClick.onItemErrorClick(position)
                    }
                    imgVideo.setImageResource(R.drawable.ic_error)
                    imgVideo.scaleType = ImageView.ScaleType.CENTER
                } else if (listVideo?.get(position)?.videoUrl == "loading_item") {
                    ivArrowRight.visibility = View.GONE
                    txtTime.visibility = View.GONE
                    div.visibility = View.GONE
                    // In-progress row: author plus the shortened dateUpdate, so a "dd/MM/yyyy
                    // HH:mm:ss" value appears without its time part.
                    txtAuthor.text =
                        listVideo!![position].author + " " + convertDateFormat(listVideo[position].dateUpdate)
                    imgVideo.setImageResource(R.drawable.ic_pressing)
                    imgVideo.scaleType = ImageView.ScaleType.CENTER
                } else {
                    txtAuthor.text = listVideo?.get(position)?.author
                }
                // Falls back to the URL as the title when name is null or empty.
                if (listVideo?.get(position)?.name.isNullOrEmpty()) {
                    txtTitle.text = listVideo?.get(position)?.videoUrl
                } else {
                    txtTitle.text = listVideo?.get(position)?.name
                }
                val thumbUrl = listVideo?.get(position)?.thumbUrl
                // Loads only when thumbUrl is non-empty; otherwise the image stays cleared or
                // keeps the icon set by a branch above.
                if (!thumbUrl.isNullOrEmpty()) {
                    loadImage(root.context, listVideo?.get(position)?.thumbUrl!!, imgVideo)
                }
                // In delete mode the arrow slot acts as a checkbox whose state comes from
                // selectedItems.
                if (!isDeleteMode) {
                    ivArrowRight.setImageResource(R.drawable.ic_arrow_right)
                } else {
                    if (selectedItems.contains(position)) {
                        ivArrowRight.setImageResource(R.drawable.check_cycle_primary)
                    } else {
                        ivArrowRight.setImageResource(R.drawable.ic_radio_not_checked)
                    }
                }
                // Text becomes null when dateUpdate is null.
                txtTime.text = listVideo?.get(position)?.dateUpdate?.let { convertDateFormat(it) }
                // The position is captured at bind time, and rows with a marker videoUrl pass that
                // marker string on as well.
                root.setOnClickListener {
                    listVideo?.get(position)?.videoUrl?.let { it1 ->
                        onItemClick.onItemClickRecentVideo(
                            position,
                            it1
                        )
                    }
                }

            }
        }
    }

    /**
     * Tries each pattern in order with non-lenient parsing and returns the first that parses. An
     * exception only moves on to the next pattern, and null means neither pattern matched.
     */
    private fun detectDateFormat(inputDate: String): String? {
        val formatList = listOf("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy HH:mm")
        for (format in formatList) {
            try {
                val sdf = SimpleDateFormat(format)
                sdf.isLenient = false
                if (sdf.parse(inputDate) != null) {
                    return format
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    private fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context)
            .load(imageUrl)
            .into(imageView)
    }

    /**
     * Keeps only the date part in the detected style: "dd/MM/yyyy HH:mm:ss" becomes "dd/MM/yyyy"
     * and "dd MMM yyyy HH:mm" becomes "dd MMM yyyy". Month names follow the default locale.
     */
    fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val outputFormat = SimpleDateFormat("dd MMM yyyy HH:mm")
        val outputFormatDate = SimpleDateFormat("dd/MM/yyyy")
        val outputFormatMonthDate = SimpleDateFormat("dd MMM yyyy")

        try {
            return when (detectDateFormat(inputDate)) {
                "dd/MM/yyyy HH:mm:ss" -> {
                    val date = inputFormat.parse(inputDate)
                    // A null parse result yields an empty string rather than the input.
                    date?.let { outputFormatDate.format(it) } ?: ""
                }

                "dd MMM yyyy HH:mm" -> {
                    val date = outputFormat.parse(inputDate)
                    date?.let { outputFormatMonthDate.format(it) } ?: ""
                }

                else -> {
                    inputDate
                }
            }
        } catch (e: Exception) {
            // Any parse failure returns the input unchanged.
            return inputDate
        }
    }


    override fun getItemCount(): Int {
        return listVideo?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecentVideosViewHolder, position: Int) {
        holder.bind(position, onItemClick)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentVideosViewHolder {
        val binding =
            ItemRecentVideosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentVideosViewHolder(binding)
    }

    interface RecyclerViewItemClickListener {
        fun onItemClickRecentVideo(position: Int, videoUrl: String)
        fun onItemErrorClick(position: Int)
    }

    /**
     * Redraws only this row. The selection is visible only while delete mode is on.
     */
    fun toggleItemSelection(position: Int) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(position)
        } else {
            selectedItems.add(position)
        }
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDeleteMode(isDelete: Boolean) {
        isDeleteMode = isDelete
        // Every visible row's arrow icon depends on the flag, so all rows are refreshed.
        notifyDataSetChanged()
    }

    fun getSelectedItems(): Set<Int> {
        // Returns the internal set itself under a read-only type, so later toggles show through
        // the returned value.
        return selectedItems
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(mListVideo: List<VideoData>) {
        (listVideo as ArrayList<VideoData>).clear()
        listVideo.addAll(mListVideo)
        notifyDataSetChanged()
    }
}
