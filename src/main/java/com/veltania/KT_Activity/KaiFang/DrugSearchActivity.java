/*
 * Lets the doctor search the branch's drug catalogue by name or pinyin code, tick rows and send
 * the ticked ones back as the activity result. A search builds a hqypml request from the intent
 * extras and the typed key and posts it. parseJson2 hands the reply to ToolAnalysisData, and
 * handler_search then refills obj and refreshes the adapter. Ticks are stored on the DrugInfo
 * objects in obj, so a new search drops any that were not yet confirmed.
 */
package com.veltania.KT_Activity.KaiFang;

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

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.DrugInfo;
import com.veltania.Entity.XuFang.DrugSearchRequest;
import com.veltania.activity.R;
import com.veltania.adapter.DrugSearchItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 添加药品: searches the branch's drugs (hqypml) and returns the ticked ones to
 * PrescriptionInterfaceActivity as "drugList", with result code 1001 for a 普通 prescription
 * ("isPuTong" true) and 1002 for an 外配 one. "BranchCode", "id" (the application) and
 * "docPermission" (the doctor's prescribing rights) go into the search.
 */
public class DrugSearchActivity extends BaseActivity {
    private EditText new_search_et;
    private ListView drug_lv;
    private EmptyLayout empty_layout;
    private DrugSearchItemAdapter drugSearchItemAdapter;
    /**
     * The same list object is given to DrugSearchItemAdapter, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<DrugInfo> obj = new ArrayList<>();
    /**
     * Read once with default true: a caller that sets no extra gets the 普通 title, outFlag "0" and
     * result code 1001.
     */
    private boolean isPuTong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_search);
        mContext = this;
        mPageName = "DrugSearchActivity";
        isPuTong = getIntent().getBooleanExtra("isPuTong", true);
        ((TextView) findViewById(R.id.head_title)).setText(isPuTong ? "添加药品" : "添加外配药品");
        ((LinearLayout) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new_search_et = (EditText) findViewById(R.id.new_search_et);
        empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);
        drug_lv = (ListView) findViewById(R.id.drug_lv);
        drugSearchItemAdapter = new DrugSearchItemAdapter(obj, mContext);
        drug_lv.setAdapter(drugSearchItemAdapter);
        drug_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tick on the row object itself; the adapter redraws it from obj after
                // notifyDataSetChanged.
                obj.get(position).setCheck(!obj.get(position).isCheck());
                drugSearchItemAdapter.notifyDataSetChanged();
            }
        });
        ((TextView) findViewById(R.id.search_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a key made only of spaces counts as empty and no request is sent.
                String key = new_search_et.getText().toString().trim();
                if (key.isEmpty()) {
                    MyApplication.showToast("请输入药品名称或拼音码");
                    return;
                }
                search(key);
            }
        });
        ((TextView) findViewById(R.id.confirm_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ticked rows in list order; these are the same DrugInfo objects held
                // in obj.
                ArrayList<DrugInfo> chosen = new ArrayList<>();
                for (DrugInfo drugInfo : obj) {
                    if (drugInfo.isCheck()) {
                        chosen.add(drugInfo);
                    }
                }
                if (chosen.isEmpty()) {
                    MyApplication.showToast("请选择药品");
                    return;
                }
                Intent data = new Intent();
                // The cast selects the Serializable putExtra overload; the ArrayList is written
                // together with every DrugInfo in it.
                data.putExtra("drugList", (Serializable) chosen);
                // The caller tells the two kinds apart by this code, e.g. an 外配 search (isPuTong
                // false) returns 1002.
                setResult(isPuTong ? 1001 : 1002, data);
                finish();
            }
        });
    }

    private void search(String key) {
        // The dialog is closed at the start of handler_search, whichever branch the reply takes.
        loadingDialog.showDialog(mContext, "查询中");
        DrugSearchRequest request = new DrugSearchRequest();
        request.setBranchCode(getIntent().getStringExtra("BranchCode"));
        request.setId(getIntent().getStringExtra("id"));
        request.setInputCode(key);
        request.setOutFlag(isPuTong ? "0" : "1");
        // Passed as a String array; when the caller set no docPermission, getStringArrayExtra
        // gives null.
        request.setActionRights(getIntent().getStringArrayExtra("docPermission"));
        String json = JsonTool.complexMap2JsonM9ByRequest("hqypml", request);
        postNetworkString(Global.HOST, json, "hqypml");
    }

    @Override
    public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
        if ("hqypml".equals(tag)) {
            // The returned handler is stored back in handler_search. Null is passed as the list
            // argument, and rows reach obj only in case 1 of that handler.
            handler_search = ToolAnalysisData.getHandler(response, handler_search, "", "data", DrugInfo.class, null);
        }
    }

    private Handler handler_search = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            // Each search replaces the rows, and with them any ticks not yet confirmed.
            obj.clear();
            switch (msg.what) {
                case 1:
                    // what 1 carries the list of DrugInfo found for the key.
                    obj.addAll((List<DrugInfo>) msg.obj);
                    empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                // what 3 means the reply had no rows, so the cleared list stays empty under the
                // no-data view.
                case 3:
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    empty_layout.setErrorMessage("未查到相关药品");
                    break;
                default:
                    empty_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // Any other what must carry a BaseResponse, whose ret_info is shown as the
                    // error text.
                    empty_layout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            drugSearchItemAdapter.notifyDataSetChanged();
        }
    };
}
