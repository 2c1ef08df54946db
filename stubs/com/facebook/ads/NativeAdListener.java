// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): what a native ad reports.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
