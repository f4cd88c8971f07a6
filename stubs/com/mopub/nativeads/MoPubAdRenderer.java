// Stand-in for MoPub's MoPubAdRenderer (com.mopub.nativeads), which cannot be had.
// It is a stand-in: the type of the renderers that MoPubRecyclerAdapter.registerAdRenderer takes.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
