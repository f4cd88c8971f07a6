package com.RalriNor.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view once around the vertical axis through (pivotX, pivotY), so that on repeat it
 * keeps flipping.
 */
public class FlipAnimation extends Animation {

    private final int pivotX;
    private final int pivotY;
    private final Camera camera = new Camera();

    public FlipAnimation(int pivotX, int pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // rotate about the pivot instead of the view's top left corner
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
