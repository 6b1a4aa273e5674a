/*
 * Lists family members for a reservation, showing each name inside an icon frame, and tracks one
 * chosen member. setSelectPosition stores a valid choice and refreshes the list. Binding the
 * chosen row highlights it, records it in selected, and messages the handler. The message's what
 * is the position when the member's idcard_type is "0", and -2 otherwise, the same value
 * FamilyReservationCardItem0Adapter.setSelectPosition forwards to its handler.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.FamilyResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

/**预约选择绑定人员适配器
 * 
 */
public class FamilyReservationMemberItem0Adapter extends BaseAdapter {
    private List<FamilyResponse> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private Handler handler;
    /**
     * Stays -1 until setSelectPosition is called with a valid index. Since only 0 to size-1 are
     * accepted, a choice once made cannot be cleared through this adapter.
     */
    private int defaultSelection=-1;
    private int selected=-1;

    public FamilyReservationMemberItem0Adapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public FamilyReservationMemberItem0Adapter(List<FamilyResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public FamilyReservationMemberItem0Adapter(List<FamilyResponse> objects, Context context,
                                               Handler handler) {
        this.objects = objects;
        this.context = context;
        this.handler = handler;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public FamilyResponse getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.family_reservation_member_item0, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        FamilyResponse visitCardResponse = getItem(position);

        initializeViews(visitCardResponse, (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(FamilyResponse visitCardResponse, ViewHolder holder, int position) {
        holder.tvRealname.setText( Global.getInstance().Turnnulls(visitCardResponse.getName()));
        // This runs on every bind of the chosen row, so the handler can get the message
        // repeatedly, for example after each notifyDataSetChanged.
        if (position == defaultSelection) {
            holder.frameIcon.setSelected(true);
            holder.tvRealname.setTextColor(Color.parseColor("#ffA700"));
            selected = position;
            // Only a non-null idcard_type equal to "0" reports the position; null or any other
            // type sends -2 instead.
            if(visitCardResponse.getIdcard_type()!=null && visitCardResponse.getIdcard_type().equals("0")){
                Message.obtain(handler, position).sendToTarget();
            }else {
                Message.obtain(handler, -2).sendToTarget();
            }
        } else {
            holder.frameIcon.setSelected(false);
            holder.tvRealname.setTextColor(Color.parseColor("#FF6798FF"));
        }
    }

    public void setSelectPosition(int position) {
        // Out-of-range values, including negatives, are ignored and leave the current selection
        // unchanged.
        if (position >= 0 && position < objects.size()) {
            defaultSelection = position;
            selected=position;
            notifyDataSetChanged();
        }
    }

    public int getSelected() {
        return selected;
    }

    protected class ViewHolder{
        private FrameLayout frameIcon;
        private  TextView tvRealname;


        public ViewHolder(View view){
            frameIcon=(FrameLayout) view.findViewById(R.id.frame_icon);
            tvRealname=(TextView) view.findViewById(R.id.tv_realname);
        }
    }

}
