/*
 * Scales the view horizontally around a fixed pivot while the vertical scale stays 1, which reads
 * as a turn about the vertical axis.
 */
package com.RalriNor.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view once around the vertical axis through (pivotX, pivotY), so that on repeat it
 * keeps flipping.
 */
public class FlipAnimation extends Animation {

    /**
     * Pivot in the view's own pixel coordinates, used as the fixed point of the scaling.
     */
    private final int pivotX;
    private final int pivotY;

    public FlipAnimation(int pivotX, int pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Seen head on, the turned view's width follows the cosine of the angle, mirrored while
        // its back faces the viewer
        float scaleX = (float) Math.cos(2 * Math.PI * interpolatedTime);
        // At time 0 the scale is 1, at 0.25 it is 0 (edge on), at 0.5 it is -1 (mirrored), and at
        // 1 it is 1 again, so a repeat starts where the last run ended.
        t.getMatrix().setScale(scaleX, 1, pivotX, pivotY);
    }
}
