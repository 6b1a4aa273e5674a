/*
 * Shows a paged list of prescription records for the ID card number stored under
 * user.member_idcard, filtered by status, time range and delivery method. A single
 * MedicineYYYRequest holds every filter and page setting. Drop-down picks, pull gestures and
 * onResume change it and pass it to sub, which posts it to Global.HOST. The reply comes back
 * through parseJson2 to ToolAnalysisData together with the handler, and handleMessage then fills
 * obj, the list the adapter shows, and sets the empty layout. onCreate binds the views and builds
 * the menu before onResume creates the request the listeners use.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.MedicineYYYRequest;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.PrescriptionListResponse;
import com.veltania.activity.R;
import com.veltania.adapter.DropDownMenu.GirdDropDownAdapter;
import com.veltania.adapter.XufangListItemAdapter0;
import com.veltania.tools.DropDownMenu;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

//物流查询列表界面
public class LogisticsInquiryListActivity extends BaseActivity {
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_back)
    LinearLayout back;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.xufangList)
    PullToRefreshListView xufangList;
    private XufangListItemAdapter0 xufangListItemAdapter0;
    /**
     * Backing list shared by the adapter, handleMessage and the row tap. Replies for page 0 or 1
     * replace its contents, and later pages are appended to it.
     */
    private List<MedicineYYYResponse> obj = new ArrayList<>();

    private GirdDropDownAdapter statusAdapter;
    private GirdDropDownAdapter typeAdapter;
    private GirdDropDownAdapter sendAdapter;
    /**
     * Holds the filters and paging for every request, and stays null until the first onResume.
     */
    private MedicineYYYRequest medicineYYYRequest;

    /**
     * Tab titles in the same order as the popup lists added in initDropDownMenu. A tab goes back
     * to its title when its 不限 option is picked.
     */
    private String headers[] = {"处方状态", "处方时间", "配送方式",};
    private List<View> popupViews = new ArrayList<>();

    //处方状态
    private String status[] = {"不限", "未发货", "已发货"};
    //处方时间
    private String type[] = {"不限", "一周内", "半个月内", "一个月内", "三个月内", "半年内", "半年以上"};
    //配送方式
    private String send[] = {"不限", "到院自提", "外送邮寄"};

    @Override
    public void onResume() {
        super.onResume();
        // The loading state stays visible until handleMessage switches the layout to hidden or
        // no-data.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The request is built only on the first resume and then kept, so filters survive a
        // return from the detail screen. The drop-down listeners use it without a null
        // check and depend on this having run.
        if (null != medicineYYYRequest) {
            // Coming back to the screen restarts the query at page 0 and keeps the chosen filters.
            medicineYYYRequest.setPageIndex("0");
            sub(medicineYYYRequest);
        } else {
            sub(getMedicineYYYRequest());
            medicineYYYRequest = getMedicineYYYRequest();
        }
    }

    /**
     * Set by the refresh tasks so that handleMessage also ends the pull indicator when a reply
     * arrives.
     */
    private boolean isRefresh = false;
    /**
     * Taken from each list reply. Pull-up asks for another page only while this is true.
     */
    private boolean hasNext = false;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRefresh)
                xufangList.onRefreshComplete();
            // Closes the dialog that the drop-down listeners open, whichever kind of reply
            // arrives.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    PrescriptionListResponse obj1 = (PrescriptionListResponse) msg.obj;
                    List<MedicineYYYResponse> list = obj1.getList();
                    hasNext = obj1.isHasNextPage();

                    // A reply for page 0 or 1 starts a new result set. For example, after a filter
                    // change the page-0 reply replaces obj, while a page-2 reply is appended after
                    // page 1's rows.
                    if (obj1.getPageNum() == 1 || obj1.getPageNum() == 0) {
                        obj.clear();
                    }
                    if (list.size() > 0) {
                        obj.addAll(list);
                    }
                    // The empty state is judged on the whole list rather than this page, so an
                    // empty later page keeps the earlier rows visible.
                    if (obj.size() > 0) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    xufangListItemAdapter0.notifyDataSetChanged();
                    break;
                case 3:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    xufangListItemAdapter0.notifyDataSetChanged();
                    break;
                default:
                    // Any code other than 1 or 3 is expected to carry a BaseResponse.
                    BaseResponse objR = (BaseResponse) msg.obj;
                    // The toast is skipped when ret_info is the literal text "null" or the success
                    // text; any other message is shown before the no-data state.
                    if (!objR.getRet_info().equals("null") && !objR.getRet_info().equals("成功"))
                        Toast.makeText(mContext, objR.getRet_info(), Toast.LENGTH_SHORT).show();//无数据走这里
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    break;
            }
        }
    };

    /**
     * 初始化下拉框
     */
    private void initDropDownMenu() {
        // Each ListView becomes the popup for one tab, and they are added to popupViews in the
        // same order as headers.
        final ListView view1 = new ListView(mContext);

        statusAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(status));
        view1.setDividerHeight(0);
        view1.setAdapter(statusAdapter);

        final ListView view2 = new ListView(mContext);

        view2.setDividerHeight(0);
        typeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(type));
        view2.setAdapter(typeAdapter);

        final ListView view3 = new ListView(mContext);

        view3.setDividerHeight(0);
        sendAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(send));
        view3.setAdapter(sendAdapter);

        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);


        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The other two filters keep their values, so the picks combine. Example: status
                // 未发货 plus delivery 外送邮寄 sends presState "1,2,3" with dispensaryWay "4".
                switch (position) {
                    case 0://不限
                        medicineYYYRequest.setPresState("");
                        break;
                    case 1://未发货
                        medicineYYYRequest.setPresState("1,2,3");
                        break;
                    case 2://已发货
                        medicineYYYRequest.setPresState("4,5");
                        break;
                }
                // Every pick resets pageIndex to 0, so the new query starts over and its reply
                // replaces the list.
                loadingDialog.showDialog(mContext, "请求中");
                medicineYYYRequest.setPageIndex("0");
                sub(medicineYYYRequest);

                statusAdapter.setCheckItem(position);
                // Picking 已发货 (position 2) shows 已发货 on the first tab, and position 0 restores the
                // 处方状态 title.
                dropDownMenu.setTabText(position == 0 ? headers[0] : status[position]);
                dropDownMenu.closeMenu();
            }
        });

        view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both bounds are formatted as yyyy-MM-dd. The calendar starts at the current
                // moment and is moved back by the chosen span.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                Date today = new Date(System.currentTimeMillis());
                Calendar c = Calendar.getInstance();
                c.setTime(today);
                // Tells the two cases apart where day equals today: 不限 clears both bounds, while
                // 半年以上 keeps only the end bound.
                boolean flag = true;
                switch (position) {
                    case 1://一周内
                        c.add(Calendar.DAY_OF_YEAR, -7);
                        break;
                    case 2://半个月内
                        c.add(Calendar.DAY_OF_YEAR, -14);
                        break;
                    case 3://一个月内
                        c.add(Calendar.MONTH, -1);
                        break;
                    case 4://三个月内
                        c.add(Calendar.MONTH, -3);
                        break;
                    case 5://半年内
                        c.add(Calendar.MONTH, -6);
                        break;
                    case 6://半年以上：结束时间为半年前，不限开始时间
                        c.add(Calendar.MONTH, -6);
                        // today is moved to six months back, so day and today hold the same
                        // instant below.
                        today = c.getTime();
                        flag = false;
                        break;
                }
                Date day = c.getTime();
                String start = sf.format(day);
                String end = sf.format(today);
                // For 一周内, day is seven days earlier than today, so start is that date and end is
                // today's date. For 不限, nothing was added, so both bounds become "". For 半年以上,
                // start is "" and end is the date six months back.
                if (!day.equals(today)) {
                    medicineYYYRequest.setStartTime(start);
                    medicineYYYRequest.setEndTime(end);
                } else {
                    if (flag) {
                        medicineYYYRequest.setStartTime("");
                        medicineYYYRequest.setEndTime("");
                    } else {
                        medicineYYYRequest.setStartTime("");
                        medicineYYYRequest.setEndTime(end);
                    }
                }
                loadingDialog.showDialog(mContext, "请求中");
                medicineYYYRequest.setPageIndex("0");
                sub(medicineYYYRequest);
                typeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : type[position]);
                dropDownMenu.closeMenu();
            }
        });

        view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The values sent for positions 0 to 2 are "", "1" and "4"; any other position
                // leaves the previous value in place.
                switch (position) {
                    case 0://不限
                        medicineYYYRequest.setDispensaryWay("");
                        break;
                    case 1://到院自提
                        medicineYYYRequest.setDispensaryWay("1");
                        break;
                    case 2://外送邮寄
                        medicineYYYRequest.setDispensaryWay("4");
                        break;
                }
                loadingDialog.showDialog(mContext, "请求中");
                medicineYYYRequest.setPageIndex("0");
                sub(medicineYYYRequest);
                sendAdapter.setCheckItem(position);
                // 设置默认
                dropDownMenu.setTabText(position == 0 ? headers[2] : send[position]);
                dropDownMenu.closeMenu();
            }
        });
        // Hands the three titles and their popups to the menu, paired in the order they were added
        // above.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_inquiry_list);
        // Binding has to come first, because every line below uses the bound view fields.
        ButterKnife.bind(this);
        // mContext must be set before initDropDownMenu and the adapter, since both build views
        // with it.
        mContext = this;
        head_title.setText("云药房处方列表");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDropDownMenu();
        // The adapter is given obj, the list that handleMessage edits before calling
        // notifyDataSetChanged.
        xufangListItemAdapter0 = new XufangListItemAdapter0(obj, mContext, "");
        xufangList.setAdapter(xufangListItemAdapter0);
        // Both pull directions are enabled: pull-down runs PullingDownRefresh and pull-up runs
        // PullingUpRefresh.
        xufangList.setMode(PullToRefreshBase.Mode.BOTH);
        xufangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("shouPositin", String.valueOf(position));
                Intent intent = new Intent(mContext, LogisticsInquiryInfoActivity.class);
                Bundle bundle = new Bundle();
                // obj is read at position - 1, so a tap at position 1 opens obj's first record.
                bundle.putSerializable("Medicine", (Serializable) obj.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        xufangList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }
        });

    }

    //上拉，下拉刷新
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // When there is no further page, the task only waits one second, then onPostExecute
            // closes the indicator.
            if (hasNext) {
                try {
                    // pageIndex is kept as a string, so "0" becomes "1" and "1" becomes "2". A
                    // non-numeric value throws, the empty catch absorbs it, and no request is
                    // sent.
                    medicineYYYRequest.setPageIndex(String.valueOf(Integer.valueOf(medicineYYYRequest.getPageIndex()) + 1));
                    medicineYYYRequest.setPageSize("10");
                    sub(medicineYYYRequest);
                    isRefresh = true;
                    // The five-second wait keeps the indicator showing. Because isRefresh is set,
                    // handleMessage can close it earlier when the reply arrives.
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
            } else {

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Clearing isRefresh stops later replies, such as those from drop-down picks, from
            // touching the pull indicator.
            isRefresh = false;
            xufangList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // Pull-down always restarts at page 0 and keeps the current filters, so its reply
                // replaces obj.
                medicineYYYRequest.setPageIndex("0");
                sub(medicineYYYRequest);
                isRefresh = true;
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            isRefresh = false;
            xufangList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private void sub(MedicineYYYRequest medicineYYYRequest) {
        // The same tag is matched against flowNo in parseJson2 to pick out the reply to this
        // request.
        String action = "brkxfcx";
        String c = JsonTool.complexMap2JsonM9ByRequest(action, medicineYYYRequest);
        // The call returns without a reply; the result arrives later through parseJson2.
        postNetworkString(Global.HOST, c, action);
    }

    @Override
    public void parseJson2(int action, JSONObject json, String flowNo, int state, Object obj_UnKnow) throws JSONException {
        super.parseJson2(action, json, flowNo, state, obj_UnKnow);
        // Only replies tagged with the list action are handled here. Any other flowNo is left to
        // the base class call above.
        switch (flowNo) {
            case "brkxfcx":
                // The "data" part is read as a PrescriptionListResponse, and the handler returned
                // by the helper replaces the field.
                handler = ToolAnalysisData.getHandler(json, handler, "data", "", PrescriptionListResponse.class, null);
                break;
        }
    }

    private MedicineYYYRequest getMedicineYYYRequest() {

        // Builds a fresh first-page request for 10 rows with canAgain "0" and no filters set.
        MedicineYYYRequest medicineYYYRequest = new MedicineYYYRequest();
        medicineYYYRequest.setCanAgain("0");
        medicineYYYRequest.setIdCardNum(Global.getInstance().getProperty("user.member_idcard"));
        medicineYYYRequest.setPageIndex("0");
        medicineYYYRequest.setPageSize("10");
        return medicineYYYRequest;
    }
}
