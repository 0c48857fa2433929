/*
 * Loads the "extra_url" extra into the layout's WebView with JavaScript on, and the default
 * WebViewClient keeps followed links inside this view under a header that always shows the app
 * name.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zee24taas.news.R;

/**
 * Shows a web page (extra "extra_url") inside the app, under the app's header.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_information);
        setupHeader(getString(R.string.app_name), false);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
