/*
 * Shows MedicineYYYResponse prescription records in rows built from the same xufang_list_item
 * layout as XufangListItemAdapter, with ButterKnife binding the row views into a ViewHolder.
 * getView inflates a row only when no recycled view arrives and stores the holder as its tag.
 * initializeViews then fills the row from the record's own getters, passing the prescription time
 * through setTime. The state_ll container is shown only for flag_from "list1", while the state
 * text is always hidden.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class XufangListItemAdapter0 extends BaseAdapter {

    private List<MedicineYYYResponse> objects = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The empty default keeps the equals check working with the one-argument constructor; the
     * three-argument one must be given a non-null value.
     */
    private String flag_from = "";//不同页面的标识

    public XufangListItemAdapter0(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public XufangListItemAdapter0(List<MedicineYYYResponse> objects, Context context,String flag_from) {
        this.objects = objects;
        this.context = context;
        this.flag_from = flag_from;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MedicineYYYResponse getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.xufang_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MedicineYYYResponse object, ViewHolder holder) {

        if(flag_from.equals("list1")){
            holder.state_ll.setVisibility(View.VISIBLE);
        }else {
            holder.state_ll.setVisibility(View.GONE);
        }
        // This is hidden on every bind, whatever flag_from is, so the state text never appears in
        // these rows.
        holder.state.setVisibility(View.GONE);

        holder.prescriptionNum.setText(object.getPresId());
        holder.hospitalName.setText(object.getBranchName());
        // String concatenation turns a null amount into "null元".
        holder.totalAmount.setText(object.getPresSumAmount() + "元");
        holder.diagnosticInfo.setText(object.getDiseaseName());
        holder.timeTv.setText(setTime(object.getPresTime()));
    }

    /**
     * Turns a 14-character yyyyMMddHHmmss string into "yyyy-MM-dd HH:mm:ss", e.g. "12345678901234"
     * becomes "1234-56-78 90:12:34"; null or empty returns "". Any other string shorter than 14
     * characters throws StringIndexOutOfBoundsException, and characters past the 14th are dropped.
     */
    private String setTime(String pres_time){
        if (pres_time==null||pres_time.equals(""))
            return "";
        return pres_time.substring(0, 4) + "-" + pres_time.substring(4, 6) + "-" + pres_time.substring(6, 8) + " " + pres_time.substring(8, 10) + ":" + pres_time.substring(10, 12) + ":" + pres_time.substring(12, 14);
    }

    static class ViewHolder {

        @Bind(R.id.prescription)
        TextView prescription;//处方单号

        @Bind(R.id.prescription_num)//处方单号-编号
                TextView prescriptionNum;

        @Bind(R.id.hospital_name)//医院名字
                TextView hospitalName;

        @Bind(R.id.total_amount)//总金额
                TextView totalAmount;

        @Bind(R.id.diagnostic_info)//诊断信息
                TextView diagnosticInfo;

        @Bind(R.id.state)
        TextView state;

        @Bind(R.id.state_ll)
        LinearLayout state_ll;

        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
