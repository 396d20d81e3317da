/*
 * Shows one web page under a toolbar, both taken from the starting intent. The title extra becomes
 * the action bar title, and the url extra is loaded into the web view.
 */
package com.ixriren.videocollection.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixriren.lyricalvideostatus.R;

/**
 * Shows one web page, such as the disclaimer, under its title. Started with the extras url and
 * title.
 */
public class WebViewAvtivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
