package com.veltania.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltania.activity.R;

/**
 * Stands in for a list while it has nothing to show: a network error, loading, no data, or hidden
 * once the list has rows. The screens switch it with setErrorType and the constants below. In the
 * error and no-data states a tap calls the listener given to setOnLayoutClickListener, which the
 * screens use to send the request again. A listener given to setOnClickListener instead replaces
 * this and hears every tap.
 */
public class EmptyLayout extends LinearLayout {

    /** The request failed; tap to retry. */
    public static final int NETWORK_ERROR = 1;
    /** A request is running. */
    public static final int NETWORK_LOADING = 2;
    /** The request came back with nothing. */
    public static final int NODATA = 3;
    /** The list has rows; the layout is gone. */
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private int errorState = NETWORK_LOADING;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setId(R.id.tv_error_layout);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        messageView.setPadding(0, 20, 0, 20);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((errorState == NETWORK_ERROR || errorState == NODATA) && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        setErrorType(NETWORK_LOADING);
    }

    /** One of NETWORK_ERROR, NETWORK_LOADING, NODATA or HIDE_LAYOUT; each shows its own text. */
    public void setErrorType(int type) {
        errorState = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                messageView.setText("网络异常，点击重新加载");
                break;
            case NETWORK_LOADING:
                messageView.setText("加载中…");
                break;
            case NODATA:
                messageView.setText("暂无数据");
                break;
            default:
                break;
        }
    }

    public int getErrorState() {
        return errorState;
    }

    /** Replaces the text of the state now shown, for example with the server's ret_info. */
    public void setErrorMessage(String message) {
        messageView.setText(message);
    }

    /** Called on a tap while an error or no-data state is shown. */
    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
}
