/*
 * Gives history list rows swipe-to-reveal behaviour. A left swipe slides a row's main_content
 * foreground over its background_layout action area and keeps it open; a right swipe closes it.
 * Only one row is open at a time: its adapter position is kept in swipedPosition and mirrored to
 * adapter.currentSwipedPosition, where -1 means no row is open. onChildDraw moves only the
 * foreground during a swipe, clearView pins the resting position afterwards, and the reset methods
 * animate rows back to 0 over 200 ms.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Context
import android.graphics.Canvas
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R

class SwipeToActionCallback(
    private val adapter: TabRecentVideoAdapter,
    private val recyclerView: RecyclerView,
    private val context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private var swipedPosition = -1
    private val recoverAnimationDuration = 200L

    /**
     * Returns false, so rows are never reordered by dragging.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    // The ad row has no main_content or delete action to swipe to.
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is TabRecentVideoAdapter.AdViewHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    /**
     * A left swipe marks the row as open and a right swipe clears it. notifyItemChanged then makes
     * the adapter rebind the row against the new currentSwipedPosition.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition

        // Reset item đang được swipe nếu khác với item hiện tại
        if (swipedPosition != -1 && swipedPosition != position) {
            resetSwipedItem()
        }

        // Cập nhật vị trí swipe
        if (direction == ItemTouchHelper.LEFT) {
            swipedPosition = position
            adapter.currentSwipedPosition = position
        }

        // Reset nếu swipe về phía phải
        if (direction == ItemTouchHelper.RIGHT) {
            swipedPosition = -1
            adapter.currentSwipedPosition = -1
        }

        adapter.notifyItemChanged(position)
    }

    /**
     * Only rows currently attached to the RecyclerView are animated. Rows without main_content,
     * such as ad rows, are skipped by the null check. Both the local and the adapter state are
     * cleared afterwards.
     */
    fun resetAllItems() {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child)
            val mainContent = holder.itemView.findViewById<LinearLayout>(R.id.main_content)
            if (mainContent != null) {
                mainContent.animate()
                    .translationX(0f)
                    .setDuration(recoverAnimationDuration)
                    .start()
            }
        }
        swipedPosition = -1
        adapter.currentSwipedPosition = -1
    }

    /**
     * If the open row is scrolled off screen, the holder is null and only the state is cleared.
     * This method leaves adapter.currentSwipedPosition untouched; onSwiped sets that value right
     * after calling it.
     */
    fun resetSwipedItem() {
        if (swipedPosition != -1) {
            val holder = recyclerView.findViewHolderForAdapterPosition(swipedPosition)
            holder?.let {
                val mainContent = it.itemView.findViewById<LinearLayout>(R.id.main_content)!!
                mainContent.animate()
                    .translationX(0f)
                    .setDuration(recoverAnimationDuration)
                    .start()
            }
            swipedPosition = -1
        }
    }

    /**
     * This runs when the swipe interaction ends. The open row is pinned at minus the measured
     * width of background_layout so its action area stays visible, and every other row snaps back
     * to 0.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val view = viewHolder.itemView
        val mainContent = view.findViewById<LinearLayout>(R.id.main_content)!!
        val backgroundView = view.findViewById<LinearLayout>(R.id.background_layout)!!
        val actionAreaWidth: Float = backgroundView.width.toFloat()

        if (viewHolder.adapterPosition == swipedPosition) {
            mainContent.translationX = -actionAreaWidth
        } else {
            mainContent.translationX = 0f
        }
    }

    /**
     * While a row is open, flags equal to exactly RIGHT become 0. Any other flag value goes
     * through the default conversion.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipedPosition != -1) {
            return if (flags == ItemTouchHelper.RIGHT) 0 else super.convertToAbsoluteDirection(flags, layoutDirection)
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Another example of the clamp: with actionAreaWidth 200, a dX of -80 gives -80 and a dX
        // of -350 gives -200.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val itemView = viewHolder.itemView
            val foregroundView = itemView.findViewById<LinearLayout>(R.id.main_content)!!
            val backgroundView = itemView.findViewById<LinearLayout>(R.id.background_layout)!!
            val actionAreaWidth: Float = backgroundView.width.toFloat()

            val position = viewHolder.adapterPosition

            // The foreground is clamped between -actionAreaWidth and 0. For example, with
            // actionAreaWidth 200 and dX 50 on the open row, translationX is min(0, -150), which
            // is -150.
            if (position == swipedPosition && dX > 0) {
                // Item đang mở mà user muốn swipe về phải -> cho phép reset
                foregroundView.translationX = 0f.coerceAtMost(-actionAreaWidth + dX)
            } else if (dX < 0) {
                // Swipe sang trái
                foregroundView.translationX = (-actionAreaWidth).coerceAtLeast(dX)
            } else if (position == swipedPosition) {
                // Nếu item đang mở (và không swipe nữa), giữ nguyên vị trí
                foregroundView.translationX = -actionAreaWidth
            } else {
                // Nếu không phải item đang mở, reset về 0
                foregroundView.translationX = 0f
            }

            // Passing 0 offsets keeps ItemTouchHelper from translating the whole item view, so the
            // background stays fixed under the moved foreground.
            super.onChildDraw(c, recyclerView, viewHolder, 0f, 0f, actionState, isCurrentlyActive)
        } else {
            // Drag and idle states keep the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * A swipe counts once the row has moved a tenth of its width.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.1f

    /**
     * Returns the open row's adapter position, or -1 when no row is open.
     */
    fun swipedPosition() = swipedPosition
}
