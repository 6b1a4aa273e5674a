/*
 * Shows a blocking wait dialog with a spinner and a message. The static factory builds the dialog;
 * an instance keeps the one it is showing in dialog, so showDialog and closeDialog always act on
 * the same window.
 */
package com.veltania.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veltania.activity.R;

/**
 * 请求中的等待框：转圈和一行提示，不可取消，由 closeDialog 关闭。每个实例同时只显示一个。
 */
public class LoadingDialog {
    private Dialog dialog;

    /** 建一个等待框（未显示） */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog loading = new Dialog(context);
        // A window feature must be requested before setContentView, so this call comes first.
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
        loading.setContentView(view);
        loading.setCancelable(false);
        // A transparent window background lets only the layout's own background show around the
        // spinner.
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return loading;
    }

    public void showDialog(Context context) {
        showDialog(context, "加载中...");
    }

    /** 显示等待框；已有一个在显示时先关掉它 */
    public void showDialog(Context context, String msg) {
        // Closing first keeps an earlier dialog from staying on screen with no reference left to
        // dismiss it.
        closeDialog();
        dialog = createLoadingDialog(context, msg);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field makes a second closeDialog call do nothing.
            dialog = null;
        }
    }
}
