// Stand-in for the StartApp SDK's full-screen ad: it has no ad, so showing it shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }
}
