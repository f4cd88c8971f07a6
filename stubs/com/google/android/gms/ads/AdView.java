// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads), which cannot be had.
// It is a stand-in with no network: once an ad is loaded it shows a plain placeholder, a coloured
// box with the word "Ad", at banner height.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static final int BANNER_HEIGHT_DP = 50;

    private final Paint boxPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.rgb(255, 193, 7));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().density);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * This calls onAdLoaded at once, inside loadAd. The SDK instead throws when no ad size or ad
     * unit ID was set, and it reports onAdLoaded later, after a network load.
     */
    public void loadAd(AdRequest request) {
        // Nothing is fetched: the placeholder is the ad
        loaded = true;
        invalidate();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void pause() {
        // The placeholder never refreshes, so there is nothing to hold back
    }

    public void resume() {
        // The placeholder never refreshes, so there is nothing to restart
    }

    public void destroy() {
        adListener = null;
        loaded = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This asks for 50dp of height whatever the ad size, whereas the SDK's AdView measures
        // itself from the AdSize it was given.
        int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loaded) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), boxPaint);
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText("Ad", getWidth() / 2f, baseline, textPaint);
        }
    }
}
