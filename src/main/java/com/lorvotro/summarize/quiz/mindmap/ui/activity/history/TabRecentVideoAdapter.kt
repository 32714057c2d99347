/*
 * Feeds a RecyclerView with saved video entries and inserts one native ad row at adapter position
 * 1 when isPurchased is false. getItemViewType and getItemCount set the row layout, and
 * onBindViewHolder shifts each adapter position after the ad back to a list index before calling
 * RecentVideosViewHolder.bind. A row shows one of three states based on videoUrl: the
 * "loading_error" marker, the "loading_item" marker, or a normal entry. Delete mode, selectedItems
 * and currentSwipedPosition are shared state read during binding, and changing them through
 * updateDeleteMode or toggleItemSelection rebinds the affected rows. User actions go out through
 * RecyclerViewItemClickListener.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeItemBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemRecentVideosBinding
import java.text.SimpleDateFormat

class TabRecentVideoAdapter(
    private val listVideo: List<VideoData>?,
    private val onItemClick: RecyclerViewItemClickListener,
    private val nativeAdItem: NativeAdItem,
    private val isPurchased: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds adapter positions, not list indexes, because toggleItemSelection stores the clicked
     * position and bind checks it against positionClick.
     */
    val selectedItems = mutableSetOf<Int>()

    var isDeleteMode = false
    /**
     * Adapter position of the row drawn slid open, with -1 meaning no row is open.
     */
    var currentSwipedPosition = -1

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_AD = 1
    }

    /**
     * Returns the first pattern that parses the input under strict rules, or null when neither
     * pattern parses it, so convertDateFormat can choose the matching output pattern.
     */
    private fun detectDateFormat(inputDate: String): String? {
        val formats = listOf("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy HH:mm")
        for (format in formats) {
            try {
                val sdf = SimpleDateFormat(format)
                sdf.isLenient = false  // ✅ Strict parsing prevents invalid formats
                if (sdf.parse(inputDate) != null) {
                    return format
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
        return null
    }

    /**
     * The ad is only ever placed at adapter position 1, never on other positions.
     */
    private fun isShowAdItem(position: Int) = position == 1 && !isPurchased

    private fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context).load(imageUrl).into(imageView)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAdItem(position)) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }

    /**
     * With 3 videos and isPurchased false this gives 4 rows: video 0, the ad, video 1, video 2. A
     * non-null empty list gives 0 rows, so no ad is shown on its own.
     */
    override fun getItemCount(): Int {
        return if (!isPurchased && !(listVideo != null && listVideo.size == 0)) (listVideo?.size
            ?: 0) + 1 else listVideo?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isShowAdItem(position)) {
            (holder as AdViewHolder).bind()
        } else {
            // Rows after the ad are offset by one. For example, adapter position 3 maps to list
            // index 2, while position 0 keeps index 0.
            val itemPosition =
                if (position == 0 || isPurchased) position else position - 1  // Adjust for ad

            (holder as RecentVideosViewHolder).bind(position, itemPosition, onItemClick)

            // Restore swipe state
            if (position == currentSwipedPosition) {
                val mainContent = holder.binding.mainContent
                val backgroundLayout = holder.binding.backgroundLayout
                // Posted because backgroundLayout has no width until it is laid out. Moving
                // mainContent left by that width uncovers the background behind it.
                mainContent.post {
                    mainContent.translationX = -backgroundLayout.width.toFloat()
                }
            } else {
                // A recycled holder can still carry a swipe offset from another row, so rows that
                // are not swiped are reset to 0.
                holder.binding.mainContent.translationX = 0f
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding =
                    ItemRecentVideosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecentVideosViewHolder(binding)
            }

            VIEW_TYPE_AD -> {
                val binding = ItemNativeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AdViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    fun updateDeleteMode(isDelete: Boolean) {
        isDeleteMode = isDelete
        notifyDataSetChanged() // This is fine since mode applies to all items
    }

    fun toggleItemSelection(position: Int) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(position)
        } else {
            selectedItems.add(position)
        }
        notifyItemChanged(position) // Only update the clicked item
    }


    /**
     * Keeps only the date part in the same style as the input. Input in an unknown format comes
     * back unchanged, a null parse result returns an empty string, and a parse exception returns
     * the input.
     */
    fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val inputFormat2 = SimpleDateFormat("dd MMM yyyy HH:mm")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")
        val outputFormat2 = SimpleDateFormat("dd MMM yyyy")

        return try {
            when (detectDateFormat(inputDate)) {
                "dd/MM/yyyy HH:mm:ss" -> inputFormat.parse(inputDate)?.let { outputFormat.format(it) } ?: return ""
                "dd MMM yyyy HH:mm" -> inputFormat2.parse(inputDate)?.let { outputFormat2.format(it) } ?: return ""
                else -> return inputDate
            }
        } catch (e: Exception) {
            inputDate
        }
    }



    /**
     * ViewHolder to bind item data
     */
    inner class RecentVideosViewHolder(val binding: ItemRecentVideosBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * positionClick is the adapter position, used for selection and item clicks. position is
         * the index into listVideo.
         */
        fun bind(positionClick: Int, position: Int, onItemClick: RecyclerViewItemClickListener) {
            binding.apply {
                val videoUrl = listVideo?.get(position)?.videoUrl
                // These resets undo changes the error and loading branches may have made to a
                // recycled view.
                ivArrowRight.visibility = View.VISIBLE
                txtTime.visibility = View.VISIBLE
                div.visibility = View.VISIBLE
                txtAuthor.setTextColor(ContextCompat.getColor(root.context, R.color.neutral5))
                txtAuthor.setOnClickListener(null)
                binding.imgVideo.scaleType = ImageView.ScaleType.CENTER_CROP
                // Clearing cancels any pending Glide load that would otherwise land in this
                // recycled view later.
                Glide.with(root.context).clear(binding.imgVideo)
                binding.imgVideo.setImageDrawable(null)

                // The error row hides time and arrow, shows the author in the primary color, and
                // makes the author text clickable for retry handling.
                if (videoUrl == "loading_error") {
                    ivArrowRight.visibility = View.GONE
                    txtTime.visibility = View.GONE
                    div.visibility = View.GONE
                    txtAuthor.setTextColor(ContextCompat.getColor(root.context, R.color.main_primary))
                    txtAuthor.text = listVideo?.get(position)?.author
                    txtAuthor.setOnClickListener {
                        onItemClick.onItemErrorClick(position)
                    }

                    binding.imgVideo.setImageResource(R.drawable.ic_error)
                    binding.imgVideo.scaleType = ImageView.ScaleType.CENTER

                } else if (videoUrl == "loading_item") {
                    ivArrowRight.visibility = View.GONE
                    txtTime.visibility = View.GONE
                    div.visibility = View.GONE
                    // Loading rows require listVideo to be non-null and dateUpdate to be set,
                    // because both are force-unwrapped here.
                    txtAuthor.text = "${listVideo!![position].author} ${
                        convertDateFormat(
                            listVideo[position].dateUpdate!!
                        )
                    }"
                    binding.imgVideo.setImageResource(R.drawable.ic_pressing)
                    binding.imgVideo.scaleType = ImageView.ScaleType.CENTER
                } else {
                    txtAuthor.text = listVideo?.get(position)?.author
                }

                val context = root.context

                // The delete callbacks receive the list index, while the item click further down
                // receives the adapter position.
                backgroundLayout.setOnClickListener {
                    onItemClick.onDeleteClick(position)
                }

                deleteIcon.setOnClickListener {
                    onItemClick.onDeleteClick(position)
                }


                // Falls back to the raw videoUrl when the name is null or empty.
                if (!listVideo?.get(position)?.name.isNullOrEmpty()) {
                    txtTitle.text = listVideo?.get(position)?.name
                } else {
                    txtTitle.text = listVideo?.get(position)?.videoUrl
                }

                val thumbnail = listVideo?.get(position)?.thumbUrl

                // Without a thumbnail, the image view keeps whatever the branches above set, or
                // stays empty.
                if (!thumbnail.isNullOrEmpty()) {
                    loadImage(context, thumbnail, binding.imgVideo)
                }
                // In delete mode the arrow icon becomes a selection indicator reflecting
                // selectedItems.
                if (!isDeleteMode) {
                    ivArrowRight.setImageResource(R.drawable.ic_arrow_right)
                } else {
                    ivArrowRight.setImageResource(
                        if (selectedItems.contains(positionClick)) R.drawable.check_cycle_primary
                        else R.drawable.ic_radio_not_checked
                    )
                }

                // Null when dateUpdate is null, which leaves the time text empty.
                txtTime.text = listVideo?.get(position)?.dateUpdate?.let { convertDateFormat(it) }
                // The click is dropped when the entry has no videoUrl.
                mainContent.setOnClickListener {
                    listVideo?.get(position)?.videoUrl?.let { url -> onItemClick.onItemClickRecentVideo(positionClick, url) }
                }
            }
        }
    }

    inner class AdViewHolder(private val binding: ItemNativeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // A fresh ad layout is inflated on every bind and handed to NativeAds for display.
            val adViewBinding =
                AdNativeItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.root,
                    false
                )
            // When isLoading is false the container is emptied. Otherwise the ad is shown only if
            // nativeAd is already non-null.
            when (nativeAdItem.isLoading) {
                false -> {
                    binding.root.removeAllViews()
                }

                else -> {
                    nativeAdItem.nativeAd?.let {
                        NativeAds.showNativeAdItem(it, binding.root, adViewBinding)
                    }
                }
            }
        }
    }

    /**
     * Callbacks for row taps, error-row author taps and delete actions. The positions they pass
     * differ as noted in bind.
     */
    interface RecyclerViewItemClickListener {
        fun onItemClickRecentVideo(position: Int, videoUrl: String)

        fun onItemErrorClick(position: Int)

        fun onDeleteClick(position: Int)
    }


    /**
     * Requires the constructor list to be an ArrayList at runtime, since it is cast and changed in
     * place, so any caller holding that list sees the new contents.
     */
    fun updateList(mListVideo: List<VideoData>) {
        (listVideo as ArrayList).clear()
        (listVideo).addAll(mListVideo)
        notifyDataSetChanged()
    }
}
