/*
 * Lists hospitals fetched with request SG0001, filtered by the chosen area code and by the name
 * typed in the search box. Every refresh goes through subHospital: the first load, a search tap, a
 * tap on the error layout, and a new area returned from NewAreaListActivity. subHospital builds
 * the request from the current area_code and the search text. parseJson2 passes the reply and
 * handler_hos to ToolAnalysisData.getHandler and keeps the Handler that call returns. Messages
 * reaching that handler rewrite the shared hospitals list shown by the adapter and set the
 * EmptyLayout state. Tapping a row forwards that hospital's id and name to
 * NewSearchDocListActivity.
 */
package com.veltania.KT_Activity.slides;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.LocationHos;
import com.veltania.Entity.LocationHosRes;
import com.veltania.activity.R;
import com.veltania.adapter.LocHospitalListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 预约挂号 - 选择医院: the hospitals (SG0001) of the chosen area, searchable by name. The area comes
 * back from NewAreaListActivity ("area_code", "area_name"). A hospital opens its doctors in
 * NewSearchDocListActivity ("hospital_id", "hospital_name").
 */
public class NewHospitalListActivity extends BaseActivity {
    /**
     * Request code for the area picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_AREA = 1;
    private TextView area_tv;
    private EditText new_search_et;
    private EmptyLayout error_layout;
    private LocHospitalListAdapter hospitalListAdapter;
    /**
     * This list object is shared by reference with the adapter and is only changed in place (clear
     * and addAll). Assigning a new list here would leave the adapter showing the old one.
     */
    private List<LocationHosRes> hospitals = new ArrayList<>();
    /**
     * Starts empty and stays empty until an area comes back from the picker, while the label shows
     * 全部地区.
     */
    private String area_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_hospital_list);
        mContext = this;
        mPageName = "NewHospitalListActivity";
        ((TextView) findViewById(R.id.head_title)).setText("选择医院");
        ((LinearLayout) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        area_tv = (TextView) findViewById(R.id.area_tv);
        area_tv.setText("全部地区");
        area_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, NewAreaListActivity.class), REQUEST_AREA);
            }
        });
        new_search_et = (EditText) findViewById(R.id.new_search_et);
        ((TextView) findViewById(R.id.search_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subHospital();
            }
        });
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        error_layout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subHospital();
            }
        });
        ListView hospital_lv = (ListView) findViewById(R.id.hospital_lv);
        hospitalListAdapter = new LocHospitalListAdapter(mContext, R.layout.loc_hospital_item, hospitals);
        hospital_lv.setAdapter(hospitalListAdapter);
        hospital_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, NewSearchDocListActivity.class);
                // position indexes hospitals directly because no header row is added to this
                // ListView.
                intent.putExtra("hospital_id", hospitals.get(position).getHospital_id());
                intent.putExtra("hospital_name", hospitals.get(position).getHospital_name());
                startActivity(intent);
            }
        });
        subHospital();
    }

    private void subHospital() {
        // The loading overlay covers the list until the handler sets another state.
        error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        LocationHos locationHos = new LocationHos();
        locationHos.setArea_code(area_code);
        // Trimmed text from the box, so a box holding only spaces sends an empty name.
        locationHos.setHospital_name(new_search_et.getText().toString().trim());
        postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("SG0001", locationHos), "SG0001");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the area, its label and the list unchanged.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            area_code = data.getStringExtra("area_code");
            area_tv.setText(data.getStringExtra("area_name"));
            // Reloads with the new area code and whatever text is still in the search box.
            subHospital();
        }
    }

    @Override
    public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
        if ("SG0001".equals(tag)) {
            handler_hos = ToolAnalysisData.getHandler(response, handler_hos, "hospitals", "hospital", LocationHosRes.class, null);
        }
    }

    private Handler handler_hos = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The list is cleared before the switch, so every reply empties it, errors included,
            // and a failed reload shows no stale hospitals.
            hospitals.clear();
            switch (msg.what) {
                case 1:
                    // Case 1 is the only branch that refills the list, with msg.obj cast to the
                    // parsed LocationHosRes list.
                    hospitals.addAll((List<LocationHosRes>) msg.obj);
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 3:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    error_layout.setErrorMessage("暂无医院");
                    break;
                case 1002:
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // Case 1002 shows the generic service_error toast in addition to the error
                    // layout.
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // Any other code expects msg.obj to be a BaseResponse and shows its ret_info
                    // in the error layout.
                    error_layout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            // Redraws after every reply, because the list always changed at least by being
            // cleared.
            hospitalListAdapter.notifyDataSetChanged();
        }
    };
}
