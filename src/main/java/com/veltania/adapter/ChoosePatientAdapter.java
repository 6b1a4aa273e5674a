/*
 * Binds family-member responses to selectable patient rows showing name, relation, id card, phone
 * and id-card type. getView reuses rows through a ViewHolder tag and fills each field from the
 * response at the position; the id card, phone and id-card type are formatted through Tools
 * helpers. When an id was passed to the four-argument constructor, the row whose getQq_id equals
 * that id gets the highlight background and white text. All other rows get a white background and
 * dark text.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.FamilyResponse;
import com.veltania.activity.R;
import com.veltania.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ChoosePatientAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private List<FamilyResponse> familyResponses;
    private Context mContext;
    /**
     * Set only by the four-argument constructor. With the other constructors it stays null, and no
     * row is highlighted.
     */
    private String idcard;

    /**
     * This constructor starts with an empty list and keeps the context; getCount and the colour
     * lookups in getView read them.
     */
    public ChoosePatientAdapter(final Context context, final int layoutResourceID) {
        super();
        mLayoutResourceID = layoutResourceID;
        mInflater = LayoutInflater.from(context);
        familyResponses = new ArrayList<FamilyResponse>();
        mContext = context;
    }

    //构造函数
    public ChoosePatientAdapter(final Context context,
                                final int layoutResourceID, final List<FamilyResponse> items) {
        super();

        mLayoutResourceID = layoutResourceID;
        // The list is stored by reference, so changes the caller makes to it are seen on the next
        // getCount and getView.
        familyResponses = items;
        mInflater = LayoutInflater.from(context);
        mContext = context;

    }

    public ChoosePatientAdapter(final Context context,
                                final int layoutResourceID, final List<FamilyResponse> items, String id) {
        super();

        mLayoutResourceID = layoutResourceID;
        familyResponses = items;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        idcard = id;
    }

    @Override
    public int getCount() {
        // The list must be non-null here. The two-argument constructor supplies an empty list, so
        // the count starts at zero.
        return familyResponses.size();
    }

    @Override
    public Object getItem(final int position) {
        return familyResponses.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 判断是否缓存
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; later calls fetch the same
        // holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.choose_patientname);
            holder.male_tv = (TextView) convertView.findViewById(R.id.choose_patientmale);
            holder.idcard_tv = (TextView) convertView.findViewById(R.id.choose_idcard_tv);
            holder.choose_phone = (TextView) convertView.findViewById(R.id.choose_phone);
            holder.ll_card = (LinearLayout) convertView.findViewById(R.id.ll_card);
            holder.txt = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Relation codes map to labels: "1" 父母 (parents), "2" 子女 (children), "3" 其他 (other) and
        // "4" 夫妻 (spouse). A null or empty code shows a single space, and any other code sets no
        // text.
        if (familyResponses.get(position).getRelation_type() != null&&!"".equals(familyResponses.get(position).getRelation_type())) {
            if (familyResponses.get(position).getRelation_type().equals("1")) {
                holder.male_tv.setText("父母");
            } else if (familyResponses.get(position).getRelation_type().equals("2")) {
                holder.male_tv.setText("子女");
            } else if (familyResponses.get(position).getRelation_type().equals("3")) {
                holder.male_tv.setText("其他");
            } else if (familyResponses.get(position).getRelation_type().equals("4")) {
                holder.male_tv.setText("夫妻");
            }
        } else {
            holder.male_tv.setText(" ");
        }
        // A null id card clears the text, so a recycled row does not keep the previous member's number.
        if (familyResponses.get(position).getIdcard() != null) {
            holder.idcard_tv.setText(
                    Tools.showIdcard(familyResponses.get(position)
                            .getIdcard()));
        } else {
            holder.idcard_tv.setText("");
        }
        holder.name_tv.setText(Global.getInstance().Turnnulls(familyResponses.get(position)
                .getName()));
        holder.choose_phone.setText(Tools.showPhone(familyResponses.get(position)
                .getPhone()));
        holder.txt.setText(Tools.showIdcardType(familyResponses.get(position).getIdcard_type()));

        // The highlight needs a non-null id and a non-null getQq_id that equals it exactly. For
        // example, with id "A1", the member whose getQq_id is "A1" gets check_patient_bg and white
        // text.
        if (idcard != null && familyResponses.get(position).getQq_id() != null && familyResponses.get(position).getQq_id().equals(idcard)) {
            holder.ll_card.setBackgroundResource(R.color.check_patient_bg);
            holder.name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.idcard_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.choose_phone.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.male_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txt.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.ll_card.setBackgroundResource(R.color.white);
            holder.name_tv.setTextColor(mContext.getResources().getColor(R.color.font_black_6));
            holder.idcard_tv.setTextColor(mContext.getResources().getColor(R.color.font_black_6));
            holder.choose_phone.setTextColor(mContext.getResources().getColor(R.color.font_black_6));
            holder.male_tv.setTextColor(mContext.getResources().getColor(R.color.font_black_6));
            holder.txt.setTextColor(mContext.getResources().getColor(R.color.font_black_6));
        }
        return convertView;
    }

    /**
     * Holds the six views found on first inflate, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView name_tv;
        public TextView male_tv;
        public TextView idcard_tv;
        public TextView choose_phone;
        public TextView txt;
        public LinearLayout ll_card;
    }
}
