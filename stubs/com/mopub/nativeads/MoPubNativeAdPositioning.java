// Stand-in for MoPub's MoPubNativeAdPositioning (com.mopub.nativeads), which cannot be had.
// It is a stand-in: server positioning would ask MoPub's server where ads go; with no network it
// places none.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {

    public static class MoPubServerPositioning {
    }
}
