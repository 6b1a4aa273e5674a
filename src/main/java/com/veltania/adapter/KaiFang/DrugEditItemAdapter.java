/*
 * Shows a list of DrugInfo entries as drug_edit_item rows, one row per list element. getView
 * reuses a recycled row when one is passed and keeps its ViewHolder in the row's tag.
 * initializeViews then writes name, spec, quantity, dose, route, frequency and note into that
 * holder. Dose, route and frequency each prefer the entry's chosen value and fall back to a
 * default taken from the entry. Tapping a row's deleteBtn reports the row position to the
 * DataControlDelegate registered through setDataControlDelegate, if there is one.
 */
package com.veltania.adapter.KaiFang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.DrugInfo;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class DrugEditItemAdapter extends BaseAdapter {
    private LayoutInflater  layoutInflater;
    /**
     * Starts empty, so the context-only constructor yields zero rows. The other constructor
     * replaces it with the caller's own list object, so later changes to that list show once
     * notifyDataSetChanged is called.
     */
    private List<DrugInfo > objects = new ArrayList<DrugInfo>();
    private Context context;

    public DrugEditItemAdapter(List<DrugInfo > objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public DrugEditItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }
    @Override
    public DrugInfo  getItem(int position) {
        return objects.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows above it are inserted
        // or removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflation creates a holder. A recycled row already carries one in its tag,
        // which the following line reads in both cases.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.drug_edit_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        DrugInfo object = getItem(position);
        initializeViews(object, holder, position);
        return convertView;
    }

    private void initializeViews(final DrugInfo object, ViewHolder holder, final int position) {
        holder.drugName.setText(Global.getInstance().Turnnull(object.getCustomName()));
        holder.guige.setText(Global.getInstance().Turnnull(object.getSpec()));
        // Quantity and prescription unit are joined with no separator; for example, "3" and "box"
        // give "3box".
        holder.drugCount.setText(Global.getInstance().Turnnull(object.getQuantity())+Global.getInstance().Turnnull(object.getPresUnit()));
        // Example: getDos returning "2" with dose unit "mg" shows "2mg/次".
        holder.yongliang.setText(getDos(object)+Global.getInstance().Turnnull(object.getDoseUnit())+"/次");
        holder.beizhu.setText(Global.getInstance().Turnnull(object.getBeizhu()));
        holder.geiyaofangshi.setText(getFS(object));
        holder.yongfa.setText(getPC(object));

        //查看详情
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on every bind and replaces the one left by the row's
                // previous position, so the captured position matches the current item. A null
                // entry or no registered delegate makes the tap do nothing.
                if ( object != null ) {
                    if(mDelegate != null){
                        mDelegate.LookDetail(position);}
                    }
                }

        });

    }

    /**
     * Prefers the chosen dose. When that is empty after Turnnull, it falls back to the
     * once-default dose from getYpdcylxz, or to "" when getYpdcylxz is null. Example: chosen ""
     * and default "0.5" return "0.5".
     */
    private String getDos(DrugInfo value){
        String _tempstr0 = Global.getInstance().Turnnull(value.getCheckDos());
        String _tempstr1 = "";
        if(value.getYpdcylxz() != null){
            _tempstr1 = Global.getInstance().Turnnull(value.getYpdcylxz().getOnceDefDose());
        }
       if (_tempstr0.equals(""))
           return _tempstr1;
        return _tempstr0;
    }

    /**
     * Frequency name: the chosen getCheckPC entry wins, otherwise the first element of the
     * frequency list is used. A null or empty list gives "".
     */
    private String getPC(DrugInfo value) {
        if(value.getCheckPC()!=null)
            return Global.getInstance().Turnnull(value.getCheckPC().getName());
        if (value.getYypcmlzdResponseList()!=null && value.getYypcmlzdResponseList().size() > 0)
        return Global.getInstance().Turnnull(value.getYypcmlzdResponseList().get(0).getName());
        return "";
    }

    /**
     * Same order as getPC, applied to the route: chosen getCheckFS first, then the first element
     * of getGyfsmlzdResponseList, then "".
     */
    private String getFS(DrugInfo value) {
        if(value.getCheckFS()!=null)
            return Global.getInstance().Turnnull(value.getCheckFS().getName());
        if (value.getGyfsmlzdResponseList()!=null && value.getGyfsmlzdResponseList().size() > 0)
        return Global.getInstance().Turnnull(value.getGyfsmlzdResponseList().get(0).getName());
        return "";
    }

    static class ViewHolder {
        @Bind(R.id.drug_name)TextView drugName;
        @Bind(R.id.guige)TextView guige;
        @Bind(R.id.drug_count)TextView drugCount;
        @Bind(R.id.geiyaofangshi)TextView geiyaofangshi;
        @Bind(R.id.yongfa)TextView yongfa;
        @Bind(R.id.yongliang)TextView yongliang;
        @Bind(R.id.beizhu)TextView beizhu;
        @Bind(R.id.delete_btn) ImageView deleteBtn;
        ViewHolder(View view) { ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback for deleteBtn taps; itempos is the adapter position of the tapped row.
     */
    public interface DataControlDelegate{
        void  LookDetail(int itempos);
    }

    public void setDataControlDelegate(DataControlDelegate delegate){
        this.mDelegate = delegate;
    }

    /**
     * Stays null until setDataControlDelegate is called; onClick checks it before use.
     */
    private DataControlDelegate mDelegate;
}
