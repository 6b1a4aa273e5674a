/*
 * Shows MedicineYYYResponse entries as prescription_item rows, reusing recycled rows and the
 * ViewHolder stored in their tag. initializeViews fills in the prescription number, branch name,
 * disease name, total amount with a 元 suffix, formatted time and the entry's checked state.
 * setTime turns a compact digit timestamp into dash- and colon-separated form.
 */
package com.veltania.adapter.KaiFang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionItemAdapter extends BaseAdapter {
    private LayoutInflater  layoutInflater;
    /**
     * Empty unless the two-argument constructor is used, which stores the caller's list object
     * itself.
     */
    private List<MedicineYYYResponse > objects = new ArrayList<MedicineYYYResponse >();
    private Context context;


    public PrescriptionItemAdapter(List<MedicineYYYResponse > objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public PrescriptionItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }
    @Override
    public MedicineYYYResponse  getItem(int position) {
        return objects.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflation builds a holder; recycled rows reuse the one in their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.prescription_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        MedicineYYYResponse object = getItem(position);
        initializeViews(object, holder);
        return convertView;
    }

    private void initializeViews(final MedicineYYYResponse object, ViewHolder holder) {
        holder.prescriptionNum.setText(Global.getInstance().Turnnull(object.getPresId()));
        holder.hospitalName.setText(Global.getInstance().Turnnull(object.getBranchName()));
        holder.diagnosticInfo.setText(Global.getInstance().Turnnull(object.getDiseaseName()));
        // Example: an amount of "12.5" is shown as "12.5元".
        holder.totalAmount.setText(Global.getInstance().Turnnull(object.getPresSumAmount())+"元");
        holder.timeTv.setText(setTime(object.getPresTime()));
        // The checkbox is set from the entry's isCheck flag on every bind, so a recycled row does
        // not keep the previous entry's state. This method never writes the flag back.
        holder.isCheck.setChecked(object.isCheck());
    }

    /**
     * Expects at least 14 characters in groups of four, two, two, two, two and two. Null or ""
     * gives "", and a shorter non-empty string makes substring throw. Example: "12345678901234"
     * becomes "1234-56-78 90:12:34"; characters past the fourteenth are dropped.
     */
    private String setTime(String str){
        if (str == null || str.equals("")) return "";
        return str.substring(0, 4) + "-" + str.substring(4, 6) + "-" + str.substring(6, 8) + " " +
                str.substring(8, 10) + ":" + str.substring(10, 12) + ":" + str.substring(12, 14);
    }

    static class ViewHolder {
        @Bind(R.id.isCheck)CheckBox isCheck;
        @Bind(R.id.prescription)TextView prescription;
        @Bind(R.id.prescription_num) TextView prescriptionNum;
        @Bind(R.id.hospital_name)TextView hospitalName;
        @Bind(R.id.total_amount)TextView totalAmount;
        @Bind(R.id.diagnostic_info)TextView diagnosticInfo;
        @Bind(R.id.state_ll)LinearLayout stateLl;
        @Bind(R.id.state)TextView state;
        @Bind(R.id.time_tv)TextView timeTv;
        ViewHolder(View view) { ButterKnife.bind(this, view);
        }
    }
}
