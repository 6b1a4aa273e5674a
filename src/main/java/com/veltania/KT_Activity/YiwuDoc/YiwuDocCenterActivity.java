/*
 * Shows the logged-in doctor's profile and two counts, and opens the related screens. onCreate
 * first sends the gpGetEmpDetail and gpDynamicByEmp requests, then binds the views and click
 * listeners. parseJson2 sends each response to its own Handler by the request tag. Those handlers
 * fill the text views and store teamid, which the my_team click later passes on. Both handlers are
 * created on the main thread, so their messages can only run after onCreate returns. By then every
 * view field they write to has been bound.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.DocRequestBase;
import com.veltania.Entity.YiwuDoc.DocsigninfoResponse;
import com.veltania.Entity.YiwuDoc.TeamEmpList;
import com.veltania.Entity.YiwuDoc.TeaminfoResquest;
import com.veltania.KT_Activity.SystemSettingTZActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.view.CircleImageView;

import org.json.JSONException;

public class YiwuDocCenterActivity extends BaseActivity {
    private LinearLayout online_num,ll_expiring;
    private CircleImageView user_headpic;
    private ImageView editinfo_pen;
    private TextView my_sign_num,my_appointment_num,doc_name,doc_lv,doc_hos;
    private RelativeLayout my_patient,my_team,per_set,doc_TangXie;
    private String teamid;
    /**
     * Read once, when the activity instance is constructed; a later change to the "doc.doctor_id"
     * property is not seen by the my_team click.
     */
    private String ResEmpId = Global.getInstance().getProperty("doc.doctor_id");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_center);
        mContext=this;
        // The requests go out before the views are looked up. This works because handle and
        // handle_2 deliver on the main looper, which is busy until onCreate finishes.
        sub();
        subSignCounts();
        online_num = (LinearLayout) findViewById(R.id.online_num);
        ll_expiring = (LinearLayout) findViewById(R.id.ll_expiring);
        user_headpic = (CircleImageView) findViewById(R.id.user_headpic);
        editinfo_pen = (ImageView) findViewById(R.id.editinfo_pen);
        my_sign_num = (TextView) findViewById(R.id.my_sign_num);
        my_appointment_num = (TextView) findViewById(R.id.my_appointment_num);
        doc_name = (TextView)findViewById(R.id.user_name);
        doc_lv = (TextView)findViewById(R.id.user_lv);
        doc_hos =(TextView)findViewById(R.id.doc_hos);
        my_patient = (RelativeLayout) findViewById(R.id.my_patient);
        my_team = (RelativeLayout) findViewById(R.id.my_team);
        per_set = (RelativeLayout) findViewById(R.id.per_set);
        doc_TangXie = (RelativeLayout) findViewById(R.id.doc_TangXie);
        ll_expiring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_exp = new Intent(mContext,ContractExpiredActivity.class);
                intent_exp.putExtra("flag_from","qydq");
                startActivity(intent_exp);
            }
        });
        online_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ContractedResidentListActivity.class);
                intent.putExtra("flag_from","qyjm");
                startActivity(intent);
            }
        });
        my_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.showToast("正在建设中");
            }
        });
        my_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DocGroupActivity.class);
                intent.putExtra("ResEmpId",ResEmpId);
                // teamid is only set when the gpGetEmpDetail response reaches handle, so a click
                // before that passes null.
                intent.putExtra("teamID",teamid);
                startActivity(intent);
            }
        });
        doc_TangXie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,BrowserActivity.class);
                intent.putExtra("title","控糖卫士");
                // Each doctor property is URL-encoded and joined into the query string. A property
                // that is null appears as the text "null".
                intent.putExtra("url","https://partner-h5.example/partnerapp/api/info/web/doctorIndex?doctor_id="+ Uri.encode(Global.getInstance().getProperty("doc.doctor_id"))
                        +"&name="+ Uri.encode(Global.getInstance().getProperty("doc.doctor_name"))
                        +"&idcard="+ Uri.encode(Global.getInstance().getProperty("doc.idcard"))
                        +"&phone="+ Uri.encode(Global.getInstance().getProperty("doc.phone"))
                        +"&hospital_name="+ Uri.encode(Global.getInstance().getProperty("doc.hospital_name"))
                        +"&department_name="+ Uri.encode(Global.getInstance().getProperty("doc.department_name")));
                startActivity(intent);
            }
        });
        // The stored photo is a Base64 string. It is decoded only when the property is non-null
        // and non-empty; otherwise the layout's default head image stays.
        if(Global.getInstance().getProperty("doc.doctor_photo")!=null&&(!(Global.getInstance().getProperty("doc.doctor_photo").equals("")))){
            user_headpic.setImageBitmap(ImageEcode.base64ToBitmap(Global.getInstance().getProperty("doc.doctor_photo")));
        }
        user_headpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        per_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiwuDocCenterActivity.this, SystemSettingTZActivity.class);
                intent.putExtra("flag","doctor");
                startActivity(intent);
            }
        });
    }
    /**
     * 个人信息
     */
    private void sub() {
        // The request object is built as a TeaminfoResquest but filled through the DocRequestBase
        // setters. The doctor id goes into both ResEmpId and Login_doctor_id, so the server
        // returns details about the doctor who is logged in.
        DocRequestBase docRequestBase = new TeaminfoResquest();
        docRequestBase.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        docRequestBase.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        docRequestBase.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        // The same string is the JSON method name and the tag given to postNetworkString.
        // parseJson2 later matches on that tag, so the two must stay identical.
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("gpGetEmpDetail", docRequestBase);
        postNetworkString(Global.HOST, json, "gpGetEmpDetail");
    }
    /**
     * 签约数及预约数
     */
    private void subSignCounts() {
        // Same fields as sub, but a plain DocRequestBase is enough for the gpDynamicByEmp call.
        DocRequestBase docRequestBase = new DocRequestBase();
        docRequestBase.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        docRequestBase.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        docRequestBase.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("gpDynamicByEmp", docRequestBase);
        postNetworkString(Global.HOST, json, "gpDynamicByEmp");
    }

    @Override
    public void parseJson2(int what, JSONObject object, String type, int nums,
                           Object objRequsetPerson) throws JSONException {
        // type is the tag passed to postNetworkString. Each branch parses the body into its own
        // entity class and hands it to the matching handler. A tag that matches neither branch is
        // ignored.
        if (type.equals("gpGetEmpDetail")) {
            // The handler field is reassigned with what getHandler returns. From then on, handle
            // refers to that returned object.
            handle = ToolAnalysisData.getHandler(object,handle,"",null,TeamEmpList.class,null);
        }
        if (type.equals("gpDynamicByEmp")) {
            handle_2 = ToolAnalysisData.getHandler(object,handle_2,null,null,DocsigninfoResponse.class,null);
        }
    }

    /**
     * Handles the gpDynamicByEmp result. A what of 1 carries a DocsigninfoResponse. Any other what
     * carries a BaseResponse, whose ret_info is shown as a short toast.
     */
    private Handler handle_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            switch (i) {
                case 1:
                    DocsigninfoResponse r = (DocsigninfoResponse) msg.obj;
                    // String.valueOf turns the counts into text before setText, so a numeric value
                    // is shown as digits.
                    my_sign_num.setText(String.valueOf(r.getGpPeoCount()));
                    my_appointment_num.setText(String.valueOf(r.getAboutExpire()));
                    break;
                default:
                    BaseResponse r3 = (BaseResponse)msg.obj;
                    MyApplication my = MyApplication.getInstance();
                    my.showToastShort(r3.getRet_info());
                    break;
            }
        };
    };

    /**
     * Handles the gpGetEmpDetail result. A what of 1 carries a TeamEmpList whose GpDoc fills the
     * name, title and organisation views. Any other what shows the BaseResponse ret_info in a
     * toast.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            switch (i) {
                case 1:
                    TeamEmpList r = (TeamEmpList) msg.obj;
                    doc_name.setText(Global.getInstance().Turnnull(r.getGpDoc().getName()));
                    doc_lv.setText(Global.getInstance().Turnnull(r.getGpDoc().getEmpJobtitle()));
                    // The job title is written into doc_lv but the view is then hidden, so it
                    // never shows on this screen.
                    doc_lv.setVisibility(View.GONE);
                    doc_hos.setText(Global.getInstance().Turnnull(r.getGpDoc().getOrgName()));
                    // This stores the team id for the my_team click. It calls toString on
                    // getTeamId, so the doctor record must carry a team id.
                    teamid = r.getGpDoc().getTeamId().toString();
                    // Stores the region list in MyApplication, where other screens can reach it
                    // without another request.
                    MyApplication.setRegionLists(r.getRegionList());
                    break;
                default:
                    BaseResponse r3 = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, r3.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };
}
