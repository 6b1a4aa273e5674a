/*
 * Shows a paged, filterable list of continued-prescription records for the member whose ID card is
 * stored in Global. Every load goes through sub, which turns a MedicineRequest into JSON and posts
 * it to Global.HOST with the tag "brhqxf". parseJson2 picks up replies with that tag and hands the
 * JSON to ToolAnalysisData, keeping the handler it returns, and that handler's messages fill obj
 * and refresh the adapter. medicineOisPresContinue is the shared request state: onResume creates
 * it or rewinds it, the status menu replaces it with a filtered one, and the pull tasks rewind or
 * advance its page. onResume relies on onViewCreated having bound the views and created
 * networkImpl, which the fragment lifecycle runs first.
 */
package com.veltania.frament;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Implements NetworkCallback so NetworkImpl can deliver replies here; of the request methods, only
 * getNetwork and postNetworkString forward to networkImpl.
 */
public class XufangList1Fragment extends Fragment implements NetworkCallback {
    @Bind(R.id.xufangList)
    PullToRefreshListView xufangList;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private NetworkImpl networkImpl;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<MedicineResponse> obj = new ArrayList<>();
    private MedicineAllResponse medicineAllResponse = new MedicineAllResponse();
    private XufangListItemAdapter xufangListItemAdapter;
    /**
     * True while a pull task's five-second wait runs; it tells the handler to end the pull
     * animation as soon as a reply arrives.
     */
    private boolean isRefresh = false;
    private Context mContext;
    /**
     * Request that paging and filtering build on; it stays null until the first onResume.
     */
    private MedicineRequest medicineOisPresContinue;

    private GirdDropDownAdapter statusAdapter;
    private String headers[] = {"续方状态"};
    private List<View> popupViews = new ArrayList<>();

    /**
     * Filter labels; index n from 1 to 10 maps to state code n-1 in the click handler, and index 0
     * sends an empty state.
     */
    private String[] status = {"不限", "待审核", "审核不通过", "待支付", "已取消", "已支付", "未发药", "已发药","已完成","待退药","已退药"};

    @Override
    public void parseJson(int action, org.json.JSONObject jo, String urlString, int requestCode, Object userTag) throws JSONException {
    }

    @Override
    public void parseJson2(int action, JSONObject jo, String urlString, int requestCode, Object userTag) throws JSONException {
        // Only replies matching "brhqxf", the tag sub passes, are handled; any other value falls
        // through the switch.
        switch (urlString) {
            case "brhqxf":
                medicineAllResponse = JSON.parseObject(jo.toJSONString(), MedicineAllResponse.class);
                // The returned handler replaces the field, so onDestroyView clears callbacks on
                // whichever handler is current.
                handler = ToolAnalysisData.getHandler(jo, handler, "data", "", MedicineAllResponse.class, null);
                break;
        }
    }

    @Override
    public void getNetwork(String urlString, String tag) {
        networkImpl.loadData(urlString,null, tag, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String urlString, RequestParams params, String tag) {

    }

    @Override
    public void postNetworkString(String urlString, String params, String tag) {
        networkImpl.loadDataStringByResponse(urlString, params, tag, -1, null, NetworkImpl.Request.Post);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading state before each request, so the reply's HIDE_LAYOUT or NODATA
        // replaces it.
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (medicineOisPresContinue != null) {
            // Returning to the fragment reloads from page 1, and the handler clears obj when page
            // "1" comes back, so extra pages are dropped while the chosen status filter is kept.
            medicineOisPresContinue.setPageNum("1");
            sub(medicineOisPresContinue);
        } else {
            // The request sent and the request stored are separate objects built the same way:
            // page 1, size 10, no state set.
            sub(getOisPresContinue());
            medicineOisPresContinue = getOisPresContinue();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.xufang_list1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initDropDownMenu and the adapter setup, which use dropDownMenu
        // and xufangList.
        ButterKnife.bind(this, view);

        mContext = this.getContext();
        // networkImpl is created here, before onResume first calls sub through postNetworkString.
        networkImpl = new NetworkImpl(mContext, this);

        initDropDownMenu();
        xufangListItemAdapter = new XufangListItemAdapter(obj, mContext,"list1");
        xufangList.setAdapter(xufangListItemAdapter);
        // BOTH lets a pull-down reload page 1 and a pull-up fetch the next page.
        xufangList.setMode(PullToRefreshBase.Mode.BOTH);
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
        xufangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PrescriptionInfoActivity.class);
                Bundle bundle = new Bundle();
                Log.i("aa_position1", String.valueOf(position));
                // Clicked positions run one ahead of obj indexes, so position 1 opens obj.get(0);
                // the record goes to PrescriptionInfoActivity as a Serializable extra under
                // "Medicine".
                bundle.putSerializable("Medicine", (Serializable) obj.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initDropDownMenu() {
        final ListView statusView = new ListView(mContext);
        statusAdapter=new GirdDropDownAdapter(mContext, Arrays.asList(status));
        statusView.setDividerHeight(0);
        statusView.setAdapter(statusAdapter);
        // Clearing first keeps the menu at one popup view if this method runs again.
        popupViews.clear();
        popupViews.add(statusView);

        statusView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each choice starts from a fresh request, so the page goes back to 1 and only the
                // chosen state is set.
                medicineOisPresContinue=getOisPresContinue();

                // Position n from 1 to 10 sends state code n-1, e.g. position 3 sends "2";
                // position 0 sends an empty state.
                switch (position) {
                    case 0://不限
                        medicineOisPresContinue.setState("");
                        break;
                    case 1://待审核
                        medicineOisPresContinue.setState("0");
                        break;
                    case 2://审核不通过
                        medicineOisPresContinue.setState("1");
                        break;
                    case 3://待支付
                        medicineOisPresContinue.setState("2");
                        break;
                    case 4://已取消
                        medicineOisPresContinue.setState("3");
                        break;
                    case 5://已支付
                        medicineOisPresContinue.setState("4");
                        break;
                    case 6://未发药
                        medicineOisPresContinue.setState("5");
                        break;
                    case 7://已发药
                        medicineOisPresContinue.setState("6");
                        break;
                    case 8://已完成
                        medicineOisPresContinue.setState("7");
                        break;
                    case 9://待退药
                        medicineOisPresContinue.setState("8");
                        break;
                    case 10://已退药
                        medicineOisPresContinue.setState("9");
                        break;
                    default:
                        break;
                }

                // Emptying the list before the request keeps rows from the old filter off screen
                // while the new page 1 loads.
                obj.clear();
                xufangListItemAdapter.notifyDataSetChanged();
                sub(medicineOisPresContinue);
                statusAdapter.setCheckItem(position);
                // Position 0 puts back the header title instead of showing its own label.
                dropDownMenu.setTabText(position == 0 ? headers[0] : status[position]);
                dropDownMenu.closeMenu();
            }
        });
        // Registers one tab, titled by headers[0], whose popup is the status list built above; no
        // content view is passed.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending messages keeps queued replies from running after the views are unbound
        // below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    /**
     * Builds the base request from the stored member ID card, starting at page 1 with 10 rows per
     * page; callers set the state or page afterwards.
     */
    private MedicineRequest getOisPresContinue() {
        MedicineRequest xufang = new MedicineRequest();
        xufang.setPatIdCard(Global.getInstance().getProperty("user.member_idcard"));
        xufang.setPageNum("1");
        xufang.setPageSize("10");
        return xufang;
    }

    // 处理接口数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife.unbind nulls empty_layout, so a null here means the view is gone and the
            // message is dropped.
            if (empty_layout == null) {
                return;
            }
            // Ends the pull animation at once when a pull task is still in its wait.
            if (isRefresh)
                xufangList.onRefreshComplete();
            switch (msg.what) {
                case 1:
                    MedicineAllResponse OisPresAllInfoForContinue = (MedicineAllResponse) msg.obj;
                    // A reply for page "1" replaces the list and later pages append, e.g. page 2
                    // adds up to 10 rows after the first 10.
                    if (OisPresAllInfoForContinue.getPageNum().equals("1"))
                        obj.clear();

                    if (OisPresAllInfoForContinue.getOisPresAllInfoForContinue().size() > 0)
                        obj.addAll(OisPresAllInfoForContinue.getOisPresAllInfoForContinue());
                    // The empty state follows the accumulated list, so an empty later page keeps
                    // earlier rows visible.
                    if (obj.size() > 0) {
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    xufangListItemAdapter.notifyDataSetChanged();
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 3:
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    break;
                default:
                    // Any other code is taken to carry a BaseResponse; its message is shown unless
                    // it is the text "null" or "success", and the empty state is shown either way.
                    BaseResponse br = (BaseResponse) msg.obj;
                    if (!br.getRet_info().equals("null") && !br.getRet_info().equals("success"))
                        Toast.makeText(mContext, br.getRet_info(), Toast.LENGTH_SHORT).show();
                    empty_layout.setErrorType(EmptyLayout.NODATA);

                    break;
            }
        }

    };

    /**
     * Reloads page 1 on a pull-down: it sends the request, marks a refresh in progress, then waits
     * five seconds before onPostExecute stops the animation if no reply has done so.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
        // 这里的Void对应是AsyncTask<Void, Void, String[]>中的第一个参数，表示要传入doInBackground()的类型
        @Override
        protected String[] doInBackground(Void... arg0) {
            try {
                medicineOisPresContinue.setPageNum("1");
                sub(medicineOisPresContinue);
                isRefresh = true;
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            isRefresh = false;
            // The null check covers the views being unbound during the five-second wait.
            if (xufangList != null)
                xufangList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the next page on a pull-up by raising the stored page number by one, e.g. "1"
     * becomes "2", and resending with page size 10.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... arg0) {
            try {
                // A non-numeric page number throws here; the broad catch swallows it, and no
                // request is sent.
                medicineOisPresContinue.setPageNum(String.valueOf(Integer.valueOf(medicineOisPresContinue.getPageNum()) + 1));
                medicineOisPresContinue.setPageSize("10");

                sub(medicineOisPresContinue);
                isRefresh = true;
                Thread.sleep(5000);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            isRefresh = false;
            if (xufangList != null)
                xufangList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    //提交表单
    private void sub(MedicineRequest param) {
        //请求的参数转换为json格式。
        String paramData = JsonTool.complexMap2JsonM9ByRequest("brhqxf", param);
        // Posts the JSON body with the tag "brhqxf", the same string parseJson2 matches to route
        // the reply.
        postNetworkString(Global.HOST, paramData, "brhqxf");
    }

}
