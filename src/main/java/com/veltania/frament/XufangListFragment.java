/*
 * Shows a filterable list of prescriptions. Three drop-down filters edit one shared request
 * object, and each edit resends it; the reply comes back through parseJson2 and the Handler into
 * the list adapter. The request is created on the first onResume and kept in a field, so chosen
 * filters survive later resumes, which resend it. The obj list is shared with the adapter: the
 * handler refills it in place and then notifies the adapter, and tapping a row passes the matching
 * element to a detail activity. Views are bound in onViewCreated and unbound in onDestroyView,
 * where pending messages are also dropped.
 */
package com.veltania.frament;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.MedicineYYYRequest;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.PrescriptionListResponse;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionInfoActivity0;
import com.veltania.activity.R;
import com.veltania.adapter.DropDownMenu.GirdDropDownAdapter;
import com.veltania.adapter.XufangListItemAdapter0;
import com.veltania.tools.DropDownMenu;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class XufangListFragment extends Fragment implements NetworkCallback {


    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;

    @Bind(R.id.xufangList)
    ListView xufangList;

    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * Backs the adapter by reference. It is cleared and refilled in place rather than reassigned,
     * so the adapter and the row click handler see the same elements.
     */
    private List<MedicineYYYResponse> obj = new ArrayList<>();

    private Context mContext;

    private XufangListItemAdapter0 xufangListItemAdapter0;

    private NetworkImpl networkImpl;

    /**
     * Shared filter state. It is null until the first onResume, and every drop-down click mutates
     * it and resends it, so it must be set before a filter is tapped.
     */
    private MedicineYYYRequest medicineYYYRequest;


    private GirdDropDownAdapter statusAdapter;
    private GirdDropDownAdapter typeAdapter;
    private GirdDropDownAdapter sendAdapter;

    /**
     * Tab titles in the same order as popupViews (status, type, send); entry i is restored as tab
     * i's text when option 0 is chosen in that panel.
     */
    private String headers[] = {"处方状态", "处方类型",  "配送方式"};
    private List<View> popupViews = new ArrayList<>();

    private String status[] = {"不限", "未发货", "已发货", "已收货"};
    private String type[] = {"不限", "院内处方", "外送处方", "续方-院内", "续方-外送"};
    private String send[] = {"不限", "到院自提", "外送邮寄"};

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets the views to null in onDestroyView, so a reply that arrives after that
            // returns here without touching them.
            if (empty_layout == null) {
                return;
            }
            // The list is cleared for every message kind, so a result of what 3, an error reply or
            // an empty list all leave it empty.
            obj.clear();
            // what 1 carries a PrescriptionListResponse, 3 means no data, and any other value is
            // treated as a BaseResponse carrying a message.
            switch (msg.what) {
                case 1:
                    List l = ((PrescriptionListResponse) msg.obj).getList();
                    if(l.size()>0){
                        obj.addAll(l);
                    }
                    if (obj.size() > 0) {
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    xufangListItemAdapter0.notifyDataSetChanged();
                    break;
                case 3:
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    xufangListItemAdapter0.notifyDataSetChanged();
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // The toast appears only when ret_info is neither the literal text "null" nor
                    // the success text, so placeholder and success replies stay silent.
                    if (!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    break;
            }
        }
    };

    @Override
    public void parseJson(int id, org.json.JSONObject response, String tag,
                          int requestSuccess, Object object) throws JSONException {
    }

    @Override
    public void parseJson2(int id, JSONObject response, String tag,
                           int requestSuccess, Object object) throws JSONException {
        switch (tag) {
            case "brkxfcx":
                // The handler field is reassigned to whatever ToolAnalysisData returns for the
                // "data" payload parsed as PrescriptionListResponse.
                handler = ToolAnalysisData.getHandler(response, handler, "data", "", PrescriptionListResponse.class, null);
                break;
        }
    }

    @Override
    public void getNetwork(String url, String tag) {
        networkImpl.loadData(url, null, tag, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String url, RequestParams params, String tag) {

    }

    @Override
    public void postNetworkString(String url, String json, String tag) {
        // Every query from sub is sent here as a JSON string POST tagged brkxfcx, which is the tag
        // parseJson2 matches.
        networkImpl.loadDataStringByResponse(url, json, tag, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the default request; later resumes resend the stored one,
        // keeping any filters chosen in between.
        if(medicineYYYRequest==null){
            sub(getMedicineYYYRequest());
            medicineYYYRequest = getMedicineYYYRequest();
        }else {
            sub(medicineYYYRequest);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xufang_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initDropDownMenu and the list setup below use the bound
        // views.
        ButterKnife.bind(this, view);
        mContext = getContext();
        networkImpl = new NetworkImpl(mContext, this);
        initDropDownMenu();
        xufangListItemAdapter0 = new XufangListItemAdapter0(obj, mContext, "");
        xufangList.setAdapter(xufangListItemAdapter0);
        xufangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i = new Intent(mContext, PrescriptionInfoActivity0.class);
                Bundle b = new Bundle();
                Log.i("aa_position2", String.valueOf(position));
                // position indexes obj directly because the adapter is built on the same list. The
                // cast requires the element to be Serializable so it can travel in the Bundle.
                b.putSerializable("Medicine", (Serializable) obj.get(position));
                i.putExtras(b);
                startActivity(i);
            }

        });
    }

    /**
     * Builds one ListView per filter in header order and registers them as the drop-down's panels.
     * Each option click sets one request field, resends the request, marks the option checked,
     * updates the tab text and closes the menu.
     */
    private void initDropDownMenu() {


        //--- init Popup window ---//

        final ListView statusVersion = new ListView(mContext);
        statusAdapter=new GirdDropDownAdapter(mContext, Arrays.asList(status));
        statusVersion.setDividerHeight(0);
        statusVersion.setAdapter(statusAdapter);

        ListView typeVersion = new ListView(mContext);
        typeVersion.setDividerHeight(0);
        typeAdapter=new GirdDropDownAdapter(mContext, Arrays.asList(type));
        typeVersion.setAdapter(typeAdapter);

        ListView sendVersion = new ListView(mContext);
        sendVersion.setDividerHeight(0);
        sendAdapter=new GirdDropDownAdapter(mContext,  Arrays.asList(send));
        sendVersion.setAdapter(sendAdapter);


        popupViews.clear();
        popupViews.add(statusVersion);
        popupViews.add(typeVersion);
        popupViews.add(sendVersion);


        statusVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Option 0 clears the state filter with an empty string. For example, tapping
                // index 2 sends presState "4" and shows status[2] as the tab text.
                switch (position){
                    case 0:
                        medicineYYYRequest.setPresState("");
                        break;
                    case 1:
                        medicineYYYRequest.setPresState("1,2,3");
                        break;
                    case 2:
                        medicineYYYRequest.setPresState("4");
                        break;
                    case 3:
                        medicineYYYRequest.setPresState("5");
                        break;
                }
                // sub also switches empty_layout to its loading state until the reply arrives.
                sub(medicineYYYRequest);
                statusAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[0] : status[position]);
                dropDownMenu.closeMenu();

            }
        });


        typeVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Indices 1 to 4 map to search types -1, 0, 1 and 2, which is index minus 2; index
                // 0 clears the filter.
                switch (position){
                    case 0:
                        medicineYYYRequest.setPresSearchType("");
                        break;
                    case 1:
                        medicineYYYRequest.setPresSearchType("-1");
                        break;
                    case 2:
                        medicineYYYRequest.setPresSearchType("0");
                        break;
                    case 3:
                        medicineYYYRequest.setPresSearchType("1");
                        break;
                    case 4:
                        medicineYYYRequest.setPresSearchType("2");
                        break;
                }
                sub(medicineYYYRequest);
                typeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : type[position]);
                dropDownMenu.closeMenu();
            }
        });

        sendVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Index 1 sends "1" and index 2 sends "4". These values are not derived from the
                // index, so adding an option needs a new case here.
                switch (position){
                    case 0:
                        medicineYYYRequest.setDispensaryWay("");
                        break;
                    case 1:
                        medicineYYYRequest.setDispensaryWay("1");
                        break;
                    case 2:
                        medicineYYYRequest.setDispensaryWay("4");
                        break;
                }
                sub(medicineYYYRequest);
                sendAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : send[position]);
                dropDownMenu.closeMenu();

            }
        });
        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, null);
    }

    /**
     * Builds the default query: canAgain "1", the member id card read from Global, page 0 and page
     * size 10. No code here changes pageIndex, so each query asks for page 0.
     */
    private MedicineYYYRequest getMedicineYYYRequest(){
        MedicineYYYRequest  medicineYYYRequest = new MedicineYYYRequest();

        medicineYYYRequest.setCanAgain("1");

        medicineYYYRequest.setIdCardNum(Global.getInstance().getProperty("user.member_idcard"));

        medicineYYYRequest.setPageIndex("0");

        medicineYYYRequest.setPageSize("10");

        return medicineYYYRequest;
    }

    /**
     * Shows the loading state, then serializes the request under tag brkxfcx and posts it to
     * Global.HOST. The handler cases later replace the loading state with the list or the no-data
     * view.
     */
    private void sub(MedicineYYYRequest medicineYYYRequest){
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String json = JsonTool.complexMap2JsonM9ByRequest("brkxfcx", medicineYYYRequest);
        postNetworkString(Global.HOST, json, "brkxfcx");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped before unbinding so that none of them runs against views
        // that are about to be set to null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }
}
