/*
 * Backs the summary-generation screen. It maps the chosen summary style to a request key, fetches
 * the summary through DataManager on the io scheduler, and renders the result or an error state
 * into views the caller passes in. Each successful response is held in cachedSummaryData.
 * saveCachedSummaryData writes that cached record to storage only when the user has purchased or
 * the reward flag set by setRewardAdWatched is true. A save therefore needs cacheSummaryData first
 * and either a purchase or setRewardAdWatched(true) before it; the stored id comes back through
 * the id LiveData. The class also removes saved videos and edits a stored summary by id.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.AppLogger
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GenerateViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<GenerateNavigator>(dataManager, schedulerProvider) {

    /**
     * Set to true on every failed or empty summary so the screen can show its error dialog;
     * nothing in this class sets it back to false.
     */
    private val _showErrorSummaryDialog = MutableLiveData<Boolean>()
    val showErrorSummaryDialog: LiveData<Boolean> = _showErrorSummaryDialog

    /**
     * Receives the value returned by saveVideoData after a save, converted with toInt.
     */
    private val _id = MutableLiveData<Int>()
    val id: LiveData<Int> = _id

    /**
     * Gates saveCachedSummaryData for users who have not purchased: without a true value here,
     * nothing is stored.
     */
    private val _isRewardAdWatched = MutableLiveData<Boolean>()
    val isRewardAdWatched: LiveData<Boolean> = _isRewardAdWatched

    /**
     * Holds only the most recent successful summary, and each call to cacheSummaryData replaces
     * it. It stays null until the first success, and saveCachedSummaryData does nothing while it
     * is null.
     */
    private var cachedSummaryData: VideoData? = null

    internal fun cacheSummaryData(
        date: String,
        name: String?,
        author: String?,
        youtubeId: String?,
        thumbUrl: String?,
        translate: String,
        style: String?,
        summary: String?,
        captions: String,
        transcription: List<TranscriptionModel>?,
        videoUrl: String?,
    ) {
        // The first, second and thirteenth constructor arguments are fixed as 0, an empty string
        // and null. Callers in this class pass an empty youtubeId.
        cachedSummaryData = VideoData(
            0,
            "",
            translate,
            date,
            name,
            author,
            youtubeId,
            videoUrl,
            thumbUrl,
            summary,
            style,
            captions,
            null,
            transcription
        )
    }

    // Strips markdown heading and bold markers, then bolds the text that was wrapped in "**"
    internal fun formatApiResponse(response: String): SpannableString {
        // Removes one or more leading "#" plus any following spaces on every line, so "## Intro"
        // becomes "Intro".
        var formattedResponse = response.replace(Regex("^#+\\s*", RegexOption.MULTILINE), "")
        // Removes the "**" pairs but keeps their inner text, so the text in the spannable matches
        // what is displayed.
        formattedResponse = formattedResponse.replace(Regex("\\*\\*(.*?)\\*\\*"), "$1")
        val spannable = SpannableString(formattedResponse)

        Regex("^.*$", RegexOption.MULTILINE).findAll(formattedResponse).forEach { matchResult ->
            if (matchResult.value.trim().isNotEmpty() && matchResult.value.startsWith("#")) {
                val boldText = matchResult.groupValues[1]
                val start = formattedResponse.indexOf(boldText)
                val end = start + boldText.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Matches against the original response and then looks the inner text up in the stripped
        // string. For "## Intro\n**Key** point" the stripped text is "Intro\nKey point", and "Key"
        // is bolded from 6 to 9. Because indexOf searches from the start, a phrase that appears
        // twice is bolded only at its first occurrence.
        Regex("\\*\\*(.*?)\\*\\*").findAll(response).forEach { matchResult ->
            val boldText = matchResult.groupValues[1]
            val start = formattedResponse.indexOf(boldText)
            val end = start + boldText.length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }


    fun apiSummary(
        context: Context,
        translate: String,
        style: String,
        titleVideo: String,
        shimmerFrameLayout: ShimmerFrameLayout,
        layoutContent: LinearLayout,
        layoutSummary: LinearLayout,
        layoutReward: LinearLayout,
        layoutBottomBar: LinearLayout,
        txtContentSummary: TextView,
        imgMenu: ImageView,
        date: String,
        name: String?,
        author: String?,
        thumbUrl: String?,
        captions: String,
        isPurchase: Boolean,
        transcriptions: List<TranscriptionModel>,
        onSummaryComplete: () -> Unit,
        videoUrl: String,
    ) {
        // Compares the style against localized string resources, so the mapping follows the device
        // language. Any label that does not match falls back to "brief_summary".
        val feature: String = when (style) {
            context.getString(R.string.concise_summary) -> "brief_summary"
            context.getString(R.string.comprehensive_summary) -> "detail_summary"
            context.getString(R.string.bullet_point_summary) -> "key_points"
            context.getString(R.string.sequential_summary) -> "timeline_summary"
            context.getString(R.string.narrative_summary) -> "story_telling"
            context.getString(R.string.faq_summary) -> "question_and_answer"
            context.getString(R.string.procedural_summary) -> "step_by_step_guide"
            context.getString(R.string.in_depth_analysis_summary) -> "technical_analysis"
            context.getString(R.string.helpful_hints_summary) -> "tips_and_tricks"
            else -> {
                "brief_summary" // Default case
            }
        }
        // Question-and-answer requests use a separate endpoint whose response is a list of entries
        // instead of a single text.
        if (feature == "question_and_answer") {
            compositeDisposable?.add(
                dataManager.apiSummaryQA(translate, feature, titleVideo, captions)
                    .timeout(80, TimeUnit.SECONDS)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ data ->
                        shimmerFrameLayout.visibility = View.GONE
                        layoutContent.visibility = View.VISIBLE
                        // An empty or missing list counts as a failure, the same as a network
                        // error.
                        if (data.data?.questionAnswers != null && data.data.questionAnswers.isNotEmpty()) {
                            navigator?.logEventSummaryYoutube("summary_success")
                            val summaryText = StringBuilder()
                            data.data.questionAnswers.forEach {
                                // Each entry becomes "Question <id>: <question>", a blank line,
                                // then "Answer:" and the answer with every "**" removed.
                                summaryText.append("Question ${it.id}: ${it.question}\n\n")
                                summaryText.append("Answer:\n${it.answer?.replace("**", "")}\n\n")
                            }
                            txtContentSummary.text = summaryText.toString()

                            // The stored summary is this built plain text, not the raw response.
                            cacheSummaryData(
                                date,
                                name,
                                author,
                                "",
                                thumbUrl,
                                translate,
                                "question_and_answer",
                                summaryText.toString(),
                                captions,
                                transcriptions,
                                videoUrl
                            )
                        } else {
                            navigator?.logEventSummaryYoutube("summary_failed")
                            layoutBottomBar.visibility = View.GONE
                            imgMenu.visibility = View.GONE
                            _showErrorSummaryDialog.value = true
                        }
                        // In this branch the completion callback runs before the visibility block
                        // below. In the other branch it runs after that block.
                        onSummaryComplete()
                        // Purchasers and translate requests see the summary at once and have it
                        // saved. Everyone else gets the reward layout and nothing is saved here.
                        // isClickTranslate is used once and then cleared.
                        if (isPurchase || Globals.isClickTranslate) {
                            // Saves whatever cachedSummaryData holds. After an empty response that
                            // is the record from an earlier call, or null, in which case nothing
                            // is saved.
                            saveCachedSummaryData(isPurchase)
                            layoutSummary.visibility = View.VISIBLE
                            layoutReward.visibility = View.GONE
                            layoutBottomBar.visibility = View.VISIBLE
                            imgMenu.visibility = View.VISIBLE
                            Globals.isClickTranslate = false
                        } else {
                            layoutSummary.visibility = View.GONE
                            layoutReward.visibility = View.VISIBLE
                            layoutBottomBar.visibility = View.GONE
                            imgMenu.visibility = View.GONE
                        }
                    }, { error ->
                        navigator?.logEventSummaryYoutube("summary_failed")
                        // A failure in this branch, including the 80-second timeout, hides the
                        // bottom bar and menu and raises the error dialog flag.
                        shimmerFrameLayout.visibility = View.GONE
                        layoutContent.visibility = View.VISIBLE
                        layoutBottomBar.visibility = View.GONE
                        imgMenu.visibility = View.GONE
                        onSummaryComplete()
                        _showErrorSummaryDialog.value = true
                    })
            )
        } else {
            compositeDisposable?.add(
                dataManager.apiSummary(
                    translate, feature, titleVideo, captions
                )
                    .timeout(80, TimeUnit.SECONDS)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        shimmerFrameLayout.visibility = View.GONE
                        layoutContent.visibility = View.VISIBLE

                        // Only a null content counts as a failure. An empty string is still shown
                        // and cached.
                        if (it.data?.content != null) {
                            navigator?.logEventSummaryYoutube("summary_success")
                            // The view shows the formatted spannable, while the cache below keeps
                            // the raw markdown content.
                            txtContentSummary.text = formatApiResponse(it.data.content)
                            cacheSummaryData(
                                date,
                                name,
                                author,
                                "",
                                thumbUrl,
                                translate,
                                it.data.feature ?: "story_telling",
                                it.data.content,
                                captions,
                                transcriptions,
                                videoUrl
                            )
                        } else {
                            navigator?.logEventSummaryYoutube("summary_failed")
                            shimmerFrameLayout.visibility = View.GONE
                            layoutContent.visibility = View.VISIBLE
                            layoutBottomBar.visibility = View.GONE
                            imgMenu.visibility = View.GONE
                            _showErrorSummaryDialog.value = true
                        }

                        // This block also runs on a failed response. layoutBottomBar and
                        // imgMenu, hidden above, are then shown again for purchasers.
                        if (isPurchase || Globals.isClickTranslate) {
                            saveCachedSummaryData(isPurchase)
                            layoutSummary.visibility = View.VISIBLE
                            layoutReward.visibility = View.GONE
                            layoutBottomBar.visibility = View.VISIBLE
                            imgMenu.visibility = View.VISIBLE
                            Globals.isClickTranslate = false
                        } else {
                            layoutSummary.visibility = View.GONE
                            layoutReward.visibility = View.VISIBLE
                            layoutBottomBar.visibility = View.GONE
                            imgMenu.visibility = View.GONE
                        }
                        onSummaryComplete()
                    }, { error ->
                        if (error is TimeoutException) {
                            navigator?.logEventSummaryYoutube("summary_failed")
                            shimmerFrameLayout.visibility = View.GONE
                            layoutContent.visibility = View.VISIBLE
                            layoutBottomBar.visibility = View.GONE
                            imgMenu.visibility = View.GONE
                            onSummaryComplete()
                            _showErrorSummaryDialog.value = true
                        } else {
                            navigator?.logEventSummaryYoutube("summary_failed")
                            shimmerFrameLayout.visibility = View.GONE
                            layoutContent.visibility = View.VISIBLE
                            layoutBottomBar.visibility = View.GONE
                            imgMenu.visibility = View.GONE
                            onSummaryComplete()
                            _showErrorSummaryDialog.value = true
                        }
                    })
            )
        }

    }

    fun removeVideo(id: Int) {
        compositeDisposable?.add(
            dataManager.removeVideo(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The callback only fires when the data layer reports that the removal
                    // succeeded. A false result is ignored without any notice.
                    if (it) {
                        navigator?.removeVideoSuccess()
                        compositeDisposable?.add(
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .subscribe({})
                        )
                    }
                }, {
                    // Errors are only logged. The navigator is not told about them.
                    AppLogger.d(it, it.message)
                })
        )
    }

    fun saveCachedSummaryData(isPurchase: Boolean) {
        // Either a purchase or a watched reward ad allows the save. A null reward value counts as
        // not watched.
        if ((_isRewardAdWatched.value == true) || isPurchase) {
            cachedSummaryData?.let {
                val observable = dataManager.saveVideoData(it)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())

                // This subscription is not added to compositeDisposable, and a failure is only
                // printed.
                observable.subscribe({ _id.value = it.toInt() }, { error ->
                    error.printStackTrace()
                })
            }
        }
    }

    /**
     * Builds a SummaryErrorRetryAction for the activity and invokes it at once.
     */
    fun summaryErrorRetry(activity: GenerateActivity) = SummaryErrorRetryAction(activity)()

    /**
     * Must be called with true before saveCachedSummaryData can store anything for users who have
     * not purchased.
     */
    fun setRewardAdWatched(isWatched: Boolean) {
        _isRewardAdWatched.value = isWatched
    }

    fun updateSummaryById(context: Context, summary: String, id: Int) {
        val observable = dataManager.updateSummaryById(summary, id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        observable.subscribe({
            // A count of 0 means no row was changed; in that case no toast is shown.
            if (it > 0) {
                Toast.makeText(context, context.getString(R.string.edit_successfully), Toast.LENGTH_SHORT).show()
            }
        }, { error ->
            error.printStackTrace()
            // Only the failure path tells the user that the edit was not saved.
            Toast.makeText(context, context.getString(R.string.failed_to_edit), Toast.LENGTH_SHORT).show()
        })
    }

}
