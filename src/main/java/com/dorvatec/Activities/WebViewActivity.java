/*
 * Loads the URL passed in the URL extra into a WebView and shows a blocking loading dialog until a
 * page finishes; any link the user follows opens inside the same view.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvatec.R;

public class WebViewActivity extends AppCompatActivity {

    String URL = "";

    WebView wvURL;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        URL = getIntent().getStringExtra("URL");

        wvURL = findViewById(R.id.wv_url);

        // An indeterminate dialog is shown before loading starts; onPageFinished and onDestroy
        // both dismiss it.
        progressDialog = ProgressDialog.show(WebViewActivity.this, "", "Loading...", true);
        wvURL.getSettings().setJavaScriptEnabled(true);
        wvURL.getSettings().setDomStorageEnabled(true);
        wvURL.getSettings().setPluginState(WebSettings.PluginState.ON);
        // JavaScript and DOM storage are on so scripted pages work, while access to local files is
        // off.
        wvURL.getSettings().setAllowFileAccess(false);
        wvURL.getSettings().setBuiltInZoomControls(true);
        wvURL.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        wvURL.setBackgroundColor(Color.TRANSPARENT);
        wvURL.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvURL.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation in this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }
        });
        wvURL.loadUrl(URL);
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves the dialog up; it goes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
