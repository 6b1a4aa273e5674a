/*
 * Lists a member's visit cards with a masked number and a type label, and tracks one chosen row.
 * setSelectPosition records the choice and refreshes the list. When the chosen row is next bound,
 * initializeViews highlights it, stores it as selected, and sends the handler a message whose what
 * is that position. getSelected returns the last recorded choice, which is -1 while nothing is
 * chosen.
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
import android.widget.TextView;

import com.veltania.Entity.VisitCardResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 *就诊卡选择适配器
 *
 */
public class FamilyReservationCardItem0Adapter extends BaseAdapter {
    private List<VisitCardResponse> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private Handler handler;
    /**
     * The row to highlight, with -1 meaning none. selected mirrors it and is what getSelected
     * returns.
     */
    private int defaultSelection=-1;
    private int selected=-1;

    public FamilyReservationCardItem0Adapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public FamilyReservationCardItem0Adapter(List<VisitCardResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public FamilyReservationCardItem0Adapter(List<VisitCardResponse> objects, Context context,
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
    public VisitCardResponse getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.family_reservation_card_item0, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        VisitCardResponse visitCardResponse = getItem(position);

        initializeViews(visitCardResponse, (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(VisitCardResponse visitCardResponse, ViewHolder holder, int position) {
        holder.tvCardNum.setText( cardnum(visitCardResponse.getCardnum()));
        // Type "1" and "2" get their own labels, and every other type falls back to the generic
        // label.
        if( visitCardResponse.getCardtype().equals("1")){
            holder.tvCardType.setText("健康卡");
        }
        else if( visitCardResponse.getCardtype().equals("2")){
            holder.tvCardType.setText("医保卡");
        }else {
            holder.tvCardType.setText("其他卡");
        }

        // The message goes out each time the chosen row is bound, not once per selection, so the
        // handler may receive the same position more than once.
        if (position == defaultSelection) {
            holder.tvCardType.setSelected(true);
            holder.tvCardNum.setTextColor(Color.parseColor("#FFffA700"));
            selected = position;
            Message.obtain(handler, position).sendToTarget();
        } else {
            holder.tvCardType.setSelected(false);
            holder.tvCardNum.setTextColor(Color.parseColor("#FF6798FF"));
        }
    }


    /**
     * Keeps the first character and the last four, so "A12345678" becomes "A***5678". Null or the
     * text "null" yields a single space.
     */
    private String cardnum(String cardNum) {
        if (cardNum == null || cardNum.equals("null")) {
            return " ";
        }
        return cardNum.substring(0, 1) + "***" +cardNum.substring(cardNum.length()-4,cardNum.length());
    }
    public void setSelectPosition(int position) {
        // -2 is passed straight to the handler as a message, without changing the selection or
        // refreshing. Any other value below the list size becomes the new selection, including -1,
        // which clears the highlight; values at or past the size are ignored.
        if (position == -2) {
            Message.obtain(handler, position).sendToTarget();
        } else if (position < objects.size()) {
            defaultSelection = position;
            selected=position;
            notifyDataSetChanged();
        }
    }

    public int getSelected() {
        return selected;
    }

    protected class ViewHolder{
        private  TextView tvCardType,tvCardNum;


        public ViewHolder(View view){
            tvCardType=(TextView) view.findViewById(R.id.tv_cardType);
            tvCardNum=(TextView) view.findViewById(R.id.tv_cardNum);
        }
    }

}
