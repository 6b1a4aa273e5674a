package com.veltania.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复为“重新获取”。
 * isget 为 true 表示当前可以获取验证码；start 之后从第一次计时起变为 false，倒计时结束再变回 true。
 */
public class CodeCountdown {
    private final TextView button;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long time = 60 * 1000;
    private long remaining;
    public boolean isget = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                isget = false;
                button.setEnabled(false);
                button.setText(remaining / 1000 + "秒后重新获取");
                remaining -= 1000;
                handler.postDelayed(this, 1000);
            } else {
                isget = true;
                button.setEnabled(true);
                button.setText("重新获取");
            }
        }
    };

    public CodeCountdown(TextView button) {
        this.button = button;
    }

    /** 倒计时总长（毫秒），默认 60 秒 */
    public void setTime(long millis) {
        this.time = millis;
    }

    /** 开始倒计时；已在倒计时中时从头再计 */
    public void start() {
        handler.removeCallbacks(tick);
        remaining = time;
        button.setEnabled(false);
        handler.post(tick);
    }
}
