package com.veltania.view;

import android.view.View;

/**
 * Told when the user taps a MarqueeTextView.
 */
public interface MarqueeTextViewClickListener {

    void onClick(View v);
}
