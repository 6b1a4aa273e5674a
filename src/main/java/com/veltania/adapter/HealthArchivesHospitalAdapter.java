/*
 * Lists hospital-stay records through a BaseAdapter for a ListView-style widget. getView reuses
 * rows via a ViewHolder tag and builds a month-and-day label and a year label from the admission
 * fields. It shows the organisation and department names through Global's Turnnulls, and picks an
 * on or off drawable for each of three flags. A flag counts as set only when its string form is
 * exactly "1".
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
import com.veltania.Entity.HospitalResponse;
import com.veltania.activity.R;

import java.util.List;

public class HealthArchivesHospitalAdapter extends BaseAdapter {
    private int mLayoutResourceID;
    private LayoutInflater mInflater;
    /**
     * Records indexed by row position. Only the three-argument constructor assigns it; getCount,
     * getItem and getView all read it.
     */
    private List<HospitalResponse> mHospitalResponse;

    static class ViewHolder{

        public TextView hospital_day_tv;
        public TextView hospital_year_tv;
        public TextView hospital_dep_tv;
        public TextView hospital_hospital_tv;
        public ImageView hospital_jian_iv;
        public ImageView hospital_hua_iv;
        public ImageView hospital_chu_iv;
    }

    public HealthArchivesHospitalAdapter(Context context, int layoutResourceID){
        mLayoutResourceID=layoutResourceID;
        mInflater=LayoutInflater.from(context);
    }

    public HealthArchivesHospitalAdapter(Context context, int layoutResourceID, List<HospitalResponse> HospitalResponse_2){
        mLayoutResourceID=layoutResourceID;
        mHospitalResponse=HospitalResponse_2;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mHospitalResponse.size();
    }

    @Override
    public Object getItem(int position) {
        return mHospitalResponse.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            // Only a new row is inflated and searched for the hospital_* ids, which the layout
            // must contain; a recycled row reuses its tagged holder.
            convertView = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();

            holder.hospital_day_tv=(TextView)convertView.findViewById(R.id.hospital_day_tv);
            holder.hospital_year_tv=(TextView)convertView.findViewById(R.id.hospital_year_tv);
            holder.hospital_dep_tv=(TextView)convertView.findViewById(R.id.hospital_dep_tv);
            holder.hospital_hospital_tv=(TextView)convertView.findViewById(R.id.hospital_hospital_tv);
            holder.hospital_jian_iv=(ImageView)convertView.findViewById(R.id.hospital_jian_iv);
            holder.hospital_hua_iv=(ImageView)convertView.findViewById(R.id.hospital_hua_iv);
            holder.hospital_chu_iv=(ImageView)convertView.findViewById(R.id.hospital_chu_iv);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // The day and year must be non-null, since both are dereferenced with toString. The day
        // must have at least five characters: "ab-cd" becomes "ab月cd日", dropping the character at
        // index 2.
        String INHOS_DD = mHospitalResponse.get(position).getINHOS_DD().toString();
        INHOS_DD=INHOS_DD.substring(0, 2)+ "月" +  INHOS_DD.substring(3, 5) +"日";
        holder.hospital_year_tv.setText(mHospitalResponse.get(position).getINHOS_YEAR().toString() + "年");
        holder.hospital_day_tv.setText(INHOS_DD);
        // The names pass through Global's Turnnulls, not the Turnnull used by the doctor adapters.
        holder.hospital_hospital_tv.setText(Global.getInstance().Turnnulls(mHospitalResponse.get(position).getORG_NAME()));

        holder.hospital_dep_tv.setText(Global.getInstance().Turnnulls(mHospitalResponse.get(position).getDEPT_NAME()));


        // A null flag becomes the string "null" and so shows the off icon, as does any value other
        // than "1".
        String EXAM_FLAG = mHospitalResponse.get(position).getEXAM_FLAG()+"";
        if(!EXAM_FLAG.equals("1")){
            holder.hospital_jian_iv.setBackgroundResource(R.drawable.un_jian);
        }else {
            holder.hospital_jian_iv.setBackgroundResource(R.drawable.jian);
        }

        // The assay flag follows the same "1"-only rule, choosing between hua and un_hua.
        String ASS_FLAG = mHospitalResponse.get(position).getASSAY_FLAG()+"";
        if(!ASS_FLAG.equals("1")){
            holder.hospital_hua_iv.setBackgroundResource(R.drawable.un_hua);
        }else{
            holder.hospital_hua_iv.setBackgroundResource(R.drawable.hua);
        }


        // All three icons are set on every row, so a recycled row keeps none from its previous
        // record.
        String PRES_FLAG = mHospitalResponse.get(position).getPRES_FLAG()+"";
        if(!PRES_FLAG.equals("1")){
            holder.hospital_chu_iv.setBackgroundResource(R.drawable.un_chu);
        }else{
            holder.hospital_chu_iv.setBackgroundResource(R.drawable.chu);
        }

        return convertView;
    }
}
