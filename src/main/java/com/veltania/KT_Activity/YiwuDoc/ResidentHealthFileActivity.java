/*
 * Shows one resident's health record as a menu of sections, each opening a detail screen for the
 * resident passed in the launching intent. onCreate reads the resident, fills the name and ID card
 * header, and attaches one click listener per section. Most sections open BrowserActivity with a
 * URL built from the resident's archive id, name or ID card, and two open native screens. Five
 * chronic-disease sections first fetch a management card number: the request goes out through
 * postNetworkString, the reply returns through parseJson2, and the handler then opens the browser
 * using the title and code fields set by the tapped listener.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.ClickLogRequest;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.Entity.YiwuDoc.ChronicListResponse_manageCardNoList;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.KT_Activity.HealthArchivesActivity;
import com.veltania.KT_Activity.SelftestReportListActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ResidentHealthFileActivity extends BaseActivity {
    /**
     * Resident deserialized from the "resident" intent extra in onCreate. Every listener and
     * subGetManageCard read it, so it must be set before any click can be handled.
     */
    ResidentInfoResponse residentInfoResponse = null;
    /**
     * Bound fields have package access so the generated ResidentHealthFileActivity$$ViewBinder in
     * the same package can assign and clear them.
     */
    @Bind(R.id.resident_name)
    TextView residentName;
    @Bind(R.id.resident_idcard)
    TextView residentIdcard;
    @Bind(R.id.ll_grxx)
    LinearLayout llGrxx;
    @Bind(R.id.ll_jzjl)
    LinearLayout llJzjl;
    @Bind(R.id.ll_jtda)
    LinearLayout llJtda;
    @Bind(R.id.ll_shxg)
    LinearLayout llShxg;
    @Bind(R.id.ll_jkxx)
    LinearLayout llJkxx;
    @Bind(R.id.ll_tjxx)
    LinearLayout llTjxx;
    @Bind(R.id.ll_jkxw)
    LinearLayout llJkxw;
    @Bind(R.id.ll_lnr)
    LinearLayout llLnr;
    @Bind(R.id.ll_cjr)
    LinearLayout llCjr;
    @Bind(R.id.ll_jhmy)
    LinearLayout llJhmy;
    @Bind(R.id.ll_gxy)
    LinearLayout llGxy;
    @Bind(R.id.ll_tnb)
    LinearLayout llTnb;
    @Bind(R.id.ll_zl)
    LinearLayout llZl;
    @Bind(R.id.ll_xxg)
    LinearLayout llXxg;
    /**
     * Archive id copied from residentInfoResponse in onCreate, used by the browser sections that
     * also send the doctor id and access token.
     */
    String archiveid;
    /**
     * Container of the chronic-disease sections, hidden unless the screen was opened with the
     * "from" extra set to "user".
     */
    @Bind(R.id.show_manbing)
    LinearLayout showManbing;
    @Bind(R.id.ll_etzx)
    LinearLayout llEtzx;
    @Bind(R.id.ll_fnzx)
    LinearLayout llFnzx;
    @Bind(R.id.ll_gxb)
    LinearLayout llGxb;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resident_health_file);
        // Binding must follow setContentView so the view lookups find this layout's views.
        ButterKnife.bind(this);
        // The click log is only sent for a logged-in user whose isPerfectinfo flag is true;
        // parseJson2 has no case for its reply.
        if (Global.getInstance().isLogin() && Global.getInstance().isPerfectinfo()) {
            subClickLog();
        }
        // The intent must carry extras holding a Serializable ResidentInfoResponse under
        // "resident"; without it the following lines fail.
        Bundle bundle = getIntent().getExtras();
        residentInfoResponse = (ResidentInfoResponse) bundle.getSerializable("resident");
        archiveid = residentInfoResponse.getArchiveId();
        // Checking for null first avoids calling equals on a missing extra. Any value other than
        // exactly "user", including no value, hides the section.
        if (getIntent().getStringExtra("from") == null || !getIntent().getStringExtra("from").equals("user")) {
            showManbing.setVisibility(View.GONE);
        } else {
            showManbing.setVisibility(View.VISIBLE);
        }
        residentName.setText(residentInfoResponse.getName().toString());
        residentIdcard.setText(residentInfoResponse.getIdcard().toString());
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title.setText("健康档案");
        // This section and the next three put the doctor id and access token from Global's
        // properties, plus archiveid, in the query string.
        llGrxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/HealthArchives/PersonInfo?login_doctor_id=" + Global.getInstance().getProperty("doc.doctor_id") + "&access_token=" + Global.getInstance().getProperty("doc.access_token") + "&archiveId=" + archiveid);
                browserIntent.putExtra("title", "个人信息");
                startActivity(browserIntent);
            }
        });
        llShxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/PatientInfo/lifestyle?login_doctor_id=" + Global.getInstance().getProperty("doc.doctor_id") + "&access_token=" + Global.getInstance().getProperty("doc.access_token") + "&archiveId=" + archiveid);
                browserIntent.putExtra("title", "生活习惯");
                startActivity(browserIntent);
            }
        });
        llJtda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/PatientInfo/family?&login_doctor_id=" + Global.getInstance().getProperty("doc.doctor_id") + "&access_token=" + Global.getInstance().getProperty("doc.access_token") + "&archiveId=" + archiveid);
                browserIntent.putExtra("title", "家庭档案");
                startActivity(browserIntent);
            }
        });
        llJkxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/PatientInfo/healthinfo?login_doctor_id=" + Global.getInstance().getProperty("doc.doctor_id") + "&access_token=" + Global.getInstance().getProperty("doc.access_token") + "&archiveId=" + archiveid);
                browserIntent.putExtra("title", "健康信息");
                startActivity(browserIntent);
            }
        });
        // Checkup, immunization, child and women sections identify the resident by name and ID
        // card in the query instead of by archive id.
        llTjxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/HealthArchives/checkup?name=" + residentInfoResponse.getName() + "&idcard=" + residentInfoResponse.getIdcard() + "&stype=com");
                browserIntent.putExtra("title", "体检信息");
                startActivity(browserIntent);
            }
        });
        // Reuses HealthArchivesActivity by wrapping the resident's name and ID card in a new
        // TreatCardResponse stored under the "card" key.
        llJzjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HealthArchivesActivity.class);
                Bundle bundle = new Bundle();
                TreatCardResponse treatCardResponse = new TreatCardResponse();
                treatCardResponse.setName(residentInfoResponse.getName());
                treatCardResponse.setIdNumber(residentInfoResponse.getIdcard());
                bundle.putSerializable("card", treatCardResponse);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Opens the self-test report list for this ID card, passing type "2" along with it.
        llJkxw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelftestReportListActivity.class);
                intent.putExtra("idcard", residentInfoResponse.getIdcard());
                intent.putExtra("type", "2");
                mContext.startActivity(intent);
            }
        });
        // This section and the next need only the archive id, read directly from
        // residentInfoResponse rather than from archiveid.
        llLnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/patientinfo/oldarchive?archiveId=" + residentInfoResponse.getArchiveId());
                browserIntent.putExtra("title", "老年人管理");
                startActivity(browserIntent);
            }
        });
        llCjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/patientinfo/DisArchive?archiveId=" + residentInfoResponse.getArchiveId());
                browserIntent.putExtra("title", "残疾人管理");
                startActivity(browserIntent);
            }
        });
        llJhmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/patientinfo/childvaccinationmanage?name=" + residentInfoResponse.getName() + "&idcard=" + residentInfoResponse.getIdcard());
                browserIntent.putExtra("title", "计划免疫");
                startActivity(browserIntent);
            }
        });
        // Chronic sections store the title and code before sending the request, because the reply
        // arrives later in the handler, which reads these fields. A second tap before the reply
        // arrives overwrites them. The code always equals the rptType sent: 0101, 0102, 0103, 0104
        // or 0105.
        llGxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manbingTitle = "高血压管理";
                manbingCode = "0101";
                ChronicListRequest request = new ChronicListRequest();
                request.setRptType("0101");
                subGetManageCard(request);
            }
        });
        llTnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manbingTitle = "糖尿病管理";
                manbingCode = "0102";
                ChronicListRequest request = new ChronicListRequest();
                request.setRptType("0102");
                subGetManageCard(request);
            }
        });
        llZl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manbingTitle = "肿瘤管理";
                manbingCode = "0105";
                ChronicListRequest request = new ChronicListRequest();
                request.setRptType("0105");
                subGetManageCard(request);
            }
        });
        llXxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manbingTitle = "脑卒中管理";
                manbingCode = "0103";
                ChronicListRequest request = new ChronicListRequest();
                request.setRptType("0103");
                subGetManageCard(request);
            }
        });
        llEtzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/patientinfo/childhealth?name=" + residentInfoResponse.getName() + "&idcard=" + residentInfoResponse.getIdcard());
                browserIntent.putExtra("title", "儿童专项");
                startActivity(browserIntent);
            }
        });
        llFnzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("url", "https://health-archive.example:8090/patientinfo/MaternalSpecial?name=" + residentInfoResponse.getName() + "&idcard=" + residentInfoResponse.getIdcard());
                browserIntent.putExtra("title", "妇女专项");
                startActivity(browserIntent);
            }
        });
        llGxb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manbingTitle = "冠心病管理";
                manbingCode = "0104";
                ChronicListRequest request = new ChronicListRequest();
                request.setRptType("0104");
                subGetManageCard(request);
            }
        });
    }

    /**
     * Shared between the tapped chronic listener and the handler. Both are empty until a chronic
     * section is tapped.
     */
    String manbingTitle = "";
    String manbingCode = "";

    /**
     * Shows the loading dialog, which the handler closes, then adds the archive id to the request
     * and posts it. The method name is both the remote method and the key that parseJson2 switches
     * on.
     */
    private void subGetManageCard(ChronicListRequest chronicListRequest) {
        loadingDialog.showDialog(mContext, "请求中");
        chronicListRequest.setArchiveId(residentInfoResponse.getArchiveId());
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("cdmGetManageCardNo", chronicListRequest);
        postNetworkString(Global.HOST, json, "cdmGetManageCardNo");
    }

    /**
     * Reports a click under method "xxcc" with ClickLogRequest("1"); nothing in this class
     * processes its response.
     */
    private void subClickLog() {
        String json = JsonTool.complexMap2JsonM9ByRequest("xxcc", new ClickLogRequest("1"));
        postNetworkString(Global.HOST, json, "xxcc");
    }

    /**
     * Receives the parsed chronic card reply. Every message closes the loading dialog first,
     * whatever its outcome.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//消息处理回调接口
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            // Any what other than 1 is treated as a failure whose obj is a BaseResponse, and its
            // ret_info is shown as a short toast.
            if (msg.what != 1) {
                BaseResponse baseResponse = (BaseResponse) msg.obj;
                Toast.makeText(mContext,baseResponse.getRet_info(),Toast.LENGTH_SHORT).show();
            } else {
                // On success, the single returned record is tagged with the stored code and
                // wrapped in a one-element list, which fastjson serializes into the
                // manageCardNoList query value. For example, after tapping the 0101 section, the
                // value is a JSON array holding one object whose rptType is "0101".
                ChronicListResponse_manageCardNoList manageCardNoLists = (ChronicListResponse_manageCardNoList) msg.obj;
                List<ChronicListResponse_manageCardNoList> chronicListResponseList = new ArrayList<>();
                manageCardNoLists.setRptType(manbingCode);
                chronicListResponseList.add(manageCardNoLists);
                Intent browserIntent = new Intent(mContext, BrowserActivity.class);
                browserIntent.putExtra("title", manbingTitle);
                browserIntent.putExtra("url", "https://health-archive.example:8090/PatientInfo/Chronicinfo?login_doctor_id=&access_token="+"&pos="+manbingCode+"&manageCardNoList="+ JSON.toJSONString(chronicListResponseList));

                startActivity(browserIntent);
            }
        }
    };

    /**
     * Called with the method name given to postNetworkString. Only cdmGetManageCardNo is handled,
     * so other replies such as xxcc fall through the switch.
     */
    @Override
    public void parseJson2(int code, JSONObject jsonObject, String method, int infoId, Object tag) throws JSONException {
        switch (method) {
            case "cdmGetManageCardNo":
                // ToolAnalysisData.getHandler receives the reply JSON, the key "cdmDetail", the
                // target class and the current handler, and its return value replaces the handler
                // field.
                handler = ToolAnalysisData.getHandler(jsonObject, handler, "cdmDetail", "", ChronicListResponse_manageCardNoList.class, null);
                break;
        }
    }

    /**
     * Builds JSON array text by hand with rptType and manageCardNo for each element, inserting
     * values between quotes as they are. An empty list returns an empty string, not "[]". Example:
     * one item with rptType "0101" and manageCardNo "A1" gives
     * [{"rptType":"0101","manageCardNo":"A1"}].
     */
    private String ListToString(List<ChronicListResponse_manageCardNoList> chronicListResponseList) {
        String string = "";
        if (chronicListResponseList.size() > 0) {
            string = string + "" + "[";
            for (int i = 0; i < chronicListResponseList.size(); i++) {
                string = string + "{";
                string = string + "\"rptType\":" + "\"" + chronicListResponseList.get(i).getRptType() + "\",";
                string = string + "\"manageCardNo\":" + "\"" + chronicListResponseList.get(i).getManageCardNo() + "\"";
                // A comma follows every object except the last, so the array never ends with a
                // trailing comma.
                if (i != chronicListResponseList.size() - 1) {
                    string = string + "},";
                } else {
                    string = string + "}";
                }
            }
            string = string + "]";
        }
        return string;
    }
}
