/*
 * Shows the online prescriptions for the ID card stored under user.member_idcard as a
 * pull-to-refresh list, filtered by a time-range drop-down. Every load goes through sub, which
 * serializes a MedicineRequest under the flag "brhqxf". parseJson2 picks up replies with that flag
 * and routes them through ToolAnalysisData into the handler, which fills or appends the shared obj
 * list and drives the empty layout. The field medicineOisPresContinue carries page number and time
 * range across onResume, both refresh tasks and the filter, so it must be set before a pull.
 * onResume creates it on first show.
 */
package com.veltania.KT_Activity.KaiFang;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.MedicineAllResponse;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.KT_Activity.PrescriptionInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.DropDownMenu.GirdDropDownAdapter;
import com.veltania.adapter.XufangListItemAdapter;
import com.veltania.tools.DropDownMenu;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class UserChufangListActivity extends BaseActivity {

    @Bind(R.id.head_back)
    LinearLayout headBack;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.xufangList)
    PullToRefreshListView xufangList;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * Current query. The refresh tasks rewrite its page number in place, and each filter pick
     * replaces it with a fresh request.
     */
    private MedicineRequest medicineOisPresContinue;

    /**
     * Rows shown by the adapter. The handler and the filter mutate this same list and then notify
     * the adapter.
     */
    private List<MedicineResponse> obj = new ArrayList<>();
    private MedicineAllResponse medicineAllResponse = new MedicineAllResponse();

    private XufangListItemAdapter xufangListItemAdapter;

    @Override
    public void onResume() {
        super.onResume();
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Reusing the existing request keeps the chosen time filter when returning to this
        // screen, and reloads from the first page.
        if (medicineOisPresContinue != null) {
            medicineOisPresContinue.setPageNum("1");
            sub(medicineOisPresContinue);
        } else {
            // On first show, the request sent and the one kept are separate fresh instances with
            // the same defaults.
            sub(getOisPresContinue());
            medicineOisPresContinue = getOisPresContinue();
        }
    }

    @Override
    public void parseJson2(int who, JSONObject json, String flag, int requestId, Object extData) throws JSONException
    {
        super.parseJson2(who, json, flag, requestId, extData);
        // Only replies tagged "brhqxf" get handling here; other flags receive only the base class
        // call above.
        switch(flag){
            case "brhqxf":
                medicineAllResponse = JSON.parseObject(json.toJSONString(), MedicineAllResponse.class);
                // Passes the reply's "data" key, the class MedicineAllResponse and the current
                // handler to ToolAnalysisData.getHandler, then stores the handler it returns.
                // handleMessage case 1 casts msg.obj to MedicineAllResponse to match.
                handler = ToolAnalysisData.getHandler(json, handler, "data", "", MedicineAllResponse.class, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xufang_list1);
        // Binding must precede any use of headBack, headTitle, xufangList, empty_layout or
        // dropDownMenu below.
        ButterKnife.bind(this);
        mContext = this;

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        headTitle.setText("我的线上处方");

        // The drop-down is built before the adapter exists, but its item listener only touches the
        // adapter on a tap, by which time onCreate has finished.
        initDropDownMenu();
        xufangListItemAdapter = new XufangListItemAdapter(obj, mContext, "list1");
        xufangList.setAdapter(xufangListItemAdapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        xufangList.setMode(PullToRefreshBase.Mode.BOTH);
        xufangList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                PullingDownRefresh refresh = new PullingDownRefresh();
                refresh.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                PullingUpRefresh refresh = new PullingUpRefresh();
                refresh.execute();
            }
        });

        xufangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UserChufangListActivity.this.mContext, PrescriptionInfoActivity.class);
                Bundle bundle = new Bundle();
                Log.i("aa_position1", String.valueOf(position));
                // position is one higher than the index in obj because the pull-to-refresh list
                // counts its header row, so row 0 of obj is clicked at position 1.
                bundle.putSerializable("Medicine", (Serializable) obj.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a default request with page "1" and size "10", keyed by the stored ID card; no time
     * range is set.
     */
    private MedicineRequest getOisPresContinue() {
        MedicineRequest medicineRequest = new MedicineRequest();
        medicineRequest.setPatIdCard(Global.getInstance().getProperty("user.member_idcard"));
        medicineRequest.setPageNum("1");
        medicineRequest.setPageSize("10");
        return medicineRequest;
    }

    /**
     * The same flag "brhqxf" names the request in the JSON body, is passed to postNetworkString,
     * and is the flag parseJson2 matches.
     */
    private void sub(MedicineRequest oisPresContinue)
    {
        String data = JsonTool.complexMap2JsonM9ByRequest("brhqxf", oisPresContinue);
        postNetworkString(Global.HOST, data, "brhqxf");
    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply arriving during a pull ends the refresh spinner now, instead of waiting out
            // the task's five-second sleep.
            if(isRefresh) xufangList.onRefreshComplete();
            switch (msg.what)
            {
                case 1://更新列表
                    MedicineAllResponse obj = (MedicineAllResponse) msg.obj;
                    // Page "1" starts a new result set, so old rows are dropped. Any other page is
                    // appended, for example two pages of 10 give 20 rows.
                    if(obj.getPageNum().equals("1")){
                        UserChufangListActivity.this.obj.clear();
                    }
                    if (obj.getOisPresAllInfoForContinue().size()>0) UserChufangListActivity.this.obj.addAll(obj.getOisPresAllInfoForContinue());
                    // The empty state is judged on the accumulated list, so an empty later page
                    // keeps earlier rows visible.
                    if(UserChufangListActivity.this.obj.size() > 0) empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    else empty_layout.setErrorType(EmptyLayout.NODATA);
                    xufangListItemAdapter.notifyDataSetChanged();
                    break;

                case 3:

                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    break;

                case 2001://登陆属性变化

                    Util.LogoutListener(UserChufangListActivity.this);

                    break;

                case 1002://服务不可用
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;

                default://其他
                    BaseResponse base = (BaseResponse) msg.obj;
                    // Server messages are toasted except the literal strings "null" and "success".
                    if(!base.getRet_info().equals("null") && !base.getRet_info().equals("success"))
                    {
                        Toast.makeText(mContext, base.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    break;

            }
        }
    };

    /**
     * Pull-down resets to page 1 and resends the request on the UI thread.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]>
    {

        @Override
        protected String[] doInBackground(Void... voids) {
            try{

                // The shared request is changed from the worker thread before sub is posted, so
                // the posted call sees page 1.
                medicineOisPresContinue.setPageNum("1");
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sub(medicineOisPresContinue);
                    }
                });
                isRefresh = true;
                // The fixed sleep bounds how long the spinner can stay up. onPostExecute then
                // clears isRefresh and completes the refresh.
                Thread.sleep(5000);

            }catch(InterruptedException e)
            {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] s) {
            isRefresh = false;
            xufangList.onRefreshComplete();
            super.onPostExecute(s);
        }
    }

    /**
     * True while a pull task is sleeping. The tasks write it, and handleMessage reads it on the
     * main thread.
     */
    private boolean isRefresh = false;

    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]>
    {
        @Override
        protected String[] doInBackground(Void... voids) {
            try {
                // Moves to the next page from the stored string, for example "1" becomes "2".
                medicineOisPresContinue.setPageNum(String.valueOf(Integer.valueOf(medicineOisPresContinue.getPageNum())+1));
                medicineOisPresContinue.setPageSize("10");
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sub(medicineOisPresContinue);
                    }
                });
                isRefresh = true;
                Thread.sleep(5000);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] s) {
            isRefresh = false;
            xufangList.onRefreshComplete();
            super.onPostExecute(s);
        }
    }



    private GirdDropDownAdapter statusAdapter;
    /**
     * The single tab's title reverts to this prompt when position 0 is chosen.
     */
    private String headers[] = new String[]{"请选择处方时间"};
    private List<View> popupViews = new ArrayList<>();

    /**
     * The index in this array is the position switched on in the item listener. Positions 1 and 2
     * subtract 7 and 14 days, positions 3 to 5 subtract 1, 3 and 6 months, and position 6 yields
     * only an end bound.
     */
    private String[] status = new String[]{"不限", "一周内", "半个月内", "一个月内", "三个月内", "半年内", "半年以上"};
    private void initDropDownMenu() {

        final ListView statusView = new ListView(mContext);
        statusAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(status));
        statusView.setDividerHeight(0);
        statusView.setAdapter(statusAdapter);

        popupViews.add(statusView);

        statusView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each pick starts from a fresh request, so paging restarts at 1 and any earlier
                // range is dropped.
                medicineOisPresContinue = getOisPresContinue();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date(System.currentTimeMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date1);
                boolean is_max = false;
                switch(position)
                {
                    case 1:
                        calendar.add ( Calendar.DAY_OF_YEAR , -7 ) ;
                        break;
                    case 2:
                        calendar.add ( Calendar.DAY_OF_YEAR , -14 ) ;
                        break;
                    case 3:
                        calendar.add(Calendar.MONTH, -1);
                        break;
                    case 4:
                        calendar.add(Calendar.MONTH, -3);
                        break;
                    case 5:
                        calendar.add(Calendar.MONTH, -6);
                        break;
                    case 6:
                        calendar.add(Calendar.MONTH, -6);
                        // Case 6 also moves the end date back, so date equals date1 and the branch
                        // below sends only an end time six months ago.
                        date1 = calendar.getTime();
                        is_max = true;
                        break;
                }
                // Rows are cleared at once so old results are not shown while the filtered load is
                // pending.
                obj.clear();
                xufangListItemAdapter.notifyDataSetChanged();
                Date date = calendar.getTime();
                String s = dateFormat.format(date);
                String s1 = dateFormat.format(date1);
                // With today T, position 3 sends start T minus one month and end T, both as
                // yyyy-MM-dd. Position 0 leaves the calendar untouched, so the two dates match and
                // both bounds are sent as empty strings.
                if(!date.equals(date1)) {
                    medicineOisPresContinue.setStartTime(s);
                    medicineOisPresContinue.setEndTime(s1);
                }else{
                    if(!is_max) {
                        medicineOisPresContinue.setStartTime("");
                        medicineOisPresContinue.setEndTime("");
                    }
                    else{
                        medicineOisPresContinue.setStartTime("");
                        medicineOisPresContinue.setEndTime(s1);
                    }
                }
                empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sub(medicineOisPresContinue);
                // Marks the chosen row in the menu and shows its label as the tab title.
                statusAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[0] : status[position]);
                dropDownMenu.closeMenu();
            }
        });
        // headers and popupViews are parallel lists, one tab to one popup list.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews,  null);
    }
}
