/*
 * Shows clinic visit history rows from ClinicResponse records: hospital, department, doctor,
 * diagnosis and date. getView inflates resident_visit_item only for a fresh row and attaches a
 * ButterKnife-bound ViewHolder as its tag. initializeViews then writes the fields, passing the
 * four name and diagnosis strings through Global's Turnnulls and the date through its TurnDate.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.ClinicResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ResidentVisitItemAdapter extends BaseAdapter {
    private Context context;
    private List<ClinicResponse> objects = new ArrayList<ClinicResponse>();
    private LayoutInflater layoutInflater;

    /**
     * Keeps the field's initial empty ArrayList, so getCount returns 0.
     */
    public ResidentVisitItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Holds the caller's list by reference, so it must be non-null and later edits to it show
     * after notifyDataSetChanged.
     */
    public ResidentVisitItemAdapter(List<ClinicResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ClinicResponse getItem(int position) {
        return objects.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Filled by ResidentVisitItemAdapter$ViewHolder$$ViewBinder. hosImg is bound with the text
     * views, but initializeViews does not set it, so it keeps whatever the layout defines.
     */
    static class ViewHolder {
        @Bind(R.id.visit_hos_name)
        TextView visitHosName;
        @Bind(R.id.visit_dep_name)
        TextView visitDepName;
        @Bind(R.id.visit_doc_name)
        TextView visitDocName;
        @Bind(R.id.visit_info)
        TextView visitInfo;
        @Bind(R.id.visit_time)
        TextView visitTime;
        @Bind(R.id.hos_img)
        ImageView hosImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.resident_visit_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // The holder cast relies on every convertView having been tagged by the branch above in
        // this same adapter.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(ClinicResponse object, ViewHolder holder) {

        holder.visitDepName.setText(Global.getInstance().Turnnulls(object.getDEPT_NAME()));
        holder.visitHosName.setText(Global.getInstance().Turnnulls(object.getORG_NAME()));
        holder.visitDocName.setText(Global.getInstance().Turnnulls(object.getEMP_NAME()));
        holder.visitInfo.setText(Global.getInstance().Turnnulls(object.getDIA_NAME()));
        // Department, hospital, doctor and diagnosis are written in that order; each is
        // independent, so the order does not matter.
        holder.visitTime.setText(Global.getInstance().TurnDate(object.getDIA_DATE()));
    }
}
