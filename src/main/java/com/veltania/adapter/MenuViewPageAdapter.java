/*
 * Pages a ViewPager through a fixed list of ready-made views. instantiateItem adds a position's
 * view to the container and returns that same view as the page key, which is why isViewFromObject
 * compares by identity. destroyItem removes the view again.
 */
package com.veltania.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

public class MenuViewPageAdapter extends PagerAdapter implements Serializable {
    private List<View> views;

    public MenuViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {

        container.removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.setTag(position);
        container.addView(views.get(position), 0);
        return views.get(position);

    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so notifyDataSetChanged makes the ViewPager destroy
        // and re-create all pages.
        if (views == null || views.size() == 0) {
            return PagerAdapter.POSITION_NONE;
        }
        return POSITION_NONE;
    }
}
