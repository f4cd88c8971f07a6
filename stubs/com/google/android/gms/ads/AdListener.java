// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which cannot be had.
// It is a stand-in: the stand-in AdView calls onAdLoaded once its placeholder shows.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
