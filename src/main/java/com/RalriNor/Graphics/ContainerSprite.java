package com.RalriNor.Graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.RalriNor.LottoLoot.R;

/**
 * Sizes the container bitmap to the screen. The largest image that
 * fits is used, keeping the bitmap's aspect ratio.
 */

public class ContainerSprite {

    Bitmap bitmap;
    private Paint paint = new Paint();
    private RectF bounds;

    int right;
    int left;
    int top;
    int bottom;

    int centerY;
    int centerX;
    int halfSize;

    /**
     * The color of the image is first set, using paint.
     * The bitmap is decoded with BitmapFactory.
     *
     * @param color paint color
     * @param resources used to access container image.
     */

    public ContainerSprite (int color, Resources resources) {
        paint.setColor(color);
        bounds = new RectF();
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.container);
    }

    public int getHalfSize() {
        return halfSize;
    }

    /**
     * Uses the bitmap's aspect ratio to scale the image to the screen
     * and computes the container bounds.
     *
     * @param width The width of the screen.
     * @param height The height of the screen
     * @param ballSize not used
     */

    public void fitToBounds(int width, int height, float ballSize) {
        // Aspect is height over width.
        float tempBitmapAspect = (float)bitmap.getHeight() / (float)bitmap.getWidth();
        centerX = width / 2;
        centerY = height / 2;
        float newWidth;
        float newHeight;
        // The limiting side is fitted first and the other is refitted if it overflows; the int
        // casts truncate. Example: a 400x500 bitmap on a 1080x1920 screen gives 1080x1350 and
        // halfSize 540.
        if (width > height) {
            newHeight = height;
            newWidth = (int)(newHeight / tempBitmapAspect);
            if (newWidth > width) {
                newWidth = width;
                newHeight = (int) (newWidth * tempBitmapAspect);
            }
        }
        else {
            newWidth = width;
            newHeight = (int)(newWidth * tempBitmapAspect);
            if (newHeight > height) {
                newHeight = height;
                newWidth = (int) (newHeight / tempBitmapAspect);
            }
        }
        left = (int)(centerX - (newWidth / 2.0f));
        top = (int)(centerY - (newHeight / 2.0f));
        right = (int)(centerX + (newWidth / 2.0f));
        bottom = (int)(centerY + (newHeight / 2.0f));
        halfSize = (int)(newWidth / 2);
        // bounds keeps the full image rectangle and is used only for drawing.
        bounds.set(left, top, right, bottom);
        // From here top, bottom and centerY describe a square of side 2 * halfSize starting at the
        // image top, while left and right still match the image. In the example this gives top
        // 285, bottom 1365 and centerY 825.
        top = (int)((height - newHeight) / 2f);
        bottom = top + halfSize * 2;
        centerX = width / 2;
        centerY = top + halfSize;
    }

    /**
     * Draws the bitmap into its bounds with bitmap filtering.
     *
     * @param canvas canvas object content for the draw method.
     */

    public void draw(Canvas canvas) {
        // The whole bitmap is scaled into bounds, and the colored paint field is not used here.
        canvas.drawBitmap(bitmap, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Frees the bitmap's memory.
     */

    public void recycleBitmap () {
        // The bitmap cannot be drawn after this.
        bitmap.recycle();
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
