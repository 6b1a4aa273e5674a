/*
 * Shows prescription entries in the medicine_list_item layout, one MedicineResponse per row.
 * getView reuses a recycled row when it is given one and takes that row's ButterKnife-bound
 * ViewHolder from the tag. initializeViews then fills the number, hospital, diagnosis, time,
 * status, total and patient name, and getState turns the record's state code into a status label.
 * The hospital name, diagnosis and total come from KaiFangTools helpers.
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
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.activity.R;
import com.veltania.tools.KaiFangTools;

import java.util.ArrayList;
import java.util.List;

public class MedicineListItemAdapter extends BaseAdapter {

    private Context context;
    private List<MedicineResponse> objects=new ArrayList<MedicineResponse>();
    private LayoutInflater layoutInflater;

    public MedicineListItemAdapter(Context context){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);


    }

    /**
     * Uses the caller's list directly. The one-argument constructor keeps an empty list, so
     * getCount returns 0 for it.
     */
    public MedicineListItemAdapter(List<MedicineResponse> objects, Context context){

        this.objects=objects;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MedicineResponse getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {

            view=layoutInflater.inflate(R.layout.medicine_list_item,null);

            holder=new ViewHolder(view);


            view.setTag(holder);

        } else {

            //用convertView来存储可被后面重复使用的布局
            holder =(ViewHolder) view.getTag();

        }

        MedicineResponse medicineResponses=getItem(i);
        initializeViews(medicineResponses,holder);

        return view;
    }

    private void initializeViews(MedicineResponse medicineResponses, ViewHolder holder) {

        //判断是否是新处方
        if(medicineResponses.getOisPresContinue().getIsPresOl() != null && medicineResponses.getOisPresContinue().getIsPresOl().equals("1")){
            // Reached only when getIsPresOl is "1", in which case the number comes from
            // getNewPresOl. Every other value, null included, takes getNewPresId below.
            holder.chufanghaoNum.setText(Global.getInstance().Turnnull(medicineResponses.getOisPresContinue().getNewPresOl()));
        }else {
            holder.chufanghaoNum.setText(Global.getInstance().Turnnulls(medicineResponses.getOisPresContinue().getNewPresId()));
        }
        holder.hospitalName.setText(KaiFangTools.getHosName(medicineResponses));
        holder.diagnosticInfo.setText(KaiFangTools.getDiagnosticInfo(medicineResponses));
        holder.diagnosticTime.setText(medicineResponses.getOisPresContinue().getCreateTime());
        // The status is computed from the code on every call, so a recycled view always gets a
        // fresh label.
        holder.checkStatus.setText(getState(medicineResponses));
        holder.moneyNum.setText(KaiFangTools.getTotalMoney(medicineResponses.getPres()));
        holder.patName.setText(Global.getInstance().Turnnulls(medicineResponses.getOisPresContinue().getPatName()));

    }

    private String getState(MedicineResponse medicineResponses) {

        // Initial label. It survives only when the code is "1", because every other case, default
        // included, overwrites it.
        String state="审核不通过";

        // The state must not be null, because a switch on a null String throws
        // NullPointerException. For example, state "0" gives the first label of that case when
        // getIsPresOl is "1", and the second label otherwise.
        switch (medicineResponses.getOisPresContinue().getState()){

            case "0":
                if(medicineResponses.getOisPresContinue().getIsPresOl() != null && medicineResponses.getOisPresContinue().getIsPresOl().equals("1")) {
                    state = "待开方";
                }else {
                    state="待审核";
                }
                break;
            case "1":
                if(medicineResponses.getOisPresContinue().getIsPresOl() != null && medicineResponses.getOisPresContinue().getIsPresOl().equals("1")){

                }
                break;
            case "2":
                state="待支付";
                break;
            case "3":
                state="已取消";
                break;
            case "4":
                state="已支付";
                break;
            case "5":
                state="未发药";
                break;
            case "6":
                state="已发药";
                break;
            case "7":
                state="已完成";
                break;
            case "8":
                state="待退药";
                break;
            // Codes "8" and "9" share the same label.
            case "9":
                state="待退药";
                break;
            // Any code outside "0" to "9" shows an empty status.
            default:
                state="";
                break;
        }

        return state;
    }

    static class ViewHolder{
        @Bind(R.id.chufanghao) TextView chufanghao;
        @Bind(R.id.chufanghao_num) TextView chufanghaoNum;
        @Bind(R.id.check_status) TextView checkStatus;
        @Bind(R.id.arrow_right) ImageView arrowRight;
        @Bind(R.id.hospital_name) TextView hospitalName;
        @Bind(R.id.money_num) TextView moneyNum;
        @Bind(R.id.diagnostic_info) TextView diagnosticInfo;
        @Bind(R.id.diagnostic_time) TextView diagnosticTime;
        @Bind(R.id.pat_name) TextView patName;


        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
