/*
 * Runs the WhatsWeb scan screen through one scenario: the page URL and JavaScript setting, link
 * handling in its WebViewClient, the hiding script injected after a page loads, the file-chooser
 * round trip through Sweets_Mills_AdvancedWeb, and the back button. Robolectric's shadow WebView
 * only records what it is asked to load, so the injected script is run in Rhino against a fake
 * document.
 */
package com.prinora.whatswebscan2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void showsWhatsWebKeepsLinksAndHandsBackChosenFiles() throws Exception {
        Activity launcher = LauncherTest.launch();
        launcher.findViewById(R.id.whatsScan).performClick();
        Activity scan = LauncherTest.next(launcher, Sweets_Mills_WhatsScanActivity.class);
        WebView web = scan.findViewById(R.id.web_view);
        // The URL ends with the language code of the default Locale, so the expected string is
        // built the same way.
        assertEquals("https://web.whatsapp.com/%F0%9F%8C%90/" + Locale.getDefault().getLanguage(), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client handled the link itself, and the next assertion shows it
        // did so by loading the link in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://web.whatsapp.com/send"));
        assertEquals("https://web.whatsapp.com/send", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, "https://web.whatsapp.com/send");
        // onPageFinished injects its script with loadUrl and a javascript: URL, which the shadow
        // records as the last loaded URL.
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:"));
        // Even with _1rQYj missing from the page, the later targets must still change: "none 0px"
        // means _2G3cZ got display none and XSdna got a left margin of 0px.
        assertEquals("none 0px", runOnPageLacking("_1rQYj", script.substring("javascript:".length())));

        List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> page = received::add;
        Uri photo = Uri.parse("content://media/photo/1");
        // A null FileChooserParams works here, because the chrome client never reads its params.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null);
        ShadowActivity.IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        // receiveResult goes through the scan activity's onActivityResult, which has to pass the
        // result on to the WebView for the page callback to get the photo.
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, received.get(0));
        // This second chooser stays pending while a result with request code 1 goes straight to
        // the view; the view ignores any code but its own, so only one value has been received.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null);
        ((Sweets_Mills_AdvancedWeb) web).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, received.size());
        // A cancelled chooser still answers the page, with null, which also clears the pending
        // callback.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(received.get(1));

        scan.findViewById(R.id.btnBack).performClick();
        assertTrue(scan.isFinishing());
    }

    /** Runs the hiding script on a page that has every target class but one; gives what became of the later ones. */
    private static String runOnPageLacking(String absent, String script) {
        Context js = Context.enter();
        try {
            // Level -1 makes Rhino interpret the script instead of compiling it to classes.
            js.setOptimizationLevel(-1);
            Scriptable scope = js.initStandardObjects();
            // For the absent class, the fake document returns an empty array. For any other class,
            // it returns one element with an empty style, recorded in found under that class name
            // so that the result expression can read what the script set.
            js.evaluateString(scope, "var found = {}; var document = { getElementsByClassName: function(c) {"
                    + " return c == '" + absent + "' ? [] : [found[c] = { style: {} }]; } };", "page", 1, null);
            js.evaluateString(scope, script, "script", 1, null);
            return Context.toString(js.evaluateString(scope, "found._2G3cZ.style.display + ' ' + found.XSdna.style.marginLeft", "result", 1, null));
        } finally {
            // exit pairs with enter and runs even when a script throws, so the thread is not left
            // holding an entered context.
            Context.exit();
        }
    }
}
