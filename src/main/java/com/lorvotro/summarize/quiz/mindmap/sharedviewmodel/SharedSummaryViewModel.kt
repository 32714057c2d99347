/*
 * Generates a video summary and stores it, reporting progress through LiveData. A display style is
 * mapped to a feature key, the summary or question-and-answer API is called on an IO thread, and
 * any text returned is passed to saveData, which writes a VideoData row. Globals.countGenerate is
 * the shared in-flight counter: it is raised just before an API call and lowered on failure or
 * once the save finishes. Success is posted only from saveData, so an observer sees Loading, then
 * either Error or Success.
 */
package com.lorvotro.summarize.quiz.mindmap.sharedviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedSummaryViewModel(
    application: Application,
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {

    /**
     * Each state carries the date string given to generateSummary, the same value saved as
     * dateUpdate, so an observer can match a state to its request.
     */
    sealed class GenerateState {
        data class Loading(val dateUpdate: String) : GenerateState()
        data class Success(val content: String, val dateUpdate: String) : GenerateState()
        data class Error(val message: String, val dateUpdate: String) : GenerateState()
    }

    /**
     * postValue is used because states are posted from IO work; if several are posted before the
     * main thread runs, only the last is delivered.
     */
    private val _generateState = MutableLiveData<GenerateState>()
    val generateState: LiveData<GenerateState> = _generateState

    fun generateSummary(
        translate: String,
        style: String,
        titleVideo: String,
        captions: String,
        date: String,
        name: String?,
        author: String?,
        thumbUrl: String?,
        videoUrl: String
    ) {
        // viewModelScope runs on the main thread, so the limit check and the increments below
        // happen there. At the limit, the coroutine returns without posting any state.
        viewModelScope.launch {
            // At most three generations may run at once
            if (Globals.countGenerate >= 3) {
                return@launch
            }

            try {
                val context = getApplication<Application>()
                _generateState.postValue(GenerateState.Loading(date))
                // The style is compared with localized strings in order, and the first match wins.
                // Any style that matches none, such as an empty string, falls back to
                // "brief_summary".
                val feature = when (style) {
                    context.getString(R.string.concise_summary) -> "brief_summary"
                    context.getString(R.string.comprehensive_summary) -> "detail_summary"
                    context.getString(R.string.bullet_point_summary) -> "key_points"
                    context.getString(R.string.sequential_summary) -> "timeline_summary"
                    context.getString(R.string.narrative_summary) -> "story_telling"
                    context.getString(R.string.faq_summary) -> "question_and_answer"
                    context.getString(R.string.procedural_summary) -> "step_by_step_guide"
                    context.getString(R.string.in_depth_analysis_summary) -> "technical_analysis"
                    context.getString(R.string.helpful_hints_summary) -> "tips_and_tricks"
                    else -> "brief_summary"
                }

                // Question-and-answer uses its own endpoint and response shape. On both branches,
                // a null result lowers the counter and posts Error, while a non-null result leaves
                // the counter raised until saveData lowers it.
                if (feature == "question_and_answer") {
                    Globals.countGenerate++
                    val response = withContext(Dispatchers.IO) {
                        dataManager.apiSummaryQA(translate, feature, titleVideo, captions).blockingGet()
                    }
                    val questions = response.data?.questionAnswers
                    if (questions != null) {
                        // For an item with id 1, question "Q" and answer "**A**", this appends
                        // "Question 1: Q\n\nAnswer:\nA\n\n".
                        val content = StringBuilder().apply {
                            questions.forEach { item ->
                                append("Question ${item.id}: ${item.question}\n\n")
                                append("Answer:\n${item.answer?.replace("**", "")}\n\n")
                            }
                        }.toString()
                        saveData(date, name, author, thumbUrl, translate, "question_and_answer", content, captions, videoUrl)
                    } else {
                        Globals.countGenerate--
                        _generateState.postValue(GenerateState.Error("No content", date))
                    }
                } else {
                    Globals.countGenerate++
                    val response = withContext(Dispatchers.IO) {
                        dataManager.apiSummary(translate, feature, titleVideo, captions).blockingGet()
                    }
                    val summaryContent = response.data?.content
                    if (summaryContent != null) {
                        // The saved summary type is the feature named in the response, not the
                        // local key, with "" when the response gives none.
                        saveData(date, name, author, thumbUrl, translate, response.data.feature ?: "", summaryContent, captions, videoUrl)
                    } else {
                        Globals.countGenerate--
                        _generateState.postValue(GenerateState.Error("No content", date))
                    }
                }
            } catch (e: Exception) {
                // Errors from the API call surface here, because blockingGet rethrows them, as do
                // exceptions from formatting. Each is reported as Error, with "Unknown error" when
                // the exception has no message.
                Globals.countGenerate--
                _generateState.postValue(GenerateState.Error(e.message ?: "Unknown error", date))
            }
        }
    }

    private fun saveData(dateUpdate: String, name: String?, author: String?, thumb: String?, language: String, style: String, summary: String, transcript: String, videoUrl: String) {
        // This runs as a separate coroutine, so generateSummary does not wait for the write to
        // finish.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sharedPreferencesManager = SharedPreferencesManager(getApplication())
                // free is 1 unless a purchase is stored (a non-zero "purchase", as isPurchased
                // reads it). A missing value counts as not purchased.
                val free = if (sharedPreferencesManager.getInt("purchase", 0) == 0) 1 else 0
                dataManager.saveVideoData(
                    VideoData(
                        lang = language,
                        dateUpdate = dateUpdate,
                        name = name,
                        thumbUrl = thumb,
                        summary = summary,
                        summaryType = style,
                        captions = transcript,
                        videoUrl = videoUrl,
                        author = author,
                        rewarded = free
                    )
                ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        {
                            // The slot taken by the increment is given back once the row is
                            // stored, and Success is posted only then, so observers see Success
                            // once the summary is in the database.
                            Globals.countGenerate--
                            _generateState.postValue(GenerateState.Success(summary, dateUpdate))
                        },
                        {
                            // A failed write lowers the counter but posts no Error, so the last
                            // state observers saw stays Loading.
                            Globals.countGenerate--
                            it.printStackTrace()
                        }
                    )
            } catch (e: Exception) {
                // This catches exceptions thrown while reading preferences or setting up the save,
                // before the subscribe callbacks would run.
                Globals.countGenerate--
                e.printStackTrace()
            }
        }
    }
}
