package com.veltania.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds the small window that tells the user, while Android's permission dialog is up, why the
 * app asks for a permission (storage, camera).
 */
public class PermissionFactory {

    private PermissionFactory() {
    }

    /** A full-width window with a bold title and the reason below it; the caller shows and dismisses it. */
    public static PopupWindow createDescPopupWindow(Context context, String title, String desc) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.getPaint().setFakeBoldText(true);
        content.addView(titleView);

        TextView descView = new TextView(context);
        descView.setText(desc);
        descView.setTextColor(Color.DKGRAY);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descView.setPadding(0, padding / 2, 0, 0);
        content.addView(descView);

        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        return window;
    }
}
