/*
 * Attaches the death check screen's views and its back click to a DeathCheckFragmentActivity. bind
 * finds the title text, view pager and tab strip by id and stores them in the target's fields. It
 * then sets a debounced click listener on the back view that calls back(), and unbind sets the
 * three fields back to null.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;
import com.veltania.view.PagerSlidingTabStrip;

public class DeathCheckFragmentActivity$$ViewBinder<T extends DeathCheckFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats each id as mandatory, so the inflated layout must contain all
        // four views before bind runs.
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.my_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.my_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.my_tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.my_tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Only the fields are cleared here; the back view keeps the click listener that bind set on
     * it.
     */
    @Override public void unbind(T target) {
        target.head_title = null;
        target.viewPager = null;
        target.tabs = null;
    }
}
