package cn.com.norronix.security.token.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.com.norronix.security.token.interf.ToastLoader;

/**
 * {@link ToastLoader}的默认实现：在主线程用Toast显示提示信息。
 */
public class ToastLoaders {

    private static final ToastLoader DEFAULT = new ToastLoader() {
        @Override
        public void alert(Context context, String code, final String msg) {
            // alert may be called from a network thread, so the toast is posted to the main thread
            final Context appContext = context.getApplicationContext();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    public static ToastLoader getDefault() {
        return DEFAULT;
    }
}
