/*
 * Draws an on/off switch as a rounded track with a round knob, which sits on the left when
 * unchecked and on the right when checked. The default button drawable and background are removed.
 * onMeasure gives the switch its fixed size, and setChecked repaints it, so when CompoundButton
 * handles a tap the knob is redrawn on the other side.
 */
package com.veltania.view.compoundbuttonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round knob; a tap slides it to the other side.
 * It is a CompoundButton, so isChecked, setChecked and setOnCheckedChangeListener work as usual.
 */
public class SlideSwitchView extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SlideSwitchView(Context context) {
        this(context, null);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets CompoundButton's click handling flip the state.
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // The height is three fifths of the width, so 50dp wide gives 30dp tall.
        int height = width * 3 / 5;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // A repaint is asked for on each state change, so the track colour and knob side follow
        // the state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height makes the track ends semicircles; the knob uses that radius
        // less 3px, which leaves a thin ring of track around it.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xdd, 0xdd, 0xdd));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob centre sits one radius in from whichever end matches the state.
        float knobX = isChecked() ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, radius, radius - 3, paint);
    }
}
