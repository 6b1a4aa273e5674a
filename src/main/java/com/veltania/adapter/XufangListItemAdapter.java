/*
 * Shows MedicineResponse prescription records, one row each, using the xufang_list_item layout,
 * with ButterKnife binding the row views into a ViewHolder. getView inflates a row only when no
 * recycled view is passed in and stores the holder as the view's tag. initializeViews then
 * rewrites every field on each bind. The flag_from string given at construction decides whether
 * the status text is shown; only "list1" shows it.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.activity.R;
import com.veltania.tools.KaiFangTools;

import java.util.ArrayList;
import java.util.List;

public class XufangListItemAdapter extends BaseAdapter {

    private List<MedicineResponse> objects = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The empty default keeps the equals check in initializeViews working with the one-argument
     * constructor; the three-argument one needs a non-null value, or equals throws
     * NullPointerException.
     */
    private String flag_from = "";//不同页面的标识

    /**
     * The list stays the field's own empty ArrayList, so getCount returns 0.
     */
    public XufangListItemAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public XufangListItemAdapter(List<MedicineResponse> objects, Context context,String flag_from) {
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
    public MedicineResponse getItem(int position) {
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
        // This runs for both new and recycled views; on reuse the stored tag supplies the holder,
        // and the visibility and every text are reset for the new record.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MedicineResponse object, ViewHolder holder) {

        if(flag_from.equals("list1")){
            holder.state.setVisibility(View.VISIBLE);
        }else {
            holder.state.setVisibility(View.GONE);
        }

        // When getIsPresOl is "1", the row shows getNewPresOl through Turnnull; any other value,
        // null included, shows getNewPresId through Turnnulls. getOisPresContinue must not be
        // null, because every line below reads from it.
        if (object.getOisPresContinue().getIsPresOl()!=null&&object.getOisPresContinue().getIsPresOl().equals("1")){
            holder.prescriptionNum.setText(Global.getInstance().Turnnull(object.getOisPresContinue().getNewPresOl()));
        }else{
            holder.prescriptionNum.setText(Global.getInstance().Turnnulls(object.getOisPresContinue().getNewPresId()));
        }

        holder.hospitalName.setText(KaiFangTools.getHosName(object));
        holder.totalAmount.setText(KaiFangTools.getTotalMoney(object.getPres()) + "元");
        holder.diagnosticInfo.setText(KaiFangTools.getDiagnosticInfo(object));
        holder.timeTv.setText(object.getOisPresContinue().getCreateTime());
        holder.state.setText(getState(object.getOisPresContinue().getState()));
    }

    /**
     * Maps state codes "0" to "9" to fixed status labels; for example, "2" shows 待支付. Any other
     * code yields an empty string, and a null code throws NullPointerException from the String
     * switch.
     */
    private String getState(String stateID) {
        String state = "";
        switch (stateID) {
            case "0":
                state = "待审核";
                break;
            case "1":
                state = "审核不通过";
                break;
            case "2":
                state = "待支付";
                break;
            case "3":
                state = "已取消";
                break;
            case "4":
                state = "已支付";
                break;
            case "5":
                state = "未发药";
                break;
            case "6":
                state = "已发药";
                break;
            case "7":
                state = "已完成";
                break;
            case "8":
                state = "待退药";
                break;
            case "9":
                state = "已退药";
                break;
        }
        return state;
    }

    static class ViewHolder {

        @Bind(R.id.prescription)
        TextView prescription;

        @Bind(R.id.prescription_num)
        TextView prescriptionNum;

        @Bind(R.id.hospital_name)
        TextView hospitalName;

        @Bind(R.id.total_amount)
        TextView totalAmount;

        @Bind(R.id.diagnostic_info)
        TextView diagnosticInfo;

        @Bind(R.id.state)
        TextView state;

        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
