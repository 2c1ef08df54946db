// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): an empty view where a native ad's choices would show.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
