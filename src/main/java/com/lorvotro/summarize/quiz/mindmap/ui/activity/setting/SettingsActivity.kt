/*
 * A settings screen that ties each row of its layout to an action: opening other screens, sending
 * feedback by email, sharing the app, opening store pages, or showing an interstitial ad before
 * leaving. initControls registers every click listener and the back callback, then sets whether
 * the premium row is shown. Each onResume loads a native ad into adFrame unless the resume follows
 * a feedback or share launch, which isClickLauncher marks. isClickBack is shared by the toolbar
 * back button and the system back callback so that only one interstitial flow runs at a time.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySettingsBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeSmallBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsActivity : BaseActivity<ActivitySettingsBinding, SettingsViewModel>(),
    SettingsNavigator {
    /**
     * Set to true when an interstitial flow starts and cleared in that flow's completion lambda;
     * while it is true, further back presses and imgBack clicks are ignored.
     */
    var isClickBack = false
    /**
     * Set by the feedback and share clicks and consumed once in onResume, so returning from those
     * outside apps does not reload the native ad.
     */
    private var isClickLauncher = false

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * The premium row is visible only when isPurchased() returns false.
     */
    private fun checkIsPurchased() {
        if (!isPurchased()) {
            mViewBinding.layoutPremium.visibility = View.VISIBLE
        } else {
            mViewBinding.layoutPremium.visibility = View.GONE
        }
    }

    private fun handleBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isClickBack) {
                    return
                }
                isClickBack = true
                // The completion lambda here only clears the guard flag; unlike the imgBack path,
                // it does not call finish itself.
                showIntersAds(this@SettingsActivity, isPurchased()) {
                    isClickBack = false
                }
                // This runs right after showIntersAds returns, not in its completion lambda. The
                // callback is disabled first so that re-dispatching back skips it and reaches the
                // next handler instead of recursing.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * Hides both the spinner and the ad frame; used after a failure, after the timeout, and when
     * the device is offline or no-ads is purchased.
     */
    fun hideAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.GONE
    }

    /**
     * Swaps the spinner for the ad frame once an ad has loaded.
     */
    fun hideLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.VISIBLE
    }

    private fun onClickFeedBack() {
        mViewBinding.layoutFeedback.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the
                // recipient and subject come from string resources.
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(getString(R.string.email_feedback))
                    )
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(R.string.title_feedback)
                    )
                }
                // Both flags are set before startActivity, so they stay set even if the launch
                // throws.
                isClickLauncher = true
                Globals.isResumeAds = true
                startActivity(Intent.createChooser(emailIntent, ""))
            } catch (e: ActivityNotFoundException) {
                // When no email app can take the intent, a toast is shown instead.
                showToast(getString(R.string.gmail_app_not_found))
            }
        }
    }

    private fun onClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            if (isClickBack) {
                return@setOnClickListener
            }
            isClickBack = true
            // The activity finishes only when the interstitial flow reports completion.
            showIntersAds(this, isPurchased()) {
                isClickBack = false
                finish()
            }
        }
    }


    private fun onClickHowToUsing() {
        mViewBinding.layoutGuideSummary.setOnClickListener {
            startActivity(Intent(this, TutorialActivity::class.java))
        }
    }

    private fun onClickLanguage() {
        mViewBinding.layoutLanguage.setOnClickListener {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
    }


    private fun onClickOther() {
        mViewBinding.layoutOtherApp.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_store)))
                // Nothing is launched once the activity is finishing.
                if (!isFinishing) {
                    // Resolving the intent first shows a toast when no app can open the store
                    // link; any exceptions thrown are swallowed without feedback.
                    if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                        Globals.isResumeAds = true
                        startActivity(intent)
                    } else {
                        showToast(getString(R.string.no_application_can_handle_this_request))
                    }
                }

            } catch (_: ActivityNotFoundException) {

            } catch (_: SecurityException) {

            }

        }
    }

    private fun onClickPolicy() {
        mViewBinding.layoutPolicy.setOnClickListener {
            val intent = Intent(this@SettingsActivity, PolicyActivity::class.java)
            // PolicyActivity receives the privacy policy URL under the "link_url" extra.
            intent.putExtra("link_url", getString(R.string.privacy_policy_url))
            startActivity(intent)
        }
    }

    private fun onClickPremium() {
        mViewBinding.layoutPremium.setOnClickListener {
            startActivity(Intent(this, PremiumActivity::class.java))
        }
    }

    private fun onClickShareApp() {
        mViewBinding.layoutShareApp.setOnClickListener {
            // The flag is set before the resolve check, so it is set even when no chooser opens.
            isClickLauncher = true
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.link_app_in_store))
            }
            // The chooser is started only when some app resolves the share intent. In that case
            // isResumeAds is set after startActivity.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.title_share_app)
                    )
                )
                Globals.isResumeAds = true
            }

        }
    }


    private fun onClickUpdate() {
        mViewBinding.layoutUpdate.setOnClickListener {
            try {
                // The update link is a format string filled with this app's packageName.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.link_update_version, packageName))
                )

                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    showToast(getString(R.string.no_application_can_handle_this_request))
                }

            } catch (e: ActivityNotFoundException) {
                // Launch failures are only recorded in Crashlytics; the user sees nothing.
                Firebase.crashlytics.recordException(e)
            } catch (e: SecurityException) {
                Firebase.crashlytics.recordException(e)
            }
            // Set on every path, including the toast case and caught exceptions.
            Globals.isResumeAds = true
        }
    }

    private fun showLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.VISIBLE
        mViewBinding.adFrame.visibility = View.GONE
    }

    private fun showNative() {
        // An ad is requested only when the network is available and no-ads has not been purchased;
        // otherwise the ad area is hidden.
        if (isNetworkAvailable(this) && !isPurchasedNoAds()) {
            showLoadingAds()
            CoroutineScope(Dispatchers.Main).launch {
                // The load runs as a child job so that the parent coroutine can wait 5000 ms and
                // then check on it.
                val loadNativeJob = launch {
                    NativeAds.loadNativeAdSetting(this@SettingsActivity,
                        onAdLoaded = {
                            hideLoadingAds()
                            showNativeAds()
                            NonCancellable.cancel()
                        },
                        onAdFailed = {
                            hideAds()
                            NonCancellable.cancel()
                        })
                }

                // Give up on the ad if loading is still running after 5 seconds
                delay(5000)
                // If the load job is still active after the timeout, it is cancelled and the ad
                // area is hidden. If the job has already finished, the UI stays as its callbacks
                // left it.
                if (loadNativeJob.isActive) {
                    loadNativeJob.cancel()
                    hideAds()
                }
            }
        } else {
            hideAds()
        }
    }

    fun showNativeAds() {
        // Does nothing while NativeAds.nativeSetting is null; otherwise it inflates the small ad
        // layout and passes it to NativeAds to fill adFrame.
        if (NativeAds.nativeSetting != null) {
            val adViewSecondary: AdNativeSmallBinding =
                AdNativeSmallBinding.inflate(layoutInflater)
            NativeAds.showNativeAdSetting(mViewBinding.adFrame, adViewSecondary)
        }
    }


    override fun getViewBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // The navigator is set before any listener can fire.
        mViewModel.setNavigator(this)
        handleBack()
        onClickLanguage()
        onClickFeedBack()
        onClickOther()
        onClickBack()
        onClickPolicy()
        onClickShareApp()
        onClickUpdate()
        onClickPremium()
        onClickHowToUsing()
        // Premium visibility is checked only here, once per creation, and is not rechecked on
        // resume.
        checkIsPurchased()

    }

    override fun onResume() {
        super.onResume()
        // Example: a share click sets the flag and opens the chooser. On return, this branch
        // clears the flag and skips the ad load, and the next resume loads the ad again. The first
        // resume after creation always reaches showNative.
        if (isClickLauncher) {
            isClickLauncher = false
        } else
            showNative()
    }
}
