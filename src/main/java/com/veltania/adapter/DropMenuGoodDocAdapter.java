/*
 * Drives a two-column filter menu for finding doctors. Column 0 lists hospitals; column 1 is a
 * two-level department picker whose left side lists departments and whose right side lists the
 * names of the chosen department's children. Each selection first writes the column and a display
 * title into the shared FilterUrl singleton. It then calls the OnFilterDoneListener with a
 * hospital id and "hospital", a child department id and "department", or (0, "", "") when a left
 * department has no children. setHospital and setDepartment refresh the widgets once getView has
 * built them; before that they only store the list for the next build.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.Entity.RegHospitalResponse;
import com.veltania.activity.R;
import com.veltania.view.doubleGrid.DoubleGridView;
import com.veltania.view.filter.adapter.MenuAdapter;
import com.veltania.view.filter.adapter.SimpleTextAdapter;
import com.veltania.view.filter.interfaces.OnFilterDoneListener;
import com.veltania.view.filter.typeview.DoubleListView;
import com.veltania.view.filter.typeview.SingleListView;
import com.veltania.view.filter.util.CommonUtil;
import com.veltania.view.filter.util.UIUtil;
import com.veltania.view.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：菜单适配器
 */
public class DropMenuGoodDocAdapter implements MenuAdapter {

    /**
     * Replaced by setHospital; the hospital click handler reads this field at tap time.
     */
    private List<RegHospitalResponse> list1;
    /**
     * Left-column data; setDepartment inserts entries into the children lists of these objects in
     * place.
     */
    private List<RegDepartmentResponse> mRegDepartmentResponse;
    private SingleListView<RegHospitalResponse> singleListView_1;
    private SimpleTextAdapter<RegHospitalResponse> simpleTextadapter_1;

    private SimpleTextAdapter<RegDepartmentResponse> simpleTextAdapter_dep_left;
    private SimpleTextAdapter<String> simpleTextAdapter_dep_right;
    /**
     * Holds both department adapters; setDepartment clears its checked state.
     */
    private DoubleListView<RegDepartmentResponse, String> comTypeDoubleListView;


    private String[] titles;
    private final Context mContext;
    /**
     * May be null; each callback checks it before use.
     */
    private OnFilterDoneListener onFilterDoneListener;

    public DropMenuGoodDocAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, List<RegHospitalResponse> list1, List<RegDepartmentResponse> mRegDepartmentResponse) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;


        this.list1 = list1;
        this.mRegDepartmentResponse = mRegDepartmentResponse;


    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    /**
     * 设置底边条目的高度
     */
    @Override
    public int getBottomMargin(int position) {
        // Position 3 gets no margin; positions 0 and 1, the only ones getView builds, get
        // UIUtil.dp(mContext, 140).
        if (position == 3) {
            return 0;
        }

        // 其它的都是悬停
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 0 and 1 always build a new view; any other position returns the existing child
        // at that index, which may be null.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createDoubleListView();
                break;
        }

        return view;
    }

    /*医院条目*/
    public void setHospital(List<RegHospitalResponse> list) {
        // Before the hospital column exists only the field changes, and createSingleListView picks
        // up the new list later.
        this.list1 = list;
        if (null != simpleTextadapter_1) {
            simpleTextadapter_1.notifyDataSetChanged();
            simpleTextadapter_1.setList(list1);
            singleListView_1.setList(list1, -1);
        }
    }

    /*科室左侧条目*/
    public void setDepartment(List<RegDepartmentResponse> list) {
        this.mRegDepartmentResponse = list;
        // Needs both department adapters, which exist only after getView has built column 1.
        if (null != simpleTextAdapter_dep_left && null != simpleTextAdapter_dep_right) {
            simpleTextAdapter_dep_left.notifyDataSetChanged();
            simpleTextAdapter_dep_left.setList(mRegDepartmentResponse);
            List<String> rightStr = new ArrayList<String>();
            if (null != mRegDepartmentResponse && mRegDepartmentResponse.size() > 0) {
                // Starts at 1, so each entry except the first gets a leading child named "所有" plus
                // its own name and carrying its own id. For example, left [A{a1,a2}, B{b1}]
                // becomes B{所有B, b1} while A keeps {a1,a2}. Calling again with the same objects
                // inserts another such child.
                for (int i = 1; i < mRegDepartmentResponse.size(); i++) {
                    RegDepartmentResponse regDepartmentResponse = new RegDepartmentResponse();
                    regDepartmentResponse.setDepartment_id(mRegDepartmentResponse.get(i).getDepartment_id());
                    regDepartmentResponse.setDepartment_name("所有" + mRegDepartmentResponse.get(i).getDepartment_name());
                    // An entry whose children list is null gets no added child.
                    if (null != mRegDepartmentResponse.get(i).getChildren()) {
                        mRegDepartmentResponse.get(i).getChildren().add(0, regDepartmentResponse);
                    } else {
                        rightStr.clear();
                    }
                }

                // The right side is reset to the first entry's child names, matching the first
                // left row.
                if (null != mRegDepartmentResponse.get(0).getChildren()) {
                    for (RegDepartmentResponse response : mRegDepartmentResponse.get(0).getChildren()) {
                        rightStr.add(response.getDepartment_name());
                    }
                } else {
                    rightStr.clear();
                }

            }

            simpleTextAdapter_dep_right.notifyDataSetChanged();
            simpleTextAdapter_dep_right.setList(rightStr);

            // Clears the checked rows after both sides hold new data.
            comTypeDoubleListView.clearcheck();
        }
    }

    /*科室*/
    private View createDoubleListView() {
        // Both adapters start with a null list; setLeftList and setRightList below supply the
        // data.
        simpleTextAdapter_dep_left = new SimpleTextAdapter<RegDepartmentResponse>(null, mContext) {
            @Override
            public String provideText(RegDepartmentResponse Response) {
                return Response.getDepartment_name();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // Left rows are indented 30 dp; right rows below are indented 20 dp on a white
                // background.
                checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 12), 0, UIUtil.dp(mContext, 12));
            }
        };

        simpleTextAdapter_dep_right = new SimpleTextAdapter<String>(null, mContext) {
            @Override
            public String provideText(String string) {
                return string;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(UIUtil.dp(mContext, 20), UIUtil.dp(mContext, 12), 0, UIUtil.dp(mContext, 12));
                checkedTextView.setBackgroundResource(android.R.color.white);
            }
        };

        comTypeDoubleListView = new DoubleListView<RegDepartmentResponse, String>(mContext)
                .leftAdapter(simpleTextAdapter_dep_left)
                .rightAdapter(simpleTextAdapter_dep_right)
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<RegDepartmentResponse, String>() {
                    @Override
                    public List<String> provideRightList(RegDepartmentResponse item, int position) {
                        List<String> rightStr = new ArrayList<String>();
                        if (null != item) {
                            if (null != item.getChildren() && item.getChildren().size() == 1) {
                                rightStr.add(item.getChildren().get(0).getDepartment_name());
                            } else if (null != item.getChildren()) {
                                for (RegDepartmentResponse response : item.getChildren()) {
                                    rightStr.add(response.getDepartment_name());
                                }
                            }
                        }

                        item.getChildren();
                        // A department without children counts as a final choice: it records its
                        // own name, clears the right value and reports (0, "", ""), carrying no
                        // department id.
                        if (CommonUtil.isEmpty(rightStr)) {
                            //没有右边的数据
                            FilterUrl.instance().doubleListLeft = item.getDepartment_name();
                            FilterUrl.instance().doubleListRight = "";
                            FilterUrl.instance().position = 1;
                            FilterUrl.instance().positionTitle = item.getDepartment_name();
                            DropMenuGoodDocAdapter.this.onFilterDone();
                        }

                        return rightStr;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<RegDepartmentResponse, String>() {
                    @Override
                    public void onRightItemClick(RegDepartmentResponse item, String right) {
                        // Records the parent and the tapped child name; the title of column 1
                        // becomes the child name.
                        FilterUrl.instance().doubleListLeft = item.getDepartment_name();
                        FilterUrl.instance().doubleListRight = right;
                        FilterUrl.instance().position = 1;
                        FilterUrl.instance().positionTitle = right;
                        //去除第三个没有科室id的条目
                        if(item.getChildren().size()==3 && item.getChildren().get(2).getDepartment_id()==null){
                            item.getChildren().remove(2);
                        }

                        // Matches by name, not by index, so each child whose name equals the
                        // tapped text is reported with its own id; e.g. tapping "所有B" reports B's
                        // id.
                        for (int i = 0; i < item.getChildren().size(); i++) {
                            if (item.getChildren().get(i).getDepartment_name().equals(right)) {
                                DropMenuGoodDocAdapter.this.onFilterDone5(item.getChildren().get(i));
                            }
                        }

                    }
                });
        // The left column opens with index 0 checked. The initial right list comes from entry 0's
        // children when there is at least one entry and those children are non-null.
        comTypeDoubleListView.setLeftList(mRegDepartmentResponse, 0);
        // Unlike setDepartment, this first build adds no "所有" entries.
        List<String> rightStr = new ArrayList<String>();
        if (null != mRegDepartmentResponse && mRegDepartmentResponse.size() > 0
                && null != mRegDepartmentResponse.get(0).getChildren()) {
            for (RegDepartmentResponse response : mRegDepartmentResponse.get(0).getChildren()) {
                rightStr.add(response.getDepartment_name());
            }
        }

        // Initial right list for the first department; it stays empty when there are no
        // departments or the first one has no children.
        comTypeDoubleListView.setRightList(rightStr, -1);
        // Gives the left column a background distinct from the white right rows.
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return comTypeDoubleListView;
    }


    /*医院*/
    private View createSingleListView() {
        simpleTextadapter_1 = new SimpleTextAdapter<RegHospitalResponse>(list1, mContext) {
            @Override
            public String provideText(RegHospitalResponse Response) {
                // provideText returns the hospital name, while the tap callback reports the
                // hospital id.
                return Response.getHospital_name();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int padding = UIUtil.dp(mContext, 12);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        };
        singleListView_1 = new SingleListView<RegHospitalResponse>(mContext)
                .adapter(simpleTextadapter_1);

        singleListView_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FilterUrl.instance().singleListPosition = "";
                FilterUrl.instance().position = 0;
                // Reads the list1 field at tap time, so after setHospital the index is looked up
                // in the new list.
                FilterUrl.instance().positionTitle = list1.get(position).getHospital_name();
                DropMenuGoodDocAdapter.this.onFilterDone(position);


            }
        });
        // init data
        singleListView_1.setList(list1, -1);
        singleListView_1.setChoiceMode(SingleListView.CHOICE_MODE_SINGLE);
        return singleListView_1;
    }


    /*医院点击的回调*/
    private void onFilterDone(int position) {
        if (null != onFilterDoneListener) {
            // For example, tapping row 1 reports (1, list1.get(1).getHospital_id(), "hospital").
            onFilterDoneListener.onFilterDone(position, list1.get(position).getHospital_id(), "hospital");
        }
    }

    /**
     * Used when a department without children is picked; the empty strings carry no id or key.
     */
    private void onFilterDone() {
        if (null != onFilterDoneListener) {
            onFilterDoneListener.onFilterDone(0, "", "");
        }
    }

    private void onFilterDone5(RegDepartmentResponse item) {
        if (null != onFilterDoneListener) {
            // The first argument is always 0; the id comes from the matched child.
            onFilterDoneListener.onFilterDone(0, item.getDepartment_id(), "department");
        }
    }

    /**
     * Builds a two-grid view of ten generated top labels and ten bottom labels, wired to the same
     * listener.
     */
    private View createDoubleGrid() {
        DoubleGridView view = new DoubleGridView(mContext);
        view.setOnFilterDoneListener(onFilterDoneListener);
        List<String> topList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            topList.add("3top" + i);
        }
        view.setTopGridData(topList);

        List<String> bottomList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            bottomList.add("3bottom" + i);
        }
        view.setBottomGridList(bottomList);
        return view;
    }
}
