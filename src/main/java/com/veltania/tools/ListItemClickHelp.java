package com.veltania.tools;

import android.view.View;

public interface ListItemClickHelp {
    /**
     * @param view
     * @param view2 用这个来对控件的 id 进行判断
     * @param position
     * @param viewID listview 配置的 id
     */
     void onClick(View view, View view2, int position, int viewID);
}
