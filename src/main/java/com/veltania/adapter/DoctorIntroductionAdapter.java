/*
 * Binds a doctor's schedule slots to rows showing date, weekday, session and remaining numbers,
 * with a booking button whose state follows each slot. getView sets the button from two fields in
 * order: a stop flag of "Y" wins, then a non-null remaining count other than "0" enables booking,
 * and anything else shows the slot as full. A tap on an enabled button goes to the
 * ListItemClickHelp callback with the row position, so the caller handles the booking. Rows are
 * reused through a ViewHolder whose saved label restores the button text when a recycled row
 * becomes bookable again.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.ScheduleResponse;
import com.veltania.activity.R;
import com.veltania.tools.DateUtil;
import com.veltania.tools.ListItemClickHelp;

import java.util.List;

/**
 * @description:医生介绍界面排班listview的adapter
 **/
public class DoctorIntroductionAdapter extends BaseAdapter {
    private Context mContext;
    private List<ScheduleResponse> mScheduleResponses;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;

    /**
     * Only the four-argument constructor sets this; bookable rows invoke it on click.
     */
    private ListItemClickHelp callback;

    public DoctorIntroductionAdapter(Context context, int layoutResourceId) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        mInflater = LayoutInflater.from(mContext);
    }

    public DoctorIntroductionAdapter(Context context, int layoutResourceId, List<ScheduleResponse> list) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        mScheduleResponses = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public DoctorIntroductionAdapter(Context context, int layoutResourceId, List<ScheduleResponse> list, ListItemClickHelp callback) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        mScheduleResponses = list;
        mInflater = LayoutInflater.from(mContext);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return mScheduleResponses.size();
    }

    @Override
    public ScheduleResponse getItem(int position) {
        // Covariant return, so callers get a ScheduleResponse without a cast.
        return mScheduleResponses.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Everything is bound inside one try block. An exception, such as a null schedule date or out
     * time, stops binding at that point. The date is then cleared and the booking button disabled;
     * other views keep whatever a recycled row held.
     */
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.schedule_date_tv = (TextView) view.findViewById(R.id.schedule_date_tv);
            holder.schedule_week_tv = (TextView) view.findViewById(R.id.schedule_week_tv);
            holder.out_time_tv = (TextView) view.findViewById(R.id.out_time_tv);
            holder.last_num_tv = (TextView) view.findViewById(R.id.last_num_tv);
            holder.yuyue = (TextView) view.findViewById(R.id.btn_yuyue);
            // Captured right after inflation, before any bind changes it, so this holds the
            // layout's own button label.
            holder.yuyue_text = holder.yuyue.getText();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try{
            holder.schedule_date_tv.setText(mScheduleResponses.get(i).getSchedule_date().toString());
            // The weekday is derived by DateUtil.dayForWeek from the same date string shown beside
            // it.
            holder.schedule_week_tv.setText(DateUtil.dayForWeek(mScheduleResponses.get(i).getSchedule_date().toString()));
            // Remaining and rated counts are kept on the holder; this method does not display them
            // there.
            holder.leave_num = mScheduleResponses.get(i).getLast_num();
            holder.count_total = mScheduleResponses.get(i).getRated_num();
            String out_time_str = mScheduleResponses.get(i).getOut_time().toString();
            // Session codes: A shows 上午, P shows 下午, F shows 全天 and N shows 夜间. Any other code
            // leaves the text from the row's last bind.
            if(out_time_str.equals("A")) {
                holder.out_time_tv.setText("上午");
            }else if(out_time_str.equals("P")){
                holder.out_time_tv.setText("下午");
            }else if(out_time_str.equals("F")){
                holder.out_time_tv.setText("全天");
            }else if(out_time_str.equals("N")){
                holder.out_time_tv.setText("夜间");
            }
            holder.last_num_tv.setText(Global.getInstance().Turnnulls(mScheduleResponses.get(i).getLast_num()));

            // The stop flag is checked first. For example, flag "Y" with last_num "5" still shows
            // a disabled 停诊 button.
            if(mScheduleResponses.get(i).getStop_treat_flag() != null && mScheduleResponses.get(i).getStop_treat_flag().equals("Y")){
                //若停诊
                holder.yuyue.setEnabled(false);
                holder.yuyue.setText("停诊");
                holder.yuyue.setBackgroundResource(R.drawable.noyuyue);
            }else if(mScheduleResponses.get(i).getLast_num() != null && !mScheduleResponses.get(i).getLast_num().equals("0")) {
                //若能预约
                holder.yuyue.setEnabled(true);
                // Restores the saved layout label, since earlier binds of this recycled row may
                // have changed it to 停诊 or 已约满.
                holder.yuyue.setText(holder.yuyue_text);
                holder.yuyue.setBackgroundResource(R.drawable.yuyue);
                // A new listener on each bind captures this row's final position i and forwards
                // the view, parent, position and 0 to the callback.
                holder.yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClick(v,viewGroup,i,0);

                    }
                });

            }else{
                //满约
                holder.yuyue.setText("已约满");
                // A disabled button does not deliver clicks, so a listener left from an earlier
                // bookable bind does not fire here.
                holder.yuyue.setEnabled(false);
                holder.yuyue.setBackgroundResource(R.drawable.noyuyue);
            }
        }catch (Exception e){
            // On failure the date and weekday are blanked and the button is disabled with its
            // listener removed, so the row cannot trigger a booking.
            holder.schedule_date_tv.setText("");
            holder.schedule_week_tv.setText("");
            holder.yuyue.setEnabled(false);
            holder.yuyue.setBackgroundResource(R.drawable.noyuyue);
            holder.yuyue.setOnClickListener(null);
        }
        return view;
    }

    static class ViewHolder {
        public TextView schedule_date_tv;
        public TextView schedule_week_tv;//星期
        public TextView out_time_tv;//出诊类型
        public TextView last_num_tv;//余号
        public String leave_num;//余号
        public String count_total;//总号数
        public TextView yuyue;//预约
        /**
         * Original button label saved at inflation; see the bookable branch in getView.
         */
        public CharSequence yuyue_text;
    }
}
