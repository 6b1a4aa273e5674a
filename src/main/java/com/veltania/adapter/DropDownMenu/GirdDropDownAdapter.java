/*
 * Lists text options for a drop-down menu and marks one position as checked. getView colours the
 * checked row blue_main and every other row text_color_black. checkItemPosition starts at 0, so
 * the first row appears checked until the caller moves the mark with setCheckItem.
 */
package com.veltania.adapter.DropDownMenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.activity.R;

import java.util.List;

/**
 * 下拉菜单里的选项列表：每行一个文字选项，选中的一项用主色标出。
 * 初始选中第 0 项（通常是"不限"），点击后由调用方 setCheckItem。
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * A position outside the list matches no row, so no option is marked.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // A full redraw is needed so that the previously checked row gets its normal colour back.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The layout is inflated once per new row; recycled rows reuse it through the
            // ViewHolder tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mText = (TextView) convertView.findViewById(R.id.drop_down_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mText.setText(list.get(position));
        // Both colours are set on every bind, because a recycled row may still carry the colour of
        // the row it showed before.
        boolean checked = position == checkItemPosition;
        viewHolder.mText.setTextColor(ContextCompat.getColor(context,
                checked ? R.color.blue_main : R.color.text_color_black));
        return convertView;
    }

    static class ViewHolder {
        TextView mText;
    }
}
