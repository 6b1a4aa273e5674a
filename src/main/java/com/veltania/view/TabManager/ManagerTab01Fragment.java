/*
 * Shows the hospital list tab. When the view is created it sets the loading state and posts an
 * SG0001 request to Global.HOST. parseJson2 passes the SG0001 reply, the current handleHospital
 * and LocationHosRes as the item class to ToolAnalysisData.getHandler, and the returned handler
 * replaces the field. handleHospital refills the shared list and switches the EmptyLayout to
 * hidden, no-data or error. Tapping the error layout repeats the request, and tapping a row opens
 * DepartmentListActivity with that hospital's id and name.
 */
package com.veltania.view.TabManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.LocationHos;
import com.veltania.Entity.LocationHosRes;
import com.veltania.KT_Activity.DepartmentListActivity;
import com.veltania.activity.R;
import com.veltania.adapter.LocHospitalListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 医院列表: the first tab of FrameManagerActivity. Lists the hospitals (SG0001); a hospital opens its
 * departments in DepartmentListActivity ("hospitalId", "hospitalName").
 */
public class ManagerTab01Fragment extends Fragment implements NetworkCallback {
    private Context mContext;
    private NetworkImpl networkImpl;
    private EmptyLayout mErrorLayout;
    private LocHospitalListAdapter hospitalListAdapter;
    /**
     * This one list object is handed to the adapter and read by the row click listener;
     * handleHospital clears and refills it but never reassigns it.
     */
    private List<LocationHosRes> hospitals = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manager_tab01, container, false);
        // The hosting activity backs NetworkImpl, the adapter and the Intents, so it is taken
        // before any of them is built.
        mContext = getActivity();
        networkImpl = new NetworkImpl(mContext, this);
        ListView hospital_lv = (ListView) view.findViewById(R.id.hospital_lv);
        hospitalListAdapter = new LocHospitalListAdapter(mContext, R.layout.loc_hospital_item, hospitals);
        hospital_lv.setAdapter(hospitalListAdapter);
        hospital_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(mContext, DepartmentListActivity.class);
                // position is used directly as an index into hospitals, the list the adapter was
                // built on.
                intent.putExtra("hospitalId", hospitals.get(position).getHospital_id());
                intent.putExtra("hospitalName", hospitals.get(position).getHospital_name());
                startActivity(intent);
            }
        });
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // A tap on the error or empty layout retries the same request, which first restores the
        // loading state.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subHospital();
            }
        });
        // The first load starts as soon as the view exists, so each recreation of the view sends a
        // fresh SG0001 request.
        subHospital();
        return view;
    }

    private void subHospital() {
        // The loading state goes up before the request is sent, so it covers the list until
        // handleHospital changes it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The body is built from the code SG0001 and an empty LocationHos; the tag repeats that
        // code, which is what parseJson2 tests for.
        postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("SG0001", new LocationHos()), "SG0001");
    }

    /**
     * The field is public and not final because parseJson2 replaces it with the handler returned
     * by ToolAnalysisData.getHandler.
     */
    public Handler handleHospital = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing happens for every outcome, so an empty or failed reply also removes rows
            // left from an earlier success.
            hospitals.clear();
            switch (msg.what) {
                case 1:
                    // For what 1, obj must be a List<LocationHosRes>; the unchecked cast depends
                    // on that.
                    hospitals.addAll((List<LocationHosRes>) msg.obj);
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                // For what 3, the list stays empty and the no-data view is shown.
                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                default:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // For any other code, obj must be a BaseResponse, and its ret_info becomes the
                    // error text; any other object type would throw ClassCastException here.
                    mErrorLayout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            // This runs after every case, so the ListView shows the cleared or refilled list.
            hospitalListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void parseJson(int code, org.json.JSONObject response, String tag, int requestCode, Object object) throws JSONException {
    }

    @Override
    public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
        // Only the SG0001 reply is acted on; any other tag leaves the handler as it is.
        if ("SG0001".equals(tag)) {
            // The keys "hospitals" and "hospital" and the class LocationHosRes are passed along
            // with the current handler.
            handleHospital = ToolAnalysisData.getHandler(response, handleHospital, "hospitals", "hospital", LocationHosRes.class, null);
        }
    }

    @Override
    public void getNetwork(String url, String tag) {
        networkImpl.loadData(url, null, tag, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String url, RequestParams params, String tag) {
        networkImpl.loadData(url, params, tag, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public void postNetworkString(String url, String params, String tag) {
        // This is the path subHospital uses: a string body sent as a POST, with requestCode -1 and
        // no extra object.
        networkImpl.loadDataStringByResponse(url, params, tag, -1, null, NetworkImpl.Request.Post);
    }
}
