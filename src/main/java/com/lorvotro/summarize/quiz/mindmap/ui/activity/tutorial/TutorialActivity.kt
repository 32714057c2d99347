/*
 * Loads the tutorial video page into a WebView. Every way out of the screen, whether the back
 * icon, the continue button or system back, goes through goNext, so the first-run check runs on
 * each exit.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity

/**
 * Shows how to use the app: the steps and the tutorial video from Remote Config.
 */
class TutorialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // requireViewById throws if the layout lacks the id, so a renamed view fails when the
        // screen opens rather than later.
        val webView = ActivityCompat.requireViewById<WebView>(this, R.id.webViewVideo)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Globals.link_video_tutorial)

        ActivityCompat.requireViewById<View>(this, R.id.imgBack).setOnClickListener { goNext() }
        ActivityCompat.requireViewById<View>(this, R.id.btnContinue).setOnClickListener { goNext() }
        // An enabled callback tied to this activity's lifecycle. System and gesture back run
        // goNext instead of simply finishing, so a first run still opens SummaryActivity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goNext()
        })
    }

    /**
     * Opened at the end of onboarding, the tutorial leads on to the main screen; otherwise it
     * returns to the screen that opened it.
     */
    private fun goNext() {
        // The flag is read when the user leaves, not when the screen opens.
        if (Globals.isTutorialFirstRun) {
            startActivity(Intent(this, SummaryActivity::class.java))
        }
        // Runs in both cases, so this screen always leaves the back stack and back from
        // SummaryActivity does not return to it.
        finish()
    }
}
