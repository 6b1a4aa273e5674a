/*
 * Connects the add-address screen's layout to its activity. bind looks up each required view by
 * resource id in the given source and casts it into the matching field of the target. unbind sets
 * the same twelve fields back to null. bind must run after the layout is in place, because every
 * lookup is required.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class AddShippingAddressActivity$$ViewBinder<T extends AddShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding; the single local view is reused for each lookup before the cast
     * result is stored.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView raises an error when the id is absent from
        // source, using the quoted field text in its message, then castView converts the view to
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.consignee, "field 'consignee'");
        target.consignee = finder.castView(view, R.id.consignee, "field 'consignee'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address_area, "field 'addressArea'");
        target.addressArea = finder.castView(view, R.id.address_area, "field 'addressArea'");
        view = finder.findRequiredView(source, R.id.address_area2, "field 'addressArea2'");
        target.addressArea2 = finder.castView(view, R.id.address_area2, "field 'addressArea2'");
        view = finder.findRequiredView(source, R.id.address_street, "field 'addressStreet'");
        target.addressStreet = finder.castView(view, R.id.address_street, "field 'addressStreet'");
        view = finder.findRequiredView(source, R.id.address_street2, "field 'addressStreet2'");
        target.addressStreet2 = finder.castView(view, R.id.address_street2, "field 'addressStreet2'");
        view = finder.findRequiredView(source, R.id.detail_address, "field 'detailAddress'");
        target.detailAddress = finder.castView(view, R.id.detail_address, "field 'detailAddress'");
        view = finder.findRequiredView(source, R.id.address_area_lv, "field 'address_area_lv'");
        target.address_area_lv = finder.castView(view, R.id.address_area_lv, "field 'address_area_lv'");
        view = finder.findRequiredView(source, R.id.address_street_lv, "field 'address_street_lv'");
        target.address_street_lv = finder.castView(view, R.id.address_street_lv, "field 'address_street_lv'");
        view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
        target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
        // The head_title view is stored in the field head_text; the description string names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_text'");
        target.head_text = finder.castView(view, R.id.head_title, "field 'head_text'");
        view = finder.findRequiredView(source, R.id.head_refresh, "field 'head_refresh'");
        target.head_refresh = finder.castView(view, R.id.head_refresh, "field 'head_refresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, so after unbinding the target holds none of these
        // views; unbind does nothing else.
        target.consignee = null;
        target.phone = null;
        target.addressArea = null;
        target.addressArea2 = null;
        target.addressStreet = null;
        target.addressStreet2 = null;
        target.detailAddress = null;
        target.address_area_lv = null;
        target.address_street_lv = null;
        target.head_back = null;
        target.head_text = null;
        target.head_refresh = null;
    }
}
