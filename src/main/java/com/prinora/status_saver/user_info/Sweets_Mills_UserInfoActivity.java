/*
 * Screen whose only action opens WhatsApp, bracketed by ads from the network Utils.flag picks.
 * onCreate sets up either a Facebook banner plus Google interstitial or a StartApp SDK instance
 * plus StartApp banner. The click handler reads Utils.flag again: with the interstitial loaded it
 * opens WhatsApp from onAdClosed, with it not yet loaded it opens WhatsApp at once, and on the
 * StartApp side it opens WhatsApp and then shows the StartApp ad. openWhatsApp turns a missing
 * WhatsApp launch entry into a toast instead of a crash.
 */
package com.prinora.status_saver.user_info;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.prinora.status_saver.show_save_status.Utils;
import com.prinora.whatswebscan2019.R;

/**
 * Screen whose button opens WhatsApp, with Facebook/Google or StartApp ads chosen by Utils.flag.
 */
public class Sweets_Mills_UserInfoActivity extends Activity {

    /**
     * Holds the Facebook banner; it is made visible only once an ad loads.
     */
    LinearLayout adContainer;
    private AdView adView;

    ImageView openWhatsUp;

    RelativeLayout hide;

    RelativeLayout hide1;

    InterstitialAd interstitialAd;
    private StartAppAd startAppAd;

    /**
     * Adds the banner to banner_container and starts loading; load errors are ignored, so the
     * container keeps the visibility it has in the layout.
     */
    private void initBannerAd() {
        this.adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);  // FB ID
        this.adContainer = findViewById(R.id.banner_container);
        this.adContainer.addView(this.adView);
        this.adView.loadAd();
        this.adView.setAdListener(new AdListener() {
            
            public void onAdLoaded(Ad ad) {
                Sweets_Mills_UserInfoActivity.this.adContainer.setVisibility(View.VISIBLE);
            }

            
            public void onError(Ad ad, AdError adError) {
            }

            
            public void onAdClicked(Ad ad) {
            }

            
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sweets_mills_activity_user_info);

        // Must be found before addStartAppBanner, which adds the StartApp banner into it.
        hide = findViewById(R.id.hide);

        // Utils.flag == 0 selects Facebook banner and Google interstitial; any other value selects
        // StartApp.
        if (Utils.flag==0) {
            initBannerAd();
            loadInterstitial();
        } else {
            initStartApp();
            addStartAppBanner();
        }


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.openWhatsUp = findViewById(R.id.openWhatsUp);
        this.openWhatsUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Utils.flag==0) {

                if (Sweets_Mills_UserInfoActivity.this.interstitialAd != null) {
                    // When the interstitial is ready, WhatsApp opens only after the ad closes, and
                    // the return stops it opening a second time below.
                    if (Sweets_Mills_UserInfoActivity.this.interstitialAd.isLoaded()) {
                        Sweets_Mills_UserInfoActivity.this.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            public void onAdClosed() {
                                Sweets_Mills_UserInfoActivity.this.openWhatsApp();
                            }
                        });
                        Sweets_Mills_UserInfoActivity.this.interstitialAd.show();
                        return;
                    }
                    // Interstitial exists but is not loaded yet, so WhatsApp opens without an ad.
                    Sweets_Mills_UserInfoActivity.this.openWhatsApp();
                }
            }

            else if (startAppAd != null) {

                    // WhatsApp is launched first and the StartApp ad is shown afterwards.
                    Sweets_Mills_UserInfoActivity.this.openWhatsApp();
                    startAppAd.showAd();
                }
            }
        });
    }

    /**
     * getLaunchIntentForPackage returns null when WhatsApp has no launch entry, so startActivity
     * throws and the catch shows the install toast.
     */
    public void openWhatsApp() {
        try {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please Install Whatsup For Download Status!!!!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));   // GOOGLE ID
        this.interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    public void initStartApp() {

        StartAppSDK.init(this, getResources().getString(R.string.startapp), false);
        this.startAppAd = new StartAppAd(this);
    }

    /**
     * Adds a wrap-content StartApp banner at the bottom centre of the hide layout.
     */
    public void addStartAppBanner() {

        Banner banner = new Banner(this);
        int w = RelativeLayout.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        hide.addView(banner, params);
    }
}
