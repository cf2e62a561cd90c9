/*
 * Displays one URL from the launching intent in a WebView under a titled toolbar.
 */
package com.quaretro.tongwo.base

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import com.quaretro.tongwo.R

/**
 * Shows a web page: the extra "key_title" as the toolbar title and the extra "key_url" in the web
 * view. The toolbar's back arrow closes it.
 */
class BaseWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_web)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("key_title")
        // A missing key_url loads an empty string rather than null, and the !! throws if the
        // layout has no webView.
        findViewById<WebView>(R.id.webView)!!.loadUrl(intent.getStringExtra("key_url") ?: "")
    }
}
