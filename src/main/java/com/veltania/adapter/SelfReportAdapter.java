/*
 * Lists self-test reports from TijianResponse records, each row showing an organisation name and a
 * detection date in the selftest_report_list_item layout. getView inflates a row only when none is
 * recycled and keeps its views in an inner ViewHolder stored as the tag. A DataControlDelegate can
 * be set through setDataControlDelegate. The three-argument constructor also records a flag_from
 * value.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.ChronicListResponse;
import com.veltania.Entity.YiwuDoc.TijianResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SelfReportAdapter extends BaseAdapter {
    private Context context;
    private List<TijianResponse> objects = new ArrayList<TijianResponse>();
    private LayoutInflater layoutInflater;
    /**
     * Null until setDataControlDelegate is called.
     */
    private DataControlDelegate mDelegate;

    public void setDataControlDelegate(DataControlDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    /**
     * Callback contract that takes a ChronicListResponse, not the TijianResponse items this
     * adapter holds.
     */
    public interface DataControlDelegate {
        void LookDetail(ChronicListResponse object);
    }


    /**
     * Set only by the three-argument constructor; null with the other two.
     */
    private String flag_from;

    /**
     * Keeps the field's initial empty ArrayList, so getCount returns 0.
     */
    public SelfReportAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }
    /**
     * Stores the caller's list by reference, so it must be non-null.
     */
    public SelfReportAdapter(List<TijianResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public SelfReportAdapter(List<TijianResponse> objects, Context context,String flag_from) {
        this.objects = objects;
        this.context = context;
        this.flag_from=flag_from;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public TijianResponse getItem(int position) {
        return objects.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The findViewById
     * lookups run once per inflated row, not on every bind.
     */
    protected class ViewHolder {
        private TextView report_address;
        private TextView report_date;

        private ImageView residentImg;


        public ViewHolder(View view) {

            report_address = (TextView) view
                    .findViewById(R.id.report_address);
            report_date = (TextView) view.findViewById(R.id.report_date);


        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.selftest_report_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // The cast relies on the tag set in the branch above; a view tagged elsewhere would fail
        // here.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final TijianResponse object, ViewHolder holder) {

        // Both the date and the organisation name go through Global's Turnnulls before display.
        holder.report_date.setText(Global.getInstance().Turnnulls(object.getDetectDate()));
        holder.report_address.setText(Global.getInstance().Turnnulls(object.getOrgName()));


    }

}
