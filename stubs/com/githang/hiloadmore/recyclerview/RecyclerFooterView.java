/*
 * Stand-in for RecyclerFooterView of HiLoadMore (com.githang.hiloadmore.recyclerview), which Maven
 * Central does not serve: the footer row of a load-more list, a line of text that says whether
 * more can be loaded, is loading, or there is no more.
 */
package com.githang.hiloadmore.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.githang.hiloadmore.LoadMoreUIHandler;

public class RecyclerFooterView extends TextView implements LoadMoreUIHandler {

    public RecyclerFooterView(Context context) {
        this(context, null);
    }

    public RecyclerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onPrepare();
    }

    @Override
    public void onBegin() {
        setText("正在加载...");
    }

    @Override
    public void onPrepare() {
        setText("上拉加载更多");
    }

    @Override
    public void onComplete(boolean hasMore) {
        setText(hasMore ? "上拉加载更多" : "没有更多了");
    }

    /** The text does not follow the scroll, so a move changes nothing here. */
    @Override
    public void onPositionChange(int dx, int dy) {
    }
}
