package com.evdarex.nouns;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the bundled explanations page from the app's assets in a WebView.
 */
public class Explanations extends Activity {

    private WebView webView;
    private Boolean showAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explanations);

        webView = (WebView) findViewById(R.id.webViewExplanations);
        webView.loadUrl("file:///android_asset/explanations.htm");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
