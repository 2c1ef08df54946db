// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): a banner that serves no ad, so its listener hears nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
