// Stand-in for MoPub's MoPubStaticNativeAdRenderer (com.mopub.nativeads), which cannot be had.
// It is a stand-in: it keeps the ViewBinder a static native ad would be drawn with; the stand-in
// adapter places no ads, so it draws none.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
