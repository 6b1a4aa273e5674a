/*
 * Draws the view's bitmap as a filled circle with the largest radius that fits inside the padding,
 * cropped like center-crop. The bitmap is painted through a BitmapShader whose matrix scales it to
 * cover the circle's square and centres it. Any other drawable, or no bitmap, is drawn by the
 * normal ImageView path. The scaleType and image matrix do not affect the circle.
 */
package com.veltania.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its bitmap cropped to the largest circle that fits, as used for the
 * doctors' and the user's head pictures.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One matrix is reused and reset by setScale on every draw, so no matrix is allocated per
     * frame.
     */
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Drawables that are not BitmapDrawable, such as a color placeholder, keep ImageView's
        // usual rectangular drawing.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        // A zero-sized content box or bitmap is drawn as nothing; this also prevents dividing by
        // zero in the scale below.
        if (radius <= 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Scale so the bitmap covers the circle, centred on it.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        // CLAMP would repeat edge pixels beyond the bitmap, but the covering scale keeps the whole
        // circle inside it.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
    }
}
