/*
 * Shows LogisticsResponse entries as a timeline, with one layout for the first row, one for the
 * last row and one for the rows between them. getView picks the layout by position in the same way
 * getItemViewType does, so ListView only hands back a recycled view of the matching kind.
 * ButterKnife fills the ViewHolder, which is kept in the view's tag, and initializeViews writes
 * the date, time and remark.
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
import com.veltania.Entity.XuFang.LogisticsResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListItemAdapter extends BaseAdapter{

    private Context context;
    private List<LogisticsResponse> objects=new ArrayList<LogisticsResponse>();
    private LayoutInflater layoutInflater;

    public LogisticsListItemAdapter(Context context){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);


    }

    /**
     * Uses the caller's list directly. The one-argument constructor starts with an empty list
     * instead.
     */
    public LogisticsListItemAdapter(List<LogisticsResponse> objects, Context context){

        this.objects=objects;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LogisticsResponse getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // first, last and middle rows use different layouts, so recycled views must match the row's kind
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int i) {
        // The first check wins, so a one-entry list gives type 0 and the first-row layout. With
        // three entries, positions 0, 2 and 1 give types 0, 1 and 2.
        if(i==0)
            return 0;
        else if(i==objects.size()-1)
            return 1;
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {

            if(i==0)
                view=layoutInflater.inflate(R.layout.logistics_list_item2,null);//最开始
            else if(i==objects.size()-1) {
                view = layoutInflater.inflate(R.layout.logistics_list_item1, null);//最后
            }else {
                view = layoutInflater.inflate(R.layout.logistics_list_item, null);
            }

            holder=new ViewHolder(view);

            view.setTag(holder);

        } else {

            //用convertView来存储可被后面重复使用的布局
            holder =(ViewHolder) view.getTag();

        }

        LogisticsResponse logisticsResponses=getItem(i);
        initializeViews(logisticsResponses,holder);

        return view;
    }

    private void initializeViews(LogisticsResponse logisticsResponses, ViewHolder holder) {

        // The same accept time feeds both the date view and the time view, formatted by two
        // different Global helpers.
        holder.wuliuDate.setText(Global.getInstance().TurnDate(logisticsResponses.getAcceptTime()));
        holder.wuliuTime.setText(Global.getInstance().TurnDateMins(logisticsResponses.getAcceptTime()));
        holder.wuliuInfo.setText(Global.getInstance().Turnnulls(logisticsResponses.getRemark()));

    }

    static class ViewHolder{

        @Bind(R.id.wuliu_date) TextView wuliuDate;
        @Bind(R.id.wuliu_time) TextView wuliuTime;
        @Bind(R.id.wuliu_info) TextView wuliuInfo;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
