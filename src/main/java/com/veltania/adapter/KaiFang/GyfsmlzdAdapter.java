/*
 * Lists GyfsmlzdResponse entries in the spinner_two_content0 layout, with the entry's name in txt1
 * and its code in txt2. getView inflates a row only when no recycled view is given, stores the
 * ViewHolder as the view's tag and refills both texts on every call. Rows come from the list given
 * to the two-argument constructor. The context-only constructor leaves an empty list, so that
 * adapter shows nothing.
 */
package com.veltania.adapter.KaiFang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.GyfsmlzdResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class GyfsmlzdAdapter extends BaseAdapter {
    private LayoutInflater  layoutInflater;
    /**
     * The two-argument constructor replaces this empty default with the caller's list object
     * itself.
     */
    private List<GyfsmlzdResponse > objects = new ArrayList<GyfsmlzdResponse >();
    private Context context;


    public GyfsmlzdAdapter(List<GyfsmlzdResponse > objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public GyfsmlzdAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }
    @Override
    public GyfsmlzdResponse  getItem(int position) {
        return objects.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view keeps its holder in the tag, so the ButterKnife lookup happens once per
        // inflated row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.spinner_two_content0, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        GyfsmlzdResponse object = getItem(position);
        initializeViews(object, holder);
        return convertView;
    }

    private void initializeViews(final GyfsmlzdResponse object, ViewHolder holder) {
        // Both texts are reset on each call, so no text from a recycled row's previous entry
        // remains.
        holder.txt1.setText(Global.getInstance().Turnnull(object.getName()));
        holder.txt2.setText(Global.getInstance().Turnnull(object.getCode()));
    }

    static class ViewHolder {
        @Bind(R.id.txt1)TextView txt1;
        @Bind(R.id.txt2) TextView txt2;
        ViewHolder(View view) { ButterKnife.bind(this, view);
        }
    }
}
