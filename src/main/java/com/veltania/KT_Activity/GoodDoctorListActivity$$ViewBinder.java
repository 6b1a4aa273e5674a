/*
 * Binds a GoodDoctorListActivity to its layout. bind looks up seven required views by id, stores
 * six of them in the activity's fields, and attaches click listeners that forward taps on the
 * search text and the back image to the activity's search and setBack methods. unbind nulls those
 * six fields but does not remove the listeners.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class GoodDoctorListActivity$$ViewBinder<T extends GoodDoctorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.new_search_et = finder.castView((View) finder.findRequiredView(source, R.id.new_search_et, "field 'new_search_et'"), R.id.new_search_et, "field 'new_search_et'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.mErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mErrorLayout'"), R.id.empty_layout, "field 'mErrorLayout'");
    target.dropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.newdropDownMenu, "field 'dropDownMenu'"), R.id.newdropDownMenu, "field 'dropDownMenu'");
    target.mLoadMoreLayout = finder.castView((View) finder.findRequiredView(source, R.id.load_more, "field 'mLoadMoreLayout'"), R.id.load_more, "field 'mLoadMoreLayout'");
    // One lookup serves both the search_tv field and its click listener; findRequiredView throws
    // when the id is absent from the source.
    view = (View) finder.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'search'");
    target.search_tv = finder.castView(view, R.id.search_tv, "field 'search_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    // head_l_iv only gets a listener and has no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.head_l_iv, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.new_search_et = null;
    target.recyclerView = null;
    target.mErrorLayout = null;
    target.dropDownMenu = null;
    target.mLoadMoreLayout = null;
    target.search_tv = null;
  }
}
