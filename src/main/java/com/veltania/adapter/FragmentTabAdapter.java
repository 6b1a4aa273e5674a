/*
 * Links a RadioGroup to a list of fragments that share one container, so that the i-th child of
 * the group selects the i-th fragment. The constructor adds fragment 0 and then starts listening.
 * On a check change, the index of the checked child is found and showTab hides the current
 * fragment and shows the chosen one, adding it on first use. Once a fragment has been added it is
 * only ever hidden, never removed.
 */
package com.veltania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 单选按钮组切换碎片：第 i 个按钮对应第 i 个碎片，放在同一个容器里。
 * 创建时显示第一个；切换时隐藏当前的，显示（首次则添加）选中的，已添加的碎片保留状态。
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity fragmentActivity;
    private List<Fragment> fragments;
    private int fragmentContentId;
    private RadioGroup rgs;
    // 当前显示的碎片下标
    private int currentTab = 0;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        this.rgs = rgs;

        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Fragment 0 is added at once, whichever button starts out checked.
        ft.add(fragmentContentId, fragments.get(0));
        ft.commit();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Buttons are matched by their position among the group's children. The loop stops at the
        // smaller of the two counts, so buttons beyond the fragment list select nothing.
        for (int i = 0; i < rgs.getChildCount() && i < fragments.size(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                break;
            }
        }
    }

    private void showTab(int index) {
        // Checking the tab that is already shown changes nothing.
        if (index == currentTab) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.hide(fragments.get(currentTab));
        // A fragment already added is just shown again, so it keeps its view and state.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(fragmentContentId, fragment);
        }
        ft.commit();
        // currentTab is updated right away, even though the committed transaction runs later.
        currentTab = index;
    }
}
