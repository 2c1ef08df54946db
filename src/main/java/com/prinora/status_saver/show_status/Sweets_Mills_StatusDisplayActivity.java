/*
 * Shows one status file, whose path is read from Sweets_Mills_StatusFrag.path, as an image or a
 * looping-free video, and copies it into a folder on external storage when download is called.
 * onCreate picks Google interstitial or StartApp ads from Utils.flag, stores the folder name in
 * the static fName and chooses the view by the MIME type guessed from the file name. onResume and
 * onPause start and pause the video with the same type test. download runs copyFileInSavedDir,
 * which uses getDir, so fName must be set by onCreate before any copy.
 */
package com.prinora.status_saver.show_status;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.prinora.status_saver.Sweets_Mills_StatusFrag;
import com.prinora.status_saver.show_save_status.Utils;
import com.prinora.whatswebscan2019.R;

import java.io.File;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;

public class Sweets_Mills_StatusDisplayActivity extends Activity {

    ImageView displayIV;
    VideoView displayVV;
    ImageView btnBack;
    /**
     * Folder name under the external storage root, taken from the app_name string; static so the
     * static getDir can read it, and only set once an instance's onCreate has run.
     */
    static String fName;

    /**
     * Only one of these two is created, depending on Utils.flag in onCreate.
     */
    InterstitialAd interstitialAd;
    private StartAppAd startAppAd;

    
    /**
     * Shows a "downloading" progress dialog from before doInBackground until onPostExecute
     * dismisses it.
     */
    private class SaveAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Sweets_Mills_StatusDisplayActivity.this, "", "downloading....");
        }

        
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
        }

        
        protected Void doInBackground(Void... args) {
            return null;
        }
    }

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sweets_mills_activity_status_display);

        // Utils.flag == 0 selects the Google interstitial; any other value selects StartApp.
        if (Utils.flag==0)
        {
            loadInterstitial();
        }
        else
        {
            initStartApp();
        }

        // Keeps the display awake while a status is being viewed or played.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        displayIV = findViewById(R.id.displayIV);
        displayVV = findViewById(R.id.displayVV);
        // The string comes from the consent library's resource class, not this app's R.
        fName = getResources().getString(com.ayoubfletcher.consentsdk.R.string.app_name);
        // The type is guessed from the name alone, so "a.jpg" maps to image/jpeg and takes this
        // branch; a name with no known extension gives null and neither view is switched.
        if (isImageFile(Sweets_Mills_StatusFrag.path)) {
            Glide.with(this).load(Sweets_Mills_StatusFrag.path).into(displayIV);
            displayIV.setVisibility(View.VISIBLE);
            displayVV.setVisibility(View.INVISIBLE);
        } else if (isVideoFile(Sweets_Mills_StatusFrag.path)) {
            // Only prepares the video; playback begins in onResume.
            displayVV.setVideoPath(Sweets_Mills_StatusFrag.path);
            displayIV.setVisibility(View.INVISIBLE);
            displayVV.setVisibility(View.VISIBLE);
        }
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    
    protected void onResume() {
        super.onResume();
        // Same type test as onCreate, so start is called only when the video view was given the
        // path.
        if (isVideoFile(Sweets_Mills_StatusFrag.path)) {
            displayVV.start();
        }
    }

    
    protected void onPause() {
        super.onPause();
        if (isVideoFile(Sweets_Mills_StatusFrag.path)) {
            displayVV.pause();
        }
    }

    public void download(View view) {

        if (Utils.flag==0) {

        // The save is tied to onAdClosed so the copy and its toast happen after the user dismisses
        // the ad.
        if (this.interstitialAd != null) {
        if (this.interstitialAd.isLoaded()) {

            this.interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    if (copyFileInSavedDir(Sweets_Mills_StatusFrag.path)) {
                        Toast.makeText(Sweets_Mills_StatusDisplayActivity.this, "Status is Saved", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Sweets_Mills_StatusDisplayActivity.this, "Downlod Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            this.interstitialAd.show();
        } else {

            // Ad not ready yet: save at once instead of waiting.
            if (copyFileInSavedDir(Sweets_Mills_StatusFrag.path)) {
                Toast.makeText(this, "Status is Saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Downlod Failed", Toast.LENGTH_SHORT).show();
            }
        }
        }
        }
        else if (startAppAd != null) {
            // StartApp path: the file is copied and reported first, then the ad is shown.
            if (copyFileInSavedDir(Sweets_Mills_StatusFrag.path)) {
                Toast.makeText(this, "Status is Saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Downlod Failed", Toast.LENGTH_SHORT).show();
            }
            startAppAd.showAd();
        }
    }

    /**
     * Returns false when no content type can be guessed, e.g. an unrecognised extension.
     */
    public static boolean isImageFile(String path) {
        String contentType = URLConnection.guessContentTypeFromName(path);
        return contentType != null && contentType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String contentType = URLConnection.guessContentTypeFromName(path);
        return contentType != null && contentType.startsWith("video");
    }

    /**
     * Copies into getDir() under the same file name; any exception, including a missing source, is
     * printed and turned into false, which callers report as a failed download.
     */
    public static boolean copyFileInSavedDir(String path) {
        try {
            FileUtils.copyFileToDirectory(new File(path), Sweets_Mills_StatusDisplayActivity.getDir());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * mkdirs creates any missing parent folders and its result is ignored; an existing folder is
     * simply returned.
     */
    public static File getDir() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fName);
        file.mkdirs();
        return file;
    }

    /**
     * Loads asynchronously with a request built by ConsentSDK; download checks isLoaded before
     * showing.
     */
    private void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));  // GOOGLE ID
        this.interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    public void initStartApp() {

        StartAppSDK.init(this, getResources().getString(R.string.startapp), false);
        this.startAppAd = new StartAppAd(this);
    }
}
