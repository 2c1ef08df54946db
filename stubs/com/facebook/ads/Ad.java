// Stand-in for Facebook's Audience Network SDK (its own dependencies are not served here): an ad.
package com.facebook.ads;

public interface Ad {
}
