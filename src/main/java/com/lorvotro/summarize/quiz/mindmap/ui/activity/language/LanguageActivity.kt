/*
 * Shows a fixed list of languages, stores the chosen language code under "key_language" in shared
 * preferences, then opens the next screen, while loading a native ad beside the list. initControls
 * reads the "first_onboard" flag and checkShowButton uses it to pick one of two modes. When the
 * flag is false, row taps only record the choice and the tick button saves it and opens
 * OnboardActivity. When it is true, a row tap saves at once and opens SummaryActivity. The
 * visibility of loadingNativeAds is shared state: while it is visible, a load is in progress and
 * row taps in the first mode are ignored.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityLanguageBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageActivity : BaseActivity<ActivityLanguageBinding, LanguageViewModel>() {

    private var sharedPreferencesManager: SharedPreferencesManager? = null
    private var listLanguage: ArrayList<LanguageModel>? = null
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Copy of the "first_onboard" preference; false selects the tick-button mode, true selects
     * save-on-tap mode.
     */
    private var firstOnboard = false
    /**
     * Set by the first accepted tap in tick-button mode, so the tick reveal and the second ad load
     * happen only once.
     */
    private var hasClick = false
    /**
     * Value the tick button saves; it stays "en" until a row is tapped.
     */
    private var languageCode = "en"

    override fun getViewBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    /**
     * insertDataLanguage must run before initRecyclerView, because the adapter is built from
     * listLanguage and would be left null otherwise.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        sharedPreferencesManager = SharedPreferencesManager(this)
        firstOnboard = sharedPreferencesManager!!.getBoolean("first_onboard", false)
        checkShowButton()
        insertDataLanguage()
        initRecyclerView()
        showNative()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun checkShowButton() {
        if (!firstOnboard) {
            mViewBinding.imgClose.visibility = View.GONE
            setClickTick()
        } else {
            mViewBinding.imgTick.visibility = View.GONE
            mViewBinding.imgClose.visibility = View.VISIBLE
            onClickBack()
        }
    }

    /**
     * position indexes listLanguage in the order insertDataLanguage built it; for example,
     * position 3 gives "fr".
     */
    fun handleClickItemLanguage(position: Int) {
        val languageModel = listLanguage?.get(position)
        // Updated on every tap, even when the guard below skips the tick reveal, so the tick
        // always saves the latest row tapped.
        languageCode = languageModel?.codeLanguage.toString()

        if (firstOnboard) {
            sharedPreferencesManager?.saveString("key_language", languageModel?.codeLanguage.toString())
            val intent = Intent(this@LanguageActivity, SummaryActivity::class.java)
            // Clearing the task means back navigation cannot return to this picker.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // A tap is acted on only when no ad is loading and no earlier tap was accepted; the ad
            // is then reloaded for the new state.
            if (mViewBinding.loadingNativeAds.visibility != View.VISIBLE && !hasClick) {
                mViewBinding.imgTick.visibility = View.VISIBLE
                hasClick = true
                showNative()
            }
        }
    }

    /**
     * Used when there is no network, the user bought ad removal, the load fails, or the time limit
     * passes.
     */
    fun hideAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.GONE
    }

    /**
     * Swaps the spinner for the ad frame; showNativeAds then fills that frame.
     */
    fun hideLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.VISIBLE
    }

    private fun initRecyclerView() {
        // Stays null if listLanguage is null, so the RecyclerView would get no adapter.
        languageAdapter = listLanguage?.let { list ->
            LanguageAdapter(this, list) {
                handleClickItemLanguage(it)
            }
        }
        mViewBinding.recyclerLanguage.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerLanguage.adapter = languageAdapter
    }

    /**
     * Order here is the on-screen order and fixes the positions passed to handleClickItemLanguage.
     */
    private fun insertDataLanguage() {
        listLanguage = ArrayList()
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_united_kingdom,
                getString(R.string.english),
                codeLanguage = "en"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_spain,
                getString(R.string.spanish),
                codeLanguage = "es"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_portugal,
                getString(R.string.portuguese),
                codeLanguage = "pt"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_france,
                getString(R.string.french),
                codeLanguage = "fr"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_saudi,
                getString(R.string.arabic),
                codeLanguage = "ar"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_china,
                getString(R.string.chinese),
                codeLanguage = "zh"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_germany,
                getString(R.string.german),
                codeLanguage = "de"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_hindi,
                getString(R.string.hindi),
                codeLanguage = "hi"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_korea,
                getString(R.string.korean),
                codeLanguage = "ko"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_italy,
                getString(R.string.italian),
                codeLanguage = "it"
            )
        )
        listLanguage?.add(
            LanguageModel
                (
                R.drawable.ic_vietnam,
                getString(R.string.vietnamese),
                codeLanguage = "vi"
            )
        )
    }

    /**
     * Wired only in save-on-tap mode, where the close icon is shown; it returns without saving.
     */
    private fun onClickBack() {
        mViewBinding.imgClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Wired only in tick-button mode; it saves languageCode, then opens OnboardActivity in a new
     * cleared task.
     */
    private fun setClickTick() {
        mViewBinding.imgTick.setOnClickListener {
            sharedPreferencesManager?.saveString("key_language", languageCode)
            val intent = Intent(this@LanguageActivity, OnboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun showLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.VISIBLE
        mViewBinding.adFrame.visibility = View.GONE
    }

    private fun showNative() {
        // No load is attempted offline or for users who paid to remove ads; the ad area is hidden
        // instead.
        if (!isNetworkAvailable(this) || isPurchasedNoAds()) {
            hideAds()
        } else {
            showLoadingAds()
            // The outer coroutine runs on the main thread, so the ad callbacks and the timeout
            // check can touch views directly.
            CoroutineScope(Dispatchers.Main).launch {
                val loadAdJob = launch {
                    NativeAds.loadNativeAdLanguage(
                        this@LanguageActivity,
                        onAdLoaded = {
                            hideLoadingAds()
                            showNativeAds()
                            NonCancellable.cancel()
                        },
                        onAdFailed = {
                            hideAds()
                            NonCancellable.cancel()
                        }
                    )
                }

                // Give up on the ad if loading is still running after five seconds
                delay(5000L)
                // If the loading job has already finished, the timeout leaves the ad area as the
                // callbacks set it; otherwise the job is cancelled and the ad area is hidden.
                if (loadAdJob.isActive) {
                    loadAdJob.cancel()
                    hideAds()
                }
            }
        }
    }

    fun showNativeAds() {
        // The ad view is inflated and shown only when NativeAds holds a loaded language ad;
        // otherwise the frame stays as it is.
        if (NativeAds.nativeLanguage != null) {
            val adView = AdNativeBinding.inflate(layoutInflater)
            NativeAds.showNativeAdLanguage(mViewBinding.adFrame, adView)
        }
    }
}
