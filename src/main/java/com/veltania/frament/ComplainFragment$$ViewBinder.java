/*
 * Wires the complaint fragment's views to its click methods: bind finds the required ll_add and
 * submit_ll views in source and attaches debouncing listeners that call add and submit on the
 * target.
 */
package com.veltania.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class ComplainFragment$$ViewBinder<T extends ComplainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails during bind if the layout lacks this id, so the fragment layout
        // must contain both views.
        view = (View) finder.findRequiredView(source, R.id.ll_add, "method 'add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.submit_ll, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
