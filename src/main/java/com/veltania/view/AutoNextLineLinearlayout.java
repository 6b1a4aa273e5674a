/*
 * Arranges children in rows from left to right and starts a new row when a child's right edge
 * would pass the available width. onMeasure stores each child's rectangle in the map, keyed by the
 * child, and sets the height. onLayout then places the children from that map, so it relies on an
 * earlier measure pass. Children in a row are 8 apart and rows are 5 apart.
 */
package com.veltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class AutoNextLineLinearlayout  extends LinearLayout{
	int mLeft, mRight, mTop, mBottom;
	Hashtable<View, Position> map;

	public AutoNextLineLinearlayout(Context context) {
		super(context);
		map = new Hashtable<View, Position>();
	}

	public AutoNextLineLinearlayout(Context context,int a,int b) {
		super(context);
		map = new Hashtable<View, Position>();
	}
	
	
	public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new Hashtable<View, Position>();

	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		int count = getChildCount();
		mLeft = 0;
		mRight = 0;
		mTop = 5;
		mBottom = 0;

		int j = 0;
		int sumX = 0;
		int lastHeight = 0;
		int maxBottom = 0;

		Position pos;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// A spec of 0 is UNSPECIFIED, so each child reports its natural size whatever this
			// layout's width is.
			child.measure(0, 0);
			int childWidth = child.getMeasuredWidth();
			int childHeigh = child.getMeasuredHeight();

			sumX += childWidth;
			pos = new Position();
			
			// i - j children come before this one in its row. For example, if the row starts at
			// j=2 and i=4, left is paddingLeft plus the widths of children 2 and 3 plus 16.
			mLeft = getPosition(i - j, i);
			mRight = mLeft + child.getMeasuredWidth();
			
			// 超出宽度时换到下一行
			if (mRight > sizeWidth) {
				// Right edge includes gaps and padding; a child reaching exactly the width stays.
				mLeft = 0;
				mRight = child.getMeasuredWidth();
				// New row starts 5 below the lowest bottom so far: bottom 45 gives 50.
				mTop = maxBottom + 5;
				j = i;
				sumX = childWidth;
			}
			
			mBottom = mTop + child.getMeasuredHeight();

			lastHeight = mTop;
			pos.left = mLeft;
			// Both edges move down 3, and maxBottom stores this shifted bottom, so the next row's
			// top comes 8 below this row's unshifted bottom.
			pos.top = lastHeight+3;
			pos.right = mRight;
			pos.bottom = mBottom + 3;
			maxBottom = Math.max(maxBottom, pos.bottom);
			map.put(child, pos);
			
		}
		// Height is the lowest child bottom; with no children it is 0.
		setMeasuredDimension(sizeWidth, maxBottom);
	}

	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new LinearLayout.LayoutParams(0, 0);
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Entries come from the last onMeasure; a child without one is logged and not laid
			// out.
			Position pos = map.get(child);
			if (pos != null) {
				
				child.layout(pos.left, pos.top, pos.right, pos.bottom);
			} else
				Log.i("MyLayout", "error");
		}
	}

	// 同一行中前 count 个子控件的宽度之和（含间距）加左内边距
	public int getPosition( int count,int index) {
		if (count > 0) {
			
			return getPosition( count - 1, index-1) + this.getChildAt(index-1).getMeasuredWidth()+8;
		}
		
		return this.getPaddingLeft();
	}
	private class Position {
		int left, top, right, bottom;
	}
}
