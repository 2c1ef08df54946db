package com.prinora.whatswebscan2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView whose page can ask for a file: the chooser starts from the view's activity, which hands
 * its result back through onActivityResult.
 */
public class Sweets_Mills_AdvancedWeb extends WebView {

    static final int FILE_CHOOSER_REQUEST = 51426;

    private ValueCallback<Uri[]> filePathCallback;

    public Sweets_Mills_AdvancedWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                return true;
            }
        });
    }

    /**
     * Gives the page the chosen file, or none when the choice was cancelled; other requests are
     * left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        Uri[] chosen = null;
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            chosen = new Uri[]{intent.getData()};
        }
        filePathCallback.onReceiveValue(chosen);
        filePathCallback = null;
    }
}
