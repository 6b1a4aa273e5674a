/*
 * Draws a grey full circle and, over it, a blue arc whose sweep is the stored percent, with the
 * value written as text in the middle. setTargetPercent animates percent over 800 ms, and each
 * frame invalidates so onDraw redraws from the new value.
 */
package com.veltania.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * A ring that fills clockwise from the top to a percentage, with the percentage written in the
 * middle. setTargetPercent runs the ring up from its present value to the new one.
 */
public class PercentCircleView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Value currently shown, 0 to 100; changed only by the animator.
     */
    private float percent;
    private ValueAnimator animator;

    public PercentCircleView(Context context) {
        this(context, null);
    }

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.rgb(0xe8, 0xe8, 0xe8));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.rgb(0x2b, 0x8c, 0xf0));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /** Sets the percentage (0 to 100; values outside are held to that range) and animates to it. */
    public void setTargetPercent(float target) {
        // A target of 120 becomes 100 and -5 becomes 0. Any running animation is cancelled and the
        // new one starts from the value on screen, so an interrupted run continues without a jump.
        float targetPercent = Math.max(0, Math.min(100, target));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(percent, targetPercent);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the largest centred square, inset by half the stroke so the stroke is not
        // clipped: in a 200 by 300 view with an 8 px stroke, the oval spans x 4 to 196 and y 54 to
        // 246.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // Angle -90 is twelve o'clock; the sweep is 360 times percent over 100, so 25 percent
        // sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360 * percent / 100, false, ringPaint);
        // Moves the baseline by half the ascent plus descent so the text is centred vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.format(Locale.CHINA, "%.1f%%", percent), getWidth() / 2f, y, textPaint);
    }
}
