/*
 * Shows the stored video summaries as a searchable, sortable list with swipe deletion and
 * multi-select deletion. The displayed list mListVideo and its unfiltered copy mFullListVideo are
 * refilled by getListVideoSuccess after the ViewModel's getAllVideo runs, and the search box
 * rebuilds mListVideo from the full copy. Generate events from an application-scoped shared
 * ViewModel add placeholder rows, marked by a videoUrl of "loading_item" or "loading_error". When
 * isPurchased() is false, the position mapping here treats adapter position 1 as an ad row, so
 * adapter positions above 0 map to list index minus one. initControls must create the adapter in
 * fetchData before setupSwipeActions, which dereferences it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityHistoryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity

class HistoryActivity : BaseActivity<ActivityHistoryBinding, HistoryViewModel>(), HistoryNavigator,
    TabRecentVideoAdapter.RecyclerViewItemClickListener {

    /**
     * Created once, in fetchData, from mListVideo and nativeAdsItem. It stays null until then,
     * which is why most calls on it are safe calls.
     */
    var recentVideoAdapter: TabRecentVideoAdapter? = null
    /**
     * Assigned in setupSwipeActions. onDeleteClick and removeVideoSuccess read it, so they must
     * not run before initControls.
     */
    private lateinit var swipeHandler: SwipeToActionCallback
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * The rows the adapter is built from. After the adapter exists, it is only changed in place
     * (clear, addAll, add, remove, sort) and never reassigned.
     */
    private var mListVideo: ArrayList<VideoData> = arrayListOf()
    /**
     * Unfiltered copy of the last loaded list, used as the source for search. It never holds
     * placeholder rows.
     */
    private var mFullListVideo: ArrayList<VideoData> = arrayListOf()
    private lateinit var sharedViewModel: SharedSummaryViewModel
    /**
     * dateUpdate of the most recent generate event. The error popup's delete action uses it to
     * find the error row to remove.
     */
    private var currentDate: String = ""
    /**
     * Ad row state shared with the adapter. isLoading is true while an ad loads, null once one has
     * arrived, and false when there is no ad or the user has purchased.
     */
    private val nativeAdsItem = NativeAdItem()

    /**
     * Called on every onResume. It removes the previous observers first, so repeated resumes do
     * not stack duplicate callbacks.
     */
    private fun checkEmptyListVideo() {
        mViewModel.listVideo.removeObservers(this)
        mViewModel.listVideo.observe(this) {
            if (it.isNotEmpty()) {
                mViewBinding.recyclerHistory.visible()
                mViewBinding.layoutEmpty.gone()
                mViewBinding.icSort.visible()
                mViewBinding.icCycleCheck.visible()
                mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
                // This observer is replaced each time a non-empty list arrives. It keeps the
                // adapter and the bars in step with the ViewModel's delete mode.
                mViewModel.deleteModeVM.removeObservers(this)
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
                mViewBinding.recyclerHistory.gone()
                mViewBinding.layoutEmpty.visible()
                mViewBinding.icSort.gone()
                mViewBinding.icCycleCheck.gone()
            }
        }
    }

    /**
     * After a purchase, marks the ad row as not loading and redraws. Nothing is done when
     * isPurchased() is false.
     */
    private fun checkHideNativeItem() {
        if (isPurchased()){
            nativeAdsItem.isLoading = false
            recentVideoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets visibility from the current list, then builds the adapter only on the first call. Later
     * calls just redraw.
     */
    private fun fetchData() {
        if (mListVideo.isEmpty()) {
            mViewBinding.recyclerHistory.gone()
            mViewBinding.layoutEmpty.visible()
            mViewBinding.icSort.gone()
            mViewBinding.icCycleCheck.gone()
        } else {
            mViewBinding.recyclerHistory.visible()
            mViewBinding.layoutEmpty.gone()
            mViewBinding.icSort.visible()
            mViewBinding.icCycleCheck.visible()
        }
        if (recentVideoAdapter == null) {
            nativeAdsItem.isLoading = true
            // The ad request starts before the adapter is assigned. The callback's safe call
            // covers an ad that arrives early, and a null ad sets isLoading to false.
            NativeAds.loadNativeAdsItem(this) {
                nativeAdsItem.nativeAd = it
                if (it == null) {
                    nativeAdsItem.isLoading = false
                } else {
                    nativeAdsItem.isLoading = null
                }
                recentVideoAdapter?.notifyDataSetChanged()
            }
            recentVideoAdapter = TabRecentVideoAdapter(mListVideo, this, nativeAdsItem, isPurchasedNoAds())
            mViewBinding.recyclerHistory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mViewBinding.recyclerHistory.adapter = recentVideoAdapter
        } else {
            recentVideoAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Case-insensitive substring match on name, so "cat" keeps "My Cat". Rows with a null name are
     * dropped. An empty query keeps every named video. Placeholder rows vanish because the source
     * is mFullListVideo.
     */
    private fun filter(text: String) {
        val newList = mFullListVideo.filter { video ->
            video.name?.contains(text, true) ?: false
        }
        mListVideo.clear()
        mListVideo.addAll(newList)
        recentVideoAdapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Leaves delete mode visually. It restores the title and search bar and pins the list's bottom
     * to the parent again.
     */
    internal fun hideDeleteLayout() {
        mViewBinding.txtDelete.text = getString(R.string.txt_delete)
        mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        mViewBinding.layoutDelete.gone()
        mViewBinding.titleDelete.gone()
        mViewBinding.layoutTitle.visible()
        mViewBinding.llSearch.visible()
        val params =
            mViewBinding.recyclerHistory.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        mViewBinding.recyclerHistory.layoutParams = params
    }

    private fun hideDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.gone()
    }

    /**
     * The listener is attached after startAnimation. This still works because the animation runs
     * on later frames. The views are set to GONE only at the end, so the slide-down stays visible.
     */
    private fun hidePopup() {
        val slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_history)
        val fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        mViewBinding.layoutOptionSort.startAnimation(slideDownAnimation)
        mViewBinding.viewBackground.startAnimation(fadeOutAnimation)

        slideDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                mViewBinding.layoutOptionSort.gone()
                mViewBinding.viewBackground.gone()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private fun hidePopupError() {
        val slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_history)
        val fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        mViewBinding.layoutOptionError.startAnimation(slideDownAnimation)
        mViewBinding.viewBackground.startAnimation(fadeOutAnimation)

        slideDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                mViewBinding.layoutOptionError.gone()
                mViewBinding.viewBackground.gone()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * The label switches to "unselect" when the selection count equals mListVideo.size. With 0
     * selected, the delete bar is disabled at half opacity. With 3 selected, it reads the delete
     * text followed by "(3)".
     */
    private fun layoutDeleteButton() {
        if (recentVideoAdapter?.selectedItems?.size == mListVideo.size) {
            mViewBinding.selectAllDelete.text = getString(R.string.txt_unselect)
        } else {
            mViewBinding.selectAllDelete.text = getString(R.string.select_all)
        }
        val selectedCount = recentVideoAdapter?.selectedItems?.size ?: 0

        if (selectedCount == 0) {
            mViewBinding.layoutDelete.isEnabled = false
            mViewBinding.layoutDelete.alpha = 0.5f
            mViewBinding.txtDelete.text = getString(R.string.txt_delete)
            mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        } else {
            mViewBinding.layoutDelete.isEnabled = true
            mViewBinding.layoutDelete.alpha = 1.0f
            mViewBinding.txtDelete.text = "${getString(R.string.txt_delete)} ($selectedCount)"
            mViewBinding.totalSelectDelete.text = getString(R.string.select, "($selectedCount)")
        }
    }

    private fun onClickDelete() {
        showDialogConfirmDelete()
    }

    private fun setClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Toggles delete mode on the adapter directly, not through the ViewModel's deleteModeVM, and
     * hides the keyboard so the bars are not covered.
     */
    private fun setClickDelete() {
        mViewBinding.icCycleCheck.setOnClickListener {
            hideKeyboard()
            if (recentVideoAdapter?.isDeleteMode == true) {
                recentVideoAdapter?.updateDeleteMode(false)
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

    private fun setClickDialogConfirmDelete() {
        // Tapping the dimmed overlay closes the dialog.
        mViewBinding.csConfirmDelete.setOnClickListener {
            hideDialogConfirmDelete()
        }

        // An empty listener makes the dialog body consume its own taps, so they do not reach the
        // overlay behind it and close the dialog.
        mViewBinding.csBgConfirmDelete.setOnClickListener {
        }

        mViewBinding.tvCancel.setOnClickListener {
            hideDialogConfirmDelete()
        }

    }

    private fun setClickSort() {
        mViewBinding.icSort.setOnClickListener {
            hideKeyboard()
            if (mViewBinding.layoutOptionSort.visibility == View.GONE) showPopup() else hidePopup()
        }
        mViewBinding.viewBackground.setOnClickListener {
            hidePopup()
        }
        // "Latest" sorts by descending id, so ids 1, 5, 3 become 5, 3, 1. Both lists are sorted,
        // so a later search keeps the chosen order.
        mViewBinding.tvLatest.setOnClickListener {
            if (mListVideo.size > 1) {
                mListVideo.sortByDescending {
                    it.id
                }
            }
            if (mFullListVideo.size > 1) {
                mFullListVideo.sortByDescending {
                    it.id
                }
            }
            recentVideoAdapter?.notifyDataSetChanged()

            mViewBinding.tvLatest.background =
                resources.getDrawable(R.drawable.custom_bg_radius4_neutral_3, null)
            mViewBinding.tvOldest.background = null
            mViewBinding.ivCheckLast.visible()
            mViewBinding.ivCheckOld.invisible()
            hidePopup()
        }

        // Same as "Latest" but ascending by id. The check mark and background move to this option.
        mViewBinding.tvOldest.setOnClickListener {
            if (mListVideo.size > 1) {
                mListVideo.sortBy {
                    it.id
                }
            }
            if (mFullListVideo.size > 1) {
                mFullListVideo.sortBy {
                    it.id
                }
            }
            recentVideoAdapter?.notifyDataSetChanged()
            mViewBinding.tvOldest.background =
                resources.getDrawable(R.drawable.custom_bg_radius4_neutral_3, null)
            mViewBinding.tvLatest.background = null
            mViewBinding.ivCheckLast.invisible()
            mViewBinding.ivCheckOld.visible()
            hidePopup()
        }
    }

    /**
     * Clears the selection as it leaves delete mode, so reopening delete mode starts with nothing
     * selected.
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
            if (recentVideoAdapter?.isDeleteMode == true) {

                // If everything is selected, this tap clears the selection. Otherwise it selects
                // every video row.
                if (recentVideoAdapter?.selectedItems?.size == mListVideo.size) {
                    recentVideoAdapter?.selectedItems?.clear()
                    mViewBinding.selectAllDelete.text = getString(R.string.select_all)
                } else {
                    // Without purchase the list holds an extra ad item at position 1, which is skipped
                    val count = if (!isPurchased()) mListVideo.size + 1 else mListVideo.size
                    // Loops over adapter positions. With 3 videos and no purchase, count is 4 and
                    // positions 0, 2 and 3 are toggled. That makes 3 selected, which equals
                    // mListVideo.size. Only unselected positions are toggled, so toggling always
                    // adds.
                    for (i in 0 until count) {
                        if (recentVideoAdapter?.selectedItems?.contains(i) == false && !(i == 1 && !isPurchased())) {
                            recentVideoAdapter?.toggleItemSelection(i)
                        }
                    }
                    mViewBinding.selectAllDelete.text = getString(R.string.txt_unselect)
                }
                recentVideoAdapter?.notifyDataSetChanged()
                layoutDeleteButton()
            }
        }
    }

    /**
     * Wires the three actions of the popup that opens from an error row.
     */
    private fun setUpLayoutGenError(){
        mViewBinding.tvCancelError.setOnClickListener {
            hidePopupError()
        }
        mViewBinding.tvDeleteError.setOnClickListener {
            // Removes through the iterator to avoid a ConcurrentModificationException. Only error
            // rows whose dateUpdate equals the latest event's date are removed.
            mListVideo.iterator().apply {
                while (hasNext()) {
                    val item = next()
                    if (item.videoUrl == "loading_error" && item.dateUpdate == currentDate) {
                        remove()
                    }
                }
            }
            recentVideoAdapter?.notifyDataSetChanged()
            hidePopupError()
        }

        mViewBinding.tvViewTutorialError.setOnClickListener {
            // Opens the tutorial and closes this screen.
            startActivity(Intent(this, TutorialActivity::class.java))
            finish()
        }
    }

    private fun setupEdt() {
        mViewBinding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filters on every keystroke, using the whole current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupObserver() {
        // Shared ViewModel scoped to the application
        sharedViewModel = ViewModelProvider(
            (application as MyApplication),
            (application as MyApplication).getViewModelFactory(
                mViewModel.dataManager, mViewModel.schedulerProvider
            )
        ).get(SharedSummaryViewModel::class.java)

        // Observe generate state changes
        sharedViewModel.generateState.observe(this) { state ->
            if (state is SharedSummaryViewModel.GenerateState.Loading && Globals.countGenerate >= 3) {
                ComponentDialog.showDialogGenerateLimit(this) {
                    Globals.countGenerate = 0
                }
            } else {
                if (state is SharedSummaryViewModel.GenerateState.Loading && !isNetworkAvailable(this)) {
                    ComponentDialog.showDialogNoInternet(this)
                } else {
                    when (state) {
                        is SharedSummaryViewModel.GenerateState.Loading -> {
                            // Placeholder row for a running generation. dateUpdate links it to the
                            // matching Success or Error event that follows.
                            val newVideoData = VideoData(
                                dateUpdate = state.dateUpdate,
                                name = getString(R.string.txt_processing),
                                summary = getString(R.string.txt_create_on),
                                videoUrl = "loading_item"
                            )
                            currentDate = state.dateUpdate
                            mListVideo.add(0, newVideoData)
                            recentVideoAdapter?.notifyItemInserted(0)
                        }

                        is SharedSummaryViewModel.GenerateState.Success -> {
                            currentDate = state.dateUpdate
                            // Drops every row with this dateUpdate, which includes the
                            // placeholder, then reloads from storage so the finished video
                            // appears.
                            mListVideo.removeAll { it.dateUpdate == state.dateUpdate }
                            recentVideoAdapter?.notifyDataSetChanged()
                            mViewModel.getAllVideo(false)
                        }

                        is SharedSummaryViewModel.GenerateState.Error -> {
                            // The error row goes in first, then the loading placeholder with the
                            // same date is removed. The error row itself carries "loading_error",
                            // so it survives that removal.
                            val errorVideoData = VideoData(
                                dateUpdate = state.dateUpdate,
                                name = getString(R.string.an_error_occurred_while),
                                summary = getString(R.string.tap_here_to_view_options),
                                videoUrl = "loading_error"
                            )
                            currentDate = state.dateUpdate
                            mListVideo.add(0, errorVideoData)
                            mListVideo.removeAll {
                                it.videoUrl == "loading_item" && it.dateUpdate == state.dateUpdate
                            }
                            recentVideoAdapter?.notifyDataSetChanged()
                        }

                    }
                }
            }
        }
    }

    private fun setupSwipeActions() {
        // Requires the adapter from fetchData. The non-null assertion throws if this runs first.
        swipeHandler = SwipeToActionCallback(recentVideoAdapter!!, mViewBinding.recyclerHistory, this)
        itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper?.attachToRecyclerView(mViewBinding.recyclerHistory)
        mViewBinding.recyclerHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag of the list closes rows that are swiped open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    swipeHandler.resetAllItems()
                }
            }
        })

    }

    /**
     * Enters delete mode visually. The delete bar starts disabled until layoutDeleteButton reports
     * a selection. The search bar is hidden and the list is shortened to end above the delete bar.
     */
    internal fun showDeleteLayout() {
        if (recentVideoAdapter?.selectedItems?.size == 0) {
            mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        }
        mViewBinding.layoutDelete.visible()
        mViewBinding.layoutTitle.invisible()
        mViewBinding.layoutDelete.isEnabled = false
        mViewBinding.layoutDelete.alpha = 0.5f
        mViewBinding.titleDelete.visible()
        mViewBinding.llSearch.gone()
        val params =
            mViewBinding.recyclerHistory.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToTop = mViewBinding.layoutDelete.id  // Liên kết với view mới (layout nút xóa)
        mViewBinding.recyclerHistory.layoutParams = params

    }

    /**
     * Positions are captured when the dialog opens and the confirm listener is replaced on each
     * open. Without a purchase, adapter positions {0, 2, 3} become [3, 2, 0] and then list indices
     * [2, 1, 0]. Highest-first order keeps the remaining indices valid if rows are removed in that
     * order.
     */
    private fun showDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.visible()
        recentVideoAdapter?.selectedItems?.let { selectedItems ->
            val positionsToDelete =
                selectedItems.toList().sortedDescending().map { position ->
                if (position != 0 && !isPurchased()) position - 1 else position
            }
            mViewBinding.tvDelete.setOnClickListener {
                // Indices outside the current list are skipped. The ViewModel receives (id, index)
                // pairs.
                val listPositionVideo = positionsToDelete.mapNotNull { position ->
                    if (position in 0 until mListVideo.size) {
                        mListVideo[position].id to position
                    } else null
                }
                mViewModel.removeMultipleVideos(listPositionVideo)
                recentVideoAdapter?.selectedItems?.clear()
                hideDialogConfirmDelete()
            }
        }
    }

    private fun showPopup() {
        val slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_history)
        val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        mViewBinding.layoutOptionSort.visible()
        mViewBinding.layoutOptionSort.startAnimation(slideUpAnimation)

        mViewBinding.viewBackground.visible()
        mViewBinding.viewBackground.startAnimation(fadeInAnimation)
    }

    private fun showPopupError() {
        val slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_history)
        val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        mViewBinding.layoutOptionError.visible()
        mViewBinding.layoutOptionError.startAnimation(slideUpAnimation)

        mViewBinding.viewBackground.visible()
        mViewBinding.viewBackground.startAnimation(fadeInAnimation)
    }

    /**
     * Used after search. An empty result shows the "no search result" text. A non-empty result
     * puts back the "no video files" text for the next true empty state.
     */
    private fun updateEmptyState() {
        if (mListVideo.isEmpty()) {
            mViewBinding.layoutEmpty.visible()
            mViewBinding.icSort.gone()
            mViewBinding.icCycleCheck.gone()
            mViewBinding.txtEmpty.text = getString(R.string.no_search_result)
            mViewBinding.recyclerHistory.gone()
        } else {
            mViewBinding.layoutEmpty.gone()
            mViewBinding.txtEmpty.text = getString(R.string.no_video_files)
            mViewBinding.recyclerHistory.visible()
            mViewBinding.icSort.visible()
            mViewBinding.icCycleCheck.visible()
        }
    }

    /**
     * Only rows marked "loading_item" are carried over a reload, and they go back to the top.
     * Error rows and search filtering are discarded.
     */
    override fun getListVideoSuccess(listVideo: List<VideoData>) {
        val listVideoLoading = mListVideo.filter { it.videoUrl == "loading_item" }
        mListVideo.clear()
        mListVideo.addAll(listVideo)
        mFullListVideo.clear()
        mFullListVideo.addAll(listVideo)
        if (listVideoLoading.isNotEmpty()){
            mListVideo.addAll(0, listVideoLoading)
        }
        recentVideoAdapter?.notifyDataSetChanged()
    }

    override fun getViewBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the navigator is set before data calls, fetchData creates the adapter and the
     * empty list it binds, and setupSwipeActions needs that adapter.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        mListVideo = arrayListOf()
        fetchData()
        setupSwipeActions()
        setClickSort()
        setClickDelete()
        setupEdt()
        setClickBack()
        setClickDialogConfirmDelete()
        setOnClickCloseDeleteMode()
        setOnClickSelectAllDelete()
        setupObserver()
        setUpLayoutGenError()
    }

    override fun onDeleteClick(position: Int) {
        // Only the row that is currently swiped open can be deleted this way. Taps from other rows
        // are ignored.
        // position is the list index; the swiped position is the adapter's, with the ad row at 1.
        if (swipeHandler.swipedPosition() != if (position == 0 || isPurchasedNoAds()) position else position + 1) return
        // The confirm callback reads mListVideo[position] directly, so position is used as a list
        // index here.
        ComponentDialog.showDialogConfirmDelete(this) {
            val videoData = mListVideo[position]
            mViewModel.removeVideo(videoData.id, position)
            swipeHandler.resetAllItems()
        }
    }

    override fun onItemClickRecentVideo(position: Int, videoUrl: String) {
        // Placeholder rows never open or join a selection. Their taps are handled by
        // onItemErrorClick or ignored.
        if (videoUrl == "loading_error" || videoUrl == "loading_item") return

        // In delete mode the tap toggles the adapter position. Otherwise, without a purchase,
        // adapter position 3 maps to list index 2. The video is handed over through
        // Globals.videoData.
        if (recentVideoAdapter?.isDeleteMode == true) {
            recentVideoAdapter?.toggleItemSelection(position)
            layoutDeleteButton()
        } else {
            val correctPosition = if (position != 0 && !isPurchased()) position - 1 else position
            val videoData = mListVideo[correctPosition]
            val intent = Intent(this, GenerateActivity::class.java)
            intent.putExtra("TYPE_GENERATE_SUMMARY", "TYPE_HISTORY")
            Globals.videoData = videoData
            startActivity(intent)
        }
    }

    override fun onItemErrorClick(position: Int) {
        showPopupError()
    }

    /**
     * Reloads the list on every return to this screen, for example after a generate screen, then
     * rebinds the observers and hides the ad row if the user has purchased.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getAllVideo(false)
        checkEmptyListVideo()
        checkHideNativeItem()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * The index is bounds-checked before removal. The method returns before refreshing the delete
     * bar when the swiped position equals this index.
     */
    override fun removeVideoSuccess(position: Int) {
        if (position in 0 until mListVideo.size) {
            mListVideo.removeAt(position)
        }
        mViewBinding.csConfirmDelete.gone()
        recentVideoAdapter?.notifyDataSetChanged()
        if (swipeHandler.swipedPosition() == position) return
        layoutDeleteButton()
    }

}
