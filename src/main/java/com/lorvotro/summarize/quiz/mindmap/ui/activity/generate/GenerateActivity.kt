/*
 * Shows one generated summary of a video, either loaded from a saved history record or produced by
 * a new request through the view model, and offers the tools built on it: editing with undo and
 * redo, translation, PDF export, copy, share, delete, spoken playback, and links to mind map,
 * quiz, flash card and AI chat screens. Most state is shared through Globals (title, author,
 * captions, transcription list, language code, selected mode), which getDataIntent fills in before
 * the other screens are launched with it. initControls wires every listener in a fixed order, and
 * onResume re-applies the premium state each time the screen returns. Spoken playback synthesizes
 * the summary into numbered WAV files, one chunk at a time, and then plays those files back to
 * back while a handler drives the seek bar.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.BannerAds
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.ads.RewardedAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityGenerateBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.PopupMenuGenerateBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.PopupMenuTranscriptionBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.adapter.TranscriptionAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.ads.NativeAdsGenerate
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.ChooseLanguageAdapter
import com.lorvotro.summarize.quiz.mindmap.utils.PDFFormat
import com.lorvotro.summarize.quiz.mindmap.utils.enums.SelectionMode

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements GenerateNavigator, so the view model calls back into showGenerate, hideGenerate,
 * logEventSummaryYoutube and removeVideoSuccess. The binding and view model come from BaseActivity
 * as mViewBinding and mViewModel.
 */
class GenerateActivity : BaseActivity<ActivityGenerateBinding, GenerateViewModel>(),
    GenerateNavigator {
    /**
     * Database id of the summary on screen. It comes from the history record, or from
     * mViewModel.id once a new summary is stored, and is passed to save, delete and the feature
     * screens.
     */
    private var id = 0
    lateinit var nativeAdsGenerate: NativeAdsGenerate
    private lateinit var sharedViewModel: SharedSummaryViewModel
    /**
     * Time of the last undo snapshot in milliseconds. Starting at 0 means the first keystroke is
     * always far enough from it to take a snapshot.
     */
    private var lastEditTime: Long = 0
    /**
     * True while a summary or translation request is in flight. Back navigation reads it to hand
     * the request to the shared view model.
     */
    var isLoading: Boolean = false
    /**
     * Guards startUpdateProgress so that only one progress runnable is posted per playback run.
     * stopTTS and startTtsToFileAndPlay reset it.
     */
    private var isUpdateStarted = false
    /**
     * Set when synthesis starts and cleared by stopMedia or a synthesis error. While true, the
     * play button toggles pause instead of starting again.
     */
    private var isPlaying = false
    /**
     * Only meaningful while isPlaying is true. It picks whether the next press pauses or resumes
     * the current MediaPlayer.
     */
    private var isPaused = false
    /**
     * Sum of all chunk durations in milliseconds. It becomes the seek bar maximum once every chunk
     * has been synthesized.
     */
    private var totalDuration = 0
    /**
     * Milliseconds of audio in chunks that have already finished playing. It is added to the
     * current player's position, so the seek bar runs across all chunks as one timeline.
     */
    private var totalProgress = 0
    /**
     * Index into audioChunks of the file that is playing now. It is written by
     * playAudioChunksSequentially.
     */
    private var currentPlayingIndex = 0
    private var mediaPlayer: MediaPlayer? = null
    private var textToSpeech: TextToSpeech? = null
    /**
     * Bound to the main looper so that the progress runnable can update views directly.
     */
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Self-reposting runnable that refreshes the seek bar. stopMedia removes it and sets it to
     * null.
     */
    private var updateRunnable: Runnable? = null
    /**
     * Index of the next text chunk to synthesize. onDone advances it, and reaching textChunks.size
     * starts playback.
     */
    private var chunkIndex = 0
    private var languageAdapter: ChooseLanguageAdapter? = null
    private var transcriptionAdapter: TranscriptionAdapter? = null
    private var videoData: VideoData? = null

    /**
     * Editor snapshots taken before an edit, with the newest last. Undo pops from the end.
     */
    private val undoStack = mutableListOf<String>()
    /**
     * Texts that were replaced by undo. Any new snapshotted edit clears this list.
     */
    private val redoStack = mutableListOf<String>()
    /**
     * Keystrokes that come within 2000 ms of the last snapshot share it, so a burst of typing
     * undoes as one step.
     */
    private val editDelayThreshold = 2000L
    /**
     * Trimmed summary text at the moment editing opened. checkSaveState compares the editor
     * against it.
     */
    private var originalContentSummary: String = ""

    private var isInitialSetting: Boolean = false
    private var isContentSummaryChanged: Boolean = false
    private var isHighlightChanged: Boolean = false
    /**
     * Set around setText calls made by code, so the TextWatcher neither snapshots nor marks the
     * content as changed.
     */
    private var isProgrammaticChange = false
    /**
     * Summary text split into groups of up to 500 words. Each group becomes one synthesized WAV
     * file.
     */
    private var textChunks: List<String> = emptyList()
    /**
     * Files that are fully synthesized, in chunk order. Playback walks this list.
     */
    private val audioChunks = mutableListOf<File>()
    /**
     * Duration of each synthesized chunk, with 0 when the file could not be measured. It is
     * indexed the same as audioChunks.
     */
    private var chunkDurations = mutableListOf<Int>()

    /**
     * Set by the TTS install screen's result callback. onResume uses it to retry playback once the
     * user comes back.
     */
    private var isComingBackFromSettings = false

    /**
     * Language name of the summary, taken from the intent, the history record or the chosen
     * translation. It is passed on to the feature screens.
     */
    internal var lang = ""
    internal var style = ""
    internal var formattedDate = ""
    /**
     * Holds "TYPE_HISTORY" when the screen opens a saved record, and otherwise whatever the intent
     * carried or "". It is forwarded to the feature screens.
     */
    private var typeGenerateSummary = ""

    /**
     * Registered when the field is initialized, since an activity result launcher has to be
     * registered before the activity is started. Any result, including a cancel, sets the flag.
     */
    private val ttsSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isComingBackFromSettings = true
        }

    override fun getViewBinding(): ActivityGenerateBinding {
        return ActivityGenerateBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Order matters here: getDataIntent sets lang, style, id and Globals before the click handlers
     * read them. sharedViewModel is assigned last, so it can only be used from callbacks that run
     * after initControls returns.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        initNativeAds()
        // Every launch starts in summary mode. This is why setSelectionMode and onClickMenu below
        // always take their summary branch at startup.
        Globals.selectedMode = SelectionMode.SUMMARY
        getDataIntent()
        onClickBack()
        onClickEdit()
        onClickTranslate()
        showDialogSummaryError()
        onClickGenerateMindMap()
        onClickCreateQuiz()
        onClickWatchAds()
        onClickUpgradeNow()
        onClickMenu()
        onClickAIChat()
        onClickFlashCard()
        onClickTTS()
        observeViewModel()
        setSelectionMode()
        initRecyclerTranscription()
        checkShowBanner()
        showNative()
        // The ViewModelStoreOwner is the application object, so this SharedSummaryViewModel
        // instance is shared across activities and outlives this screen.
        sharedViewModel = ViewModelProvider(
            application as MyApplication,
            (application as MyApplication).getViewModelFactory(
                mViewModel.dataManager,
                mViewModel.schedulerProvider
            )
        )[SharedSummaryViewModel::class.java]
    }

    override fun showGenerate() {
        ComponentDialog.showDialogGenerateQuiz(this)
    }

    override fun hideGenerate() {
        ComponentDialog.hideDialogGenerateQuiz()
    }

    override fun logEventSummaryYoutube(data: String) {
        logEvent(this, "event_summary_video_youtube", data)
    }

    /**
     * The banner is skipped while the rewarded-ad lock panel is showing.
     */
    private fun checkShowBanner() {
        if (mViewBinding.layoutReward.visibility != View.VISIBLE) {
            showBannerAds()
        }
    }

    /**
     * Shows the banner only for users without the no-ads purchase who have a network connection.
     * The bottom bar is re-anchored either above the banner or to the parent's bottom, so the two
     * never overlap.
     */
    internal fun showBannerAds() {
        val bottomBar = mViewBinding.bottomBar
        val bannerAds = mViewBinding.bannerAds
        // Both layout branches change the same RelativeLayout.LayoutParams object in place. The
        // new rules take effect on the next layout pass.
        if (!isPurchasedNoAds() && isNetworkAvailable(this)) {
            bannerAds.visibility = View.VISIBLE
            val params = bottomBar.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.ABOVE, mViewBinding.bannerAds.id)
            BannerAds.showBannerGenerate(
                this,
                -1,
                mViewBinding.adFrame,
                mViewBinding.progressLoading
            )
        } else {
            // With no banner, the ABOVE rule is removed so that ALIGN_PARENT_BOTTOM alone places
            // the bar.
            bannerAds.visibility = View.GONE
            val params = bottomBar.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.removeRule(RelativeLayout.ABOVE)
        }
    }

    /**
     * Stops the speech engine and releases the MediaPlayer, so neither keeps running after the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTTS()
    }

    /**
     * The adapter receives whatever Globals.listTranscription holds at this moment. getDataIntent
     * has already set it for history records.
     */
    private fun initRecyclerTranscription() {
        transcriptionAdapter = TranscriptionAdapter(Globals.listTranscription)
        mViewBinding.recyclerTranscription.layoutManager =
            LinearLayoutManager(this)
        mViewBinding.recyclerTranscription.adapter = transcriptionAdapter
    }

    /**
     * The first press creates the engine, and its init callback then starts playback. Later
     * presses go straight to the support check, which starts, pauses or resumes.
     */
    private fun onClickTTS() {
        mViewBinding.btnPlay.setOnClickListener {
            if (textToSpeech == null) {
                initTextToSpeech() // Khởi tạo lại nếu cần
            } else {
                checkTtsSupportAndPlay()
            }
        }
    }

    /**
     * The chosen mode is stored in Globals.selectedMode, which onClickMenu reads to choose between
     * the two popups.
     */
    private fun setSelectionMode() {
        if (Globals.selectedMode == SelectionMode.SUMMARY) {
            updateUIChooseSummary()
        } else {
            updateUIChooseTranscription()
        }
        // Each tab writes the mode first, so a later menu press opens the popup that matches the
        // visible tab.
        mViewBinding.txtSummary.setOnClickListener {
            Globals.selectedMode = SelectionMode.SUMMARY
            updateUIChooseSummary()
        }
        mViewBinding.txtTranscription.setOnClickListener {
            Globals.selectedMode = SelectionMode.TRANSCRIPTION
            updateUIChooseTranscription()
        }
    }

    /**
     * Transcription mode hides the speech and options bars and swaps the tab styles. The summary
     * text is replaced by the transcription list.
     */
    private fun updateUIChooseTranscription() {
        mViewBinding.apply {
            layoutTextToSpeed.visibility = View.GONE
            layoutOptions.visibility = View.GONE
        }
        mViewBinding.txtTranscription.setTextColor(resources.getColor(R.color.neutral7))
        mViewBinding.txtTranscription.typeface =
            ResourcesCompat.getFont(this, R.font.sf_pro_medium)
        mViewBinding.txtTranscription.setBackgroundResource(R.drawable.custom_bg_radius4_neutral_3)

        mViewBinding.txtSummary.setBackgroundResource(R.drawable.custom_bg_radius10_neutral_2)
        mViewBinding.txtSummary.setTextColor(resources.getColor(R.color.neutral5))
        mViewBinding.txtSummary.typeface =
            ResourcesCompat.getFont(this, R.font.sf_pro_regular)

        mViewBinding.txtContentSummary.visibility = View.GONE
        mViewBinding.recyclerTranscription.visibility = View.VISIBLE
    }

    /**
     * Mirror of updateUIChooseTranscription: the summary tab gets the selected style and the
     * summary text and speech bar come back.
     */
    private fun updateUIChooseSummary() {
        mViewBinding.apply {
            layoutTextToSpeed.visibility = View.VISIBLE
            layoutOptions.visibility = View.VISIBLE
        }
        mViewBinding.txtSummary.setTextColor(resources.getColor(R.color.neutral7))
        mViewBinding.txtSummary.typeface =
            ResourcesCompat.getFont(this, R.font.sf_pro_medium)
        mViewBinding.txtSummary.setBackgroundResource(R.drawable.custom_bg_radius4_neutral_3)

        mViewBinding.txtTranscription.setBackgroundResource(R.drawable.custom_bg_radius10_neutral_2)
        mViewBinding.txtTranscription.setTextColor(resources.getColor(R.color.neutral5))
        mViewBinding.txtTranscription.typeface =
            ResourcesCompat.getFont(this, R.font.sf_pro_regular)

        mViewBinding.txtContentSummary.visibility = View.VISIBLE
        mViewBinding.recyclerTranscription.visibility = View.GONE
    }

    /**
     * Once a rewarded ad has been watched, the cached summary is saved with the current purchase
     * state.
     */
    private fun observeViewModel() {
        mViewModel.isRewardAdWatched.observe(this) {
            if (it) {
                mViewModel.saveCachedSummaryData(isPurchased())
            }
        }
    }

    /**
     * Every feature button follows the same gate: log the event, require a network, stop speech,
     * then open Premium for non-purchasers or the feature screen for purchasers.
     */
    private fun onClickAIChat() {
        mViewBinding.btnChat.setOnClickListener {
            logEvent(
                this,
                "event_feature",
                "ai_chat"
            )
            // With no connection only a dialog appears. Speech keeps playing because stopTTS is
            // reached only in the else branch.
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
                return@setOnClickListener
            } else {
                stopTTS()
                // A non-purchaser is sent to PremiumActivity and gets no feature screen from this
                // tap.
                if (!isPurchased()) {
                    val intent =
                        Intent(this@GenerateActivity, PremiumActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(
                        this@GenerateActivity,
                        AIChatActivity::class.java
                    )
                    // The AI chat screen gets the title, language name and summary type but not
                    // the summary id.
                    intent.putExtra("titleVideo", Globals.titleVideo)
                    intent.putExtra("lang", lang)
                    intent.putExtra("TYPE_GENERATE_SUMMARY", typeGenerateSummary)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Same gate as AI chat. The flash card screen also receives the summary id, author and
     * formatted date.
     */
    private fun onClickFlashCard() {
        mViewBinding.btnFlashCard.setOnClickListener {
            logEvent(
                this,
                "event_feature",
                "flash_card"
            )
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
                return@setOnClickListener
            } else {
                stopTTS()
                if (!isPurchased()) {
                    val intent =
                        Intent(this@GenerateActivity, PremiumActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(this@GenerateActivity, FlashCardActivity::class.java)
                    // id may still be 0 if neither a history record nor mViewModel.id has provided
                    // it yet.
                    intent.putExtra("videoId", id)
                    intent.putExtra("titleVideo", Globals.titleVideo)
                    intent.putExtra("typeGenerate", typeGenerateSummary)
                    intent.putExtra("lang", lang)
                    intent.putExtra("authorVideo", Globals.authorVideo)
                    intent.putExtra("formattedDate", formattedDate)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Wires the editor. The TextWatcher records undo snapshots and enables Save, while the Save,
     * Cancel, Undo and Redo buttons act on the stacks and the stored summary.
     */
    private fun onClickEdit() {
        mViewBinding.edtContentSummary.addTextChangedListener(object : TextWatcher {
            // The snapshot is taken before the change, so it holds the text as it was. For
            // example, typing at t=0 s, 1 s and 1.5 s gives one snapshot at t=0, and typing again
            // at 4 s gives another.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (isProgrammaticChange) return
                val currentTime = System.currentTimeMillis()
                // A snapshot is a new branch of history, so the redo list is cleared with it.
                if (currentTime - lastEditTime > editDelayThreshold) {
                    undoStack.add(s.toString())
                    redoStack.clear()
                    lastEditTime = currentTime
                    updateUndoRedoButtons()
                }
            }

            // Any user change marks the content as changed and re-checks whether Save should be
            // enabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isProgrammaticChange) return
                isContentSummaryChanged = true
                checkSaveState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Save writes the trimmed editor text into the visible summary and persists it under id.
        // It then resets the change flags and closes the editor.
        mViewBinding.txtSave.setOnClickListener {
            if (mViewBinding.txtSave.isEnabled) {
                val contentSummary = mViewBinding.edtContentSummary.text.toString().trim()
                mViewBinding.txtContentSummary.text = contentSummary
                // Persists under the current id. With id still 0, the row that gets updated is
                // decided by the view model.
                mViewModel.updateSummaryById(this@GenerateActivity, contentSummary, id)
                isContentSummaryChanged = false
                isHighlightChanged = false
                checkSaveState()
                hideKeyboard()
                mViewBinding.layoutEdit.visibility = View.GONE
                mViewBinding.imgMenu.visibility = View.VISIBLE
            }
        }

        // Cancel drops both stacks but leaves txtContentSummary untouched, so unsaved edits are
        // discarded.
        mViewBinding.txtCancel.setOnClickListener {
            clearStackEdit()
            hideKeyboard()
            mViewBinding.layoutEdit.visibility = View.GONE
            mViewBinding.imgMenu.visibility = View.VISIBLE
        }

        // Undo moves the current text to the redo list and restores the newest snapshot with the
        // cursor at the end. checkSaveState runs even when the list is empty.
        mViewBinding.icUndo.setOnClickListener {
            if (undoStack.isNotEmpty()) {
                val currentText = mViewBinding.edtContentSummary.text.toString()
                val previousText = undoStack.removeAt(undoStack.size - 1)
                redoStack.add(currentText)
                // The programmatic flag around setText keeps the watcher from snapshotting the
                // restore itself, which would break the redo list.
                isProgrammaticChange = true
                mViewBinding.edtContentSummary.setText(previousText)
                mViewBinding.edtContentSummary.setSelection(previousText.length)
                isProgrammaticChange = false
                updateUndoRedoButtons()
            }
            checkSaveState()
        }

        // Redo is the mirror of undo: the current text goes onto the undo list and the newest redo
        // entry is restored.
        mViewBinding.icRedo.setOnClickListener {
            if (redoStack.isNotEmpty()) {
                val currentText = mViewBinding.edtContentSummary.text.toString()
                val nextText = redoStack.removeAt(redoStack.size - 1)
                undoStack.add(currentText)
                isProgrammaticChange = true
                mViewBinding.edtContentSummary.setText(nextText)
                mViewBinding.edtContentSummary.setSelection(nextText.length)
                isProgrammaticChange = false
                updateUndoRedoButtons()
            }
            checkSaveState()
        }
    }

    /**
     * Empties both history lists and greys out both buttons.
     */
    private fun clearStackEdit() {
        undoStack.clear()
        redoStack.clear()
        updateUndoRedoButtons()
    }

    /**
     * Each button is enabled and shown with its primary icon only while its list has entries.
     */
    private fun updateUndoRedoButtons() {
        mViewBinding.icUndo.setImageResource(if (undoStack.isEmpty()) R.drawable.ic_undo else R.drawable.ic_undo_primary)
        mViewBinding.icUndo.isEnabled = undoStack.isNotEmpty()

        mViewBinding.icRedo.setImageResource(if (redoStack.isEmpty()) R.drawable.ic_later else R.drawable.ic_later_primary)
        mViewBinding.icRedo.isEnabled = redoStack.isNotEmpty()
    }

    /**
     * Mind map gate. It passes the summary id, the type and the language name, under the key
     * "language" rather than "lang".
     */
    private fun onClickGenerateMindMap() {
        mViewBinding.btnMindMap.setOnClickListener {
            logEvent(
                this,
                "event_feature",
                "mind_map"
            )
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
                return@setOnClickListener
            } else {
                stopTTS()
                if (!isPurchased()) {
                    val intent = Intent(
                        this@GenerateActivity,
                        PremiumActivity::class.java
                    )
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(this@GenerateActivity, MindMapActivity::class.java)
                    intent.putExtra("videoId", id)
                    intent.putExtra("typeGenerate",typeGenerateSummary)
                    intent.putExtra("titleVideo", Globals.titleVideo)
                    intent.putExtra("language", lang)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Quiz gate. It passes the id, title, author, date, language name and summary type.
     */
    private fun onClickCreateQuiz(){
        mViewBinding.btnQuiz.setOnClickListener {
            logEvent(this, "event_feature", "quiz")
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
                return@setOnClickListener
            } else {
                stopTTS()
                if (!isPurchased()) {
                    val intent =
                        Intent(this@GenerateActivity, PremiumActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(this@GenerateActivity, PlayingQuizActivity::class.java)
                    intent.putExtra("videoId", id)
                    intent.putExtra("titleVideo", Globals.titleVideo)
                    intent.putExtra("authorVideo", Globals.authorVideo)
                    intent.putExtra("formattedDate", formattedDate)
                    intent.putExtra("lang", lang)
                    intent.putExtra("TYPE_GENERATE_SUMMARY", typeGenerateSummary)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Runs on every onResume. Non-purchasers see premium badges on the four feature buttons, and
     * purchasers have them hidden.
     */
    private fun checkPremium(){
        if (!isPurchased()) {
            mViewBinding.imgPremiumMindMap.visibility = View.VISIBLE
            mViewBinding.imgPremiumQuiz.visibility = View.VISIBLE
            mViewBinding.imgPremiumFlashCard.visibility = View.VISIBLE
            mViewBinding.imgPremiumChat.visibility = View.VISIBLE
        } else {
            // A purchaser who returns after tapping Upgrade Now gets the summary unlocked, the
            // cache saved as purchased and the flag cleared. onResume then skips its own
            // isClickUpgrade branch.
            if (Globals.isClickUpgrade) {
                mViewBinding.layoutSummary.visibility = View.VISIBLE
                mViewBinding.layoutReward.visibility = View.GONE
                mViewBinding.bottomBar.visibility = View.VISIBLE
                mViewBinding.imgMenu.visibility = View.VISIBLE
                mViewModel.saveCachedSummaryData(isPurchased())
                Globals.isClickUpgrade = false
            }
            mViewBinding.imgPremiumMindMap.visibility = View.GONE
            mViewBinding.imgPremiumQuiz.visibility = View.GONE
            mViewBinding.imgPremiumFlashCard.visibility = View.GONE
            mViewBinding.imgPremiumChat.visibility = View.GONE
            // The no-ads purchase also removes the banner and pins the bottom bar back to the
            // bottom, the same as the else branch of showBannerAds.
            if (isPurchasedNoAds()) {
                mViewBinding.bannerAds.visibility = View.GONE
                val params = mViewBinding.bottomBar.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.removeRule(RelativeLayout.ABOVE)
            }
        }
    }

    /**
     * The top-left back button. If a request is still loading, the same summary inputs are handed
     * to the application-scoped shared view model before this screen closes.
     */
    private fun onClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            // title is passed twice, in the third and sixth argument positions, which matches the
            // call in onBackPressed.
            if (isLoading) {
                sharedViewModel.generateSummary(
                    lang,
                    style,
                    Globals.titleVideo,
                    Globals.captions,
                    formattedDate,
                    Globals.titleVideo,
                    Globals.authorVideo,
                    Globals.thumbUrlVideo,
                    Globals.videoUrl
                )
            }
            // Non-purchasers are routed through PremiumActivity with showInterAfterBack on their
            // way out, and finish runs in either case.
            if (!isPurchased()) {
                val intent =
                    Intent(this@GenerateActivity, PremiumActivity::class.java)
                intent.putExtra("showInterAfterBack", true)
                startActivity(intent)
            }
            finish()
        }
    }

    /**
     * The menu button opens the popup for the current mode. The edit, translate and export buttons
     * are wired only when the mode is SUMMARY at call time, which it always is because
     * initControls sets it first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onClickMenu() {
        mViewBinding.imgMenu.setOnClickListener {
            if (Globals.selectedMode == SelectionMode.SUMMARY) {
                showPopupMenu(mViewBinding.imgMenu)
            } else {
                showPopupMenuTranscription(mViewBinding.imgMenu)
            }
        }
        // Edit opens the editor filled with the current trimmed summary. Empty content shows a
        // toast instead.
        if (Globals.selectedMode == SelectionMode.SUMMARY) {
            mViewBinding.btnEdit.setOnClickListener {
                showInAppReview(this)
                val contentSummary = mViewBinding.txtContentSummary.text.toString().trim()
                if (contentSummary.isEmpty()) {
                    showToast(getString(R.string.content_is_empty))
                    return@setOnClickListener
                } else {
                    stopTTS()
                    mViewBinding.layoutEdit.visibility = View.VISIBLE
                    mViewBinding.imgMenu.visibility = View.GONE
                    // When a tap ends, the scroll view scrolls to the editor's bottom after 200
                    // ms. Returning false lets the EditText still handle the touch, for example
                    // for caret placement.
                    mViewBinding.edtContentSummary.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.performClick()
                            v.requestFocus()
                            mViewBinding.scrollView.postDelayed({
                                mViewBinding.scrollView.smoothScrollTo(
                                    0,
                                    mViewBinding.edtContentSummary.bottom
                                )
                            }, 200)
                        }
                        false
                    }
                    // Save starts disabled and greyed. It is enabled by checkSaveState once the
                    // text differs from originalContentSummary.
                    mViewBinding.txtSave.isEnabled = false
                    mViewBinding.txtSave.setTextColor(resources.getColor(R.color.neutral4))
                    originalContentSummary = contentSummary
                    // Filling the editor is marked programmatic, so the first setText neither
                    // pushes a snapshot nor marks the content changed.
                    isProgrammaticChange = true
                    mViewBinding.edtContentSummary.setText(contentSummary)
                    mViewBinding.edtContentSummary.setSelection(contentSummary.length)
                    isProgrammaticChange = false
                }
            }

            // Opens the language list and stops speech. Globals.isClickTranslate records that the
            // panel was opened from here.
            mViewBinding.btnTranslate.setOnClickListener {
                Globals.isClickTranslate = true
                showInAppReview(this)
                mViewBinding.layoutLanguage.visibility = View.VISIBLE
                mViewBinding.imgMenu.visibility = View.GONE
                stopTTS()
            }

            // Builds and saves the PDF on the main thread.
            mViewBinding.btnExportPDF.setOnClickListener {
                onClickExportPDF()
            }
        }
    }

    private fun onClickExportPDF() {
        createAndSavePDF(this)
    }

    /**
     * Lays out the title, the link and the summary on 300x600 pages and adds a new page whenever
     * the next line would pass the bottom margin. Non-purchasers get a watermark on each page.
     */
    @SuppressLint("UseKtx")
    private fun createAndSavePDF(context: Context) {
        // Tạo PdfDocument
        val pdfDocument = PdfDocument()
        // Lines are drawn at x=20 and wrapped to 300 - 2*20 = 260 units, while y uses a 30 unit
        // top and bottom margin with 20 units per line.
        val pageWidth = 300
        val pageHeight = 600
        val margin = 30f
        val lineSpacing = 20f

        // Định nghĩa các Paint
        val titlePaint = Paint().apply {
            textSize = 18f
            color = Color.BLACK
            isFakeBoldText = true
        }
        val linkPaint = Paint().apply {
            textSize = 12f
            color = Color.parseColor("#858585")
            textSkewX = -0.25f
        }
        val contentPaint = Paint().apply {
            textSize = 14f
            color = Color.BLACK
        }

        // lấy data from TextView
        val title = mViewBinding.txtTitle.text.toString().trim()
        val content = mViewBinding.txtContentSummary.text.toString().trim()
        val contentWithNewLines = PDFFormat.formatContentWithNewLines(content)
        val link = "${context.getString(R.string.link)} ${Globals.videoUrl}"

        // Tính maxWidth
        val maxWidth = pageWidth - 2 * 20f

        // Chia văn bản thành các dòng
        val titleLines = PDFFormat.wrapText(title, titlePaint, maxWidth.toInt())
        val contentLines =
            PDFFormat.wrapText(contentWithNewLines, contentPaint, maxWidth.toInt())
        val linkLines = PDFFormat.wrapLongUrl(link, linkPaint, maxWidth.toInt())

        // Khởi tạo trang đầu tiên
        var pageNumber = 1
        // Pages are numbered from 1. Each new page repeats the watermark check, so every page of a
        // free export carries it.
        var page = pdfDocument.startPage(
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        )
        if (!isPurchased()) {
            PDFFormat.drawWatermark(context, page.canvas, pageWidth, pageHeight)
        }
        // Page break rule: a line at yOffset fits while yOffset + 20 <= 570. Starting at 30, lines
        // land at 30, 50, ... 550, which gives 27 lines per page.
        var yOffset = margin

        // Viết tiêu đề
        for (line in titleLines) {
            // Checked before drawing, so a title longer than one page continues on the next page
            // at y=30.
            if (yOffset + lineSpacing > pageHeight - margin) {
                pdfDocument.finishPage(page)
                pageNumber++
                page = pdfDocument.startPage(
                    PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                )
                if (!isPurchased()) {
                    PDFFormat.drawWatermark(context, page.canvas, pageWidth, pageHeight)
                }
                yOffset = margin
            }
            // drawText uses yOffset as the text baseline, not as the top of the line.
            page.canvas.drawText(line, 20f, yOffset, titlePaint)
            yOffset += lineSpacing
        }
        // Adds 12 extra units between the title block and the link.
        yOffset += 12f

        // Viết link
        if (linkLines.isNotEmpty()) {
            // The first link line is drawn on the current page without the overflow check. Only
            // the lines after it can start a new page.
            val firstLinkLine = linkLines[0]
            if (linkPaint.measureText(firstLinkLine) > maxWidth) {
                page.canvas.drawText(linkLines[0], 20f, yOffset, linkPaint)
            } else {
                page.canvas.drawText(firstLinkLine, 20f, yOffset, linkPaint)
            }
            yOffset += lineSpacing
            // The remaining link lines use the same page-break rule as the title.
            for (i in 1 until linkLines.size) {
                if (yOffset + lineSpacing > pageHeight - margin) {
                    pdfDocument.finishPage(page)
                    pageNumber++
                    page = pdfDocument.startPage(
                        PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                    )
                    if (!isPurchased()) {
                        PDFFormat.drawWatermark(context, page.canvas, pageWidth, pageHeight)
                    }
                    yOffset = margin
                }
                page.canvas.drawText(linkLines[i], 20f, yOffset, linkPaint)
                yOffset += lineSpacing
            }
        }
        // Another 12 units of spacing before the summary body.
        yOffset += 12f

        // Viết nội dung
        for (line in contentLines) {
            // Same page-break rule for the body, which is usually the longest block and so the one
            // that adds most pages.
            if (yOffset + lineSpacing > pageHeight - margin) {
                pdfDocument.finishPage(page)
                pageNumber++
                page = pdfDocument.startPage(
                    PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                )
                if (!isPurchased()) {
                    PDFFormat.drawWatermark(context, page.canvas, pageWidth, pageHeight)
                }
                yOffset = margin
            }
            page.canvas.drawText(line, 20f, yOffset, contentPaint)
            yOffset += lineSpacing
        }

        // Kết thúc trang cuối
        pdfDocument.finishPage(page)

        // Lưu PDF
        savePDFToStorage(context, pdfDocument, "summarify.pdf")
        // Closed after the write. savePDFToStorage has copied the document to the output stream by
        // then.
        pdfDocument.close()
    }

    /**
     * Inserts a MediaStore entry under Documents/Summarify and streams the PDF into it. A null
     * insert result shows the failure toast.
     */
    @SuppressLint("Recycle")
    private fun savePDFToStorage(context: Context, pdfDocument: PdfDocument, fileName: String) {
        val contentResolver = context.contentResolver
        // RELATIVE_PATH places the file in a subfolder of the shared Documents collection, and
        // MIME_TYPE marks it as a PDF.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/Summarify")
        }

        // The external files collection is used, so the document is visible to other apps that
        // browse Documents.
        val uri =
            contentResolver.insert(MediaStore.Files.getContentUri("external"), values)

        if (uri != null) {
            // openOutputStream can return null, and the close uses a safe call for that case. The
            // success toast shows once writeTo has returned.
            val outputStream = contentResolver.openOutputStream(uri)
            pdfDocument.writeTo(outputStream)
            outputStream?.close()
            showToast(getString(R.string.export_pdf_successfully))
        } else {
            showToast(getString(R.string.export_pdf_failed))
        }
    }

    /**
     * Builds the language adapter on the first call only, and later calls just refresh it. The
     * close button is rebound on every call.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onClickTranslate() {
        if (languageAdapter == null) {
            // The selection callback closes the panel, stores the chosen code in Globals and then
            // either refuses, or starts a new summary request in that language.
            languageAdapter = ChooseLanguageAdapter(
                Globals.listLanguageSummary,
                onLanguageSelected = { index ->
                    mViewBinding.layoutLanguage.visibility = View.GONE
                    mViewBinding.imgMenu.visibility = View.VISIBLE
                    val languageChosen = Globals.listLanguageSummary[index]
                    Globals.selectedLanguageCode = languageChosen.codeLanguage
                    if (!isNetworkAvailable(this)) {
                        ComponentDialog.showDialogNoInternet(this)
                        // Returns from the lambda only. The panel is already closed and the
                        // language code is already stored globally.
                        return@ChooseLanguageAdapter
                    } else {
                        // Translation needs a language code, a style and a transcription. History
                        // records with no style or no transcription cannot be translated.
                        if (languageChosen.codeLanguage.isEmpty() || style.isEmpty() || Globals.listTranscription == null) {
                            showToast(getString(R.string.cannot_translate))
                        } else {
                            // lang keeps the language name for display and for later screens,
                            // while apiSummary below receives the code.
                            lang = languageChosen.nameLanguage
                            // Same loading state as a fresh summary: shimmer on, content hidden,
                            // isLoading true until onSummaryComplete.
                            isLoading = true
                            mViewBinding.shimmerLoading.visibility = View.VISIBLE
                            mViewBinding.layoutContent.visibility = View.GONE
                            // The transcription list is passed as the last positional list
                            // argument. The null case was already refused in the check above, so
                            // this let always runs here.
                            Globals.listTranscription?.let {
                                mViewModel.apiSummary(
                                    this,
                                    languageChosen.codeLanguage,
                                    style,
                                    Globals.titleVideo,
                                    mViewBinding.shimmerLoading,
                                    mViewBinding.layoutContent,
                                    mViewBinding.layoutSummary,
                                    mViewBinding.layoutReward,
                                    mViewBinding.bottomBar,
                                    mViewBinding.txtContentSummary,
                                    mViewBinding.imgMenu,
                                    formattedDate,
                                    Globals.titleVideo,
                                    Globals.authorVideo,
                                    Globals.thumbUrlVideo,
                                    Globals.captions,
                                    isPurchased(),
                                    it,
                                    onSummaryComplete = {
                                        isLoading = false
                                        isContentSummaryChanged = true
                                        nativeAdsGenerate.showNative()
                                        checkShowBanner()
                                    },
                                    Globals.videoUrl
                                )
                            }
                            // Rebinds the play button's listener. Speech was already stopped when
                            // the panel opened, so the next press starts over with the new text.
                            onClickTTS()
                        }
                    }
                })
            mViewBinding.recyclerLanguage.layoutManager =
                LinearLayoutManager(this)
            mViewBinding.recyclerLanguage.adapter = languageAdapter
        } else {
            // The adapter reads Globals.listLanguageSummary, so a refresh shows any change made to
            // that list.
            languageAdapter?.notifyDataSetChanged()
        }
        // Closing without a choice clears the translate flag and restores the menu icon.
        mViewBinding.imgCloseLanguage.setOnClickListener {
            Globals.isClickTranslate = false
            mViewBinding.layoutLanguage.visibility = View.GONE
            mViewBinding.imgMenu.visibility = View.VISIBLE
        }
    }

    /**
     * Engine creation is asynchronous. The lambda runs when initialization finishes, and a failed
     * status shows the not-supported dialog.
     */
    private fun initTextToSpeech() {
        // The engine is created inside the init lambda's scope, so textToSpeech is already
        // assigned when the success branch reads it.
        textToSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech?.setPitch(0.9f)
                textToSpeech?.setSpeechRate(0.9f)
                checkTtsSupportAndPlay()
            } else {
                ComponentDialog.showDialogNotSupportTTS(this)
            }
        }
    }

    /**
     * If the engine accepts the summary's language, it either starts a new run or toggles pause.
     * Otherwise it asks the system to install voice data and retries in onResume.
     */
    private fun checkTtsSupportAndPlay() {
        if (checkTtsSupport()) {
            if (!isPlaying) {
                startTtsToFileAndPlay()
            } else {
                togglePauseResume()
            }
        } else {
            // ACTION_INSTALL_TTS_DATA opens the engine's voice data installer. Devices with no
            // activity for it throw ActivityNotFoundException, which is caught here.
            val intent = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
            try {
                ttsSettingsLauncher.launch(intent)
            } catch (_: ActivityNotFoundException) {
                // Nếu không mở được thì show dialog
                ComponentDialog.showDialogNotSupportTTS(this)
            }
        }
    }

    /**
     * Maps lang through convertLanguageNameToCode to a Locale and asks the engine to use it.
     * Unknown codes fall back to English, and "tl" maps to a "fil" locale.
     */
    private fun checkTtsSupport(): Boolean {
        val locale = when (convertLanguageNameToCode(lang).lowercase()) {
            "vi" -> Locale("vi", "VN")
            "en" -> Locale.ENGLISH
            "es" -> Locale("es", "ES")
            "fr" -> Locale.FRENCH
            "hi" -> Locale("hi", "IN")
            "de" -> Locale.GERMAN
            "ja" -> Locale.JAPANESE
            "zh" -> Locale("zh", "CN")
            "ar" -> Locale("ar", "SA")
            "pt" -> Locale("pt", "BR")
            "it" -> Locale.ITALIAN
            "ko" -> Locale.KOREAN
            "th" -> Locale("th", "TH")
            "ms" -> Locale("ms", "MY")
            "tl" -> Locale("fil", "PH")
            else -> Locale.ENGLISH
        }
        // setLanguage both tests and switches the voice. Results other than the two failure codes
        // count as supported, and when textToSpeech is null the result is null, which also counts
        // as supported.
        val langResult = textToSpeech?.setLanguage(locale)
        return langResult != TextToSpeech.LANG_NOT_SUPPORTED
                && langResult != TextToSpeech.LANG_MISSING_DATA
    }


    /**
     * The same unlocked dialog is shown whether the rewarded ad pays out or fails to show, and
     * closing the ad does nothing.
     */
    private fun onClickWatchAds() {
        mViewBinding.btnWatchAds.setOnClickListener {
            RewardedAds.showRewardedAds(
                this@GenerateActivity,
                watchAdsRewarded = {
                    RewardedAds.watchAdSuccessfullyWithDialog(
                        this@GenerateActivity,
                        title = getString(R.string.already_watched_ad_2)
                    )
                },
                watchAdsClosed = {
                },
                watchAdsFailed = {
                    RewardedAds.watchAdSuccessfullyWithDialog(
                        this@GenerateActivity,
                        title = getString(R.string.already_watched_ad_2)
                    )
                }
            )
        }
    }

    /**
     * Sets the upgrade flag before opening Premium. checkPremium or onResume consume it when this
     * screen resumes.
     */
    private fun onClickUpgradeNow() {
        mViewBinding.btnUpgradeNow.setOnClickListener {
            Globals.isClickUpgrade = true
            startActivity(Intent(this, PremiumActivity::class.java))
        }
    }

    /**
     * Closes the editor or the language panel if one is open. With neither open, it falls through
     * to the default back handling.
     */
    private fun handleBackPress() {
        Globals.isClickTranslate = false
        when {
            mViewBinding.layoutEdit.isVisible -> {
                hideKeyboard()
                mViewBinding.layoutEdit.visibility = View.GONE
                mViewBinding.imgMenu.visibility = View.VISIBLE
            }

            mViewBinding.layoutLanguage.isVisible -> {
                mViewBinding.layoutLanguage.visibility = View.GONE
                mViewBinding.imgMenu.visibility = View.VISIBLE
            }

            else -> {
                // The default back handling finishes the activity.
                super.onBackPressed()
            }
        }
    }

    /**
     * An open edit or language panel is closed first and back stops there; otherwise the screen
     * is closed.
     */
    override fun onBackPressed() {
        // Back with a panel open stops here, so the request hand-off, the premium redirect and
        // finish below do not run.
        if (mViewBinding.layoutEdit.isVisible || mViewBinding.layoutLanguage.isVisible) {
            handleBackPress()
            return
        }
        // Both branches call handleBackPress. The only difference is the hand-off of a loading
        // request to the shared view model first.
        if (isLoading) {
            sharedViewModel.generateSummary(
                lang,
                style,
                Globals.titleVideo,
                Globals.captions,
                formattedDate,
                Globals.titleVideo,
                Globals.authorVideo,
                Globals.thumbUrlVideo,
                Globals.videoUrl
            )
            handleBackPress()
        } else {
            handleBackPress()
        }
        // Non-purchasers leaving the screen are sent to PremiumActivity with showInterAfterBack,
        // and then finish runs.
        if (!isPurchased()) {
            val intent =
                Intent(this@GenerateActivity, PremiumActivity::class.java)
            intent.putExtra("showInterAfterBack", true)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Fills the screen from one of two sources: a saved history record in Globals.videoData, or a
     * fresh request described by intent extras and the Globals fields set earlier. In both cases
     * it then observes the view model id.
     */
    private fun getDataIntent() {
        typeGenerateSummary = intent.getStringExtra("TYPE_GENERATE_SUMMARY") ?: ""
        videoData = Globals.videoData
        // For a history record the content is ready at once, so the shimmer is hidden and every
        // Globals field is overwritten from the record, with a null record giving empty defaults.
        if (typeGenerateSummary == "TYPE_HISTORY") {
            mViewBinding.shimmerLoading.visibility = View.GONE
            mViewBinding.layoutContent.visibility = View.VISIBLE
            // A null record gives id 0.
            id = videoData?.id ?: 0
            Globals.titleVideo = videoData?.name ?: ""
            Globals.authorVideo = videoData?.author ?: ""
            Globals.thumbUrlVideo = videoData?.thumbUrl ?: ""
            lang = videoData?.lang ?: ""
            style = videoData?.summaryType ?: ""
            Globals.videoId = videoData?.videoYoutubeId ?: ""
            Globals.captions = videoData?.captions ?: ""
            formattedDate = videoData?.dateUpdate ?: ""
            // toString on a null lang yields the text "null" here, not an empty string.
            Globals.selectedLanguageCode = videoData?.lang.toString()
            Globals.listTranscription = videoData?.transcriptions
            Globals.videoUrl = videoData?.videoUrl ?: ""
            val content = videoData?.summary ?: ""
            // Splits the stored summary on periods into bullet lines. The result is built into
            // spannable, which is not used further in this method.
            val listContentSum = content.replace("`", "").split(".").map { it.trim() }
                .filter { it.isNotEmpty() }
            val spannable = SpannableStringBuilder()
            listContentSum.forEach {
                spannable.append("• $it\n\n")
            }
            mViewBinding.txtTitle.text = Globals.titleVideo
            mViewBinding.txtAuthor.text = Globals.authorVideo
            mViewBinding.txtDate.text =
                convertDateFormat(formattedDate)
            // The visible text comes from formatApiResponse on the raw stored summary, with
            // markdown markers removed and bold spans applied.
            mViewBinding.txtContentSummary.text = formatApiResponse(content)
            mViewBinding.bottomBar.visibility = View.VISIBLE
            mViewBinding.imgMenu.visibility = View.VISIBLE
            // A record with rewarded == 1 shows the reward lock panel instead of the summary, and
            // hides the bottom bar and the menu.
            if (videoData?.rewarded == 1) {
                mViewBinding.apply {
                    layoutSummary.visibility = View.GONE
                    layoutReward.visibility = View.VISIBLE
                    bottomBar.visibility = View.GONE
                    imgMenu.visibility = View.GONE
                }
            } else {
                mViewBinding.apply {
                    layoutReward.visibility = View.GONE
                    layoutSummary.visibility = View.VISIBLE
                    layoutReward.visibility = View.GONE
                    bottomBar.visibility = View.VISIBLE
                    imgMenu.visibility = View.VISIBLE
                }
            }
        } else {
            // A fresh request reads its language and style from extras. The date is taken now, in
            // the "dd MMM yyyy HH:mm" format that convertDateFormat recognizes.
            lang = intent.getStringExtra("translate") ?: ""
            style = intent.getStringExtra("style") ?: ""
            // The date format here is "dd MMM yyyy HH:mm", which convertDateFormat shortens to "dd
            // MMM yyyy" for display.
            formattedDate = getCurrentFormattedDate()
            mViewBinding.txtTitle.text = Globals.titleVideo
            mViewBinding.txtAuthor.text = Globals.authorVideo
            mViewBinding.txtDate.text =
                convertDateFormat(formattedDate)
            Globals.selectedLanguageCode = lang
            // A request is sent only when both extras are present and Globals.listTranscription is
            // not null. Otherwise the screen stays on its default layout without loading.
            if (lang.isNotEmpty() && style.isNotEmpty()) {
                isLoading = true
                mViewBinding.shimmerLoading.visibility = View.VISIBLE
                mViewBinding.layoutContent.visibility = View.GONE
                Globals.listTranscription?.let {
                    mViewModel.apiSummary(
                        this,
                        lang,
                        style,
                        Globals.titleVideo,
                        mViewBinding.shimmerLoading,
                        mViewBinding.layoutContent,
                        mViewBinding.layoutSummary,
                        mViewBinding.layoutReward,
                        mViewBinding.bottomBar,
                        mViewBinding.txtContentSummary,
                        mViewBinding.imgMenu,
                        formattedDate,
                        Globals.titleVideo,
                        Globals.authorVideo,
                        Globals.thumbUrlVideo,
                        Globals.captions,
                        isPurchased(),
                        it,
                        onSummaryComplete = {
                            isLoading = false
                            nativeAdsGenerate.showNative()
                            checkShowBanner()
                        },
                        Globals.videoUrl
                    )
                }
            }
        }
        // Tracks the id the view model reports, for example after it stores a new summary. This
        // keeps save, delete and the feature screens pointed at the right row.
        mViewModel.id.observe(this) {
            id = it
        }
    }

    /**
     * When the view model reports a summary failure, the native ad is hidden and a retry dialog is
     * shown whose button calls summaryErrorRetry.
     */
    private fun showDialogSummaryError() {
        mViewModel.showErrorSummaryDialog.observe(this) {
            if (it == true) {
                nativeAdsGenerate.hideAds()
                ComponentDialog.showDialogWrong(this, onClickTryAgain = {
                    mViewModel.summaryErrorRetry(this)
                })
            }
        }
    }

    /**
     * Created before getDataIntent runs, because the onSummaryComplete callbacks call
     * nativeAdsGenerate.showNative.
     */
    private fun initNativeAds() {
        nativeAdsGenerate = NativeAdsGenerate(
            mViewBinding,
            this,
            isNetworkAvailable(this),
            AdNativeBinding.inflate(layoutInflater),
            isPurchasedNoAds()
        )
    }

    /**
     * Uses the device's default locale, so month abbreviations follow the user's language.
     */
    private fun getCurrentFormattedDate(): String {
        val currentDate = Date()
        val formatter = SimpleDateFormat(
            "dd MMM yyyy HH:mm",
            Locale.getDefault()
        )
        return formatter.format(currentDate)
    }

    /**
     * Shows a loading placeholder, then the native ad in a child coroutine. If that child is still
     * active after 5000 ms, it is cancelled. Offline or no-ads users get the area hidden at once.
     */
    private fun showNative() {
        if (isNetworkAvailable(this) && !isPurchasedNoAds()) {
            showLoadingAds()
            // Runs on the main dispatcher, because the child job touches views.
            CoroutineScope(Dispatchers.Main).launch {
                val job = launch {
                    showNativeAds()
                    hideLoadingAds()
                }
                // Hide the ad area if loading takes longer than 5 seconds
                delay(5000)
                // The ad area is hidden only if the child job is still active at the deadline.
                if (job.isActive) {
                    job.cancel()
                    hideAds()
                }
            }
        } else {
            hideAds()
        }
    }

    /**
     * Inflates a fresh ad layout only when an ad is already held in NativeAds.nativeLanguage.
     * Otherwise the frame is left as it is.
     */
    internal fun showNativeAds() {
        if (NativeAds.nativeLanguage != null) {
            val adNativeBinding = AdNativeBinding.inflate(
                layoutInflater
            )
            NativeAds.showNativeAdLanguage(mViewBinding.nativeAdFrame, adNativeBinding)
        }
    }

    /**
     * Swaps the loading placeholder for the ad frame.
     */
    internal fun hideLoadingAds() {
        mViewBinding.loadingNativeAdsNative.visibility = View.GONE
        mViewBinding.nativeAdFrame.visibility = View.VISIBLE
    }

    private fun showLoadingAds() {
        mViewBinding.loadingNativeAdsNative.visibility = View.VISIBLE
        mViewBinding.nativeAdFrame.visibility = View.GONE
    }

    /**
     * Hides both the placeholder and the ad frame.
     */
    internal fun hideAds() {
        mViewBinding.loadingNativeAdsNative.visibility = View.GONE
        mViewBinding.nativeAdFrame.visibility = View.GONE
    }

    /**
     * Strips leading # heading markers from each line and ** bold markers from the text. It then
     * bolds the text that was between ** markers.
     */
    private fun formatApiResponse(response: String): SpannableString {
        // The first regex removes one or more # at a line start plus the spaces after them, for
        // example "## Intro" becomes "Intro". The second keeps only the text between a ** pair.
        val cleanedResponse = response.replace(Regex("^#+\\s*", RegexOption.MULTILINE), "")
            .replace(Regex("\\*\\*(.*?)\\*\\*"), "$1")

        val spannable = SpannableString(cleanedResponse)
        Regex("^.*$", RegexOption.MULTILINE).findAll(cleanedResponse).forEach { headingMatch ->
            if (headingMatch.value.trim().isNotEmpty() && headingMatch.value.startsWith("###")) {
                val headingText = headingMatch.groupValues[1]
                val headingStart = cleanedResponse.indexOf(headingText)
                val headingEnd = headingStart + headingText.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    headingStart,
                    headingEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Bold markers are found in the original response, but positions come from indexOf in the
        // cleaned text. For "**Key** idea", "Key" is bolded at 0..3. A bold phrase that appears
        // twice bolds only its first occurrence.
        Regex("\\*\\*(.*?)\\*\\*").findAll(response).forEach { boldMatch ->
            val boldText = boldMatch.groupValues[1]
            val start = cleanedResponse.indexOf(boldText)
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

    /**
     * Summary-mode popup with copy, delete and share. It is placed under the anchor and
     * horizontally set by layout direction.
     */
    private fun showPopupMenu(anchorView: View) {
        val popupBinding = PopupMenuGenerateBinding.inflate(LayoutInflater.from(this))
        // The last argument makes the popup focusable, so touches outside it or back dismiss it.
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupBinding.btnCopy.setOnClickListener {
            showInAppReview(this)
            val text = mViewBinding.txtContentSummary.text.toString().trim()
            if (text.isEmpty()) {
                showToast(getString(R.string.content_is_empty))
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", text)
                clipboard.setPrimaryClip(clip)
                // After copying, the toast appears on API level 33 and below, or on the four
                // listed manufacturers. Newer devices from other makers get no toast from this
                // code.
                val manufacturer = Build.MANUFACTURER.lowercase()
                val isListedManufacturer = when (manufacturer) {
                    "xiaomi", "oppo", "vivo", "realme" -> true
                    else -> false
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU || isListedManufacturer) {
                    Toast.makeText(
                        this,
                        getString(R.string.text_has_been_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            popupWindow.dismiss()
        }

        // Delete removes the record by id. The view model then calls removeVideoSuccess, which
        // finishes the screen. The popup itself is not dismissed here.
        popupBinding.btnDelete.setOnClickListener {
            mViewModel.removeVideo(id)
        }

        popupBinding.btnShare.setOnClickListener {
            val text = mViewBinding.txtContentSummary.text.toString().trim()
            if (text.isEmpty()) {
                showToast(getString(R.string.content_is_empty))
            } else {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }
                // The chooser opens only if some app handles ACTION_SEND. Globals.isResumeAds is
                // set when the chooser is launched.
                if (sendIntent.resolveActivity(packageManager) != null) {
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.title_share_app)))
                    Globals.isResumeAds = true
                }
            }
            popupWindow.dismiss()
        }

        // The root is measured unconstrained so that its width is known before the popup is shown.
        popupBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupWidth = popupBinding.root.measuredWidth
        val screenWidth = resources.displayMetrics.widthPixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]

        val isRtl = ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_RTL
        val marginPx =
            this.resources.getDimensionPixelSize(R.dimen._20dp)
        // Left to right: the popup's right edge sits one margin inside the screen's right edge,
        // for example 1080 - 400 - 50 = 630. Right to left: it starts one margin to the right of
        // the anchor's x.
        val popupX = if (!isRtl) {
            screenWidth - popupWidth - marginPx
        } else {
            anchorX + marginPx
        }

        // Gravity 0 with showAtLocation places the popup just below the anchor, at anchorY plus
        // the anchor's height.
        popupWindow.showAtLocation(anchorView, 0, popupX, anchorY + anchorView.height)
    }

    /**
     * Transcription-mode popup with copy only. It copies Globals.captions rather than the
     * on-screen list and uses the same placement math as showPopupMenu.
     */
    private fun showPopupMenuTranscription(anchorView: View) {
        val popupBinding = PopupMenuTranscriptionBinding.inflate(LayoutInflater.from(this))
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupBinding.btnCopy.setOnClickListener {
            showInAppReview(this)
            val text = Globals.captions
            if (text.isEmpty()) {
                showToast(getString(R.string.content_is_empty))
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", text)
                clipboard.setPrimaryClip(clip)
                val manufacturer = Build.MANUFACTURER.lowercase()
                val isListedManufacturer = when (manufacturer) {
                    "xiaomi", "oppo", "vivo", "realme" -> true
                    else -> false
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU || isListedManufacturer) {
                    Toast.makeText(
                        this,
                        getString(R.string.text_has_been_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            popupWindow.dismiss()
        }
        popupBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupWidth = popupBinding.root.measuredWidth

        val screenWidth = resources.displayMetrics.widthPixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val isRtl = ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_RTL

        val marginPx =
            this.resources.getDimensionPixelSize(R.dimen._20dp)

        val popupX = if (!isRtl) {
            screenWidth - popupWidth - marginPx
        } else {
            anchorX + marginPx
        }
        popupWindow.showAtLocation(anchorView, 0, popupX, anchorY + anchorView.height)
    }

    /**
     * Posts a runnable that refreshes the seek bar and clock every 200 ms. It keeps reposting
     * itself, even while paused, until stopMedia removes it.
     */
    private fun startUpdateProgress() {
        updateRunnable = object : Runnable {
            override fun run() {
                mediaPlayer?.let { mp ->
                    if (mp.isPlaying) {
                        // The position across all chunks is the finished chunks' total plus the
                        // current player's position. For durations of 30000 and 20000 ms, 5000 ms
                        // into the second chunk reads 35000.
                        val currentPos = mp.currentPosition + totalProgress
                        mViewBinding.seeker.progress = currentPos
                        mViewBinding.tvCurrentTime.text = formatMilliSeconds(currentPos.toLong())
                    }
                }
                // The repost happens even when no player exists, so the loop runs until
                // removeCallbacks is called.
                updateHandler.postDelayed(this, 200)
            }
        }
        updateRunnable?.let { updateHandler.post(it) }
    }

    /**
     * Formats as mm:ss. Minutes wrap at 60, so 125000 ms gives "02:05" and 3725000 ms also gives
     * "02:05".
     */
    private fun formatMilliSeconds(ms: Long): String {
        val minutes = (ms / 60000) % 60
        val seconds = (ms / 1000) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Resets the playback flags, the button, the seek bar and the clock. It stops the progress
     * loop and releases the player. The synthesized files stay on disk.
     */
    private fun stopMedia() {
        isPlaying = false
        isPaused = false
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_play)
        // The callback has to be removed before updateRunnable is set to null, or the runnable
        // would keep reposting with nothing left to remove it.
        updateRunnable?.let { updateHandler.removeCallbacks(it) }
        updateRunnable = null
        mViewBinding.seeker.progress = 0
        mViewBinding.tvCurrentTime.text = "00:00"
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Pause and resume act only on the current chunk's player. The progress loop skips updates
     * while the player is paused.
     */
    private fun togglePauseResume() {
        if (!isPaused) {
            mediaPlayer?.pause()
            isPaused = true
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_play)
        } else {
            mediaPlayer?.start()
            isPaused = false
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause)
        }
    }

    /**
     * Plays chunk index and chains to index + 1 on completion. Going past the last file ends the
     * run through stopMedia.
     */
    private fun playAudioChunksSequentially(index: Int) {
        // Index equal to size means every chunk has played, and this is also how an empty
        // audioChunks list ends at once.
        if (index >= audioChunks.size) {
            stopMedia()
            return
        }

        currentPlayingIndex = index
        val file = audioChunks[index]

        // Releases the previous chunk's player before creating a new one, so that only one player
        // holds resources.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                setDataSource(file.absolutePath)
                prepare()
                start()
                // The progress loop is started once per run, on the first chunk.
                if (!isUpdateStarted) {
                    startUpdateProgress()
                    isUpdateStarted = true
                }
                // totalProgress grows by this chunk's measured duration before the next chunk
                // starts, so the seek bar continues without jumping back.
                setOnCompletionListener {
                    totalProgress += chunkDurations[index]
                    playAudioChunksSequentially(index + 1)
                }
            }
        } catch (e: Exception) {
            // A prepare or data source failure shows the not-supported dialog. isPlaying stays as
            // it was and the chain stops at this chunk.
            e.printStackTrace()
            ComponentDialog.showDialogNotSupportTTS(this)
        }
    }

    /**
     * Starts a new run. It marks playback active, shows the animation, cleans the summary text,
     * splits it into word chunks and resets every counter before synthesizing the first chunk.
     */
    private fun startTtsToFileAndPlay() {

        isPlaying = true
        isPaused = false
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause)
        mViewBinding.btnPlay.visibility = View.GONE
        mViewBinding.animTTS.visibility = View.VISIBLE

        // Strip markdown, emoji and other symbols before speaking
        val contentSummary = mViewBinding.txtContentSummary.text.toString()
        // Applied in order: markdown symbols, bold pairs, :shortcode: tokens, symbol and
        // unassigned characters. The last regex removes anything that is not a letter, digit,
        // punctuation, separator or newline.
        val regexList = listOf(
            "[#*>`~_]".toRegex(),
            "\\*\\*(.*?)\\*\\*".toRegex(),
            ":[^\\s:]+:".toRegex(),
            "[\\p{So}\\p{Cn}]".toRegex(),
            "[^\\p{L}\\p{N}\\p{P}\\p{Z}\\n]".toRegex()
        )
        var content = contentSummary
        regexList.forEach { regex ->
            content = content.replace(regex, if (regex.toString() == "\\*\\*(.*?)\\*\\*") "$1" else "")
        }

        // Splitting on single spaces makes 500 words per chunk. For example 1200 words become
        // chunks of 500, 500 and 200, written as tts_chunk_0.wav to tts_chunk_2.wav.
        val chunkSize = 500
        // Hyphens are removed before the split, and newlines stay inside words because only spaces
        // split them.
        val words = content.replace("-", "").trim().split(" ").chunked(chunkSize)
        textChunks = words.map { it.joinToString(" ") }
        chunkIndex = 0
        totalDuration = 0
        totalProgress = 0
        chunkDurations.clear()
        isUpdateStarted = false
        audioChunks.clear()

        speakNextChunk()
    }

    /**
     * Synthesizes textChunks[chunkIndex] to a file in internal storage. Its onDone measures the
     * file and either moves on or starts playback from chunk 0.
     */
    private fun speakNextChunk() {
        // This branch runs when there is nothing left to synthesize. It sets the seek bar maximum
        // and starts playback, the same as the last onDone does.
        if (chunkIndex >= textChunks.size) {
            mViewBinding.seeker.max = totalDuration
            mViewBinding.btnPlay.visibility = View.VISIBLE
            mViewBinding.animTTS.visibility = View.GONE
            playAudioChunksSequentially(0)
            return
        }

        val text = textChunks[chunkIndex]
        // Files are named by chunk index and overwritten in every run, so at most one file per
        // index is kept.
        val chunkFile =
            File(filesDir, "tts_chunk_$chunkIndex.wav")

        // The old file is deleted first, so a stale file from an earlier run cannot be measured or
        // played.
        if (chunkFile.exists()) chunkFile.delete()

        // The listener is replaced for each chunk, so each one's onDone holds the matching
        // chunkFile.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            // Speech engine callbacks are not delivered on the UI thread, so the file is measured
            // here and the views are touched only inside runOnUiThread.
            override fun onDone(utteranceId: String?) {
                try {
                    val mp = MediaPlayer().apply {
                        setDataSource(chunkFile.absolutePath)
                        prepare()
                    }
                    // The duration comes from preparing a throwaway MediaPlayer on the file, which
                    // is released at once.
                    chunkDurations.add(mp.duration)
                    totalDuration += mp.duration
                    mp.release()
                } catch (e: Exception) {
                    // An unreadable file counts as 0 ms. It is still added to audioChunks, so the
                    // two lists stay aligned by index.
                    chunkDurations.add(0)
                }

                audioChunks.add(chunkFile)
                // The index is advanced before posting to the UI thread, so the check below sees
                // the count of finished chunks.
                chunkIndex++

                runOnUiThread {
                    // After the last chunk, the seek bar maximum becomes the summed duration and
                    // playback starts at chunk 0. Otherwise the next chunk is synthesized.
                    if (chunkIndex >= textChunks.size) {
                        mViewBinding.btnPlay.visibility = View.VISIBLE
                        mViewBinding.animTTS.visibility = View.GONE
                        mViewBinding.seeker.max = totalDuration
                        playAudioChunksSequentially(0)
                    } else {
                        speakNextChunk()
                    }
                }
            }

            // Any synthesis error ends the run and shows the not-supported dialog. Chunks already
            // written are not played.
            override fun onError(utteranceId: String?) {
                runOnUiThread {
                    isPlaying = false
                    ComponentDialog.showDialogNotSupportTTS(this@GenerateActivity)
                    mViewBinding.btnPlay.visibility = View.VISIBLE
                    mViewBinding.animTTS.visibility = View.GONE
                    mViewBinding.btnPlay.setImageResource(R.drawable.ic_play)
                }
            }
        })

        // An empty Bundle means no synthesis options are set. The utterance id carries the chunk
        // index.
        val params = Bundle()
        // A null engine makes this a no-op, and then onDone never fires for this chunk.
        textToSpeech?.synthesizeToFile(text, params, chunkFile, "utterance_$chunkIndex")
    }

    /**
     * Stops the engine and frees it, and stops the media. Because textToSpeech becomes null, the
     * next play press goes through initTextToSpeech again.
     */
    fun stopTTS() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        stopMedia()
        textToSpeech = null
        isUpdateStarted = false
    }

    /**
     * Called by the view model after a delete and closes this screen.
     */
    override fun removeVideoSuccess() {
        finish()
    }

    /**
     * Re-applies premium state on every resume. It retries playback after the voice installer, and
     * shows the native ad if an upgrade tap is still pending.
     */
    override fun onResume() {
        super.onResume()
        checkPremium()
        // The flag is cleared before the retry, so a second resume does not start playback again.
        if (isComingBackFromSettings) {
            isComingBackFromSettings = false
            if (checkTtsSupport()) {
                startTtsToFileAndPlay()
            } else {
                ComponentDialog.showDialogNotSupportTTS(this)
            }
        }
        // This branch runs only if checkPremium did not clear the flag, which means the user came
        // back from Premium without buying.
        if (Globals.isClickUpgrade) {
            nativeAdsGenerate.showNative()
            Globals.isClickUpgrade = false
        }
    }

    /**
     * Save is enabled when the trimmed editor text differs from originalContentSummary or a
     * highlight change is flagged. For example, typing one letter and deleting it disables Save
     * again.
     */
    fun checkSaveState() {
        val currentContentSummary = mViewBinding.edtContentSummary.text.toString().trim()
        val isContentSummaryEqual =
            currentContentSummary == originalContentSummary
        // Both values are compared trimmed, so added leading or trailing whitespace alone does not
        // enable Save.
        if (isContentSummaryEqual && !isHighlightChanged) {
            mViewBinding.txtSave.isEnabled = false
            mViewBinding.txtSave.setTextColor(resources.getColor(R.color.neutral4))
        } else {
            mViewBinding.txtSave.isEnabled = true
            mViewBinding.txtSave.setTextColor(resources.getColor(R.color.main_primary))
        }
    }

    /**
     * Shortens a stored date to its day part. "dd/MM/yyyy HH:mm:ss" becomes "dd/MM/yyyy" and "dd
     * MMM yyyy HH:mm" becomes "dd MMM yyyy", while any other input is returned unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateFormat(inputDate: String): String {
        val inputFormat1 = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val inputFormat2 = SimpleDateFormat("dd MMM yyyy HH:mm")

        val outputFormat1 = SimpleDateFormat("dd/MM/yyyy")
        val outputFormat2 = SimpleDateFormat("dd MMM yyyy")

        // A parse that returns null gives an empty string, and an exception returns the original
        // input.
        return try {
            when (detectDateFormat(inputDate)) {
                "dd/MM/yyyy HH:mm:ss" -> {
                    inputFormat1.parse(inputDate)?.let { date ->
                        outputFormat1.format(date)
                    } ?: ""
                }
                "dd MMM yyyy HH:mm" -> {
                    inputFormat2.parse(inputDate)?.let { date ->
                        outputFormat2.format(date)
                    } ?: ""
                }
                else -> inputDate
            }
        } catch (_: Exception) {
            inputDate
        }
    }

    /**
     * Returns the first pattern that parses the input strictly, or null if none does. Each pattern
     * gets its own formatter on every call.
     */
    @SuppressLint("SimpleDateFormat")
    private fun detectDateFormat(inputDate: String): String? {
        val formats = listOf(
            "dd/MM/yyyy HH:mm:ss",
            "dd MMM yyyy HH:mm",
        )

        // Patterns are tried in list order, so the slash format wins whenever both would parse.
        for (format in formats) {
            val sdf = SimpleDateFormat(format)
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf.isLenient = false
            try {
                if (sdf.parse(inputDate) != null)
                    return format
            } catch (_: Exception) { }
        }
        // null sends convertDateFormat to its else branch, which keeps the input as it is.
        return null
    }

}
