/*
 * Opens a full-screen web view on a fixed support page; onCreate inflates the binding, and
 * initView configures the view before loading the page.
 */
package com.caldevex.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.caldevex.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    private var _binds: ActivityWebViewBinding? = null
    private val pageView get() = _binds!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binds = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(pageView.root)

        initView()
    }

    private fun initView() {
        // JavaScript and DOM storage are turned on so that script-driven pages that keep state in
        // local storage can run.
        pageView.webView.settings.javaScriptEnabled = true
        pageView.webView.settings.domStorageEnabled = true
        pageView.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        pageView.webView.webViewClient = WebViewClient()
        pageView.webView.webChromeClient = WebChromeClient()

        pageView.webView.loadUrl("https://support.example/portal/en/newticket")
    }
}
