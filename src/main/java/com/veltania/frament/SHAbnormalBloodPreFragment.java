/*
 * Fetches abnormal readings of type "0" for the device IMEI supplied by the host activity and
 * lists them, or shows an empty layout. onAttach reads the IMEI, then onCreateView builds the list
 * and calls sub once. sub posts the "hqycsjjl" request through NetworkImpl. parseJson2 turns the
 * reply into a message for handler, which replaces the list contents.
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

public class SHAbnormalBloodPreFragment extends Fragment implements  NetworkCallback{
    private NetworkImpl networkImpl;
    private Context mContext;
    private SHAbnormalitemAdapter shAbnormalitemAdapter;
    /**
     * The adapter's backing list, passed by reference, so handler's clear and addAll show after
     * notifyDataSetChanged.
     */
    private List<SHAbnormalResponse> shAbnormalResponses=new ArrayList<SHAbnormalResponse>();
    private ListView data_list;
    private EmptyLayout emptyLayout;
    /**
     * Read from the host activity in onAttach, which runs before onCreateView, so it is set by the
     * time sub runs.
     */
    private String Imei;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(container==null){
            return null;
        }

        View view = inflater.inflate(R.layout.sh_doc_abnormal_data, container,false);
        mContext = this.getActivity();
        networkImpl=new NetworkImpl(mContext,this);
        networkImpl.initSetting();
        data_list=(ListView)view.findViewById(R.id.data_list);
        emptyLayout=(EmptyLayout)view.findViewById(R.id.empty_layout);
        // Built over shAbnormalResponses itself, not a copy.
        shAbnormalitemAdapter=new SHAbnormalitemAdapter(mContext,R.layout.sh_doc_abnormal_data_item,shAbnormalResponses,"2");
        data_list.setAdapter(shAbnormalitemAdapter);
        // Must follow the emptyLayout lookup and the NetworkImpl setup, since sub uses both.
        sub();

        return view;
    }

  @Override
  public void parseJson(int requestType, org.json.JSONObject response, String Transe_NO,
             int flag, Object bean) throws JSONException {

  }

  /*
	 * 处理操作
	 */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          // Clearing first means each reply replaces the list rather than appending to it.
          shAbnormalResponses.clear();
          List<SHAbnormalResponse> list = (ArrayList<SHAbnormalResponse>) msg.obj;

          if(list.size()>0){
            shAbnormalResponses.addAll(list);
            shAbnormalitemAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
          }else{
            emptyLayout.setErrorType(EmptyLayout.NODATA);
          }
          break;

        case 1002:
          emptyLayout.setErrorType(EmptyLayout.NODATA);
          Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
          break;

        // No toast when ret_info is null or exactly "success"; any other text is toasted over the
        // NODATA layout.
        default:
          emptyLayout.setErrorType(EmptyLayout.NODATA);
          BaseResponse obj = (BaseResponse) msg.obj;
          if (obj.getRet_info()==null||obj.getRet_info().equals("success")){
            break;
          }
          MyApplication.getInstance();
          MyApplication.showToastShort(obj.getRet_info().toString());
          break;
      }

    }

  };

  @Override
  public void postNetworkString(String url, String xmlString, String Transe_NO) {
    // Posts through loadDataStringByResponse; its replies reach parseJson2.
    networkImpl.loadDataStringByResponse(url, xmlString, Transe_NO, -1, null, NetworkImpl.Request.Post);
  }


  @Override
  public void parseJson2(int requestType, com.alibaba.fastjson.JSONObject response, String Transe_NO,
              int flag, Object bean) throws JSONException {

    // Only "hqycsjjl" is handled, with "data" as the record key and no outer key; other codes are
    // ignored.
    switch (Transe_NO){

      case "hqycsjjl":
        handler = ToolAnalysisData.getHandler(response, handler,null,"data",SHAbnormalResponse.class,shAbnormalResponses);
        break;

    }

  }

  @Override
  public void postNetwork(String url, RequestParams xmlString, String Transe_NO){

  }

  @Override
  public void getNetwork(String url, String xmlString) {

  }

  @Override
  public void onAttach(Activity activity){
    super.onAttach(activity);
    BraceletSHDocAbnormalActivity myactivity = (BraceletSHDocAbnormalActivity)activity;
    Imei =myactivity.getImei();
  }
  /**
   * Shows the loading layout, then posts a type "0" request for Imei to Global.HOST.
   */
  private void sub() {
    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    String Transe_NO = "hqycsjjl";
    SHCheckRequest shCheckRequest = new SHCheckRequest();
    shCheckRequest.setType("0");
    shCheckRequest.setImei(Imei);
    String XmlString = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, shCheckRequest);
    postNetworkString(Global.HOST, XmlString, Transe_NO);
  }
}
