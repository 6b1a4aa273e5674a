/*
 * Lists clinic-visit records through a BaseAdapter for a ListView-style widget. getView reuses
 * rows via a ViewHolder tag and builds a month-and-day label from the day field and a year label
 * from the year field. It shows the organisation and department names, using "--" for null, and
 * picks an on or off drawable for each of three flags. A flag counts as set only when its string
 * form is exactly "1".
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Entity.ClinicResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class HealthArchivesClinicAdapter extends BaseAdapter {
    /**
     * Row layout; it must contain the clinic_* ids that getView looks up.
     */
    private int mLayoutResourceID;

    private LayoutInflater mInflater;
    /**
     * Records indexed by row position. The three-argument constructor stores the caller's list
     * object, which must not be null because getCount reads its size.
     */
    private List<ClinicResponse> mClinicresponse;

    static class ViewHolder{
        public TextView clinic_day_tv;
        public TextView clinic_year_tv;
        public TextView clinic_dep_tv;
        public TextView clinic_hospital_tv;
        public ImageView clinic_jian_iv;
        public ImageView clinic_hua_iv;
        public ImageView clinic_chu_iv;
    }


    /**
     * Starts with an empty record list. getCount and getView read it.
     */
    public HealthArchivesClinicAdapter(Context context, int layoutResourceID){
        mLayoutResourceID=layoutResourceID;
        mClinicresponse=new ArrayList<ClinicResponse>();
        mInflater=LayoutInflater.from(context);
    }

    public HealthArchivesClinicAdapter(Context context, int layoutResourceID, List<ClinicResponse> ClinicResponse_2){
        mLayoutResourceID=layoutResourceID;
        mClinicresponse=ClinicResponse_2;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mClinicresponse.size();
    }

    //得到指定位置的数据
    @Override
    public Object getItem(int position) {
        return mClinicresponse.get(position);
    }

    //得到此行的Id，如果不需要设置为position,如果需要则自行定义
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }


    //得到此行的View视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Only a new row is inflated and searched for its views; a recycled row reuses the
            // holder from its tag.
            convertView = mInflater.inflate(mLayoutResourceID, null);

            holder = new ViewHolder();

            holder.clinic_day_tv = (TextView) convertView.findViewById(R.id.clinic_day_tv);
            holder.clinic_year_tv = (TextView) convertView.findViewById(R.id.clinic_year_tv);
            holder.clinic_dep_tv = (TextView) convertView.findViewById(R.id.clinic_dep_tv);
            holder.clinic_hospital_tv = (TextView) convertView.findViewById(R.id.clinic_hospital_tv);

            holder.clinic_jian_iv = (ImageView) convertView.findViewById(R.id.clinic_jian_iv);
            holder.clinic_hua_iv = (ImageView) convertView.findViewById(R.id.clinic_hua_iv);
            holder.clinic_chu_iv = (ImageView) convertView.findViewById(R.id.clinic_chu_iv);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        String DIA_DATE_DD ="";
        // A null day, or the value "-", leaves the day label blank. Any other value must have at
        // least five characters, or the substring calls throw.
        if(mClinicresponse.get(position).getDIA_DATE_DD()!=null&&!"-".equals(mClinicresponse.get(position).getDIA_DATE_DD())){
            DIA_DATE_DD = DIA_DATE_DD + mClinicresponse.get(position).getDIA_DATE_DD().toString();
            // Keeps characters 0–1 and 3–4 and drops the separator at index 2: "ab-cd" becomes
            // "ab月cd日".
            DIA_DATE_DD = DIA_DATE_DD.substring(0, 2)+ "月" +  DIA_DATE_DD.substring(3, 5) +"日";
        }

        if(mClinicresponse.get(position).getDIA_DATE_YEAR()== null){
            // A null year is shown as "/"; any other value is shown followed by the year suffix.
            holder.clinic_year_tv.setText("/");
        }else{
            holder.clinic_year_tv.setText(mClinicresponse.get(position).getDIA_DATE_YEAR().toString() + "年");
        }

        holder.clinic_day_tv.setText(DIA_DATE_DD);

        // Null organisation or department names show "--"; other values show as-is.
        if(mClinicresponse.get(position).getORG_NAME()== null){
            holder.clinic_hospital_tv.setText("--");
        }else {
            holder.clinic_hospital_tv.setText(mClinicresponse.get(position).getORG_NAME().toString());
        }
        if(mClinicresponse.get(position).getDEPT_NAME()== null){
            holder.clinic_dep_tv.setText("--");
        }else {
            holder.clinic_dep_tv.setText(mClinicresponse.get(position).getDEPT_NAME().toString());
        }

        // Concatenating with "" turns a null flag into "null" and the number 1 into "1". So 1 or
        // "1" shows jian, while 0, null or "01" shows un_jian.
        String EXAM_FLAG = mClinicresponse.get(position).getEXAM_FLAG()+"";
        if(!EXAM_FLAG.equals("1")){
            holder.clinic_jian_iv.setBackgroundResource(R.drawable.un_jian);
        }else {
            holder.clinic_jian_iv.setBackgroundResource(R.drawable.jian);
        }


        // Same "1"-only rule, choosing between hua and un_hua.
        String ASS_FLAG = mClinicresponse.get(position).getASS_FLAG()+"";

        if(!ASS_FLAG.equals("1")){
            holder.clinic_hua_iv.setBackgroundResource(R.drawable.un_hua);
        }else{
            holder.clinic_hua_iv.setBackgroundResource(R.drawable.hua);
        }

        // Same "1"-only rule, choosing between chu and un_chu. Every row sets all three icons, so
        // a recycled row keeps none from its previous record.
        String PRES_FLAG = mClinicresponse.get(position).getPRES_FLAG()+"";
        if(!PRES_FLAG.equals("1")){
            holder.clinic_chu_iv.setBackgroundResource(R.drawable.un_chu);
        }else{
            holder.clinic_chu_iv.setBackgroundResource(R.drawable.chu);
        }


        return convertView;
    }
}
