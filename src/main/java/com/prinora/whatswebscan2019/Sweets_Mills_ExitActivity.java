/*
 * Exit confirmation screen showing either a Facebook native ad or a StartApp medium rectangle,
 * chosen by Utils.flag. loadNativeAd requests the ad and its listener hands the loaded ad to
 * inflateAd, which fills native_ad_container with the native_new layout and binds the ad's text,
 * media and click areas. The Yes button sends the user to the home screen and closes this task's
 * activities; the No button and the back key both start Sweets_Mills_mySplash_MainActivity and
 * finish this screen. The hide layout must be looked up before the StartApp branch adds the Mrec
 * into it.
 */
package com.prinora.whatswebscan2019;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.ads.banner.Mrec;
import com.prinora.status_saver.show_save_status.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Sweets_Mills_ExitActivity extends Activity {

    /**
     * Container that stays as laid out until inflateAd makes it visible and fills it.
     */
    private com.facebook.ads.NativeAdLayout nativeAdLayout;
    /**
     * Kept so the load callback can confirm the loaded ad is the one this screen requested.
     */
    private NativeAd nativeAd;
    /**
     * Inflated native_new layout holding the ad's views, created in inflateAd.
     */
    private LinearLayout adView;

    List<String> bglist;

    PowerManager.WakeLock wl;

    RelativeLayout hide;

    RelativeLayout hide1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen settings must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sweets_mills_exit);

        nativeAdLayout = findViewById(R.id.native_ad_container);

        // Must be found before addStartAppBanner, which adds the Mrec into it.
        hide = findViewById(R.id.hide);

        // Utils.flag == 0 loads the Facebook native ad; any other value adds the StartApp Mrec.
        if (Utils.flag==0)
        loadNativeAd();
        else
            addStartAppBanner();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels / 5;
        int height = displaymetrics.widthPixels / 5;
        RelativeLayout.LayoutParams play_params = new RelativeLayout.LayoutParams(width, height);
        play_params.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageView yes = findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Starting the home screen as a new task, then finishAffinity, closes this
                // activity and those below it with the same affinity, so the app leaves the
                // foreground.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finishAffinity();

            }
        });

        ImageView no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Returns to the splash main screen and removes this exit screen from the back
                // stack.
                Intent intern = new Intent(Sweets_Mills_ExitActivity.this, Sweets_Mills_mySplash_MainActivity.class);
                startActivity(intern);
                finish();
            }
        });
    }

    private Bitmap getBitmapFromAsset(String folder, String fileName) throws IOException {
        InputStream istr = null;
        AssetManager assetManager = getAssets();
        try {
            istr = assetManager.open(folder + "/" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(istr);
    }

    
    protected void onResume() {
        super.onResume();
    }

    
    public void onBackPressed() {
        super.onBackPressed();
        // Like the No button, backing out of the exit screen goes back to the splash main screen
        // rather than leaving the app.
        startActivity(new Intent(this, Sweets_Mills_mySplash_MainActivity.class));
        finish();
    }




    /**
     * Loading is asynchronous; nothing is shown until onAdLoaded fires, and errors, clicks and
     * impressions are ignored.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.nativepre));   // FB ID
        this.nativeAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Skips callbacks for any ad other than the current nativeAd, so a stale or
                // foreign ad is never inflated.
                if (Sweets_Mills_ExitActivity.this.nativeAd == null || Sweets_Mills_ExitActivity.this.nativeAd != ad) {
                    return;
                }
                Sweets_Mills_ExitActivity.this.inflateAd(Sweets_Mills_ExitActivity.this.nativeAd);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {

            }
        });
        this.nativeAd.loadAd();
    }

    /**
     * unregisterView clears any earlier binding before the views are rebuilt; the layout is
     * inflated without attaching and then added, and ad_choices_container is found through the
     * activity because it lies in the just-added view.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdLayout.setVisibility(View.VISIBLE);
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_new, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and call-to-action button respond to clicks; media and icon are passed
        // separately for rendering.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Places a wrap-content StartApp Mrec at the top centre of the hide layout.
     */
    public void addStartAppBanner() {

        Mrec mrec = new Mrec(this);
        int w = RelativeLayout.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        hide.addView(mrec, params);
    }

}
