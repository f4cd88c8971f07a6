// Stand-in for Google Mobile Ads' NativeExpressAdView (com.google.android.gms.ads), which cannot be
// had. It is a stand-in: the lottery list only casts to it and moves it between cards, so it is a
// plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
