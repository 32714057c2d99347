/*
 * Shows the saved video history as a list with search, sort, multi-select delete, swipe-to-delete
 * and a native ad row. Videos arrive from HistoryViewModel through getListVideoSuccess into two
 * lists: mFullListVideo holds every saved item, and mListVideo is what the adapter renders, which
 * search rebuilds and which also carries temporary processing and error rows. Generate progress
 * from a shared, application-scoped view model inserts, swaps or removes those temporary rows.
 * Unless the no-ads purchase is active, adapter position 1 is the ad slot, so the click, select
 * and delete paths turn adapter positions into list indices by subtracting one for positions above
 * 0.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentHistoryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity

/**
 * Acts as the view model's navigator for load and delete results, and as the adapter's listener
 * for row taps, error-row taps and swipe-delete taps.
 */
class HistoryFragment :
    BaseFragment<FragmentHistoryBinding, HistoryViewModel>(), HistoryNavigator,
    TabRecentVideoAdapter.RecyclerViewItemClickListener {

    /**
     * The list the adapter renders, edited in place with clear, add and remove followed by a
     * notify call. It may hold "loading_item" and "loading_error" placeholder rows at the top.
     */
    private var mListVideo: ArrayList<VideoData> = arrayListOf()
    /**
     * Sorted alongside mListVideo, so a chosen order still holds after filter rebuilds the shown
     * list from it.
     */
    private val mFullListVideo: ArrayList<VideoData> = ArrayList()
    /**
     * The dateUpdate of the latest generate state, used by the error popup's delete button to find
     * the matching error row.
     */
    private var currentDate = ""

    // Khởi tạo các model riêng biệt cho ads
    private val nativeAdsItem = NativeAdItem()

    /**
     * Created once in fetchData. It stays null until then, so most calls on it are null-safe; only
     * setupSwipeActions asserts it is non-null.
     */
    var recentVideoAdapter: TabRecentVideoAdapter? = null

    /**
     * Obtained in setupObserver from the application's view model store, not the fragment's, so
     * generate progress posted elsewhere in the app reaches this screen.
     */
    private lateinit var sharedViewModel: SharedSummaryViewModel
    /**
     * Assigned in setupSwipeActions. onDeleteClick and removeVideoSuccess read it, so they rely on
     * initControls having run first.
     */
    private lateinit var swipeHandler: SwipeToActionCallback

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Shows the list or the empty layout whenever the view model's video list changes. While the
     * list is non-empty it also keeps the delete bar and the adapter's delete mode in step with
     * deleteModeVM.
     */
    private fun checkEmptyListVideo() {
        // onResume calls this every time, so the earlier observers are removed before new ones
        // are added.
        mViewModel.listVideo.removeObservers(this)
        mViewModel.listVideo.observe(this) { listVideo ->
            if (listVideo.isNotEmpty()) {
                mViewBinding.recyclerHistory.visibility = View.VISIBLE
                mViewBinding.layoutEmpty.visibility = View.GONE
                mViewBinding.icSort.visibility = View.VISIBLE
                mViewBinding.icCycleCheck.visibility = View.VISIBLE
                mViewBinding.totalSelectDelete.text = getString(R.string.select, "")

                // Observe delete mode state from ViewModel
                mViewModel.deleteModeVM.removeObservers(this)
                // Registered again on each non-empty emission; the removeObservers call above
                // keeps a single deleteModeVM observer active.
                mViewModel.deleteModeVM.observe(this) { isDeleteMode ->
                    if (isDeleteMode) {
                        showDeleteLayout()
                        recentVideoAdapter?.updateDeleteMode(true)
                    } else {
                        hideDeleteLayout()
                        recentVideoAdapter?.updateDeleteMode(false)
                    }
                }
                recentVideoAdapter?.notifyDataSetChanged()
            } else {
                mViewBinding.recyclerHistory.visibility = View.GONE
                mViewBinding.layoutEmpty.visibility = View.VISIBLE
                mViewBinding.icSort.visibility = View.GONE
                mViewBinding.icCycleCheck.visibility = View.GONE
            }
        }
    }

    /**
     * Handles a no-ads purchase made while the fragment already exists: isLoading false is the ad
     * item's "no ad" state, set the same way as when the ad fails to load.
     */
    private fun checkHideNativeItem() {
        if (isPurchasedNoAds()) {
            // Ẩn nativeAdsItem
            nativeAdsItem.isLoading = false
            recentVideoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets list or empty visibility from mListVideo, then builds the adapter and starts the native
     * ad load on the first call only. Later calls just refresh the adapter.
     */
    private fun fetchData() {
        if (mListVideo.isEmpty()) {
            mViewBinding.recyclerHistory.visibility = View.GONE
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.icSort.visibility = View.GONE
            mViewBinding.icCycleCheck.visibility = View.GONE
        } else {
            mViewBinding.recyclerHistory.visibility = View.VISIBLE
            mViewBinding.layoutEmpty.visibility = View.GONE
            mViewBinding.icSort.visibility = View.VISIBLE
            mViewBinding.icCycleCheck.visibility = View.VISIBLE
        }
        if (recentVideoAdapter == null) {
            // Khởi tạo adapter với model riêng
            nativeAdsItem.isLoading = true
            // The callback updates the same nativeAdsItem object the adapter was given, so the
            // adapter sees the result on its next bind. The notify call is null-safe in case the
            // callback runs before the adapter is assigned.
            NativeAds.loadNativeAdsItem(baseActivity) { ads ->
                nativeAdsItem.nativeAd = ads
                if (ads == null){
                    nativeAdsItem.isLoading = false
                }else {
                    nativeAdsItem.isLoading = null
                }
                recentVideoAdapter?.notifyDataSetChanged()
            }

            recentVideoAdapter = TabRecentVideoAdapter(
                mListVideo, this,
                nativeAdsItem,
                isPurchasedNoAds()
            )
            mViewBinding.recyclerHistory.layoutManager =
                LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            mViewBinding.recyclerHistory.adapter = recentVideoAdapter
        } else {
            recentVideoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds mListVideo from mFullListVideo on every keystroke, so placeholders and error rows
     * drop out of view while a search is active; an empty query matches every named item.
     */
    private fun filter(text: String) {
        val filteredList = mFullListVideo.filter {
            it.name?.contains(text, ignoreCase = true) ?: false
        }
        // Cleared and refilled rather than replaced, so the adapter keeps rendering this same list
        // object.
        mListVideo.clear()
        mListVideo.addAll(filteredList)
        recentVideoAdapter?.notifyDataSetChanged()
        // An empty result shows the "no search result" text instead of the list.
        updateEmptyState()
}

    /**
     * Leaves delete mode visually: resets the labels, hides the delete bar and restores the title
     * and search bar. It then pins the list to the parent's bottom with a 111dp margin.
     */
    fun hideDeleteLayout() {
        mViewBinding.txtDelete.text = getString(R.string.txt_delete)
        mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        mViewBinding.layoutDelete.visibility = View.GONE
        mViewBinding.titleDelete.visibility = View.GONE

        mViewBinding.layoutTitle.visibility = View.VISIBLE
        mViewBinding.llSearch.visibility = View.VISIBLE

        val layoutParams =
            mViewBinding.recyclerHistory.layoutParams as ConstraintLayout.LayoutParams
        // Converts 111dp to pixels with rounding. For example, density 2.75 gives 305.25 + 0.5 =
        // 305.75, which truncates to 305 px.
        layoutParams.bottomMargin = (111 * baseActivity.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        mViewBinding.recyclerHistory.layoutParams = layoutParams
    }

    private fun hideDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.visibility = View.GONE
    }

    /**
     * The sheet and the dim background are hidden only in onAnimationEnd, so they stay visible
     * while they slide and fade out.
     */
    private fun hidePopup() {
        val slideDown = AnimationUtils.loadAnimation(baseActivity, R.anim.slide_down_history)
        val fadeOut = AnimationUtils.loadAnimation(baseActivity, R.anim.fade_out)

        mViewBinding.layoutOptionSort.startAnimation(slideDown)
        mViewBinding.viewBackground.startAnimation(fadeOut)

        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                mViewBinding.layoutOptionSort.visibility = View.GONE
                mViewBinding.viewBackground.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

    }

    /**
     * Works the same way as hidePopup, but for the error-options sheet.
     */
    private fun hidePopupError() {
        val slideDown = AnimationUtils.loadAnimation(baseActivity, R.anim.slide_down_history)
        val fadeOut = AnimationUtils.loadAnimation(baseActivity, R.anim.fade_out)

        mViewBinding.layoutOptionError.startAnimation(slideDown)
        mViewBinding.viewBackground.startAnimation(fadeOut)

        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                mViewBinding.layoutOptionError.visibility = View.GONE
                mViewBinding.viewBackground.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Refreshes the select-all label and the delete button from the selection count. For example,
     * with 2 selected the button reads "Delete (2)" and is enabled; with 0 it is dimmed and
     * disabled.
     */
    private fun layoutDeleteButton() {
        val selectedItems = recentVideoAdapter?.selectedItems
        // selectedItems holds adapter positions and mListVideo counts list rows. Because
        // select-all skips the ad slot, selecting every video gives equal sizes. For example, 3
        // videos give selected positions {0,2,3}, whose size is 3.
        if (selectedItems?.size == mListVideo.size) {
            // All items are selected, change text to "Unselect"
            mViewBinding.selectAllDelete.text = getString(R.string.txt_unselect)
        } else {
            // Not all items are selected, set text back to "Select All"
            mViewBinding.selectAllDelete.text = getString(R.string.select_all)
        }
        val selectedItemCount = recentVideoAdapter?.selectedItems?.size ?: 0
        if (selectedItemCount == 0) {
            mViewBinding.layoutDelete.isEnabled = false
            mViewBinding.layoutDelete.alpha = 0.5f
            mViewBinding.txtDelete.text = getString(R.string.txt_delete)
            mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        } else {
            mViewBinding.layoutDelete.isEnabled = true
            mViewBinding.layoutDelete.alpha = 1f
            mViewBinding.txtDelete.text =
                "${getString(R.string.txt_delete)} (${selectedItemCount})"
            mViewBinding.totalSelectDelete.text =
                getString(R.string.select, "(${selectedItemCount})")
        }


    }

    private fun onClickDelete() {
        showDialogConfirmDelete()
    }

    /**
     * The cycle icon toggles delete mode without clearing the current selection; only the close
     * button in setOnClickCloseDeleteMode clears it.
     */
    private fun setClickDelete() {
        mViewBinding.icCycleCheck.setOnClickListener {
            baseActivity.hideKeyboard()
            // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
            // after the == true check.
            val recentVideoAdapter = recentVideoAdapter
            if (recentVideoAdapter?.isDeleteMode == true) {
                recentVideoAdapter.updateDeleteMode(false)
                hideDeleteLayout()
            } else {
                recentVideoAdapter?.updateDeleteMode(true)
                showDeleteLayout()
            }
        }

        mViewBinding.layoutDelete.setOnClickListener {
            onClickDelete()
        }
    }

    /**
     * A tap on the dim overlay or on Cancel closes the confirm dialog.
     */
    private fun setClickDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.setOnClickListener {
            hideDialogConfirmDelete()
        }

        // The empty listener makes the dialog body clickable, so it consumes taps and they do not
        // fall through to csConfirmDelete, which would close the dialog.
        mViewBinding.csBgConfirmDelete.setOnClickListener {

        }

        mViewBinding.tvCancel.setOnClickListener {
            hideDialogConfirmDelete()
        }
    }

    /**
     * The sort icon opens and closes the sort sheet. Each option sorts by id in both lists, marks
     * itself as the active choice, and closes the sheet.
     */
    private fun setClickSort() {
        mViewBinding.icSort.setOnClickListener {
            baseActivity.hideKeyboard()
            if (mViewBinding.layoutOptionSort.visibility == View.GONE) {
                showPopup()
            } else {
                hidePopup()
            }
        }

        mViewBinding.viewBackground.setOnClickListener {
            hidePopup()
        }

        mViewBinding.tvLatest.setOnClickListener {
            // Sắp xếp descending bằng id, giữ kết quả vào mListVideo
            if (mListVideo.size > 1) {
                // Descending id puts the newest row first, matching the "latest" option.
                // Placeholder rows have id 0, so they sink to the bottom here and rise to the top
                // under "oldest".
                mListVideo.sortByDescending { it.id }
            }

            if (mFullListVideo.size > 1) {
                mFullListVideo.sortByDescending { it.id }
            }

            // Thông báo adapter cập nhật UI
            recentVideoAdapter?.notifyDataSetChanged()
            mViewBinding.tvLatest.background =
                resources.getDrawable(R.drawable.custom_bg_radius4_neutral_3, null)
            mViewBinding.tvOldest.background = null
            mViewBinding.ivCheckLast.visibility = View.VISIBLE
            mViewBinding.ivCheckOld.visibility = View.INVISIBLE

            hidePopup()
        }

        mViewBinding.tvOldest.setOnClickListener {
            if (mListVideo.size > 1) {
                mListVideo.sortBy { it.id }
            }

            if (mFullListVideo.size > 1) {
                mFullListVideo.sortBy { it.id }
            }

            recentVideoAdapter?.notifyDataSetChanged()
            mViewBinding.tvOldest.background =
                resources.getDrawable(R.drawable.custom_bg_radius4_neutral_3, null)
            mViewBinding.tvLatest.background = null
            mViewBinding.ivCheckLast.visibility = View.INVISIBLE
            mViewBinding.ivCheckOld.visibility = View.VISIBLE

            hidePopup()
        }
    }


    /**
     * Unlike the cycle icon, this also clears the selection, so delete mode starts with nothing
     * selected next time.
     */
    private fun setOnClickCloseDeleteMode() {
        mViewBinding.closeDelete.setOnClickListener {
            recentVideoAdapter?.updateDeleteMode(false)
            recentVideoAdapter?.selectedItems?.clear()
            hideDeleteLayout()
        }
    }

    private fun setOnClickSelectAllDelete() {
        mViewBinding.selectAllDelete.setOnClickListener {
            val recentVideoAdapter = recentVideoAdapter
            // The local copy allows a smart cast, as in setClickDelete.
            if (recentVideoAdapter?.isDeleteMode == true) {
                // Check if everything is already selected
                if (recentVideoAdapter.selectedItems?.size == mListVideo.size) {
                    recentVideoAdapter.selectedItems?.clear() // Unselect all
                    mViewBinding.selectAllDelete.text = getString(R.string.select_all)
                } else {
                    // With ads shown the list has one extra slot for the native ad
                    val end =
                        if (!isPurchasedNoAds()) mListVideo.size + 1 else mListVideo.size
                    for (i in 0..<end) {
                        // Skip items already selected and the ad slot at position 1
                        if (recentVideoAdapter.selectedItems
                                ?.contains(i) == false &&
                            (i != 1 || isPurchasedNoAds())
                        ) {
                            // Only positions not already selected are toggled, so existing
                            // selections are not switched off.
                            recentVideoAdapter.toggleItemSelection(i)
                        }
                    }
                    mViewBinding.selectAllDelete.text = getString(R.string.txt_unselect)
                }

                // A full refresh redraws every checkbox after the bulk change.
                recentVideoAdapter.notifyDataSetChanged() // Update the RecyclerView
                layoutDeleteButton() // Update the delete button state
            }
        }
    }

    /**
     * Wires the error-options sheet: Cancel closes it, Delete removes the error row, and the
     * tutorial button opens TutorialActivity.
     */
    private fun setUpLayoutGenError() {
        mViewBinding.tvCancelError.setOnClickListener {
            hidePopupError()
        }
        mViewBinding.tvDeleteError.setOnClickListener {
            // The explicit iterator allows removal during the loop. Only error rows whose date
            // matches the latest generate state are removed, so older error rows stay.
            val iterator = mListVideo.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.videoUrl == "loading_error" && item.dateUpdate == currentDate) {
                    iterator.remove()
                }
            }
            recentVideoAdapter?.notifyDataSetChanged()
            hidePopupError()
        }

        mViewBinding.tvViewTutorialError.setOnClickListener {
            baseActivity.startActivity(Intent(baseActivity, TutorialActivity::class.java))
        }
    }

    /**
     * Every text change re-runs filter on the full list, so deleting characters widens the results
     * again.
     */
    private fun setupEdt() {
        mViewBinding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Reacts to generate progress by editing only mListVideo. The placeholder rows never enter
     * mFullListVideo, so a search hides them.
     */
    private fun setupObserver() {
        sharedViewModel = ViewModelProvider(
            baseActivity.application as MyApplication,
            (baseActivity.application as MyApplication).getViewModelFactory(
                mViewModel.dataManager,
                mViewModel.schedulerProvider
            )
        ).get(SharedSummaryViewModel::class.java)
        sharedViewModel.generateState.observe(this) { state ->
            if (state is SharedSummaryViewModel.GenerateState.Loading && Globals.countGenerate >= 3) {
                ComponentDialog.showDialogGenerateLimit(baseActivity) {
                    Globals.countGenerate = 0
                }
            } else if (state is SharedSummaryViewModel.GenerateState.Loading && !isNetworkAvailable(baseActivity)) {
                ComponentDialog.showDialogNoInternet(baseActivity)
            } else {
                when (state) {
                    is SharedSummaryViewModel.GenerateState.Loading -> {
                        // A processing placeholder with id 0, marked "loading_item" in the field
                        // later lookups read as videoUrl, and keyed by the state's dateUpdate.
                        val videoData = VideoData(
                            0,
                            "",
                            "",
                            state.dateUpdate,
                            getString(R.string.txt_processing),
                            getString(R.string.txt_create_on),
                            "",
                            "loading_item",
                            "",
                            "",
                            "",
                            ""
                        )
                        currentDate = state.dateUpdate
                        // Inserted at index 0, which is also adapter position 0, so it stays above
                        // the ad slot.
                        mListVideo.add(0, videoData)
                        recentVideoAdapter?.notifyItemInserted(0)
                        updateEmptyState()
                    }

                    is SharedSummaryViewModel.GenerateState.Success -> {
                        currentDate = state.dateUpdate
                        // Drops the placeholder with this date, then reloads. getListVideoSuccess
                        // keeps only the loading rows that remain, so the saved video replaces the
                        // placeholder.
                        mListVideo.removeAll { item -> item.dateUpdate == state.dateUpdate }
                        recentVideoAdapter?.notifyDataSetChanged()
                        mViewModel.getAllVideo(false)
                    }

                    is SharedSummaryViewModel.GenerateState.Error -> {
                        // An error row marked "loading_error" with the same date. Taps on it open
                        // the error sheet, and that sheet's delete button finds it through
                        // currentDate.
                        val videoData = VideoData(
                            0,
                            "",
                            "",
                            state.dateUpdate,
                            getString(R.string.an_error_occurred_while),
                            getString(R.string.tap_here_to_view_options),
                            "",
                            "loading_error",
                            "",
                            "",
                            "",
                            ""
                        )
                        currentDate = state.dateUpdate
                        mListVideo.add(0, videoData)
                        // The error row is added before the loading row with the same date is
                        // removed. The removal matches only "loading_item", so the new error row
                        // survives.
                        mListVideo.removeAll { item ->
                            item.videoUrl == "loading_item" && item.dateUpdate == state.dateUpdate
                        }
                        recentVideoAdapter?.notifyDataSetChanged()
                        updateEmptyState()
                    }
                }
            }
        }
    }

    /**
     * Needs the adapter from fetchData, so it must run after fetchData in initControls.
     */
    private fun setupSwipeActions() {
        // First setup the swipe handler
        swipeHandler = SwipeToActionCallback(
            recentVideoAdapter!!,
            mViewBinding.recyclerHistory,
            baseActivity
        )

        // Create and attach ItemTouchHelper to RecyclerView
        itemTouchHelper = ItemTouchHelper(swipeHandler).apply {
            attachToRecyclerView(mViewBinding.recyclerHistory)
        }

        // Add scroll listener to reset swiped items when scrolling starts
        mViewBinding.recyclerHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starting a drag closes any swiped-open row, so a revealed delete action does not
            // stay open while rows scroll past.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    swipeHandler.resetAllItems()
                }
            }
        })
    }

    /**
     * Enters delete mode visually. The delete button starts disabled until layoutDeleteButton sees
     * a selection, and the list's bottom is pinned to the top of the delete bar.
     */
    fun showDeleteLayout() {
        // Reset the selection count text if nothing is selected
        if (recentVideoAdapter?.selectedItems?.size == 0) {
            mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        }
        mViewBinding.layoutDelete.visibility = View.VISIBLE
        // INVISIBLE keeps the title's space in the layout, while the search bar is removed with
        // GONE.
        mViewBinding.layoutTitle.visibility = View.INVISIBLE
        mViewBinding.layoutDelete.isEnabled = false
        mViewBinding.layoutDelete.alpha = 0.5f
        mViewBinding.titleDelete.visibility = View.VISIBLE
        //hide ui
        mViewBinding.llSearch.visibility = View.GONE

        // Change marginBottom của recyclerHistory
        val layoutParams =
            mViewBinding.recyclerHistory.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = 0 // Set margin bottom

        // Cho layoutDelete nằm trên recyclerHistory
        layoutParams.bottomToTop = mViewBinding.layoutDelete.id // Align bottom of recyclerHistory with top of layoutDelete
        mViewBinding.recyclerHistory.layoutParams = layoutParams

    }

    /**
     * Shows the confirm overlay and sets the confirm button's action from the selection at this
     * moment. Each call replaces the previous listener, so a stale selection is never used.
     */
    private fun showDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.visibility = View.VISIBLE

// Lấy tất cả vị trí cần xóa
        recentVideoAdapter?.selectedItems?.let { selectedItems ->
            val positionsToRemove = selectedItems.toList().sortedDescending()

            // Điều chỉnh vị trí nếu cần thiết
            val adjustedPositions = positionsToRemove.map { position ->
                if (position == 0 || isPurchasedNoAds()) position else position - 1
            }

            // Xử lý nút xác nhận xóa
            mViewBinding.tvDelete.setOnClickListener {
                // Cần lưu video IDs để xóa trong database
                val videoIdsToRemove = adjustedPositions.mapNotNull { pos ->
                    if (pos >= 0 && pos < mListVideo.size) {
                        // Giữ nguyên cả id và position
                        Pair(mListVideo[pos].id, pos)
                    } else null
                }

                // Chỉ gọi một lần để xóa tất cả
                mViewModel.removeMultipleVideos(videoIdsToRemove)

                // Xóa các mục đã chọn khỏi adapter
                recentVideoAdapter?.selectedItems?.clear()

                // Ẩn dialog xác nhận
                hideDialogConfirmDelete()
            }
        }

    }

    /**
     * Makes the sort sheet and background visible before animating them in, the reverse of
     * hidePopup, which hides them only after the animation ends.
     */
    private fun showPopup() {
        val slideUp = AnimationUtils.loadAnimation(baseActivity, R.anim.slide_up_history)
        val fadeIn = AnimationUtils.loadAnimation(baseActivity, R.anim.fade_in)

        mViewBinding.layoutOptionSort.visibility = View.VISIBLE
        mViewBinding.layoutOptionSort.startAnimation(slideUp)
        mViewBinding.viewBackground.visibility = View.VISIBLE
        mViewBinding.viewBackground.startAnimation(fadeIn)
    }


    private fun showPopupError() {
        val slideUp = AnimationUtils.loadAnimation(baseActivity, R.anim.slide_up_history)
        val fadeIn = AnimationUtils.loadAnimation(baseActivity, R.anim.fade_in)
        mViewBinding.layoutOptionError.visibility = View.VISIBLE
        mViewBinding.layoutOptionError.startAnimation(slideUp)
        mViewBinding.viewBackground.visibility = View.VISIBLE
        mViewBinding.viewBackground.startAnimation(fadeIn)
    }

    /**
     * Used after a search and after generate updates. The empty text reads "no search result"
     * while the list is empty and is reset to "no video files" once rows return.
     */
    private fun updateEmptyState() {
        if (mListVideo.isEmpty()) {
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.icSort.visibility = View.GONE
            mViewBinding.icCycleCheck.visibility = View.GONE
            mViewBinding.txtEmpty.text = getString(R.string.no_search_result)
            mViewBinding.recyclerHistory.visibility = View.GONE
        } else {
            mViewBinding.layoutEmpty.visibility = View.GONE
            mViewBinding.txtEmpty.text = getString(R.string.no_video_files)
            mViewBinding.recyclerHistory.visibility = View.VISIBLE
            mViewBinding.icSort.visibility = View.VISIBLE
            mViewBinding.icCycleCheck.visibility = View.VISIBLE
        }
    }
    /**
     * Replaces both lists with the loaded videos, while keeping any processing placeholders at the
     * top of the shown list. Error rows and the search filter are not carried over.
     */
    override fun getListVideoSuccess(listVideo: List<VideoData>) {
        // Lưu lại các item loading
        val loadingItems = mListVideo.filter { it.videoUrl == "loading_item" }

        // Clear và add lại list
        mListVideo.clear()
        mListVideo.addAll(listVideo)
        // mFullListVideo keeps the full unfiltered list that search filters from; it never holds
        // loading placeholders.
        mFullListVideo.clear()
        mFullListVideo.addAll(listVideo)

        // Thêm lại các item loading vào đầu list
        if (loadingItems.isNotEmpty()) {
            mListVideo.addAll(0, loadingItems)
        }

        recentVideoAdapter?.notifyDataSetChanged()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHistoryBinding =
        FragmentHistoryBinding.inflate(inflater, container, false)

    /**
     * mListVideo is reset before fetchData so the new adapter gets this fresh list. The setup
     * calls that follow need the adapter to exist.
     */
    override fun initControls(view: View, savedInstanceState: Bundle?) {

        mViewModel.setNavigator(this)
        mListVideo = ArrayList()
        fetchData()
        setupSwipeActions()
        setClickSort()
        setClickDelete()
        setupEdt()
        setClickDialogConfirmDelete()
        setOnClickCloseDeleteMode()
        setOnClickSelectAllDelete()
        setupObserver()
        setUpLayoutGenError()
    }

    /**
     * Opens the confirm dialog only when the tapped row is the one currently swiped open; the
     * confirmed delete removes that video by id and list index.
     */
    override fun onDeleteClick(position: Int) {
        // Delete only acts on the row that is swiped open right now; taps on other rows are
        // ignored.
        // position is the list index; the swiped position is the adapter's, with the ad row at 1.
        if (swipeHandler.swipedPosition() == if (position == 0 || isPurchasedNoAds()) position else position + 1) {
        ComponentDialog.showDialogConfirmDelete(baseActivity) {
            val video = mListVideo[position]
            mViewModel.removeVideo(video.id, position)
            swipeHandler.resetAllItems()
        }
        }
    }

    /**
     * Placeholder rows ignore this tap. In delete mode the adapter position is toggled; otherwise
     * the row is mapped to its list index and opened.
     */
    override fun onItemClickRecentVideo(position: Int, videoUrl: String) {
        if (videoUrl != "loading_error" && videoUrl != "loading_item") {
            if (recentVideoAdapter?.isDeleteMode == true) {
                recentVideoAdapter?.toggleItemSelection(position)
                layoutDeleteButton()
            } else {
                // For example, with ads shown, adapter position 4 maps to list index 3. Position 0
                // maps to index 0 because it sits above the ad.
                val realPosition = if (position == 0 || isPurchasedNoAds()) {
                    position
                } else {
                    position - 1
                }

                val video = mListVideo[realPosition]
                val intent = Intent(baseActivity, GenerateActivity::class.java)
                intent.putExtra("TYPE_GENERATE_SUMMARY", "TYPE_HISTORY")
                // The chosen video is handed over through Globals rather than the intent, which
                // only carries the TYPE_HISTORY mode.
                Globals.videoData = video
                startActivity(intent)
            }
        }
    }

    override fun onItemErrorClick(position: Int) {
        showPopupError()
    }

    /**
     * Reloads the history and registers the observers again each time the screen returns. It also
     * hides the ad if no-ads was bought meanwhile.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getAllVideo(false)
        checkEmptyListVideo()
        checkHideNativeItem()
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    /**
     * Receives the list index of a deleted video. The bounds check leaves the list unchanged if
     * the index is already out of range.
     */
    override fun removeVideoSuccess(position: Int) {

        // Xóa item khỏi danh sách local
        if (position >= 0 && position < mListVideo.size) {
            mListVideo.removeAt(position)
        }

        // Đóng dialog xác nhận
        mViewBinding.csConfirmDelete.visibility = View.GONE

        // Make sure to notify the adapter about the data change
        recentVideoAdapter?.notifyDataSetChanged()
        // For a swipe delete whose index matches the swiped position, this returns before the
        // delete-bar labels are refreshed.
        if (swipeHandler.swipedPosition() == position) {
            return
        }
        // Update UI cho nút delete
        layoutDeleteButton()

    }
}
