package com.veltania.Common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.veltania.activity.R;

/**
 * Dialog look shared by the screens.
 */
public class CustomDialog {

    /**
     * Colours the line under the title of a shown system dialog with the app's blue. Dialogs whose
     * theme draws no such line are left as they are.
     */
    public static void dialogTitleLineColor(Context context, Dialog dialog) {
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dividerId == 0 ? null : dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(context.getResources().getColor(R.color.blue_main));
        }
    }
}
