/*
 * Supplies the three drop-down panels of a filter menu and reports choices back through an
 * OnFilterDoneListener. getView builds a two-column department list for tab 0, a registration-type
 * and sort grid for tab 1, and a single list of hospital names for tab 2. The adapters and views
 * built there are kept in fields so that setDepartment and setYgtHos can later refill them with
 * fetched data. Clicks write the chosen values into the object returned by FilterUrl.instance()
 * and then call the listener with a tag ("dep2", "ygtHos" or empty) that tells the caller which
 * panel fired. setDepartment skips its refresh until tab 0 has been built, while setYgtHos uses
 * the tab 2 adapter and list directly, so tab 2 must be built first.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.LocationHosRes;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.Entity.RegTypeResponse;
import com.veltania.activity.R;
import com.veltania.view.betterDoubleGrid.BetterDoubleGridView;
import com.veltania.view.doubleGrid.DoubleGridView;
import com.veltania.view.filter.adapter.MenuAdapter;
import com.veltania.view.filter.adapter.SimpleTextAdapter;
import com.veltania.view.filter.interfaces.OnFilterDoneListener;
import com.veltania.view.filter.interfaces.OnFilterItemClickListener;
import com.veltania.view.filter.typeview.DoubleListView;
import com.veltania.view.filter.typeview.SingleGridView;
import com.veltania.view.filter.typeview.SingleListView;
import com.veltania.view.filter.util.CommonUtil;
import com.veltania.view.filter.util.UIUtil;
import com.veltania.view.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室获取数据选择Adapter
 * 包含了 单级筛选 双向筛选 单级网格 双向网格
 * 具体的显示将在包中的typeview中进行修改显示
 */
public class NewDocDropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * One entry per tab: its length is the menu count and each entry is a tab's label, and
     * setTitle can replace the whole array later.
     */
    private String[] titles;

    private OnFilterDoneListener onFilterDoneListener;

    /**
     * Kept so that setDepartment can clear the checked rows after it reloads both columns.
     */
    private DoubleListView<RegDepartmentResponse, String> comTypeDoubleListView;
    /**
     * Top-level departments, each of which may hold a children list that is shown in the right
     * column; this stays null after the first constructor until setDepartment runs.
     */
    private List<RegDepartmentResponse> mRegDepartmentResponse;

    /**
     * Leaves the department list null and the hospital list empty, so tabs 0 and 2 show no rows
     * until the setters supply data.
     */
    public NewDocDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    public NewDocDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, List<RegDepartmentResponse> mRegDepartmentResponse) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.mRegDepartmentResponse = mRegDepartmentResponse;
    }
    /**
     * Field initializers run before a constructor body whatever their position in the class, so
     * the hosList passed here replaces the default empty list declared below.
     */
    public NewDocDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, List<RegDepartmentResponse> mRegDepartmentResponse,List<LocationHosRes> hosList) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.mRegDepartmentResponse = mRegDepartmentResponse;
        this.hosList = hosList;
    }
    /**
     * Filled in createBetterDoubleGrid; both lists are cleared there first, so rebuilding tab 1
     * does not append the labels a second time.
     */
    private List<String>  gh_type = new ArrayList<>();
    private List<String>  doc_sort = new ArrayList<>();
    private List<LocationHosRes> hosList = new ArrayList<>();


    /**
     * Refills tab 2 with the ygt_name of each hospital in order, with no row checked (-1); it
     * dereferences the adapter and list created in createSingleListView, so that must have run.
     */
    public void setYgtHos(List<LocationHosRes> hosList) {
        this.hosList = hosList;
        simpleTextAdapter_ygtHos.notifyDataSetChanged();
        List<String> data = new ArrayList();
        for (int n=0;n<this.hosList.size();n++){
            data.add(this.hosList.get(n).getYgt_name());
        }
        singleListView.setList(data, -1);
    }

    /**
     * Given departments A, B and C, each of B and C gets a new first child named 所有B or 所有C that
     * carries the parent's own department_id, so picking it reports the whole parent; A at index 0
     * gets none. The right column is then reset to A's children, because the left column shows
     * item 0 first, and the checks are cleared.
     */
    public void setDepartment(List<RegDepartmentResponse> mRegDepartmentResponse) {
        this.mRegDepartmentResponse = mRegDepartmentResponse;
        if (simpleTextAdapter_dep_left != null && simpleTextAdapter_dep_right != null) {
            simpleTextAdapter_dep_left.notifyDataSetChanged();
            simpleTextAdapter_dep_left.setList(this.mRegDepartmentResponse);
            List<String> data = new ArrayList();
            if (this.mRegDepartmentResponse != null && this.mRegDepartmentResponse.size() > 0) {
                // Starting at 1 leaves the first department without a 所有 entry.
                for (int j = 1; j < this.mRegDepartmentResponse.size(); j++) {
                    RegDepartmentResponse regDepartmentResponse = new RegDepartmentResponse();
                    regDepartmentResponse.setDepartment_id(this.mRegDepartmentResponse.get(j).getDepartment_id());
                    regDepartmentResponse.setDepartment_name("所有" + this.mRegDepartmentResponse.get(j).getDepartment_name());
                    if (this.mRegDepartmentResponse.get(j).getChildren() != null) {
                        // Inserted at index 0 of the existing children list, so the model objects
                        // themselves change and the right column built on a later click sees the
                        // new entry.
                        this.mRegDepartmentResponse.get(j).getChildren().add(0, regDepartmentResponse);
                    } else {
                        data.clear();
                    }
                }
                // The right column mirrors item 0's children because that is the left item shown
                // first.
                if (this.mRegDepartmentResponse.get(0).getChildren() != null) {
                    for (RegDepartmentResponse res1 : this.mRegDepartmentResponse.get(0).getChildren()) {
                        data.add(res1.getDepartment_name());
                    }
                } else {
                    data.clear();
                }
            }
        simpleTextAdapter_dep_right.notifyDataSetChanged();
        simpleTextAdapter_dep_right.setList(data);
        // Clears the checks so that no highlight is left on a row whose content has just changed.
        comTypeDoubleListView.clearcheck();
        }

    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    public void setTitle(String[] titles) {
        this.titles = titles;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The department panel (tab 0) fills down to the bottom, while the other panels leave
        // 140dp below them.
        if (position == 0) {
            return 0;
        } else {
            return UIUtil.dp(mContext,140);
        }
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions 0 to 2 a new panel is built on every call and replaces the existing child;
        // any other position returns whatever child the container already has at that index.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createBetterDoubleGrid();
                break;
            case 2:
                view = createSingleListView();
                break;
        }
        return view;
    }
    /**
     * These fields are assigned in the create methods, so each rebuild of a tab points the setters
     * at the newest adapters.
     */
    private SimpleTextAdapter<RegDepartmentResponse> simpleTextAdapter_dep_left;
    private SimpleTextAdapter<String> simpleTextAdapter_ygtHos;

    private SimpleTextAdapter<String> simpleTextAdapter_dep_right;
    private SimpleTextAdapter<RegTypeResponse> simpleTextAdapter_type;
    private SingleListView<String> singleListView;

    /**
     * Builds tab 2, a single-choice list of hospital names taken from hosList, with no row checked
     * at first.
     */
    private View createSingleListView() {

        simpleTextAdapter_ygtHos = new SimpleTextAdapter<String>(null, mContext) {
            @Override
            public String provideText(String ygt_name) {
                return ygt_name;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // 15dp of padding on the left, top and bottom and none on the right.
                int padding = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        };
        singleListView = new SingleListView<String>(mContext)
                .adapter(simpleTextAdapter_ygtHos)
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String mYgtHos) {
                        // Stores the picked hospital name, resets the tab to position 0 with the
                        // title 选择科室, then reports the name tagged "ygtHos".
                        FilterUrl.instance().singleListPosition = mYgtHos;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = "选择科室";
                        //刷新数据源
                        onFilterDone6(mYgtHos);
                    }
                });
        List<String> data = new ArrayList();
        for (int n=0;n<hosList.size();n++){
            data.add(hosList.get(n).getYgt_name());
        }
        singleListView.setList(data, -1);
        return singleListView;
    }

    /**
     * Builds tab 0: departments on the left and the names of the clicked department's children on
     * the right.
     */
    private View createDoubleListView() {
        simpleTextAdapter_dep_left = new SimpleTextAdapter<RegDepartmentResponse>(null, mContext) {
            @Override
            public String provideText(RegDepartmentResponse mRegDepartmentResponse) {
                return mRegDepartmentResponse.getDepartment_name();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 12), 0, UIUtil.dp(mContext, 12));
            }
        };
        simpleTextAdapter_dep_right = new SimpleTextAdapter<String>(null, mContext) {
            @Override
            public String provideText(String children) {
                return children;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(UIUtil.dp(mContext, 20), UIUtil.dp(mContext, 12), 0, UIUtil.dp(mContext, 12));
                checkedTextView.setBackgroundResource(android.R.color.white);
            }
        };
        comTypeDoubleListView = new DoubleListView<>(mContext)
                .leftAdapter(simpleTextAdapter_dep_left)
                .rightAdapter(simpleTextAdapter_dep_right)
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<RegDepartmentResponse, String>() {
                    @Override
                    public List<String> provideRightList(RegDepartmentResponse item, int position) {
                        List<String> children = new ArrayList<String>();
                        if (item != null) {
                            if (item.getChildren() != null && item.getChildren().size() == 1) {
                                children.add(item.getChildren().get(0).getDepartment_name());
                            } else if (item.getChildren() != null && item.getChildren().size() > 1) {
                                for (RegDepartmentResponse data : item.getChildren()) {
                                    children.add(data.getDepartment_name());
                                }
                            }
                        }

                        List<RegDepartmentResponse> left = item.getChildren();
                        if (CommonUtil.isEmpty(children)) {
                            FilterUrl.instance().doubleListLeft = item.getDepartment_name();
                            FilterUrl.instance().doubleListRight = "";
                            FilterUrl.instance().position = 0;
                            FilterUrl.instance().positionTitle = item.getDepartment_name();
                            onFilterDone();
                        }
                        return children;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<RegDepartmentResponse, String>() {
                    @Override
                    public void onRightItemClick(RegDepartmentResponse left, String right) {
                        // Records the left and right names and uses the right name as the tab
                        // title before it looks up the child.
                        FilterUrl.instance().doubleListLeft = left.getDepartment_name();
                        FilterUrl.instance().doubleListRight = right;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = right;

                        // When a parent has exactly three children and the third has no
                        // department_id, that third entry is removed from the model list before
                        // matching.
                        if (left.getChildren().size() == 3 && left.getChildren().get(2).getDepartment_id() == null) {
                            left.getChildren().remove(2);
                        }
                        // Matching is by display text, not by index, and every child whose name
                        // equals the clicked text is reported through onFilterDone5 with its
                        // department_id. For example, clicking 所有B matches the entry that
                        // setDepartment added, so B's own id is sent.
                        for (int i = 0; i < left.getChildren().size(); i++) {
                            if (left.getChildren().get(i).getDepartment_name().equals(right)) {
                                onFilterDone5(left.getChildren().get(i));
                            }
                        }
                    }
                });
        // The left column starts with item 0 checked, and the right column shows the children of
        // item 0, if it has any.
        List<RegDepartmentResponse> mLeft = mRegDepartmentResponse;
        comTypeDoubleListView.setLeftList(mLeft, 0);
        List<String> mRight = new ArrayList<String>();
        if (mLeft != null && mLeft.size() > 0 && mLeft.get(0).getChildren() != null) {
            for (RegDepartmentResponse data : mLeft.get(0).getChildren()) {
                mRight.add(data.getDepartment_name());
            }
        }
        // The right column starts with no row checked (-1).
        comTypeDoubleListView.setRightList(mRight, -1);
        // Gives the left column the b_c_fafafa colour resource so that it stands apart from the
        // right-column rows, which are set to white in initCheckedTextView.
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return comTypeDoubleListView;
    }

    /**
     * 单级网格
     */
    private View createSingleGridView() {
        // Fills the grid with the strings "20" to "38" (19 items, because the loop stops before
        // 39); a click stores the value under position 2 but calls no listener.
        SingleGridView singleGridView = new SingleGridView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(mContext, 3), 0, UIUtil.dp(mContext, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                        checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String s) {
                        FilterUrl.instance().singleGridPosition = s;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = s;
                    }
                });
        List<String> list1 = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            list1.add(String.valueOf(i));
        }
        singleGridView.setList(list1, -1);
        return singleGridView;
    }

    /**
     * Builds tab 1 with registration types in the top grid and sort orders in the bottom grid; the
     * listener is passed straight to BetterDoubleGridView, so its results do not go through the
     * onFilterDone helpers here.
     */
    private View createBetterDoubleGrid() {
        doc_sort.clear();
        doc_sort.add("综合排序");
        doc_sort.add("挂号人次最多");
        gh_type.clear();
        gh_type.add("全部");
        gh_type.add("普通");
        gh_type.add("专家");
        gh_type.add("特需");
        return new BetterDoubleGridView(mContext).setmTopGridData(gh_type)
                .setmBottomGridList(doc_sort)
                .setOnFilterDoneListener(onFilterDoneListener).
                build();
    }

    /**
     * 双级网格
     */
    private View createDoubleGrid() {
        // Builds a grid with ten top labels "3top0" to "3top9" and ten bottom labels "3bottom0" to
        // "3bottom9", and hands it the same listener.
        DoubleGridView doubleGridView = new DoubleGridView(mContext);
        doubleGridView.setOnFilterDoneListener(onFilterDoneListener);
        List<String> top = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            top.add("3top" + i);
        }
        doubleGridView.setTopGridData(top);
        List<String> bottom = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            bottom.add("3bottom" + i);
        }
        doubleGridView.setBottomGridList(bottom);
        return doubleGridView;
    }

    /**
     * Each onFilterDone helper does nothing when no listener was given; this one signals a left
     * department that has no children, with position 0 and empty value and tag.
     */
    private void onFilterDone() {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, "", "");
        }
    }

    /**
     * Reports the name of the department at this index tagged "dep"; position must be a valid
     * index of mRegDepartmentResponse.
     */
    private void onFilterDone4(int position) {
        if (onFilterDoneListener != null) {
            if (position != 0) {
                onFilterDoneListener.onFilterDone(position, mRegDepartmentResponse.get(position).getDepartment_name(), "dep");
            } else {
                onFilterDoneListener.onFilterDone(position, mRegDepartmentResponse.get(position).getDepartment_name(), "dep");
            }
        }
    }

    /**
     * Reports the chosen child's department_id tagged "dep2", always with position 0.
     */
    private void onFilterDone5(RegDepartmentResponse mRegDepartmentResponse) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, mRegDepartmentResponse.getDepartment_id(), "dep2");
        }
    }

    /**
     * Reports the hospital name tagged "ygtHos", with position 0.
     */
    private void onFilterDone6(String mYgtHos) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, mYgtHos, "ygtHos");
        }
    }
}
