/*
 * Shows a chosen parsha website inside a web view, with a spinner to pick the site and a progress
 * bar while pages load. A spinner position is an index into the websitesValue string array, and
 * the selection listener loads the URL at that index. The position is saved to shared preferences
 * in onStop and read back at the end of onCreate. Setting it on the spinner there makes the
 * listener load that site again.
 */
package com.renvavel.shabboszmanim.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

// shows weekly parsha websites in a web-view
public class ParshaActivity extends AppCompatActivity {
    /**
     * Spinner positions must line up one-to-one with websiteArray indexes.
     */
    public Spinner spinner;
    public WebView webView;
    public String[] websiteArray;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parsha);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.websites_progress_bar);

        // Must have at least as many entries as the spinner has items, or the lookup in
        // onItemSelected goes out of bounds.
        websiteArray = getResources().getStringArray(R.array.websitesValue);
        webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports 0 to 100, so the bar's max needs to be 100 to fill.
                progressBar.setProgress(newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // This mode lets a secure page load insecure subresources, which some of these sites need.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setWebViewClient(new WebViewClient() {
            // links open in this web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps navigation inside this web view instead of passing the URL
                // to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at each page start and hidden in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // These settings apply to every site in the list, since one web view loads them all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        spinner = findViewById(R.id.websites_spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                webView.loadUrl(websiteArray[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The blank page stays until a spinner selection reaches the listener.
        webView.loadUrl("about:blank");

        // restore the last selected website
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Defaults to 0, the first site, when nothing has been saved yet.
                int position = PreferenceUtilsKt.getSharedPreferencesInt(0, ParshaActivity.this, "website_spinner position");
                spinner.setSelection(position);
            }
        });
    }


    @Override
    public final void onStop() {
        super.onStop();
        // Uses the same key string that onCreate reads; changing one without the other loses the
        // saved choice.
        PreferenceUtilsKt.putSharedPreferencesInt(spinner.getSelectedItemPosition(),ParshaActivity.this, "website_spinner position");
    }


}
