/*
 * Shows one family member's visit cards in a ListView, one family_member_card_item row per
 * VisitCardResponse. The name, sex code and ID number come from the constructor and are the same
 * on every row. The card number and card type come from each list entry. getView reuses recycled
 * rows and their tag-held ViewHolder, and initializeViews fills them in.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 *就诊卡选择展示适配器
 *
 */
public class FamilyMemberCardItemAdapter extends BaseAdapter {
    private List<VisitCardResponse> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Set only by the five-argument constructor; the other constructors leave them null, and a
     * null sex shows the unknown label.
     */
    private String name, sex, idnum;

    public FamilyMemberCardItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public FamilyMemberCardItemAdapter(List<VisitCardResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public FamilyMemberCardItemAdapter(List<VisitCardResponse> objects, Context context, String name, String sex, String idnum) {
        this.objects = objects;
        this.context = context;
        this.name = name;
        this.sex = sex;
        this.idnum = idnum;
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
            convertView = layoutInflater.inflate(R.layout.family_member_card_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        VisitCardResponse visitCardResponse = getItem(position);

        initializeViews(visitCardResponse, (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(VisitCardResponse visitCardResponse, ViewHolder holder) {
        // Visibility is reset to visible first because a recycled row may have been hidden by the
        // other-type branch on an earlier bind.
        holder.visitcardType.setVisibility(View.VISIBLE);
        // Types "1" and "2" mark the icon selected or not and give the card different background
        // colours. Any other type hides the icon and leaves the card colour that was last set on
        // that view.
        if( visitCardResponse.getCardtype().equals("1")){
            holder.visitcardType.setSelected(true);

            holder.cardView.setCardBackgroundColor(Color.parseColor("#3BC374"));

        }
        else if( visitCardResponse.getCardtype().equals("2")){
            holder.visitcardType.setSelected(false);
            holder.cardView.setCardBackgroundColor(Color.parseColor("#4783F8"));
        }else{
            holder.visitcardType.setVisibility(View.GONE);
        }

        holder.visitCardNum.setText( Global.getInstance().Turnnulls(visitCardResponse.getCardnum()));
        holder.idCardNum.setText( Global.getInstance().Turnnulls(idnum) );

        holder.memberCardName.setText( Global.getInstance().Turnnulls( name));
        // Sex codes "1" and "2" map to the two labels; null or any other code shows the unknown
        // label.
        if(sex!=null && sex.equals("1"))
            holder.memberCardSex.setText( "男");
        else if(sex!=null && sex.equals("2")){
            holder.memberCardSex.setText("女");
        }else{
            holder.memberCardSex.setText("未知");
        }

    }

    protected class ViewHolder{
        private CardView cardView;
        private TextView visitCardNum, idCardNum, memberCardName, memberCardSex;
        private ImageView visitcardType;

        public ViewHolder(View view){
            memberCardName=(TextView) view.findViewById(R.id.member_card_name);
            memberCardSex=(TextView) view.findViewById(R.id.member_card_sex);
            visitCardNum=(TextView) view.findViewById(R.id.visitCard_num);
            idCardNum=(TextView) view.findViewById(R.id.idCard_num);
            visitcardType=(ImageView) view.findViewById(R.id.visitcard_type);
            cardView=(CardView) view.findViewById(R.id.cardView);
        }
    }

}
