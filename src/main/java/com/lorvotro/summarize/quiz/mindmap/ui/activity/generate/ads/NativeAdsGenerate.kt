/*
 * Drives the native ad area of the generate screen, toggling loadingNativeAds and adFrameNative as
 * a pair. showNative is the entry point: it hides the area, or shows a spinner while NativeAds
 * loads an ad, then either swaps in the ad or hides everything on failure or timeout. The network
 * and purchase flags are fixed at construction.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.ads

import android.content.Context
import android.view.View

import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityGenerateBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeAdsGenerate(
    private val binding: ActivityGenerateBinding,
    private val context: Context,
    private val isNetworkAvailable: Boolean,
    private val unifiedAdBinding: AdNativeBinding,
    private val isPurchase: Boolean
) {
    /**
     * Loaded state: spinner gone, ad frame visible.
     */
    private fun hideLoadingAds() {
        binding.loadingNativeAds.visibility = View.GONE
        binding.adFrameNative.visibility = View.VISIBLE
    }

    private fun showLoadingAds() {
        binding.loadingNativeAds.visibility = View.VISIBLE
        binding.adFrameNative.visibility = View.GONE
    }

    /**
     * Renders only when NativeAds holds a generate ad; otherwise the frame stays visible but
     * unfilled.
     */
    private fun showNativeAds() {
        if (NativeAds.nativeGenerate != null) {
            NativeAds.showNativeAdGenerate(
                binding.adFrameNative,
                unifiedAdBinding
            )
        }
    }

    /**
     * Shared end state for the no-network, purchased, failed-load and timed-out cases.
     */
    fun hideAds() {
        binding.loadingNativeAds.visibility = View.GONE
        binding.adFrameNative.visibility = View.GONE
    }
    fun showNative() {
        // Both conditions must hold, e.g. network on but isPurchase true still goes to hideAds.
        if (isNetworkAvailable && !isPurchase) {
            showLoadingAds()
            CoroutineScope(Dispatchers.Main).launch {
                // Child job of the new Main scope, so its state can be checked after the timeout
                // below.
                val adLoadingJob = launch {
                    NativeAds.loadNativeAdGenerate(
                        context,
                        {
                            hideLoadingAds()
                            showNativeAds()
                            NonCancellable.cancel()
                        },
                        {
                            hideAds()
                            NonCancellable.cancel()
                        }
                    )
                }
                // Give up on the ad if it has not finished loading within 7 seconds
                delay(7000)
                // The job is still active only if the load call has not returned within 7000 ms;
                // then it is cancelled and the area hidden, otherwise visibility is left to the
                // callbacks.
                if (adLoadingJob.isActive) {
                    adLoadingJob.cancel()
                    hideAds()
                }
            }
        } else {
            hideAds()
        }
    }

}
