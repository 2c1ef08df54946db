// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): a banner's size.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
