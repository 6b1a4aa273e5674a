/*
 * Shows the department list tab. When the view is created it sets the loading state and posts an
 * SG0003 request to Global.HOST. parseJson2 passes the SG0003 reply, the current handleDepartment
 * and RegDepartmentResponse as the item class to ToolAnalysisData.getHandler, and the returned
 * handler replaces the field. handleDepartment refills the shared list and switches the
 * EmptyLayout to hidden, no-data or error. Tapping the error layout retries, and tapping a row
 * opens NewSearchDocListActivity with only that department's id.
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
import com.veltania.Entity.RegDepartment;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.KT_Activity.slides.NewSearchDocListActivity;
import com.veltania.activity.R;
import com.veltania.adapter.DepartmentListAdapter;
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
 * 科室列表: the second tab of FrameManagerActivity. Lists the departments (SG0003); a department
 * opens its doctors in NewSearchDocListActivity ("department_id").
 */
public class ManagerTab02Fragment extends Fragment implements NetworkCallback {
    private Context mContext;
    private NetworkImpl networkImpl;
    private EmptyLayout mErrorLayout;
    private DepartmentListAdapter departmentListAdapter;
    /**
     * The adapter and the row click listener both use this one list object; handleDepartment
     * clears and refills it in place and never reassigns it.
     */
    private List<RegDepartmentResponse> departments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manager_tab02, container, false);
        // The hosting activity serves as the Context for NetworkImpl, the adapter and the Intents,
        // so it is read first.
        mContext = getActivity();
        networkImpl = new NetworkImpl(mContext, this);
        ListView department_lv = (ListView) view.findViewById(R.id.department_lv);
        departmentListAdapter = new DepartmentListAdapter(mContext, R.layout.department_list_item, departments);
        department_lv.setAdapter(departmentListAdapter);
        department_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(mContext, NewSearchDocListActivity.class);
                // The row position indexes departments directly; only the department id is passed
                // on, under the key department_id.
                intent.putExtra("department_id", departments.get(position).getDepartment_id());
                startActivity(intent);
            }
        });
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // A tap on the error or empty layout sends the request again, which puts the loading state
        // back first.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subDepartment();
            }
        });
        // The request goes out as soon as the view is built, so each recreation of the view loads
        // the departments again.
        subDepartment();
        return view;
    }

    private void subDepartment() {
        // Loading is shown before sending, so the layout stays over the list until
        // handleDepartment changes its state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The body comes from the code SG0003 and an empty RegDepartment; the tag matches the code
        // that parseJson2 checks.
        postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("SG0003", new RegDepartment()), "SG0003");
    }

    /**
     * The handler is public and reassigned because parseJson2 stores whatever
     * ToolAnalysisData.getHandler returns in this field.
     */
    public Handler handleDepartment = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every outcome starts from an empty list, so a no-data or error reply does not leave
            // stale departments on screen.
            departments.clear();
            switch (msg.what) {
                case 1:
                    // For what 1, obj must be a List<RegDepartmentResponse>, as the unchecked cast
                    // assumes.
                    departments.addAll((List<RegDepartmentResponse>) msg.obj);
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                // For what 3, nothing is added and the no-data view is shown.
                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                default:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // For other codes, obj is cast to BaseResponse and its ret_info is shown as
                    // the message; any other object type would throw ClassCastException.
                    mErrorLayout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            // This runs in every branch, so the list view always redraws after the list is cleared
            // or refilled.
            departmentListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void parseJson(int code, org.json.JSONObject response, String tag, int requestCode, Object object) throws JSONException {
    }

    @Override
    public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
        // Replies with any tag other than SG0003 are ignored.
        if ("SG0003".equals(tag)) {
            // The keys "departments" and "department" and the class RegDepartmentResponse go to
            // the parser together with the current handler.
            handleDepartment = ToolAnalysisData.getHandler(response, handleDepartment, "departments", "department", RegDepartmentResponse.class, null);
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
        // This is the call subDepartment makes: a POST with a string body, requestCode -1 and no
        // extra object.
        networkImpl.loadDataStringByResponse(url, params, tag, -1, null, NetworkImpl.Request.Post);
    }
}
