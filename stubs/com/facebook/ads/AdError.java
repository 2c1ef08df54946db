// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): the reason a load failed.
package com.facebook.ads;

public class AdError {
}
