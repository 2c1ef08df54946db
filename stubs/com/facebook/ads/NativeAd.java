// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): a native ad that never loads, so onAdLoaded is never called and it has no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
