// Stand-in for MoPub's MoPubVideoNativeAdRenderer (com.mopub.nativeads), which cannot be had.
// It is a stand-in: it keeps the MediaViewBinder a video native ad would be drawn with; the
// stand-in adapter places no ads, so it draws none.
package com.mopub.nativeads;

public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer {
    final MediaViewBinder mediaViewBinder;

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
        this.mediaViewBinder = mediaViewBinder;
    }
}
