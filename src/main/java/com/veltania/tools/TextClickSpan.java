/*
 * A clickable text span that forwards taps and paint styling to a DialogUtil listener.
 * updateDrawState first applies ClickableSpan's default link colour and underline, then lets the
 * listener adjust the paint.
 */
package com.veltania.tools;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veltania.util.DialogUtil;

public class TextClickSpan extends ClickableSpan {

    private DialogUtil.OnTextViewClickListener mListener;

    public TextClickSpan(DialogUtil.OnTextViewClickListener mListener){
        this.mListener = mListener;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The listener is not null-checked, so the constructor must be given a non-null listener.
        mListener.clickTextView();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        mListener.setStyle(ds);
    }
}
