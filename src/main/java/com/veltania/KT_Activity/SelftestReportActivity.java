/*
 * Displays a self-test report as a PDF. onCreate binds the views through ButterKnife and sends the
 * "GRTJ002" request right away only when the storage check returns 0; otherwise the request waits
 * for onRequestPermissionsResult. The reply passes through parseJson2 and
 * ToolAnalysisData.getHandler into handle_2, which decodes the base64 result into a file and loads
 * it into pdfView. EmptyLayout shows the loading, hidden and no-data states throughout.
 */
package com.veltania.KT_Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.YiwuDoc.TiJianResquest;
import com.veltania.Entity.YiwuDoc.TijianResponse;
import com.veltania.activity.R;
import com.veltania.tools.AppPermission;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.view.EmptyLayout;

import java.io.File;

import org.json.JSONException;

/**
 * 自检报告展示界面
 */

public class SelftestReportActivity extends BaseActivity {
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.pdfview)
    PDFView pdfView;
    String DOWNLOADS_FOLDER = Environment.getExternalStorageDirectory() + File.separator;
    String fileName = "tijian";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selftest_report);
        ButterKnife.bind(this);
        // mContext is not declared in this class, so it is the inherited field that the handler's
        // toasts use.
        mContext = this;
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title.setText("健康小屋自测报告");
        Log.i("json_time", "请求获取pdf");
        //检查手机读取权限
        if(AppPermission.isGrantExternalRW(this) == 0)
            subReport(new TiJianResquest());
    }
    private void subReport(TiJianResquest request){
        // Shows the loading state until handle_2 replaces it with hidden or no-data.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Report id, type, member number and token come from the intent, and the doctor id read
        // from Global fills both resEmpId and login_doctor_id.
        request.setReportId(getIntent().getStringExtra("report_id"));
        request.setType(getIntent().getStringExtra("type"));
        request.setMember_num(getIntent().getStringExtra("member_num"));
        request.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        request.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        request.setAccess_token(getIntent().getStringExtra("access_token"));
        String requestJson = JsonTool.complexMap2JsonM9ByRequestDoc("GRTJ002", request);
        postNetworkString(Global.HOST, requestJson, "GRTJ002");
    }

    @Override
    public void parseJson2(int method, JSONObject response, String pageTag, int pageSize, Object passback) throws JSONException {
        switch (pageTag) {
            case "GRTJ002":
                // Reads the reply under the "data" key with an empty body key, and the returned
                // Handler replaces handle_2.
                handle_2 = ToolAnalysisData.getHandler(response, handle_2, "data", "", TijianResponse.class, null);
                break;
        }
    }

    private Handler handle_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Loading is hidden before the result is checked, so a null result ends in the
                    // no-data state with a toast.
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    TijianResponse mResponse = (TijianResponse) msg.obj;
                    if(mResponse.getResult() != null){
                        // The report arrives as base64 text, is written to a file, and the file is
                        // then loaded into the viewer.
                        File file = ImageEcode.base64ToFile(mResponse.getResult());
                        pdfView.fromFile(file).load();
                        Log.i("json_time","pdf显示完成");
                    }else{
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        Toast.makeText(mContext,"该报告未成功生成!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    // Any code other than 1 is taken to carry a BaseResponse whose ret_info is
                    // shown.
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse obj = (BaseResponse) msg.obj;
                    Toast.makeText(mContext,obj.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch(requestCode){
            case AppPermission.REQUEST_EXTERNAL_RW:
                // Checks the length first, because grantResults can be empty when the request is
                // interrupted, and indexing it then would throw.
                if(grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    subReport(new TiJianResquest());
                }else{
                    //权限被拒绝
                    Toast.makeText(this, "无法获取手机存储权限，请手动设置",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Other request codes are passed on to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
