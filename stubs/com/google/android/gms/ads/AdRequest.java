// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which cannot be had.
// It is a stand-in: a request carries nothing, since the stand-in AdView fetches no ad.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
