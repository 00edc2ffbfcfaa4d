/*
 * Displays a web page in a WebView, taking its address from the "URL" extra of the hosting
 * activity's intent, such as the comparison link built by the compare button. A progress dialog is
 * shown before loading starts and dismissed when a page finishes loading.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvatec.R;

public class CompareTableFragment extends Fragment {

    WebView wvURL;
    ProgressDialog progressDialog;
    String URL = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_compare_table, null);

        URL = getActivity().getIntent().getStringExtra("URL");

        wvURL = (WebView) view.findViewById(R.id.wv_url);
        progressDialog = ProgressDialog.show(getContext(), "","Loading...",true);

        wvURL.getSettings().setJavaScriptEnabled(true);
        wvURL.getSettings().setDomStorageEnabled(true);
        wvURL.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvURL.getSettings().setAllowFileAccess(true);
        wvURL.getSettings().setBuiltInZoomControls(true);
        wvURL.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // A fully transparent colour, so the fragment's background shows through.
        wvURL.setBackgroundColor(Color.TRANSPARENT);
        wvURL.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Returning true after loadUrl keeps every link navigation inside this WebView instead of
        // handing it to another app.
        wvURL.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page, including pages reached through links, while the
                // dialog is shown only once, in onCreateView.
                progressDialog.dismiss();
            }
        });
        wvURL.loadUrl(URL);

        return view;
    }
}
