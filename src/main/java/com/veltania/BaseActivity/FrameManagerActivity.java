/*
 * Hosts three manager tab fragments and lets a FragmentTabAdapter switch between them through a
 * RadioGroup. onCreate sets the tab layout, then initTab builds the fragment list in tab order and
 * hands it to the adapter together with the container id tab_content and the radio group.
 */
package com.veltania.BaseActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.veltania.activity.R;
import com.veltania.adapter.FragmentTabAdapter;
import com.veltania.view.TabManager.ManagerTab01Fragment;
import com.veltania.view.TabManager.ManagerTab02Fragment;
import com.veltania.view.TabManager.ManagerTab03Fragment;

import java.util.ArrayList;
import java.util.List;

public class FrameManagerActivity extends FragmentActivity implements
        View.OnClickListener {
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentTabAdapter mFragmentTabAdapter;
    private RadioGroup mTabs;
    private String falg = "0";
    private String type = "2";

    @Override
    public void onClick(View v) {
        // Every click falls to the default branch and does nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manger_tab);
        initTab();
    }

    private void initTab() {
        // New fragment instances are created on each onCreate, in the order 01, 02, 03.
        mFragmentList.add(new ManagerTab01Fragment());
        mFragmentList.add(new ManagerTab02Fragment());
        mFragmentList.add(new ManagerTab03Fragment());
        mTabs = (RadioGroup) findViewById(R.id.manager_job_tabs);
        mFragmentTabAdapter = new FragmentTabAdapter(this, mFragmentList, R.id.tab_content, mTabs);
    }
}
