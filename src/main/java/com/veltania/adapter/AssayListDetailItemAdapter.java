/*
 * Binds a list of assay detail responses to rows with three text views: item name, result and a
 * status label. getView reuses rows through a ViewHolder stored as the view's tag. It then reads
 * the response at the given position and maps that response's result-status code to a label and a
 * colour resource. The list is held by reference from the constructor, and getCount reads its
 * size.
 */
package com.veltania.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.AssayDetailResponse;
import com.veltania.activity.R;

import java.util.List;

public class AssayListDetailItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private Context mContext;
    private List<AssayDetailResponse> massayDetailResponses;


    public AssayListDetailItemAdapter(Context context, int layoutResourceID) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        mInflater = LayoutInflater.from(mContext);
    }

    public AssayListDetailItemAdapter(Context context, int layoutResourceID,
                                      List<AssayDetailResponse> massayDetailResponses) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        this.massayDetailResponses = massayDetailResponses;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return massayDetailResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 判断是否缓存
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Its holder goes into the
            // tag so the else branch gets the same three views back without calling findViewById
            // again.
            convertView = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.assay_list_detail_name_tv = (TextView) convertView.findViewById(R.id.assay_list_detail_name_tv);
            holder.assay_list_detail_result_tv = (TextView) convertView.findViewById(R.id.assay_list_detail_result_tv);
            holder.assay_list_detail_status_tv = (TextView) convertView.findViewById(R.id.assay_list_detail_status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.assay_list_detail_name_tv.setText(Global.getInstance().Turnnulls(massayDetailResponses.get(position).getASSAY_ITEM_NAME()));
        // The result string is parsed as HTML, so tags inside it show as styling rather than as
        // literal text.
        holder.assay_list_detail_result_tv.setText(Html.fromHtml(Global.getInstance().Turnnulls(massayDetailResponses.get(position).getRESULT())));
        // Unrecognised codes keep the "-" label and fall to the grey default colour. color is
        // assigned on every branch, so the lookup below always has a resource to read. Example:
        // "HH" gives 高危 in red, while "L" and "H" both use orange.
        String status = "-";
        int color;
        switch (Global.getInstance().Turnnulls(massayDetailResponses.get(position).getRESULTSTATUS())) {
            case "N":
                status = "正常";
                color = R.color.text_color_grey2;
                break;
            case "L":
                status = "低";
                color = R.color.orange;
                break;
            case "H":
                status = "高";
                color = R.color.orange;
                break;
            case "LL":
                status = "低危";
                color = R.color.pink;
                break;
            case "HH":
                status = "高危";
                color = R.color.red;
                break;
            case "P":
                status = "异常";
                color = R.color.pink;
                break;
            default:
                color = R.color.text_color_grey2;
                break;
        }
        holder.assay_list_detail_status_tv.setText(status);
        // color holds a resource id, not a colour value, so it must go through
        // getResources().getColor before it reaches setTextColor.
        holder.assay_list_detail_status_tv.setTextColor(mContext.getResources().getColor(color));
        return convertView;
    }

    static class ViewHolder {
        public TextView assay_list_detail_name_tv;
        public TextView assay_list_detail_result_tv;
        public TextView assay_list_detail_status_tv;
    }
}
