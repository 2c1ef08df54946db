// Stand-in for Google Mobile Ads' AdRequest (the SDK is served only from Google's own repository):
// an empty request that asks for no ad.
package com.google.android.gms.ads;

public class AdRequest {
}
