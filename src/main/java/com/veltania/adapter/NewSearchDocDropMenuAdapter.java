/*
 * Supplies the drop-down filter menu's panels. The title array fixes how many tabs exist and what
 * they are labelled. getView builds the area list for tab 0, the hospital-level list for tab 1 and
 * the registration-type/sort grid for tab 2. Clicks on the area and level lists record the choice
 * in the shared FilterUrl singleton and then report index, value and a tag string to the
 * OnFilterDoneListener. The setArea, setlevel and setDepartment methods can run before or after
 * the panels exist: before, they only store the list for the builders; after, they also push it
 * into the live adapters.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.veltania.Entity.AreaResponse;
import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.Hospital_level;
import com.veltania.Entity.RegDepartmentResponse;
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
 * Each panel builder keeps its adapter and view in fields so the setters can refresh a panel that
 * is already on screen.
 */
public class NewSearchDocDropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * Menu count and tab labels come straight from this array, so its length decides how many
     * positions getView is asked for.
     */
    private String[] titles;

    /**
     * May be null; every onFilterDone helper checks it before calling.
     */
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Read by createSingleListView1 and by the area click handler, which indexes it with the
     * clicked position, so list rows and this list must stay in the same order.
     */
    private List<AreaResponse> mAreaResponse;
    private List<Hospital_level> mHoslevelRes;

    private SingleListView<AreaResponse> singleListView_area;
    private SingleListView<Hospital_level> singleListView_level;
    private SimpleTextAdapter<AreaResponse> simpleTextAdapter_area;
    private SimpleTextAdapter<Hospital_level> simpleTextAdapter_level;

    private SimpleTextAdapter<RegDepartmentResponse> simpleTextAdapter_dep_left;
    private SimpleTextAdapter<String> simpleTextAdapter_dep_right;
    private DoubleListView<RegDepartmentResponse,String> comTypeDoubleListView;
    /**
     * Only assigned through setDepartment; createDoubleListView reads it as the left list, so it
     * should be set before that panel is built.
     */
    private List<RegDepartmentResponse> mRegDepartmentResponse;

    /**
     * Filled by createBetterDoubleGrid, which clears both lists first, so rebuilding the grid does
     * not stack duplicate options.
     */
    private List<String> gh_type = new ArrayList<>();
    private List<String> doc_sort = new ArrayList<>();

    /**
     * With this constructor the area and level lists stay null until setArea and setlevel supply
     * them; createSingleListView1 calls size() on the area list, so that list must arrive before
     * tab 0 is built.
     */
    public  NewSearchDocDropMenuAdapter(Context context, String[] titles,
                                        OnFilterDoneListener onFilterDoneListener){
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener =onFilterDoneListener;

    }
    public  NewSearchDocDropMenuAdapter(Context context, String[] titles,
                                        OnFilterDoneListener onFilterDoneListener,
                                        List<AreaResponse> Response ,
                                        List<Hospital_level> HosLevelRes){
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener =onFilterDoneListener;
        this.mHoslevelRes=HosLevelRes;
        this.mAreaResponse=Response;
    }

    /**
     * Always stores the list; the live panel is only refreshed once createSingleListView2 has
     * created the adapter, otherwise the stored list is picked up when the panel is first built.
     */
    public void setlevel(List<Hospital_level> areaResponse){
        this.mHoslevelRes=areaResponse;
        // The adapter and list view are created together in createSingleListView2, so checking the
        // adapter alone is enough to know both exist.
        if(simpleTextAdapter_level!=null){
            simpleTextAdapter_level.notifyDataSetChanged();
            simpleTextAdapter_level.setList(mHoslevelRes);
            // Resets the view with -1 as the second argument, the same value the builder uses for
            // a fresh list.
            singleListView_level.setList(mHoslevelRes,-1);
        }
    }
    /**
     * Same pattern as setlevel: the list is kept for a later build, or pushed into the live area
     * adapter and list view when they already exist.
     */
    public void setArea(List<AreaResponse> areaResponse){
       this.mAreaResponse=areaResponse;
        if(simpleTextAdapter_area!=null){
            simpleTextAdapter_area.notifyDataSetChanged();
            simpleTextAdapter_area.setList(mAreaResponse);
            singleListView_area.setList(mAreaResponse,-1);
        }
    }
    /**
     * Feeds the department double list: the left side gets the departments, and the right side is
     * rebuilt from the first department's children.
     */
    public void setDepartment(List<RegDepartmentResponse> response){
        mRegDepartmentResponse = response;
        // Both department adapters are created in createDoubleListView, so nothing is pushed into
        // views before that builder has run.
        if(simpleTextAdapter_dep_left!=null&&simpleTextAdapter_dep_right!=null) {
            simpleTextAdapter_dep_left.notifyDataSetChanged();
            simpleTextAdapter_dep_left.setList(mRegDepartmentResponse);
            List<String> strings = new ArrayList<>();
            if(mRegDepartmentResponse!=null&&mRegDepartmentResponse.size()>0){
                // 从第二个科室起，在子科室列表前插入“所有xx”选项
                for (int i = 1; i < mRegDepartmentResponse.size(); i++) {
                    // The inserted entry changes the parent's children list in place, so the
                    // change also shows when provideRightList later reads that department's
                    // children.
                    RegDepartmentResponse regDepartmentResponse=new RegDepartmentResponse();
                    regDepartmentResponse.setDepartment_id(mRegDepartmentResponse.get(i).getDepartment_id());
                    regDepartmentResponse.setDepartment_name("所有"+mRegDepartmentResponse.get(i).getDepartment_name());
                    if(mRegDepartmentResponse.get(i).getChildren()!=null){
                        mRegDepartmentResponse.get(i).getChildren().add(0,regDepartmentResponse);
                    }else{
                        strings.clear();
                    }
                }
                // The right list shown right away is built from the first department, matching the
                // left-side default used in createDoubleListView.
                if(mRegDepartmentResponse.get(0).getChildren()!=null){
                    for (RegDepartmentResponse response1 : mRegDepartmentResponse.get(0).getChildren()){
                        strings.add(response1.getDepartment_name());
                    }
                }else{
                    strings.clear();
                }

            }
            simpleTextAdapter_dep_right.notifyDataSetChanged();
            simpleTextAdapter_dep_right.setList(strings);
            // Clears the double list's checked state so a selection from the old data does not
            // stay highlighted on the new rows.
            comTypeDoubleListView.clearcheck();//清除选中状态
        }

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
     * Position 3 gets no bottom margin; every other tab's panel keeps 140dp, converted to pixels
     * for the current screen density.
     */
    @Override
    public int getBottomMargin(int position) {
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    /**
     * Only positions 0 to 2 get a newly built panel. Any other position returns the container's
     * existing child at that index, which Android gives as null when there is no such child.
     */
    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = parentContainer.getChildAt(position);

        switch (position) {
            case 0:
                return createSingleListView1();
            case 1:
                return createSingleListView2();
            case 2:
           return createBetterDoubleGrid();
        }
        return view;
    }

    /**
     * Demo list of the strings "0" to "9". A click only writes FilterUrl with position 0 and does
     * not notify the listener.
     */
    private View createSingleListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // 15dp on the top, bottom and left, and none on the right.
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = item;
                    }
                });

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        singleListView .setList(list, -1);
        return singleListView;
    }
    /**
     * The rows are bound straight from mAreaResponse through provideText. The click position is
     * used to index that same list, both here and in onFilterDone1.
     */
    private View createSingleListView1(){
        List<String > data=new ArrayList<>();
        for(int i=0;i<mAreaResponse.size();i++){
            data.add(mAreaResponse.get(i).getArea_name());
        }
        simpleTextAdapter_area=new SimpleTextAdapter<AreaResponse>(mAreaResponse,mContext) {
            @Override
            public String provideText(AreaResponse areaResponse) {
                return areaResponse.getArea_name();
            }
            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int dp = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(dp, dp, 0, dp);
            }
        };
        singleListView_area = new SingleListView<AreaResponse>(mContext).adapter(simpleTextAdapter_area);
        singleListView_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Empties singleListPosition and uses tab 0 as FilterUrl.position, so the tab title
               // shows the chosen area's name.
               FilterUrl.instance().singleListPosition = "";
               FilterUrl.instance().position = 0;
               FilterUrl.instance().positionTitle = mAreaResponse.get(position).getArea_name();
               onFilterDone1(position);
           }
       });
        singleListView_area.setList(mAreaResponse,-1);
        // Single choice mode keeps one area checked at a time in the ListView.
        singleListView_area.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return singleListView_area;
    }
    /**
     * Mirrors the area panel for hospital levels, with 12dp padding. On a click it records the
     * level name for tab 1 and reports the level id.
     */
    private View createSingleListView2(){
        simpleTextAdapter_level=new SimpleTextAdapter<Hospital_level>(mHoslevelRes,mContext) {
            @Override
            public String provideText(Hospital_level hospital_leve) {
                return hospital_leve.getHos_level_name();
            }
            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int dp = UIUtil.dp(mContext, 12);
                checkedTextView.setPadding(dp, dp, 0, dp);
            }
        };
        singleListView_level = new SingleListView<Hospital_level>(mContext).adapter(simpleTextAdapter_level);
        singleListView_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterUrl.instance().singleListPosition = "";
                FilterUrl.instance().position = 1;
                FilterUrl.instance().positionTitle = mHoslevelRes.get(position).getHos_level_name();
                onFilterDone2(position);
            }
        });

        singleListView_level.setList(mHoslevelRes,-1);
        singleListView_level.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return singleListView_level;
    }

/**
 * Builds a two-column department picker. Picking a department on the left fills the right side
 * with its children's names. If the department has no children, the left choice completes the
 * filter at once.
 */
private View createDoubleListView(){

    simpleTextAdapter_dep_left = new SimpleTextAdapter<RegDepartmentResponse>(null, mContext) {
        @Override
        public String provideText(RegDepartmentResponse deps) {
            return deps.getDepartment_name();
        }
        @Override
        protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            // Left rows are indented 30dp and right rows 20dp, each with 12dp top and bottom
            // padding.
            checkedTextView.setPadding(UIUtil.dp(mContext,30),
                    UIUtil.dp(mContext,12),
                    0,
                    UIUtil.dp(mContext,12));
        }
    };
    simpleTextAdapter_dep_right = new SimpleTextAdapter<String>(null, mContext) {
        @Override
        protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            checkedTextView.setPadding(UIUtil.dp(mContext,20),
                    UIUtil.dp(mContext,12),
                    0,
                    UIUtil.dp(mContext,12));
            // The white row background sets the right column apart from the left column, which is
            // tinted further down.
            checkedTextView.setBackgroundResource(android.R.color.white);

        }

        @Override
        public String provideText(String s) {
            return s;
        }
    };

     comTypeDoubleListView = new DoubleListView<RegDepartmentResponse,String>(mContext)
            .leftAdapter(simpleTextAdapter_dep_left)
            .rightAdapter(simpleTextAdapter_dep_right)
            .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<RegDepartmentResponse,String>() {
                @Override
                public List<String> provideRightList(RegDepartmentResponse left, int position) {
                    List<String> rightNames=new ArrayList<>();
                    //加载右边list
                    if(left!=null){
                        // A single child and several children give the same names in the same
                        // order; both branches add every child's department_name.
                        if(left.getChildren()!=null&&left.getChildren().size()==1){
                            rightNames.add(left.getChildren().get(0).getDepartment_name());
                        }else if(left.getChildren()!=null){
                            for(RegDepartmentResponse response:left.getChildren()){
                                rightNames.add(response.getDepartment_name());
                            }
                        }

                    }
                    left.getChildren();
                    // No child names means there is nothing to pick on the right. FilterUrl
                    // records the department as the left choice with an empty right choice, and
                    // onFilterDone reports index 0 with empty strings.
                    if(CommonUtil.isEmpty(rightNames)){

                        FilterUrl.instance().doubleListLeft = left.getDepartment_name();
                        FilterUrl.instance().doubleListRight = "";
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = left.getDepartment_name();
                        onFilterDone();

                    }
                    return rightNames;
                }
            })
            .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<RegDepartmentResponse,String>() {
                // The right side only passes the clicked text, so the matching child is found
                // again by comparing names within the left department's children.
                @Override
                public void onRightItemClick(RegDepartmentResponse left, String right) {
                    FilterUrl.instance().doubleListLeft = left.getDepartment_name();
                    FilterUrl.instance().doubleListRight = right;
                    FilterUrl.instance().position = 0;
                    FilterUrl.instance().positionTitle = right;
                  // When a department has exactly three children and the third has a null
                  // department_id, that third entry is removed before the name lookup.
                  if(left.getChildren().size()==3&&left.getChildren().get(2).getDepartment_id()==null){
                      left.getChildren().remove(2);
                  }
                    // Every child whose name equals the clicked text triggers onFilterDone5. If
                    // names repeat, the listener hears once per match, each time with that child's
                    // department_id.
                    for(int i=0;i<left.getChildren().size();i++){
                        if(left.getChildren().get(i).getDepartment_name().equals(right)){
                            onFilterDone5(left.getChildren().get(i));                        }
                    }

                }
            });




    List<RegDepartmentResponse> list1=mRegDepartmentResponse;
    // 0 is passed for the left list's initial selection, and the right list below is built from
    // the first department to match.
    comTypeDoubleListView.setLeftList(list1, 0);
    List<String> strings = new ArrayList<>();
    // The initial right list reads the first department, which is the one checked on the left.
    if(list1!=null&&list1.size()>0&&list1.get(0).getChildren()!=null){
        for (RegDepartmentResponse response1 : list1.get(0).getChildren()){
            strings.add(response1.getDepartment_name());
        }
    }
    // -1 is passed for the right side so no child starts out checked.
    comTypeDoubleListView.setRightList(strings, -1);

    comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
    return comTypeDoubleListView;
}

    /**
     * Demo grid of the strings "20" to "38", 19 cells, centred with a selector background. A click
     * writes FilterUrl with position 2 and does not notify the listener.
     */
    private View createSingleGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(context, 3), 0, UIUtil.dp(context, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                        checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleGridPosition = item;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = item;
                    }
                });

        List<String> strings = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            strings.add(i+"");
        }
        singleGridView.setList(strings, -1);

        return singleGridView;
    }

    /**
     * 自定义筛选菜单  号类型   挂号排序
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

        // The menu's own OnFilterDoneListener is handed to the grid, so this adapter's helpers
        // play no part in reporting grid choices.
        BetterDoubleGridView betterDoubleGridView = new BetterDoubleGridView(mContext)
                .setmTopGridData(gh_type)
                .setmBottomGridList(doc_sort)
                .setOnFilterDoneListener(onFilterDoneListener)
                .build();
        return betterDoubleGridView;
    }

    /**
     * Demo panel with ten placeholder labels in each grid, "3top0" to "3top9" and "3bottom0" to
     * "3bottom9". It shares the menu's listener.
     */
    private View createDoubleGrid() {
        final DoubleGridView doubleGridView = new DoubleGridView(mContext);

        doubleGridView.setOnFilterDoneListener(onFilterDoneListener);

        List<String> topList = new ArrayList<>();
        List<String> bottomList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            topList.add("3top"+i);
        }
        doubleGridView.setTopGridData(topList);

        for (int i = 0; i < 10; i++) {
            bottomList.add("3bottom"+i);
        }
        doubleGridView.setBottomGridList(bottomList);

        return doubleGridView;
    }

    /**
     * Used when a left department has no children. It reports index 0 and two empty strings, and
     * the details have already been written to FilterUrl.
     */
    private void onFilterDone() {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, "", "");
        }
    }
    /**
     * Reports the area's name together with the tag "area". The index must be valid for
     * mAreaResponse, as in the click handler that calls it.
     */
    private void onFilterDone1(int index) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(index, mAreaResponse.get(index).getArea_name(),"area");
        }
    }
    /**
     * Unlike the area helper, this one reports the level's id and not its name, tagged "level".
     */
    private void onFilterDone2(int index) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(index, mHoslevelRes.get(index).getHos_level_id(),"level");
        }
    }
    /**
     * Looks up the department by index in mRegDepartmentResponse and reports its name with the tag
     * "dep".
     */
    private void onFilterDone4(int index) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(index, mRegDepartmentResponse.get(index).getDepartment_name(),"dep");
        }

    }
    /**
     * Reports the chosen child department's id tagged "dep2", always with index 0, because the
     * child was found by name and not by position.
     */
    private void onFilterDone5(RegDepartmentResponse response) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, response.getDepartment_id(),"dep2");
        }

    }

}
