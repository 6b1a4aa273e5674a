/*
 * Shows abnormal heart records for one device IMEI in a list, with an empty-state layout over it.
 * The host activity supplies the IMEI in onAttach. onCreateView binds the adapter to the
 * shAbnormalResponses list and then posts a type "1" request under the transaction code
 * "hqycsjjl". parseJson2 matches the reply by that code and passes the JSON to ToolAnalysisData
 * together with the handler. The handler then refills the list, or switches the empty layout to a
 * no-data state and shows a toast.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHAbnormalResponse;
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.KT_Activity.Bracelet.BraceletSHDocAbnormalActivity;
import com.veltania.activity.R;
import com.veltania.adapter.BraceletSH.SHAbnormalitemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SHAbnormalHeartFragment extends Fragment implements NetworkCallback {

    private ListView data_list;
    /**
     * Backing list handed to the adapter; the handler refills it in place, so the adapter keeps
     * the same reference.
     */
    private List<SHAbnormalResponse> shAbnormalResponses = new ArrayList<>();
    private Context mContext;
    private SHAbnormalitemAdapter shAbnormalitemAdapter;
    private EmptyLayout emptyLayout;
    private NetworkImpl networkImpl;
    /**
     * Set in onAttach, which runs before onCreateView calls sub(), so the request already carries
     * it.
     */
    private String Imei;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container nothing is inflated, so no view is created and no request is
        // sent.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.sh_doc_abnormal_data, container, false);
        mContext = getActivity();
        networkImpl = new NetworkImpl(mContext, this);
        networkImpl.initSetting();
        data_list = view.findViewById(R.id.data_list);
        emptyLayout = view.findViewById(R.id.empty_layout);
        // The adapter reads shAbnormalResponses directly, so later changes appear after
        // notifyDataSetChanged; the trailing "1" is the same value sub() sends as the request
        // type.
        shAbnormalitemAdapter = new SHAbnormalitemAdapter(mContext, R.layout.sh_doc_abnormal_data_item, shAbnormalResponses,"1");
        data_list.setAdapter(shAbnormalitemAdapter);
        sub();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so this fragment can only attach to BraceletSHDocAbnormalActivity; any
        // other host throws ClassCastException.
        Imei = ((BraceletSHDocAbnormalActivity)activity).getImei();
    }

    private void sub(){

        // The loading state stays visible until the handler replaces it with a list, no-data or
        // error state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        SHCheckRequest request = new SHCheckRequest();
        request.setType("1");
        request.setImei(Imei);
        // The same transaction code both names the request in the JSON and tags the call, so
        // parseJson2 can recognise the reply.
        String param = JsonTool.complexMap2JsonM9ByRequest("hqycsjjl", request);
        postNetworkString(Global.HOST, param, "hqycsjjl");
    }

    @Override
    public void parseJson(int tag_id, org.json.JSONObject jsonstr, String Transe_NO, int type, Object obj) throws JSONException {

    }

    @Override
    public void parseJson2(int tag_id, JSONObject jsonstr, String Transe_NO, int type, Object obj) throws JSONException {
        switch (Transe_NO){
            case "hqycsjjl":
                // ToolAnalysisData receives the JSON, the current handler and the target list,
                // with items under the "data" key typed as SHAbnormalResponse; the handler it
                // returns replaces the field.
                handler = ToolAnalysisData.getHandler(jsonstr, handler, null, "data",
                        SHAbnormalResponse.class, shAbnormalResponses);
                break;
        }
    }

    @SuppressWarnings("rawtypes")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // The local declared next shadows the field of the same name; the field is
                    // emptied here and reached below through SHAbnormalHeartFragment.this.
                    shAbnormalResponses.clear();
                    List<SHAbnormalResponse> shAbnormalResponses = (ArrayList<SHAbnormalResponse>) msg.obj;
                    // An empty payload shows the no-data state rather than a blank list.
                    if ((shAbnormalResponses).size() > 0) {
                        SHAbnormalHeartFragment.this.shAbnormalResponses.addAll(shAbnormalResponses);
                        shAbnormalitemAdapter.notifyDataSetChanged();
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;

                case 1002:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    // Any code other than 1 or 1002 carries a BaseResponse; its ret_info is
                    // toasted unless it is null or exactly "success".
                    BaseResponse base = (BaseResponse) msg.obj;
                    if (base.getRet_info() != null && !base.getRet_info().equals("success")) {
                        MyApplication.getInstance().showToastShort(base.getRet_info().toString());
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public void getNetwork(String url, String TranseNo) {

    }

    @Override
    public void postNetwork(String url, RequestParams params, String TranseNo) {

    }

    @Override
    public void postNetworkString(String url, String params, String TranseNo) {
        // Sends the string body as a POST with tag -1 and no extra object.
        networkImpl.loadDataStringByResponse(url, params, TranseNo, -1, null, NetworkImpl.Request.Post);
    }
}
