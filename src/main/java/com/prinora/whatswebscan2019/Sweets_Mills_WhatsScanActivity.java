/*
 * Shows a full-screen, portrait-only activity that hosts a web view and opens the WhatsApp Web
 * page in the device's language. onCreate fixes the window style first, binds the view, applies
 * settings in sequence (later calls override earlier ones) and then starts the load. A client
 * installed afterwards keeps link navigation inside the view and hides several page elements after
 * each load. The back button closes the activity, and activity results are passed on to the web
 * view.
 */
package com.prinora.whatswebscan2019;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Locale;

public class Sweets_Mills_WhatsScanActivity extends Activity {
    ImageView btnBack;

    private Sweets_Mills_AdvancedWeb AdvanceWeb_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the platform throws; keep both
        // window calls ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sweets_mills_activity_whats_scan_new);


        // Every settings call below dereferences this field, so binding it must stay first.
        AdvanceWeb_view = findViewById(R.id.web_view);
        initWebSettings(); // Init WebView Settings
        // Wide viewport is turned off again after applyBrowserSettings, so the view ends with it
        // disabled.
        AdvanceWeb_view.getSettings().setUseWideViewPort(true);
        AdvanceWeb_view.getSettings().setSaveFormData(true);

        applyBrowserSettings();

        AdvanceWeb_view.getSettings().setUseWideViewPort(false);
        AdvanceWeb_view.getSettings().setAllowFileAccess(true);

        loadWhatsWebPage();

        // The toast appears while the page is still loading.
        Toast.makeText(this, "Please Wait.....", Toast.LENGTH_SHORT).show();
        // Replaces the plain client set in initWebSettings, so only the callbacks of
        // ScanWebViewClient stay in effect.
        AdvanceWeb_view.setWebViewClient(new ScanWebViewClient());
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity and returns to whatever is below it in the back
                // stack.
                finish();
            }
        });
    }

    /**
     * Turns on JavaScript, which the injected javascript: snippets need in order to run, and
     * enables pinch zoom while hiding the on-screen zoom buttons.
     */
    public void initWebSettings() {
        AdvanceWeb_view.getSettings().setJavaScriptEnabled(true);
        AdvanceWeb_view.setWebViewClient(new WebViewClient());
        AdvanceWeb_view.getSettings().setSaveFormData(true);
        AdvanceWeb_view.getSettings().setBuiltInZoomControls(true);
        AdvanceWeb_view.getSettings().setDisplayZoomControls(false);
        AdvanceWeb_view.getSettings().setLoadsImagesAutomatically(true);

    }

    /**
     * Turns on DOM storage, database storage and geolocation for the page, and uses the default
     * cache mode so cached content follows normal HTTP rules.
     */
    private void applyBrowserSettings() {
        AdvanceWeb_view.getSettings().setLoadWithOverviewMode(true);
        AdvanceWeb_view.getSettings().setNeedInitialFocus(false);
        AdvanceWeb_view.getSettings().setSupportMultipleWindows(false);
        AdvanceWeb_view.getSettings().setAppCacheEnabled(false);
        AdvanceWeb_view.getSettings().setDatabaseEnabled(true);
        AdvanceWeb_view.getSettings().setDomStorageEnabled(true);
        AdvanceWeb_view.getSettings().setGeolocationEnabled(true);
        AdvanceWeb_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    class ScanWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL in the same view and returning true keeps every followed link inside
            // this WebView rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        // Hides several page elements once the page has loaded
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page load. A class that is absent is skipped, so the other elements
            // are still hidden.
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('dXU0Q')[0]; if (head) head.style.display='none'; "
                    + "var head = document.getElementsByClassName('_1rQYj')[0]; if (head) head.style.display='none'; "
                    + "var head = document.getElementsByClassName('_2FvAY')[0]; if (head) head.style.display='none'; "
                    + "var head = document.getElementsByClassName('_2l_cS')[0]; if (head) head.style.display='none'; "
                    + "var head = document.getElementsByClassName('_2G3cZ')[0]; if (head) head.style.display='none'; "
                    + "var head =  document.getElementsByClassName('XSdna')[0]; if (head) head.style.marginLeft = '0px';})()");
        }
    }

    private void loadWhatsWebPage() {
        // The user agent is set before any URL is loaded, so the first request already carries it.
        AdvanceWeb_view.getSettings().setUserAgentString("Firefox/52.0,,Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/52.0");

        AdvanceWeb_view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('dXU0Q')[0]; if (head) head.style.display='none'; "
                + "var head = document.getElementsByClassName('_1rQYj')[0]; if (head) head.style.display='none'; "
                + "var head = document.getElementsByClassName('_2FvAY')[0]; if (head) head.style.display='none'; "
                + "var head = document.getElementsByClassName('_2l_cS')[0]; if (head) head.style.display='none'; "
                + "var head = document.getElementsByClassName('_2G3cZ')[0]; if (head) head.style.display='none'; "
                + "var head =  document.getElementsByClassName('XSdna')[0]; if (head) head.style.marginLeft = '0px';})()");
        // The path ends with the default locale's language code, for example "en" on a device set
        // to English.
        AdvanceWeb_view.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/" + Locale.getDefault().getLanguage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the result to the custom web view once the activity's own handling has run.
        AdvanceWeb_view.onActivityResult(requestCode, resultCode, intent);
    }
}
