/*
 * Shows the page whose address arrives in the launching intent's "link_url" extra. It uses a
 * WebView with JavaScript on and a plain WebViewClient, so links open inside the view.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.policy

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPolicyBinding

class PolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setPrivacyPolicyUrl()
    }

    private fun setPrivacyPolicyUrl() {
        val url = intent.getStringExtra("link_url")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // With no extra the view stays blank; settings are set first so the first load already
        // uses them.
        url?.let { binding.webView.loadUrl(it) }
    }
}
