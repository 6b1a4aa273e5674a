package com.veltania.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts down from a number of seconds and shows the time left as HH:mm:ss in a
 * format such as "%s" (for example "剩余%s"). It stops at 00:00:00; a negative start shows zero.
 */
public class CountdownTextView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String format = "%s";
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            if (secondsLeft > 0) {
                secondsLeft--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text format and the seconds to count down from, and shows that time at once. */
    public void init(String format, long seconds) {
        handler.removeCallbacks(tick);
        this.format = format == null ? "%s" : format;
        this.secondsLeft = Math.max(0, seconds);
        showTime();
    }

    /** Starts counting after delaySeconds. */
    public void start(int delaySeconds) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delaySeconds * 1000L);
    }

    private void showTime() {
        long hours = secondsLeft / 3600;
        long minutes = secondsLeft % 3600 / 60;
        long seconds = secondsLeft % 60;
        setText(String.format(format, String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
