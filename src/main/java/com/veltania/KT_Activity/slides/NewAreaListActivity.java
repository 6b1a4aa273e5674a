/*
 * Lists administrative areas for the user to pick from and returns the choice to the caller.
 * onCreate sends a request with code SG0028. parseJson2 hands a response with that code to
 * ToolAnalysisData.getHandler along with handler_area. handler_area then refills the list shared
 * with the adapter, or shows a no-data state that resends the request when tapped. Picking a row
 * sets RESULT_OK with area_code and area_name and finishes.
 */
package com.veltania.KT_Activity.slides;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.Area;
import com.veltania.Entity.AreaResponse;
import com.veltania.activity.R;
import com.veltania.adapter.IssuerAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewAreaListActivity extends BaseActivity {
    private ListView area_list;
    private LinearLayout head_back;
    private TextView title_tv;
    private EmptyLayout error_layout;
    private IssuerAdapter issuerAdapter;
    /**
     * The same list object is given to the adapter, and the handler clears and refills it in place
     * instead of replacing it.
     */
    private List<AreaResponse> regAreaResponses = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message so that none is handled after the activity is
        // destroyed.
        if (handler_area != null) {
            handler_area.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_area_list);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        title_tv = (TextView) findViewById(R.id.head_title);
        title_tv.setText("选择行政区域");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewAreaListActivity.this.finish();
            }
        });

        // The reply does not come back here; its data reaches the screen only through parseJson2
        // and handler_area.
        subRegArea(buildAreaRequest());

        area_list = (ListView) findViewById(R.id.lv_area);
        issuerAdapter = new IssuerAdapter(mContext,
                R.layout.hos_area_item, regAreaResponses);
        area_list.setAdapter(issuerAdapter);
        area_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mContext,
                        NewHospitalListActivity.class);
                // position indexes regAreaResponses, the list the adapter was built with. The
                // intent only carries result data and does not start NewHospitalListActivity.
                intent.putExtra("area_code", regAreaResponses.get(position).getArea_code());
                intent.putExtra("area_name", regAreaResponses.get(position).getArea_name());
                setResult(RESULT_OK, intent);
                NewAreaListActivity.this.finish();
            }
        });
    }

    /**
     * A Handler built with no arguments in a field initializer is tied to the thread that
     * constructs the activity, which is the main thread.
     */
    public Handler handler_area = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing before copying makes a later response replace the rows. For example, five
            // areas followed by a retry returning three leaves three rows.
            if (msg.what == 1) {
                error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                regAreaResponses.clear();
                List<AreaResponse> list = (List<AreaResponse>) msg.obj;
                for (int i = 0; i < list.size(); i++) {
                    regAreaResponses.add(list.get(i));
                }
                issuerAdapter.notifyDataSetChanged();
            } else {
                // Any what other than 1 shows the no-data state. The layout becomes clickable and
                // resends the same empty request.
                error_layout.setErrorType(EmptyLayout.NODATA);
                error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subRegArea(buildAreaRequest());
                    }
                });
            }
        }
    };

    @Override
    public void parseJson2(int Mark, JSONObject json, String code, int status_code, Object status_msg) throws JSONException {
        // Only SG0028 is handled, and responses with any other code are ignored.
        switch (code) {
            case "SG0028":
                // The keys "areas" and "area" and the AreaResponse class are passed for parsing,
                // and the returned handler is stored back into handler_area.
                handler_area = ToolAnalysisData.getHandler(json, handler_area,
                        "areas", "area", AreaResponse.class, null);
                break;
        }
    }

    private void subRegArea(Area area) {
        // Shows the loading state until handler_area replaces it with either the list or the
        // no-data state.
        error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String ss = JsonTool.complexMap2JsonM9("SG0028", area);
        RequestParams par = new RequestParams();
        par.add("XmlString", ss);
        postNetworkString(Global.HOST, ss, "SG0028");
    }

    /**
     * The Area is sent with no fields set, so every request and retry has the same content.
     */
    private Area buildAreaRequest() {
        Area request = new Area();

        return request;
    }
}
