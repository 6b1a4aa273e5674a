/*
 * Takes a context and an area list; the constructor body is empty.
 */
package com.veltania.view;

import android.content.Context;

import java.util.List;

public class AreaPicker {

	public <T> AreaPicker(Context context, List<T> areas) {
	}
	
}
