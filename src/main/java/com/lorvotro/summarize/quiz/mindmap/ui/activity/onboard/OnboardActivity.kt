/*
 * Runs a three-question onboarding survey in a pager with swiping turned off, so only the Next
 * button moves between pages, and only after the current page has an answer. The adapter's
 * callback stores each pick by page index in selectedOptions. That map decides whether Next is
 * enabled and what gets logged when Next is pressed. On the last page a flag is saved and the user
 * moves on to the tutorial or the summary screen, depending on purchase state. While online and
 * without the no-ads purchase, a native ad below the pager is loaded on every page except the
 * second, with a seven-second limit.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityOnboardBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.OnboardData
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.adapter.ViewPagerAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardActivity : BaseActivity<ActivityOnboardBinding, OnboardViewModel>() {

    private lateinit var questions: List<OnboardData>
    /**
     * Holds one answer per page, keyed by page index 0 to 2; picking again on the same page
     * replaces the earlier answer.
     */
    private val selectedOptions = mutableMapOf<Int, String>()
    private lateinit var adapter: ViewPagerAdapter
    /**
     * Set in initControls; before that it is null and the save call on it is skipped.
     */
    var sharedPreferencesManager: SharedPreferencesManager? = null
    private fun disableViewPagerSwipe(){
        mViewBinding.viewPager.setSwipeEnabled(false)
    }

    /**
     * The list order fixes the page order and the indices that onClickNext maps to event names.
     */
    private fun initQuestions() {
        questions = listOf(
            OnboardData(
                getString(R.string.onboard_select_age), listOf(
                    getString(R.string.age_under_18),
                    "18-24",
                    "25-34",
                    "35-44",
                    "45+",
                )
            ),
            OnboardData(
                getString(R.string.onboard_describes_you),
                listOf(
                    getString(R.string.desc_student),
                    getString(R.string.desc_phd),
                    getString(R.string.desc_small_business),
                    getString(R.string.desc_professional),
                    getString(R.string.desc_marketer),
                    getString(R.string.desc_freelancer),
                    getString(R.string.desc_other)
                )
            ),
            OnboardData(
                getString(R.string.onboard_hear_about), listOf(
                    getString(R.string.hear_facebook),
                    getString(R.string.hear_google),
                    getString(R.string.hear_tiktok),
                    getString(R.string.hear_friend_family),
                    getString(R.string.hear_other)
                )
            )
        )
    }
   private fun initViewPager() {
        // Network and purchase state are read once here, when the adapter is built, and are not
        // updated later.
        adapter = ViewPagerAdapter(this, questions, { position, option ->
            selectedOptions[position] = option
            updateNextButtonState()
        },isNetworkAvailable(this), isPurchased())
        mViewBinding.viewPager.adapter = adapter
        mViewBinding.circleIndicator.setViewPager(mViewBinding.viewPager)
        // The page listener is registered below, after the first page is already shown, so the
        // first page's ad is started here.
        if(isNetworkAvailable(this) && !isPurchasedNoAds()){
        showNative()
        }
        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateNextButtonState()

                // No ad is shown on the second page
                if(isNetworkAvailable(this@OnboardActivity) && !isPurchasedNoAds())
                {
                    // Index 1 is the second question, which never shows an ad.
                    if (position != 1) {
                        showNative()
                    } else {
                        hideAds()
                    }
                }else{
                    hideAds()
                }



            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Only registers the click handler, once; each click is ignored unless the current page has a
     * non-empty answer.
     */
    private fun onClickNext() {
        mViewBinding.layoutNext.setOnClickListener {
            val currentPos = mViewBinding.viewPager.currentItem
            val maxPage = questions.size
            val selectedOption = selectedOptions[currentPos]
            if (!selectedOption.isNullOrEmpty()) {

                // Each page index maps to the analytics event name logged with the chosen answer.
                val eventName = when (currentPos) {
                    0 -> "event_onboarding_age"
                    1 -> "event_onboarding_describes"
                    2 -> "event_onboarding_referral_source"
                    else -> ""
                }
                logEvent(this, eventName, selectedOption)

                // With three questions maxPage - 1 is 2, so pages 0 and 1 advance and page 2
                // finishes onboarding.
                if (currentPos < maxPage - 1) {
                    mViewBinding.viewPager.currentItem = currentPos + 1
                    updateNextButtonState()
                } else {
                    // The flag is saved on the IO dispatcher, then the code switches back to the
                    // main thread to start the next screen and finish this one, so onboarding
                    // leaves the back stack.
                    CoroutineScope(Dispatchers.IO).launch {
                        sharedPreferencesManager?.saveBoolean("first_onboard", true)
                        withContext(Dispatchers.Main) {
                            // When isPurchased is true the tutorial is skipped and the user goes
                            // straight to the summary screen.
                            if(!isPurchased()) {
                                startActivity(Intent(this@OnboardActivity, TutorialActivity::class.java))
                                finish()
                            }else{
                                startActivity(Intent(this@OnboardActivity, SummaryActivity::class.java))
                                finish()
                            }
                        }
                    }

                }
            }
        }
    }
    /**
     * Shows the spinner in place of the ad frame while an ad loads.
     */
    private fun showLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.VISIBLE
        mViewBinding.adFrame.visibility = View.GONE
    }

    private fun hideLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.VISIBLE
    }

    /**
     * Does nothing when no onboarding ad is cached; otherwise it inflates a fresh ad layout on
     * each call.
     */
    internal fun showNativeAds() {
        if (NativeAds.nativeAdOnboard != null) {
            val inflateAd = AdNativeBinding.inflate(LayoutInflater.from(this))
            NativeAds.showNativeAdOnboard(mViewBinding.adFrame, inflateAd)
        }
    }

    internal fun hideAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.GONE
    }

    /**
     * For example, on a page with no stored answer the button is disabled and drawn at half
     * opacity.
     */
    private fun updateNextButtonState() {
        val currentPos = mViewBinding.viewPager.currentItem
        val isSelected = !selectedOptions[currentPos].isNullOrEmpty()
        mViewBinding.layoutNext.isEnabled = isSelected
        mViewBinding.layoutNext.alpha = if (isSelected) 1f else 0.5f
    }

    override fun getViewBinding(): ActivityOnboardBinding {
        return ActivityOnboardBinding.inflate(layoutInflater)
    }

    /**
     * Questions must exist before the pager is set up, because the adapter is built from that
     * list.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        Globals.isTutorialFirstRun = true
        sharedPreferencesManager = SharedPreferencesManager(this)
        initQuestions()
        initViewPager()
        onClickNext()
        // Turning off swiping keeps Next as the only way to change pages, so the user cannot reach
        // a page without answering the ones before it.
        disableViewPagerSwipe()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }
    /**
     * Shows the spinner, then loads the ad in a child job. After 7000 ms, if that job is still
     * active it is cancelled and both the spinner and the ad frame are hidden.
     */
    fun showNative() {
        showLoadingAds()
        CoroutineScope(Dispatchers.Main).launch {
            val loadAdJob = launch {
                NativeAds.loadNativeAdOnboard(
                    this@OnboardActivity,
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
            // Give up on the ad if it has not loaded within 7 seconds
            delay(7000)
            if (loadAdJob.isActive) {
                loadAdJob.cancel()
                hideAds()
            }
        }
    }
}
