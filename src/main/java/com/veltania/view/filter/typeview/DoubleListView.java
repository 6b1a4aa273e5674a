package com.veltania.view.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veltania.view.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * A two-column filter panel, such as departments on the left and their sub-departments on the
 * right. Tapping a left row asks OnLeftItemClickListener for that row's right list and shows it;
 * an empty right list means the left row is itself the choice. Tapping a right row tells
 * OnRightItemClickListener both rows.
 */
public class DoubleListView<L, R> extends LinearLayout {

    /** Gives the right list for a left row. */
    public interface OnLeftItemClickListener<L, R> {
        List<R> provideRightList(L leftItem, int position);
    }

    /** Hears a right row tapped, with the left row it belongs to. */
    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L leftItem, R rightItem);
    }

    private final ListView leftListView;
    private final ListView rightListView;
    private SimpleTextAdapter<L> leftAdapter;
    private SimpleTextAdapter<R> rightAdapter;
    private OnLeftItemClickListener<L, R> onLeftItemClickListener;
    private OnRightItemClickListener<L, R> onRightItemClickListener;
    private int leftCheckedPosition = -1;

    public DoubleListView(Context context) {
        this(context, null);
    }

    public DoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        leftListView = newColumn(context);
        rightListView = newColumn(context);
        addView(leftListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onLeftClick(position);
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onRightItemClickListener != null && leftCheckedPosition >= 0
                        && leftCheckedPosition < leftAdapter.getCount()) {
                    onRightItemClickListener.onRightItemClick(leftAdapter.getItem(leftCheckedPosition),
                            rightAdapter.getItem(position));
                }
            }
        });
    }

    private static ListView newColumn(Context context) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(null);
        return listView;
    }

    /**
     * Sets the left rows' adapter. Typed by the adapter, so the chain may start from
     * new DoubleListView&lt;&gt;(context).
     */
    @SuppressWarnings("unchecked")
    public <A> DoubleListView<A, R> leftAdapter(SimpleTextAdapter<A> adapter) {
        DoubleListView<A, R> self = (DoubleListView<A, R>) this;
        self.leftAdapter = adapter;
        leftListView.setAdapter(adapter);
        return self;
    }

    /** Sets the right rows' adapter, typed by the adapter as leftAdapter is. */
    @SuppressWarnings("unchecked")
    public <B> DoubleListView<L, B> rightAdapter(SimpleTextAdapter<B> adapter) {
        DoubleListView<L, B> self = (DoubleListView<L, B>) this;
        self.rightAdapter = adapter;
        rightListView.setAdapter(adapter);
        return self;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> listener) {
        onLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> listener) {
        onRightItemClickListener = listener;
        return this;
    }

    /** Shows the left rows with the row at checkedPosition checked (-1 for none). */
    public void setLeftList(List<L> list, int checkedPosition) {
        leftAdapter.setList(list);
        leftListView.clearChoices();
        leftCheckedPosition = -1;
        if (checkedPosition >= 0 && checkedPosition < leftAdapter.getCount()) {
            leftCheckedPosition = checkedPosition;
            leftListView.setItemChecked(checkedPosition, true);
        }
    }

    /** Shows the right rows with the row at checkedPosition checked (-1 for none). */
    public void setRightList(List<R> list, int checkedPosition) {
        rightAdapter.setList(list);
        rightListView.clearChoices();
        if (checkedPosition >= 0 && checkedPosition < rightAdapter.getCount()) {
            rightListView.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return leftListView;
    }

    public ListView getRightListView() {
        return rightListView;
    }

    /** Unchecks both columns, after their lists were replaced. */
    public void clearcheck() {
        leftCheckedPosition = -1;
        leftListView.clearChoices();
        rightListView.clearChoices();
        leftListView.requestLayout();
        rightListView.requestLayout();
    }

    private void onLeftClick(int position) {
        leftCheckedPosition = position;
        if (onLeftItemClickListener == null) {
            return;
        }
        List<R> rightList = onLeftItemClickListener.provideRightList(leftAdapter.getItem(position), position);
        setRightList(rightList, -1);
    }
}
