/*
 * Binds doctor evaluation records to rows showing the patient's name as processed by
 * Tools.hide_name, the evaluation time, the review text and a read-only star rating. Rows are
 * inflated once and reused through a ViewHolder in the view tag, and each getView call rebinds
 * every shown field from the record at that position. Only the three-argument constructor sets
 * both the record list and the inflater that getView uses.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.DocEvaluateList;
import com.veltania.activity.R;
import com.veltania.tools.MyRatingBar;
import com.veltania.tools.Tools;

import java.util.List;

/**
 * @description: 医生评价界面孩子ListView的adapter
 **/
public class DocEvaluateItemAdapter  extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; count and items come straight from it.
     */
    private List<DocEvaluateList> docEvaluateLists;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    public DocEvaluateItemAdapter(Context context, int layoutResourceId) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
    }

    public DocEvaluateItemAdapter(Context context, int layoutResourceId,List<DocEvaluateList> list) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        docEvaluateLists = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return docEvaluateLists.size();
    }

    @Override
    public Object getItem(int position) {
        return docEvaluateLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DocEvaluateItemAdapter.ViewHolder holder;
        // New rows are inflated and searched once; recycled rows reuse the holder from the tag.
        if (view == null) {
            view = mInflater.inflate(mLayoutResourceID, null);
            holder = new DocEvaluateItemAdapter.ViewHolder();
            holder.patient_name= (TextView) view.findViewById(R.id.patient_name);
            holder.type = (TextView) view.findViewById(R.id.type);
            holder.visit_time = (TextView) view.findViewById(R.id.visit_time);
            holder.eva_content = (TextView) view.findViewById(R.id.eva_content);
            holder.doc_evaluate_item = (MyRatingBar) view.findViewById(R.id.doc_evaluate_item);
            view.setTag(holder);
        } else {
            holder = (DocEvaluateItemAdapter.ViewHolder) view.getTag();
        }
        // hide_name gets the record's hide flag together with the member name, so the masking
        // choice is made record by record.
        holder.patient_name.setText(Tools.hide_name(docEvaluateLists.get(i).getHide_name(),docEvaluateLists.get(i).getMember_name()));
        holder.visit_time.setText(Global.getInstance().TurnDate(docEvaluateLists.get(i).getCrt_time()));
        // The review is normalised through Turnnulls for the test and again for display. When the
        // result equals "", the placeholder 暂无评价内容 is shown instead, so a recycled row never keeps
        // an earlier review.
        if(!Global.getInstance().Turnnulls(docEvaluateLists.get(i).getReview()).equals("")){
            holder.eva_content.setText(Global.getInstance().Turnnulls(docEvaluateLists.get(i).getReview()));
        }else{
            holder.eva_content.setText("暂无评价内容");
        }
        // Not clickable, so the bar only displays the score and cannot be changed by touch.
        holder.doc_evaluate_item.setClickable(false);
        // The star count comes from the record's score after Global.TurnnullScore.
        holder.doc_evaluate_item.setStar(Global.getInstance().TurnnullScore(docEvaluateLists.get(i).getScore()));

        return view;
    }

    static class ViewHolder {
        public TextView patient_name;
        public TextView type;
        public TextView visit_time;
        public TextView eva_content;
        public MyRatingBar doc_evaluate_item;
    }
}
