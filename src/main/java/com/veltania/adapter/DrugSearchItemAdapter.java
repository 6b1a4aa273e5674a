/*
 * Lists DrugInfo entries in a ListView, one inflated drug_search_item row per entry, showing name,
 * spec, source and a checkbox. getView reuses a recycled row when one is given and keeps the row's
 * ViewHolder in its tag. initializeViews then copies the entry's fields into the holder's views.
 * The holder's fields are filled by ButterKnife.bind, which relies on the matching ViewBinder.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.DrugInfo;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class DrugSearchItemAdapter extends BaseAdapter {
    /**
     * Starts empty, so the one-argument constructor yields an adapter whose count is zero. The
     * two-argument constructor replaces it with the caller's list reference, so later changes to
     * that list show up after the adapter is refreshed.
     */
    private List<DrugInfo> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    public DrugSearchItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public DrugSearchItemAdapter(List<DrugInfo> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public DrugInfo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and given a holder only when no recycled view is offered; a
        // recycled row already carries its holder in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.drug_search_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        DrugInfo drugInfo = getItem(position);

        initializeViews(drugInfo, (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(DrugInfo drugInfo, ViewHolder holder) {
        holder.drugName.setText(Global.getInstance().Turnnull(drugInfo.getCustomName()));
        holder.drugFrom.setText(Global.getInstance().Turnnull(drugInfo.getFactoryName()));
        holder.guige.setText(Global.getInstance().Turnnull(drugInfo.getSpec()));
        // The checkbox is set from the entry on every bind, so a reused row never keeps the
        // previous entry's check state.
        holder.isCheck.setChecked(drugInfo.isCheck());
    }

    static class ViewHolder {
        @Bind(R.id.isCheck)
        CheckBox isCheck;
        @Bind(R.id.drug_name)
        TextView drugName;

        @Bind(R.id.guige)
        TextView guige;
        @Bind(R.id.drug_from)
        TextView drugFrom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
