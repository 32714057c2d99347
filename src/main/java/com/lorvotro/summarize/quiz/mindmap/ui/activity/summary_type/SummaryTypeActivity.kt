/*
 * Lets the user pick one of nine summary styles from a two-column grid, then opens
 * GenerateActivity with that choice. The chosen style lives in Globals.summaryType: setup sets it
 * to the first entry, the adapter's click callback updates it, and the Generate button reads it
 * when it builds the intent. initControls sets the navigator, fills the grid, attaches the
 * generate and back handlers, and starts a native ad load. The ad area moves between loading,
 * shown and hidden states; it is hidden when offline, with the no-ads purchase, on load failure,
 * or after a five-second timeout.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySummaryTypeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.SummaryTypeModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.SummaryTypeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SummaryTypeActivity : BaseActivity<ActivitySummaryTypeBinding, SummaryTypeViewModel>(),
    SummaryTypeNavigator {

    private lateinit var summaryTypeAdapter: SummaryTypeAdapter
    /**
     * Holds the grid entries in display order; the adapter's click index is a position in this
     * list.
     */
    private var listSummaryType = ArrayList<SummaryTypeModel>()

    override fun getViewBinding(): ActivitySummaryTypeBinding {
        return ActivitySummaryTypeBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        initDataSummaryType()
        setClickSummary()
        setClickBack()
        showNativeHome()
    }


    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }


    private fun initDataSummaryType() {
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_concise, getString(R.string.concise_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_comprehensive, getString(R.string.comprehensive_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_bullet, getString(R.string.bullet_point_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_sequential, getString(R.string.sequential_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_faq_summary, getString(R.string.faq_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_narrative, getString(R.string.narrative_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_procedural, getString(R.string.procedural_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_indepth, getString(R.string.in_depth_analysis_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_helpful, getString(R.string.helpful_hints_summary)))
        // Preselects the first (concise) entry, so Generate sends a style even if the user taps
        // nothing.
        Globals.summaryType = listSummaryType[0].nameType
        // The lambda gets the tapped position and indexes listSummaryType; for example, position 2
        // stores the bullet-point entry's nameType.
        summaryTypeAdapter = SummaryTypeAdapter(listSummaryType, getSizeScreenWidth()) {
            Globals.summaryType = listSummaryType[it].nameType
        }
        // With two columns, the nine entries fill five rows, and the last row holds one item.
        mViewBinding.recyclerSummaryType.layoutManager = GridLayoutManager(this, 2)
        mViewBinding.recyclerSummaryType.adapter = summaryTypeAdapter

    }

    private fun setClickBack() {
        // The callback is enabled from the start, so the system back action and the back image
        // both go through handleBack.
        onBackPressedDispatcher.addCallback(object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
        mViewBinding.imgBack.setOnClickListener {
            handleBack()
        }
    }


    private fun setClickSummary() {
        mViewBinding.btnGenerate.setOnClickListener {
            // Generation needs the network, so an offline tap only shows a dialog and opens no
            // screen.
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                val intent = Intent(this, GenerateActivity::class.java)
                // The extras carry the generate mode, the language code, the style name and this
                // activity's own videoType extra, which is null if it was not passed in.
                intent.putExtra("TYPE_GENERATE_SUMMARY", "TYPE_GENERATE")
                intent.putExtra("translate", Globals.selectedLanguageCode)
                intent.putExtra("style", Globals.summaryType)
                intent.putExtra("videoType", this.intent.getStringExtra("videoType"))

                logEvent(this, "event_summariy_type", Globals.summaryType)

                startActivity(intent)
            }
        }
    }

    private fun handleBack() {
        // The completion callback is empty and finish runs right after, so closing the screen does
        // not wait for the interstitial.
        showIntersAds(this, isPurchased()) {
        }
        finish()
    }

    /**
     * Loading state: the placeholder is visible and the ad frame is gone.
     */
    private fun showLoadingAdsHome() {
        mViewBinding.homeLoadingNativeAds.visibility = View.VISIBLE
        mViewBinding.homeNativeAdFrame.visibility = View.GONE
    }


    private fun hideLoadingAdsHome() {
        mViewBinding.homeLoadingNativeAds.visibility = View.GONE
        mViewBinding.homeNativeAdFrame.visibility = View.VISIBLE
    }

    /**
     * Collapses the whole ad area; used when offline, with the no-ads purchase, on load failure
     * and on timeout.
     */
    private fun hideAdsHome() {
        mViewBinding.homeLoadingNativeAds.visibility = View.GONE
        mViewBinding.homeNativeAdFrame.visibility = View.GONE
    }

    private fun showNativeAdsHome() {
        // Does nothing when NativeAds.nativeHome is null.
        NativeAds.nativeHome?.let {
            NativeAds.showNativeAdSummaryType(
                mViewBinding.homeNativeAdFrame,
                AdNativeBinding.inflate(layoutInflater)
            )
        }
    }




    private fun showNativeHome() {
        // Either condition skips loading entirely, so no placeholder is ever shown.
        if (!isNetworkAvailable(this) || isPurchasedNoAds()) {
            hideAdsHome()
            return
        }

        showLoadingAdsHome()
        CoroutineScope(Dispatchers.Main).launch {
            // Launched as a child job so the timer below can check isActive and cancel it.
            val adJob = launch {
             NativeAds.loadNativeAdSummaryType(
                    this@SummaryTypeActivity,
                    {
                        hideLoadingAdsHome()
                        showNativeAdsHome()
                        NonCancellable.cancel()
                    },
                    {
                        hideAdsHome()
                        NonCancellable.cancel()
                    })

            }
            // Hide the ad area if loading is still running after 5 seconds
            delay(5000)
            // Only a job that is still active here is cancelled and its area hidden; a job that
            // has already ended leaves the ad area as its callbacks set it.
            if (adJob.isActive) {
                adJob.cancel()
                hideAdsHome()
            }
        }

    }

}
