/*
 * Builds the settings screen, where each row of the bound layout opens another screen, the store,
 * a share sheet or an email chooser, and a small native ad slot sits below the rows. initControls
 * wires every click listener once the view exists. onResume reloads the ad each time the fragment
 * returns, unless the flag set by the share or feedback rows shows the user is only coming back
 * from that launched app. Clicks that leave the app set Globals.isResumeAds, and the ad load races
 * a five-second timeout that hides the slot if the load is still running.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeSmallBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentSettingsBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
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

class SettingsFragment :
    BaseFragment<FragmentSettingsBinding, SettingsViewModel>(), SettingsNavigator {

    /**
     * Set by the share and feedback clicks so that the next onResume, which runs when the user
     * comes back from the chooser, skips one ad reload.
     */
    private var isClickLauncher = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    override fun initControls(view: View, savedInstanceState: Bundle?) {
        // Registers this fragment as the view model's navigator before any listener below can
        // fire.
        mViewModel.setNavigator(this)

        onClickLanguage()
        onClickFeedBack()
        onClickOther()
        onClickPolicy()
        onClickShareApp()
        onClickUpdate()
        onClickPremium()
        onClickHowToUsing()
        // Called only here, so the premium row's visibility reflects the purchase state when the
        // view is built, not on later resumes.
        checkIsPurchased()
    }

    override fun onResume() {
        super.onResume()
        // A true flag means the user is back from share or feedback; it is cleared so that only
        // this one resume skips the reload.
        if (isClickLauncher) {
            isClickLauncher = false
        } else {
            showNative()
        }
    }

    private fun checkIsPurchased() {
        // Hides the premium entry for users who have already purchased.
        if (!isPurchased()) {
            mViewBinding.layoutPremium.visibility = View.VISIBLE
        } else {
            mViewBinding.layoutPremium.visibility = View.GONE
        }
    }

    private fun onClickPremium() {
        mViewBinding.layoutPremium.setOnClickListener {
            startActivity(Intent(baseActivity, PremiumActivity::class.java))
        }
    }

    private fun onClickHowToUsing() {
        mViewBinding.layoutGuideSummary.setOnClickListener {
            startActivity(Intent(baseActivity, TutorialActivity::class.java))
        }
    }

    private fun onClickLanguage() {
        mViewBinding.layoutLanguage.setOnClickListener {

            startActivity(Intent(baseActivity, LanguageActivity::class.java))
        }
    }

    private fun onClickPolicy() {
        mViewBinding.layoutPolicy.setOnClickListener {
            val intent = Intent(baseActivity, PolicyActivity::class.java)
            // Passes the policy address under the "link_url" key.
            intent.putExtra("link_url", getString(R.string.privacy_policy_url))
            startActivity(intent)
        }
    }

    private fun onClickShareApp() {
        mViewBinding.layoutShareApp.setOnClickListener {
            // Set before the chooser starts, so the flag is already in place when the fragment
            // resumes afterwards.
            isClickLauncher = true
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.link_app_in_store)
                )
                type = "text/plain"
            }

            // Verify that the intent will resolve to an activity
            if (sendIntent.resolveActivity(baseActivity.packageManager) != null) {
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        getString(R.string.title_share_app)
                    )
                )
                // Set only when a handler was found and the chooser was started.
                Globals.isResumeAds = true
            }
        }
    }

    private fun onClickUpdate() {
        mViewBinding.layoutUpdate.setOnClickListener {
            try {
                // The update link is a format string filled with this app's package name, so it
                // points at this app's own listing.
                val uri: Uri = Uri.parse(
                    getString(
                        R.string.link_update_version,
                        baseActivity.packageName
                    )
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Starts only when some app can open the URI; otherwise the user is told that no
                // app can handle it.
                if (intent.resolveActivity(baseActivity.packageManager) != null) {
                    startActivity(intent)
                } else {
                    showToast(getString(R.string.no_application_can_handle_this_request))
                }
            } catch (e: ActivityNotFoundException) {
                Firebase.crashlytics.recordException(e)
            } catch (e: SecurityException) {
                Firebase.crashlytics.recordException(e)
            }
            // Set after every click, even when nothing was launched or an exception was recorded.
            Globals.isResumeAds = true
        }

    }

    private fun onClickOther() {
        mViewBinding.layoutOtherApp.setOnClickListener {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.link_store)))
                // Skips the launch when the host activity is already finishing.
                if (!baseActivity.isFinishing) {
                    if (baseActivity.packageManager?.let { intent.resolveActivity(it) } != null) {
                        Globals.isResumeAds = true
                        startActivity(intent)
                    } else {
                        showToast(getString(R.string.no_application_can_handle_this_request))
                    }
                }
            } catch (e: ActivityNotFoundException) {

            } catch (e: SecurityException) {
            }

        }
    }

    private fun onClickFeedBack() {
        mViewBinding.layoutFeedback.setOnClickListener {
            try {
                val sendIntent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email,
                // and EXTRA_EMAIL takes the recipients as an array.
                sendIntent.data = Uri.parse("mailto:")
                sendIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(getString(R.string.email_feedback))
                )
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.title_feedback)
                )
                // Both flags are set before the launch, so they are in place by the time the
                // fragment resumes.
                isClickLauncher = true
                Globals.isResumeAds = true
                startActivity(Intent.createChooser(sendIntent, ""))
            } catch (e: ActivityNotFoundException) {
                // A missing email handler only shows a toast; it is not recorded to Crashlytics.
                showToast(getString(R.string.gmail_app_not_found))
            }
        }
    }

    /**
     * This method, hideLoadingAds and hideAds switch between the spinner and the ad frame, so at
     * most one of the two is visible.
     */
    private fun showLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.VISIBLE
        mViewBinding.adFrame.visibility = View.GONE
    }

    fun hideLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.VISIBLE
    }

    fun hideAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.GONE
    }

    private fun showNative() {
        // Ads load only when a network is available and the user has not bought ad removal;
        // otherwise the slot is hidden.
        if (isNetworkAvailable(baseActivity) && !isPurchasedNoAds()) {
            showLoadingAds()
            // A new Main-dispatcher scope that is not tied to the fragment lifecycle; the inner
            // job loads the ad while the outer coroutine runs the timeout.
            CoroutineScope(Dispatchers.Main).launch {
                val loadAds = launch {
                    NativeAds.loadNativeAdSetting(
                        baseActivity,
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
                // Give up on the ad if it has not loaded within five seconds
                delay(5000)
                // If the load job is still running after the delay, it is cancelled and the slot
                // is hidden; a job that already finished is left alone.
                if (loadAds.isActive) {
                    loadAds.cancel()
                    hideAds()
                }
            }
        } else hideAds()
    }

    fun showNativeAds() {
        // Shows the ad only if NativeAds holds a loaded settings ad, and a fresh small-ad layout
        // is inflated on each call.
        NativeAds.nativeSetting?.let {
            NativeAds.showNativeAdSetting(
                mViewBinding.adFrame,
                AdNativeSmallBinding.inflate(layoutInflater)
            )
        }
    }


}
