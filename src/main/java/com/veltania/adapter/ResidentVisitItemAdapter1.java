/*
 * Lists hospital stays from HospitalResponse records in the same resident_visit_item layout the
 * clinic adapter uses. Rows are inflated once and carry a ButterKnife-bound ViewHolder as their
 * tag. initializeViews fills the hospital, department, getINHOS_DIAGNOSIS and getINHOS_DATE values
 * and hides the showDoc block.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.HospitalResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ResidentVisitItemAdapter1 extends BaseAdapter {
    private Context context;
    private List<HospitalResponse> objects = new ArrayList<HospitalResponse>();
    private LayoutInflater layoutInflater;

    /**
     * Keeps the initial empty ArrayList, so the count is 0.
     */
    public ResidentVisitItemAdapter1(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list by reference, so it must be non-null.
     */
    public ResidentVisitItemAdapter1(List<HospitalResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public HospitalResponse getItem(int position) {
        return objects.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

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
        /**
         * Present only in this holder; its layout id must be a LinearLayout for the binder's cast
         * to succeed.
         */
        @Bind(R.id.showDoc)
        LinearLayout showDoc;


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
        // The cast assumes the row came from this adapter's own inflation branch, where the tag is
        // set.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(HospitalResponse object, ViewHolder holder) {
        holder.visitDepName.setText(Global.getInstance().Turnnulls(object.getDEPT_NAME()));
        holder.visitHosName.setText(Global.getInstance().Turnnulls(object.getORG_NAME()));
        // Set to GONE on every bind rather than only at inflation, so every recycled row also
        // stays hidden; visitDocName is not written here.
        holder.showDoc.setVisibility(View.GONE);
        holder.visitInfo.setText(Global.getInstance().Turnnulls(object.getINHOS_DIAGNOSIS()));
        // The raw getINHOS_DATE value goes to Global's TurnDate, the same formatter the clinic
        // adapter uses for its date.
        holder.visitTime.setText(Global.getInstance().TurnDate(object.getINHOS_DATE()));
    }
}
