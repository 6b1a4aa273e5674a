/*
 * ArrayAdapter that reports one item fewer than its list holds, which keeps the final entry out of
 * the drop-down.
 */
package com.veltania.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 带提示项的下拉框适配器：列表最后一项是提示文字（如"选择处方时间"），
 * 可被 setSelection 选中显示，但不出现在下拉列表里。
 */
public class SimpleArrayAdapter<T> extends ArrayAdapter<T> {

	public SimpleArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
	}

	@Override
	public int getCount() {
		// 去掉最后的提示项
		int count = super.getCount();
		// For example, four entries report 3, and an empty list stays at 0 instead of -1.
		return count > 0 ? count - 1 : count;
	}
}
