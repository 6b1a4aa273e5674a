/*
 * Stand-in for PhotoView (com.ablingbling.library.photoview), which Maven Central does not serve: an
 * ImageView that the user can zoom with two fingers, from its normal size up to its maximum scale.
 */
package com.ablingbling.library.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float maxScale = 3f;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /** The largest zoom, as a multiple of the normal size. */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        setScale(scale);
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(maxScale, newScale));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
