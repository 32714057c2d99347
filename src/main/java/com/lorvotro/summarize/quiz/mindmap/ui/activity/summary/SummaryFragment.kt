/*
 * Home screen where the user supplies a video link by pasting, typing or sharing from another app,
 * gets it checked and resolved into title, author, thumbnail and captions held in Globals, then
 * taps Generate to open SummaryTypeActivity. initControls resets the shared Globals fields and
 * wires every listener once. Paste, keyboard-close and shared-intent input all reach
 * checkValidateVideoUrl, which hands valid text to handlePastedVideoUrl; that method fetches data
 * on IO and ends in processSubtitles on success or extractVideoFail on failure. A language bottom
 * sheet sets Globals.selectedLanguageCode, and processSubtitles overwrites it with the caption
 * language. Two native ad slots and two interstitials load unless a purchase is reported, and
 * onUserAction counts taps to open the premium screen once.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentSummaryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.ChooseLanguageAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
import com.lorvotro.summarize.quiz.mindmap.utils.Utils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SummaryFragment : BaseFragment<FragmentSummaryBinding, SummaryViewModel>(),
    SummaryNavigator {

    /**
     * Created in initControls and only used there to write the first_run flag.
     */
    private var sharePreferencesManager: SharedPreferencesManager? = null
    /**
     * Sent as the videoType extra when Generate opens SummaryTypeActivity.
     */
    private var typeVideo = ""
    /**
     * Built on the first opening of the language sheet and reused afterwards.
     */
    private var languageSeeAllAdapter: ChooseLanguageAdapter? = null
    /**
     * Set by the URL field's afterTextChanged. It is cleared after a validation or a clear tap, so
     * the layout listener validates once per edit and not on every layout pass.
     */
    private var isUserInteracted: Boolean = false
    /**
     * Set to true just before the premium, tutorial, video app and Generate navigations.
     */
    private var returningFromScreen: Boolean = false
    /**
     * Null when the system service can't be cast. The paste path then shows the nothing-to-paste
     * toast instead of reading a clip.
     */
    private var clipboardManager: android.content.ClipboardManager? = null
    /**
     * Registered as a property initialiser because activity result launchers must be registered
     * before the fragment is created. The grant result is ignored.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * Re-entry guard for handlePastedVideoUrl. Every exit path of that method, including the
     * coroutine's early returns and its catch block, sets it back to false.
     */
    internal var isProcessingUrl = false
    /**
     * Counts taps passed to onUserAction and stops rising at 4.
     */
    private var actionCount = 0

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSummaryBinding {
        return FragmentSummaryBinding.inflate(inflater, container, false)
    }

    /**
     * Clears the Globals left by an earlier summary before wiring listeners. The summary language
     * starts as "en" until the picker or the caption language changes it.
     */
    override fun initControls(view: View, savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        Globals.openPremiumAfterSplash = false
        Globals.isTutorialFirstRun = false
        Globals.listTranscription = arrayListOf()
        Globals.selectedLanguageCode = "en"
        clipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        sharePreferencesManager = SharedPreferencesManager(baseActivity)
        sharePreferencesManager?.saveBoolean("first_run", false)
        initDataListLanguage()
        onClickPasteVideoURL()
        onClickGenerate()
        onClickChooseLanguageSummary()
        // Runs after onClickPasteVideoURL has attached the TextWatcher. The shared link's setText
        // therefore marks the field as edited, and the next layout pass with the keyboard closed
        // validates it.
        handleSharedLinkFromYoutubeApp()
        showNative()
        showNativeHome()
        onClickTutorial()
        onClickOpenYoutube()
        requestNotificationPermission()
        loadInterAds()
        onClickPremium()

    }

    private fun onClickPremium() {
        mViewBinding.layoutPremium.setOnClickListener {
            returningFromScreen = true
            startActivity(
                Intent(
                    baseActivity,
                    PremiumActivity::class.java
                )
            )
        }
    }

    /**
     * Requests each interstitial only while its slot is still null, so coming back to this screen
     * doesn't reload an ad that is already held.
     */
    private fun loadInterAds() {
        if (!isPurchased()) {
            if (InterstitialAds.interstitialAd1 == null) {
                InterstitialAds.loadIntersAds1(baseActivity)
            }
            if (InterstitialAds.interstitialAd2 == null) {
                InterstitialAds.loadIntersAds2(baseActivity)
            }
        }
    }

    /**
     * Re-checks the no-ads state on every resume, so a purchase made on the premium screen hides
     * both native slots when the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (isPurchasedNoAds()) {
            hideAds()
            hideAdsHome()
        }

    }

    private fun onClickTutorial() {
        mViewBinding.btnTutorial.setOnClickListener {
            returningFromScreen = true
            startActivity(Intent(baseActivity, TutorialActivity::class.java))
            onUserAction()
        }

    }

    /**
     * getLaunchIntentForPackage returns null when the video app isn't installed or has no launcher
     * entry. The code then falls back to a browsable VIEW intent. Both levels of catch show the
     * same toast and record the exception.
     */
    private fun onClickOpenYoutube() {
        mViewBinding.layoutOpenYoutubeApp.setOnClickListener {
            try {

                val launchIntent =
                    baseActivity.packageManager.getLaunchIntentForPackage("com.google.android.youtube")
                if (launchIntent != null) {
                    returningFromScreen = true
                    startActivity(launchIntent)
                } else {
                    val webIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com")).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            // NEW_TASK opens the browser in its own task rather than on top of
                            // this app's back stack.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    try {
                        returningFromScreen = true
                        startActivity(webIntent)
                    } catch (e: ActivityNotFoundException) {
                        showToast(getString(R.string.there_is_no_app_to_open_youtube))
                        Firebase.crashlytics.recordException(e)

                    } catch (e: Exception) {
                        showToast(getString(R.string.there_is_no_app_to_open_youtube))
                        Firebase.crashlytics.recordException(e)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                showToast(getString(R.string.there_is_no_app_to_open_youtube))
                Firebase.crashlytics.recordException(e)
            } catch (e: Exception) {
                showToast(getString(R.string.there_is_no_app_to_open_youtube))
                Firebase.crashlytics.recordException(e)
            }


        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older versions grant
     * it at install, so no request is made there.
     */
    private fun requestNotificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }


    private fun onClickGenerate() {
        // The button is only enabled by stopLoadingState, so a click normally follows a finished
        // extraction. The URL is copied into Globals.videoUrl at click time, so later edits to the
        // field are not carried over.
        mViewBinding.btnGenerate.setOnClickListener {
            if (!isNetworkAvailable(baseActivity)) {
                ComponentDialog.showDialogNoInternet(requireActivity())
                return@setOnClickListener
            } else {
                val intent = Intent(baseActivity, SummaryTypeActivity::class.java)
                intent.putExtra("videoType", typeVideo)
                Globals.videoUrl = mViewBinding.edtVideoUrl.text.toString()
                returningFromScreen = true
                startActivity(intent)
            }
        }
    }

    /**
     * The view model decides validity. Invalid text disables Generate and shows the error dialog
     * with true, while valid text starts the fetch in handlePastedVideoUrl.
     */
    private fun checkValidateVideoUrl() {
        val text = mViewBinding.edtVideoUrl.text.toString()

        try {
            if (mViewModel.isValidYouTubeUrl(text)) {
                handlePastedVideoUrl(text)
            } else {
                mViewBinding.btnGenerate.isEnabled = false
                mViewBinding.btnGenerate.alpha = 0.5f
                ComponentDialog.showDialogVideoError(requireActivity(), true)
            }
        } catch (e: NullPointerException) {
            Firebase.crashlytics.recordException(e)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun onClickPasteVideoURL() {
        try {
            val edtVideoUrl = mViewBinding.edtVideoUrl

            // Sets the label and button state for whatever text the field already holds when the
            // listeners are first wired.
            if (edtVideoUrl.text.toString().trim().isEmpty()) {
                mViewBinding.btnGenerate.isEnabled = false
                mViewBinding.btnGenerate.alpha = 0.5f
                mViewBinding.txtPaste?.text = getString(R.string.paste)
            } else {
                mViewBinding.txtPaste?.text = getString(R.string.clear)
            }

            mViewBinding.txtPaste?.setOnClickListener {
                onUserAction()
                try {
                    if (!isNetworkAvailable(baseActivity)) {
                        ComponentDialog.showDialogNoInternet(requireActivity())
                        return@setOnClickListener
                    }

                    // No trim is applied here, so a field holding only spaces counts as filled and
                    // the tap clears it.
                    if (edtVideoUrl.text.isNullOrEmpty()) {
                        val clipboard = clipboardManager
                        if (clipboard != null && clipboard.hasPrimaryClip()) {
                            // Only the first clip item is read. An item without text gives null,
                            // which leads to the nothing-to-paste toast.
                            val clipText =
                                clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                            if (!clipText.isNullOrEmpty()) {
                                // setText fires the TextWatcher, which sets isUserInteracted. The
                                // explicit validation call below then runs at once instead of
                                // waiting for a layout pass.
                                edtVideoUrl.setText(clipText)
                                checkValidateVideoUrl()
                            } else {
                                showToast(getString(R.string.there_is_no_content_to_paste))
                            }
                        } else {
                            showToast(getString(R.string.there_is_no_content_to_paste))
                        }
                    } else {
                        // Clearing fires afterTextChanged, which sets isUserInteracted to true.
                        // The reset two lines down must come after setText, or the layout listener
                        // would validate the empty field.
                        edtVideoUrl.setText("")
                        mViewBinding.txtPaste?.text = getString(R.string.paste)
                        isUserInteracted = false
                    }
                } catch (e: NullPointerException) {
                    Firebase.crashlytics.recordException(e)
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }

            edtVideoUrl.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // An empty field always disables Generate, but non-empty text never enables it
                // here. Enabling is left to the extraction path.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        if (!s.isNullOrEmpty()) {
                            mViewBinding.txtPaste?.text = getString(R.string.clear)
                        } else {
                            mViewBinding.txtPaste?.text = getString(R.string.paste)
                            mViewBinding.btnGenerate.isEnabled = false
                            mViewBinding.btnGenerate.alpha = 0.5f
                        }
                    } catch (e: NullPointerException) {
                        Firebase.crashlytics.recordException(e)
                    } catch (e: Exception) {
                        Firebase.crashlytics.recordException(e)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    isUserInteracted = true
                }
            })

            // Validate the typed URL once the soft keyboard has been closed
            mViewBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
                // The visible display frame excludes the soft keyboard. With a root view 2400 px
                // tall, a frame bottom of 1500 gives 900 px, which is above the 360 px threshold
                // (15%), so the keyboard counts as open. A bottom of 2280 gives 120 px, which is
                // below it, so the keyboard counts as closed.
                val r = Rect()
                mViewBinding.root.getWindowVisibleDisplayFrame(r)
                val screenHeight = mViewBinding.root.rootView.height
                val keypadHeight = screenHeight - r.bottom

                if (keypadHeight < screenHeight * 0.15 && isUserInteracted) {
                    checkValidateVideoUrl()
                    isUserInteracted = false
                }
            }

        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }


    /**
     * Drops calls while one is in flight. If no video id can be extracted, it fails at once on the
     * calling thread without starting a coroutine.
     */
    private fun handlePastedVideoUrl(pastedText: String) {
        if (isProcessingUrl) return
        isProcessingUrl = true

        startLoadingState()

        Globals.videoId = mViewModel.extractYouTubeVideoId(pastedText) ?: ""
        if (Globals.videoId.isNotEmpty()) {
            // The title and author lookup runs on the IO dispatcher, and all view and Globals
            // updates hop back to Main. The scope is not tied to the fragment, so the Main block
            // checks that the view is still there before it touches it.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A null title is treated as a failed lookup. Author and thumbnail may be null
                    // and are stored as empty strings.
                    val (title, author, thumbnail) = mViewModel.getTitleAuthorVideoAsync(
                        baseActivity, Globals.videoId
                    )
                    withContext(Dispatchers.Main) {
                        if (!isAdded || view == null) {
                            isProcessingUrl = false
                            return@withContext
                        }
                        if (title == null) {
                            extractVideoFail()
                            isProcessingUrl = false
                            return@withContext
                        }
                        Globals.titleVideo = title ?: "Unknown Title"
                        Globals.authorVideo = author.orEmpty()
                        Globals.thumbUrlVideo = thumbnail.orEmpty()
                        // The view is checked again after this call, since the fragment can be
                        // detached while it is in progress.
                        val subtitleResponse =
                            mViewModel.getSubtitles(baseActivity, Globals.videoId, pastedText)
                        if (!isAdded || view == null) {
                            isProcessingUrl = false
                            return@withContext
                        }
                        if (subtitleResponse != null) {
                            val captions = subtitleResponse.captionResponse.captions.orEmpty()
                            // A missing language defaults to "en", so the failure branch is
                            // reached by an empty caption list or an explicitly empty language.
                            val language = subtitleResponse.languageSupported ?: "en"
                            if (captions.isNotEmpty() && language.isNotEmpty()) {
                                processSubtitles(subtitleResponse)
                            } else {
                                extractVideoFail()
                            }
                        } else {
                            extractVideoFail()
                        }
                        isProcessingUrl = false
                    }
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                    withContext(Dispatchers.Main) {
                        if (isAdded && view != null) {
                            extractVideoFail()
                        }
                        isProcessingUrl = false
                    }

                }
            }
        } else {
            extractVideoFail()
            isProcessingUrl = false
        }
    }

    private fun onClickChooseLanguageSummary() {
        // Opening the sheet counts as a user action toward the premium prompt.
        mViewBinding.layoutLanguageSummary.setOnClickListener {
            onUserAction()
            handleClickSeeAllLanguageSummary()
        }
        mViewBinding.imgClose.setOnClickListener {
            onUserAction()
            mViewBinding.layoutBottomSheet.visibility = View.GONE
            mViewBinding.appBar.visibility = View.VISIBLE
        }

    }

    /**
     * The app bar is made INVISIBLE rather than GONE while the sheet is shown, so it keeps its
     * space. The sheet's close button and a language choice make it visible again.
     */
    private fun handleClickSeeAllLanguageSummary() {
        mViewBinding.layoutBottomSheet.visibility = View.VISIBLE
        mViewBinding.appBar.visibility = View.INVISIBLE


        if (languageSeeAllAdapter == null) {
            // The click callback indexes the same Globals list the adapter displays, so positions
            // line up. Changing the list between openings is why the else branch calls
            // notifyDataSetChanged.
            languageSeeAllAdapter =
                ChooseLanguageAdapter(Globals.listLanguageSummary) { clickedPosition ->
                    mViewBinding.appBar.visibility = View.VISIBLE
                    mViewBinding.layoutBottomSheet.visibility = View.GONE

                    val language = Globals.listLanguageSummary[clickedPosition]
                    Globals.selectedLanguageCode = language.codeLanguage
                    mViewBinding.imgFlagLanguage.setImageResource(language.imgFlags)
                    mViewBinding.txtLanguageSummary.text = language.nameLanguage

                }

            mViewBinding.recyclerViewLanguages.layoutManager =
                LinearLayoutManager(baseActivity)
            mViewBinding.recyclerViewLanguages.setAdapter(languageSeeAllAdapter)

        } else {
            languageSeeAllAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Handles only ACTION_SEND with text/plain. The whole shared text goes into the field when it
     * contains either link form, so surrounding words stay and validation decides whether it is
     * usable.
     */
    private fun handleSharedLinkFromYoutubeApp() {
        val intent = activity?.intent
        val action = intent?.action
        val type = intent?.type

        if (Intent.ACTION_SEND == action && type == "text/plain") {
            intent?.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
                if (text.contains("youtube.com/watch") || text.contains(
                        "youtu.be/"
                    )
                ) {
                    mViewBinding.edtVideoUrl.setText(text)
                }
            }
        }
    }

    /**
     * The list lives in Globals and outlives this fragment, so it is filled only when empty to
     * avoid duplicates. Insertion order is the order shown in the picker, with English first.
     */
    private fun initDataListLanguage() {
        if (Globals.listLanguageSummary.isEmpty()) {
            Globals.listLanguageSummary.add(
                LanguageModel(R.drawable.ic_united_kingdom, "English", "en")
            )
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_germany, "German", "de"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_france, "French", "fr"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_japan, "Japanese", "ja"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_korea, "Korean", "ko"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_china, "Chinese", "zh"))
            Globals.listLanguageSummary.add(
                LanguageModel(R.drawable.ic_portugal, "Portuguese", "pt")
            )
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_spain, "Spanish", "es"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_vietnam, "Vietnamese", "vi"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_italy, "Italian", "it"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_hindi, "Hindi", "hi"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_thailand, "Thai", "th"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_malaysia, "Malay", "ms"))
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_philippines,
                    "Filipino", "tl"
                )
            )
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_saudi, "Arabic", "ar"))
        }

    }

    /**
     * Builds a 56x42 PNG address from the lowercase country code. DiskCacheStrategy.ALL lets Glide
     * cache both the downloaded and the resized image, so the flag isn't fetched again each time.
     */
    internal fun loadFlagFromUrl(countryCode: String, imageView: ImageView) {
        val url = "https://flagcdn.com/56x42/$countryCode.png"
        Glide.with(imageView.context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * Must be called from a coroutine. It builds the text on IO and applies all Globals and view
     * changes on Main.
     */
    internal suspend fun processSubtitles(subtitleResponse: SubTitleResponse) {
        withContext(Dispatchers.IO) {
            try {
                val language = subtitleResponse.languageSupported ?: "en"
                val captions = subtitleResponse.captionResponse.captions.orEmpty()

                val captionsTextBuilder = StringBuilder()
                // Each caption is prefixed with one space, so the joined text begins with a space.
                // Captions "Hi" and "there" give " Hi there". Each TranscriptionModel keeps its
                // caption's start and text.
                val transcriptions = captions.map { caption ->
                    captionsTextBuilder.append(" ").append(caption.text)
                    TranscriptionModel(caption.start, caption.text)
                }

                withContext(Dispatchers.Main) {
                    Globals.captions = captionsTextBuilder.toString()
                    Globals.selectedLanguageCode = language
                    Globals.listTranscription = transcriptions

                    val languageMatched =
                        Globals.listLanguageSummary.find { it.codeLanguage == language }

                    // A caption language that isn't in the static picker list gets its name from
                    // Utils and a network flag from the mapped country code. A listed code such as
                    // "ja" uses the bundled drawable instead.
                    if (languageMatched == null) {
                        val name = Utils.getLanguageName(language)
                        val code = mapLanguageCodeToCountryCodes(language).lowercase()
                        loadFlagFromUrl(code, mViewBinding.imgFlagLanguage)
                        mViewBinding.txtLanguageSummary.text = name
                    }

                    languageMatched?.let {
                        mViewBinding.imgFlagLanguage.setImageResource(it.imgFlags)
                        mViewBinding.txtLanguageSummary.text = it.nameLanguage
                    }
                    // Leaves Generate enabled. This success path is the one route in this class
                    // that ends an extraction with the button usable.
                    stopLoadingState()
                    logEvent(
                        requireActivity(),
                        "event_extract_video_youtube",
                        "extract_success"
                    )
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    stopLoadingState()
                }
            }
        }
    }

    /**
     * Reverses startLoadingState exactly. Both change the same four views.
     */
    internal fun stopLoadingState() {
        mViewBinding.btnGenerate.isEnabled = true
        mViewBinding.btnGenerate.alpha = 1f
        mViewBinding.imgBackRight.visibility = View.VISIBLE
        mViewBinding.progressBar.visibility = View.GONE
    }

    private fun startLoadingState() {
        mViewBinding.btnGenerate.isEnabled = false
        mViewBinding.btnGenerate.alpha = 0.5f
        mViewBinding.imgBackRight.visibility = View.GONE
        mViewBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * stopLoadingState restores the progress views, then urlError disables Generate again. The net
     * result is a disabled button, a hidden spinner and the error dialog shown with false.
     */
    internal fun extractVideoFail() {
        stopLoadingState()
        logEvent(
            requireActivity(),
            "event_extract_video_youtube",
            "extract_failed"
        )
        urlError()
    }

    /**
     * Shows the placeholder while the language-slot ad loads, and hides the frame the ad will be
     * placed in.
     */
    private fun showLoadingAds() {
        mViewBinding.run {
            loadingNativeAds.visibility = View.VISIBLE
            nativeAdFrame.visibility = View.GONE
        }
    }

    private fun showLoadingAdsHome() {
        mViewBinding.run {
            homeLoadingNativeAds.visibility = View.VISIBLE
            homeNativeAdFrame.visibility = View.GONE
        }
    }

    /**
     * Swaps the placeholder for the ad frame. It is called from the loader's success callback.
     */
    internal fun hideLoadingAds() {
        mViewBinding.run {
            loadingNativeAds.visibility = View.GONE
            nativeAdFrame.visibility = View.VISIBLE
        }
    }

    internal fun hideLoadingAdsHome() {
        mViewBinding.run {
            homeLoadingNativeAds.visibility = View.GONE
            homeNativeAdFrame.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both the placeholder and the frame. It is used on load failure, on timeout and when
     * ads are turned off.
     */
    internal fun hideAds() {
        mViewBinding.run {
            loadingNativeAds.visibility = View.GONE
            nativeAdFrame.visibility = View.GONE
        }
    }

    internal fun hideAdsHome() {
        mViewBinding.run {
            homeLoadingNativeAds.visibility = View.GONE
            homeNativeAdFrame.visibility = View.GONE
        }
    }

    /**
     * The ad is requested only when the network is reported available and no no-ads purchase is
     * reported. If the loader job is still active after 5000 ms, it is cancelled and the slot is
     * hidden.
     */
    private fun showNative() {
        if (isNetworkAvailable(baseActivity) && !isPurchasedNoAds()) {
            showLoadingAds()
            CoroutineScope(Dispatchers.Main).launch {
                val job = launch {
                    NativeAds.loadNativeAdLanguage(baseActivity, {
                        hideLoadingAds()
                        showNativeAds()
                        NonCancellable.cancel()
                    }, {
                        hideAds()
                        NonCancellable.cancel()
                    })
                }
                // Give up on the ad if it has not loaded within 5 seconds
                delay(5000)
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
     * Same flow as showNative for the home slot: a placeholder, a success or failure callback, and
     * the same 5000 ms cutoff.
     */
    private fun showNativeHome() {
        if (isNetworkAvailable(baseActivity) && !isPurchasedNoAds()) {
            showLoadingAdsHome()
            CoroutineScope(Dispatchers.Main).launch {
                val job = launch {
                    NativeAds.loadNativeAdHome(baseActivity, {
                        hideLoadingAdsHome()
                        showNativeAdsHome()
                        NonCancellable.cancel()
                    }, {
                        hideAdsHome()
                        NonCancellable.cancel()
                    })
                }
                delay(5000)
                if (job.isActive) {
                    job.cancel()
                    hideAdsHome()
                }
            }
        } else {
            hideAdsHome()
        }
    }

    /**
     * Does nothing when no language-slot ad is held. Otherwise it inflates a fresh ad layout
     * without a parent and passes it to NativeAds to fill the frame.
     */
    internal fun showNativeAds() {
        if (NativeAds.nativeLanguage != null) {
            val binding: AdNativeBinding =
                AdNativeBinding.inflate(baseActivity.layoutInflater)
            NativeAds.showNativeAdLanguage(mViewBinding.nativeAdFrame, binding)
        }
    }

    /**
     * Home-slot counterpart of showNativeAds, gated on NativeAds.nativeHome.
     */
    internal fun showNativeAdsHome() {
        if (NativeAds.nativeHome != null) {
            val binding: AdNativeBinding =
                AdNativeBinding.inflate(baseActivity.layoutInflater)
            NativeAds.showNativeAdHome(mViewBinding.homeNativeAdFrame, binding)
        }
    }

    /**
     * Sets the views directly instead of calling stopLoadingState, because Generate must end
     * disabled after a bad link.
     */
    private fun urlError() {
        mViewBinding.imgBackRight.visibility = View.VISIBLE
        mViewBinding.progressBar.visibility = View.GONE
        mViewBinding.btnGenerate.isEnabled = false
        mViewBinding.btnGenerate.alpha = 0.5f
        ComponentDialog.showDialogVideoError(requireActivity(), false)
    }

    // Opens the premium screen on the third user action
    private fun onUserAction() {
        if (actionCount > 3) return
        actionCount++
        if (actionCount == 3 && !isPurchased()) {
            startActivity(Intent(baseActivity, PremiumActivity::class.java))
        }
    }
}
