/*
 * Drives the header and popups of a chat screen built around one patient's current prescription
 * record. On creation it posts a "cxcf" query, and the reply sets chufangInfo and the string
 * state, which switches the header between a plain title, online prescribing ("1") and online drug
 * return ("2"). In state "1" the header button either applies for a renewal or first checks an
 * existing request, then opens PrescriptionInterfaceActivity for result and re-queries if that
 * screen comes back canceled. In state "2" it submits the return, resets the state with "ggzt" and
 * re-queries once the reset succeeds. Every request goes out through postNetworkString, and
 * parseJson2 routes each reply by its param key to the Handler field that owns it, so a key only
 * reaches a handler if it has a case there.
 */
package com.veltania.KT_Activity.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.MemGetDocList;
import com.veltania.Entity.MessagePushRequest;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.AddPhotoUrl;
import com.veltania.Entity.XuFang.KaiFangRequest;
import com.veltania.Entity.XuFang.MedicineOisPresContinue;
import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.Entity.XuFang.MedicineYYYRequest;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.PrescriptionListResponse;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.KT_Activity.ImageShowActivity;
import com.veltania.KT_Activity.KaiFang.PrescriptionInfoActivity1;
import com.veltania.KT_Activity.PrescriptionInterfaceActivity;
import com.veltania.KT_Activity.YiwuDoc.ResidentHealthFileActivity;
import com.veltania.activity.R;
import com.veltania.adapter.AddPhotoItemAdapter;
import com.veltania.adapter.PrescriptionListItemAdapter;
import com.veltania.tools.AppStatusService2;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.CommonPopupWindow;
import com.veltania.view.HorizontalListView;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as its own NetworkCallback, so NetworkImpl reports replies back through parseJson2 with the
 * param key each request was sent under.
 */
public class ImConversationActivity extends FragmentActivity implements NetworkCallback {
    private Context mContext;
    private RelativeLayout head;
    private LinearLayout head_back;
    private TextView head_refresh, head_title;
    private NetworkImpl networkImpl;
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private View view;
    /**
     * Shared by most request senders and closed by the reply handlers. sub_ggzt, sub_crcf and
     * subMesPush post without showing it.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    private ResidentInfoResponse residentInfoResponse;
    private MemGetDocList doctor;
    /**
     * Holds "0" until the first successful "cxcf" reply. Both the checkbox listener and the header
     * button compare it as a string against "1" and "2".
     */
    private String state = "0";
    /**
     * Rebuilt each time the consultation popup opens, and handed whole to ImageShowActivity on any
     * photo click.
     */
    private List<AddPhotoUrl> photoUrls;
    private AddPhotoItemAdapter addPhotoItemAdapter;
    /**
     * Set only by the "cxcf" handler on a what-1 reply. Every later request and popup reads fields
     * from it, so those paths depend on that reply having arrived.
     */
    private AddNewChufangRequest chufangInfo;
    private CheckBox wenzhen;
    /**
     * Lets the first "cxcf" reply auto-check the box and open the popup. Later re-queries leave
     * the box alone.
     */
    private boolean isFirst = true;

    @Override
    protected void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppStatusService2.isSafe(this);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.im_conversation);

        mContext = this;
        networkImpl = new NetworkImpl(mContext, this);
        wenzhen = (CheckBox)findViewById(R.id.wenzhen_cb);
        head_refresh = (TextView) findViewById(R.id.head_refresh);
        head = (RelativeLayout)findViewById(R.id.head);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Acts only on checking. Unchecking, including the uncheck done by a popup's dismiss
        // listener, does nothing, so closing a popup never reopens it. Any state other than "1" or
        // "2" ignores the check.
        wenzhen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (state.equals("1")){
                        initPopupWindow();
                    }else if (state.equals("2")){
                        initPopupWindow_tuiyao();
                    }
                }
            }
        });
        head_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (state) {
                    case "1"://线上开方
                        // An empty or null id means no renewal request exists yet, so a new one is
                        // applied for. Otherwise the status check runs first, and its handler
                        // either reuses that request or applies anew.
                        if (chufangInfo.getId() == null || chufangInfo.getId().equals("")){
                            subApply();
                        }else {
                            sub_getState();
                        }
                        break;
                    case "2"://线上退药
                        subTuiYao();
                        break;
                }
            }
        });

        // The activity expects a data URI in its intent. A non-empty "title" query parameter wins.
        // Otherwise the title comes from the "Resident" or "doctor" extras, which requires the
        // intent to carry extras.
        if (getIntent().getData().getQueryParameter("title") == null || getIntent().getData().getQueryParameter("title").equals("")
               ){
            if (getIntent().getExtras().getSerializable("Resident") != null) {
                residentInfoResponse = (ResidentInfoResponse) getIntent().getExtras().getSerializable("Resident");
            }
            if (getIntent().getExtras().getSerializable("doctor") != null) {
                doctor = (MemGetDocList) getIntent().getExtras().getSerializable("doctor");
            }
            // The resident extra takes precedence over the doctor extra. An empty name falls back
            // to the generic "会话窗口" title. With neither extra present, the layout's own title text
            // stays.
            if (residentInfoResponse != null) {
                if (residentInfoResponse.getName() != null && !residentInfoResponse.getName().equals("")) {
                    head_title.setText(residentInfoResponse.getName());
                } else {
                    head_title.setText("会话窗口");
                }
            } else if (doctor != null) {
                if (doctor.getName() != null && !doctor.getName().equals("")) {
                    head_title.setText(doctor.getName());
                } else {
                    head_title.setText("会话窗口");
                }
            }
        }else {
            Log.i("title",getIntent().getData().getQueryParameter("title"));
            String xx = getIntent().getData().getQueryParameter("title");
            head_title.setText(xx);
        }

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first query of the current record. Its reply decides which header mode is shown.
        sub();
    }

    @Override
    public void parseJson(int what, org.json.JSONObject jObject, String param, int id, Object tag) throws JSONException {

    }

    @Override
    public void parseJson2(int what, JSONObject jObject, String param, int id, Object tag) throws JSONException {
        // The cases pass the current Handler field to ToolAnalysisData.getHandler together with
        // the target class and store whatever it returns back into that field. The handlers treat
        // what 1 as the parsed object and, mostly, other codes as a BaseResponse. "crcf" and
        // "JGTS" have no case here.
        switch (param) {
            case "brxfsq":
                handler_apply = ToolAnalysisData.getHandler(jObject, handler_apply, "data", "", MedicineResponse.class, null);
                break;
            case "cxcf":
                handler = ToolAnalysisData.getHandler(jObject, handler, "data", "",
                        AddNewChufangRequest.class, null);
                break;
            case "brkxfcx":
                handler_cxcf = ToolAnalysisData.getHandler(jObject, handler_cxcf, "data", "",
                        PrescriptionListResponse.class, null);
                break;
            case "ggzt":
                // Only a "0" ret_code after the state reset triggers a fresh "cxcf" query. Any
                // other code leaves the header as it is.
                String ret_code = jObject.getString("ret_code");
                if (ret_code != null && ret_code.equals("0")) {
                    sub();
                }
                break;
            case "cfty":
                handler_tuiyao = ToolAnalysisData.getHandler(jObject, handler_tuiyao, "", "", BaseResponse.class, null);
                break;
            case "judgeHaveGp":
                handlerHaveGp = ToolAnalysisData.getHandler(jObject, handlerHaveGp, null, null, FormalMatchRequest.class, null);
                break;
            case "hqdtcf":
                handler_getState = ToolAnalysisData.getHandler(jObject, handler_getState, "data", null, MedicineOisPresContinue.class, null);
                break;
        }
    }

    @Override
    public void postNetwork(String url, RequestParams params, String param) {

    }

    @Override
    public void getNetwork(String url, String param) {
        // GET with request id -1 and no tag. Nothing in this class calls it.
        networkImpl.loadData(url, null, param, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetworkString(String url, String postString, String param) {
        // Every request in this class is a POST of a JSON string to Global.HOST. The param key
        // travels with it so the reply can be routed.
        networkImpl.loadDataStringByResponse(url, postString, param, -1, null, NetworkImpl.Request.Post);
    }

    /**
     * 查询当前处方
     */
    private void sub() {
        loadingDialog.showDialog(mContext, "载入中");
        AddNewChufangRequest request = new AddNewChufangRequest();
        // When the stored user.member_num property is non-empty, that number identifies the
        // member. Otherwise the "targetId" query parameter of the intent's data URI is used.
        if (!Global.getInstance().getProperty("user.member_num").isEmpty()){
            request.setMemId(Global.getInstance().getProperty("user.member_num"));
        }else {
            request.setMemId(getIntent().getData().getQueryParameter("targetId"));
        }
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("cxcf", request);
        postNetworkString(Global.HOST, jsonString, "cxcf");
    }

    /**
     * 重置状态
     */
    private void sub_ggzt() {
        AddNewChufangRequest request = new AddNewChufangRequest();
        // Posts state "0" for the member. A successful reply makes parseJson2 call sub() again, so
        // the header is rebuilt from the server's new state.
        request.setState("0");
        // Always uses the "targetId" parameter, unlike sub(), which prefers user.member_num.
        request.setMemId(getIntent().getData().getQueryParameter("targetId"));
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("ggzt", request);
        postNetworkString(Global.HOST, jsonString, "ggzt");
    }

    /**
     * 线上退药
     */
    private void subTuiYao() {
        loadingDialog.showDialog(mContext, "请求中");
        MedicineRequest request = new MedicineRequest();
        // Returns the record by its id, so chufangInfo must already be loaded.
        request.setId(chufangInfo.getId());
        String tuiyao = JsonTool.complexMap2JsonM9ByRequest("cfty", request);
        postNetworkString(Global.HOST, tuiyao, "cfty");
    }

    /**
     * 提交申请
     */
    private void subApply() {
        loadingDialog.showDialog(mContext, "请求中");
        MedicineRequest request = new MedicineRequest();
        // The record's prescription number is sent as the old prescription id to base the renewal
        // on. isPresOl is fixed to "1".
        request.setOldPresId(chufangInfo.getPrescriptionNumber());
        request.setPatIdCard(chufangInfo.getIdCard());
        request.setPatName(chufangInfo.getName());
        request.setEmpId(chufangInfo.getEmpId());
        request.setIsPresOl("1");
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("brxfsq", request);
        postNetworkString(Global.HOST, jsonString, "brxfsq");
    }

    /**
     * 查询处方详情
     */
    private void sub_cxcf(String Id) {
        loadingDialog.showDialog(mContext, "请求中");
        MedicineYYYRequest request = new MedicineYYYRequest();
        // Asks for the first page of up to ten matches with canAgain "1". The reply handler only
        // shows the first entry.
        request.setPresId(Id);
        request.setCanAgain("1");
        request.setIdCardNum(chufangInfo.getIdCard());
        request.setPageIndex("0");
        request.setPageSize("10");
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("brkxfcx", request);
        postNetworkString(Global.HOST, jsonString, "brkxfcx");
    }


    /**
     * The archive id is sent as the archive field despite the parameter name. This request uses
     * the "Doc" variant of the JSON builder.
     */
    private void subJudge(String idCard) {
        loadingDialog.showDialog(mContext, "加载中...");
        FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
        formalMatchRequest.setArchiveId(idCard);
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("judgeHaveGp", formalMatchRequest);
        postNetworkString(Global.HOST, json, "judgeHaveGp");
    }

    /**
     * Closes the loading dialog on every reply. Only what 1 carries a FormalMatchRequest.
     */
    private Handler handlerHaveGp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    FormalMatchRequest formalMatchModel = (FormalMatchRequest) msg.obj;
                    // A haveGp of "0" opens the resident health file, with a resident built from
                    // chufangInfo's name, id card and archive id. Any other value, including null,
                    // shows the "not yet signed" toast.
                    if (formalMatchModel.getHaveGp() != null && formalMatchModel.getHaveGp().equals("0")) {
                        Intent intent = new Intent(mContext, ResidentHealthFileActivity.class);
                        ResidentInfoResponse resident = new ResidentInfoResponse();
                        resident.setName(chufangInfo.getName());
                        resident.setIdcard(chufangInfo.getIdCard());
                        resident.setArchiveId(chufangInfo.getArchiveId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resident", resident);
                        intent.putExtras(bundle);
                        intent.putExtra("from", "user");
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext,"该病人还未签约",Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // Empty or null messages are skipped so the user sees no blank toast.
                    if (baseResponse.getRet_info()!=null&&!baseResponse.getRet_info().equals("")){
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();}
                    break;
            }
        }
    };


    /**
     * Links the new renewal request id to the member. No dialog is shown, and parseJson2 has no
     * "crcf" case, so the reply reaches no handler here.
     */
    private void sub_crcf(String id) {
        AddNewChufangRequest request = new AddNewChufangRequest();
        request.setId(id);
        request.setMemId(chufangInfo.getMemId());
        String crcf = JsonTool.complexMap2JsonM9ByRequest("crcf", request);
        postNetworkString(Global.HOST, crcf, "crcf");
    }
    /**
     * 查询处方状态
     */
    private void sub_getState() {
        loadingDialog.showDialog(mContext, "请求中");
        KaiFangRequest request = new KaiFangRequest();
        request.setId(chufangInfo.getId());
        String getState = JsonTool.complexMap2JsonM9ByRequest("hqdtcf", request);
        postNetworkString(Global.HOST, getState, "hqdtcf");
    }

    /**
     * 推送
     */
    private void subMesPush(MessagePushRequest request) {
        // Fixed push settings. The target is picked by chufangInfo's id card. The body is built
        // under "YWTS001" but sent with the key "JGTS", which has no case in parseJson2.
        request.setPushtype("0");
        request.setType("6");
        request.setMember("1");
        request.setIdcard(chufangInfo.getIdCard());
        String httpMessage = JsonTool.complexMap2JsonM9ByRequest("YWTS001", request);
        postNetworkString(Global.HOST, httpMessage, "JGTS");
    }

    /**
     * Builds a fresh window on every check, replacing the window field that the blank-area click
     * dismisses.
     */
    private void initPopupWindow() {
        window = new CommonPopupWindow(this, R.layout.consultation_info_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                // Stored in the view field so the upView handler can invalidate it when the photo
                // adapter sends what 0.
                view = getContentView();
                View blank = view.findViewById(R.id.blank);
                HorizontalListView photo_list = (HorizontalListView) view.findViewById(R.id.photo_list);
                TextView prescription_num = (TextView) view.findViewById(R.id.prescription_num);
                TextView zhusu = (TextView) view.findViewById(R.id.zhusu);
                TextView time_txt = (TextView) view.findViewById(R.id.time_txt);
                LinearLayout to_prescription_info = (LinearLayout) view.findViewById(R.id.to_prescription_info);
                TextView to_health_file = (TextView) view.findViewById(R.id.to_health_file);

                prescription_num.setText(Global.getInstance().Turnnull(chufangInfo.getPrescriptionNumber()));
                zhusu.setText(Global.getInstance().Turnnull(chufangInfo.getContent()));
                time_txt.setText(Global.getInstance().Turnnull(chufangInfo.getCreateTime()));
                to_prescription_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sub_cxcf(chufangInfo.getPrescriptionNumber());
                    }
                });

                photoUrls = new ArrayList<>();
                // Entry i-1 is read through the getter matching its position. With two entries,
                // the list holds photoes[0].photo1 and photoes[1].photo2. A fourth entry matches
                // no case and is added with no URL set.
                for (int i = 1; i <= chufangInfo.getPhotoes().size(); i++) {
                    AddPhotoUrl photoUrl = new AddPhotoUrl();
                    switch (i) {
                        case 1:
                            photoUrl.setPhotoUrl(chufangInfo.getPhotoes().get(i - 1).getPhoto1());
                            break;
                        case 2:
                            photoUrl.setPhotoUrl(chufangInfo.getPhotoes().get(i - 1).getPhoto2());
                            break;
                        case 3:
                            photoUrl.setPhotoUrl(chufangInfo.getPhotoes().get(i - 1).getPhoto3());
                            break;
                    }
                    photoUrls.add(photoUrl);
                }
                // The adapter gets upView so it can ask the popup content to redraw.
                addPhotoItemAdapter = new AddPhotoItemAdapter(photoUrls, mContext, "IM", upView);
                photo_list.setAdapter(addPhotoItemAdapter);

                // Removes itself on its first call, so it fires once per popup and only logs the
                // bounds.
                photo_list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        photo_list.removeOnLayoutChangeListener(this);
                        Log.i("showView", String.valueOf(left) + "-" + String.valueOf(right) + "-" + String.valueOf(top) + "--" + String.valueOf(oldLeft) + "-" + String.valueOf(oldRight) + "-" + String.valueOf(oldTop));
                    }
                });

                blank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                // Any item opens the viewer with the whole list. The clicked position is not
                // passed.
                photo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(ImConversationActivity.this, ImageShowActivity.class);
                        Log.i("photoUrls", JSON.toJSONString(photoUrls));
                        intent.putExtra("photoUrl", (Serializable) photoUrls);
                        startActivity(intent);
                    }
                });
                to_health_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The health-file link does nothing when the record has no archive id.
                        if (chufangInfo.getArchiveId() != null && !chufangInfo.getArchiveId().equals("")){
                            subJudge(chufangInfo.getArchiveId());
                        }
                    }
                });

            }

            @Override
            protected void initEvent() {


            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Unchecking on dismiss lets the next check of the box open the popup again.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        wenzhen.setChecked(false);
                    }
                });
            }
        };
        // Shown anchored to the header layout with no offset.
        layoutGravity = new CommonPopupWindow.LayoutGravity(129);
        window.showBashOfAnchor(head, layoutGravity, 0, 0);
    }
    /**
     * Only what 0 is handled. It requests a redraw of the consultation popup's content view.
     */
    private Handler upView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    view.postInvalidate();
                    break;
            }
        }
    };

    /**
     * Receives the "cxcf" reply and sets the header mode. "0" and any unknown state show the plain
     * title. "1" and "2" swap the title for the checkbox and the action button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    chufangInfo = (AddNewChufangRequest) msg.obj;
                    // state is replaced only here, so the button and checkbox listeners act on the
                    // last successfully loaded record.
                    state = chufangInfo.getState();
                    switch (state) {
                        case "0":
                            wenzhen.setVisibility(View.GONE);
                            head_title.setVisibility(View.VISIBLE);
                            head_refresh.setVisibility(View.GONE);
                            break;
                        case "1"://线上开方
                            wenzhen.setVisibility(View.VISIBLE);
                            head_title.setVisibility(View.GONE);
                            head_refresh.setVisibility(View.VISIBLE);
                            // The label names the stored member when user.member_num is set.
                            // Otherwise it reuses the title text, which is still readable although
                            // the title view is hidden.
                            if (!Global.getInstance().getProperty("user.member_num").isEmpty()){
                                wenzhen.setText(Global.getInstance().getProperty("user.member_name")+"的问诊");
                            }else {
                                wenzhen.setText(head_title.getText().toString()+"的问诊");
                            }
                            head_refresh.setText("线上开方");
                            // Checking fires the listener, which opens the popup at once. This
                            // only happens on the first reply, so the re-query after a return or a
                            // reset does not pop it up again.
                            if (isFirst)
                                wenzhen.setChecked(true);
                            break;
                        case "2"://线上退药
                            wenzhen.setVisibility(View.VISIBLE);
                            head_title.setVisibility(View.GONE);
                            head_refresh.setVisibility(View.VISIBLE);
                            if (!Global.getInstance().getProperty("user.member_num").isEmpty()){
                                wenzhen.setText(Global.getInstance().getProperty("user.member_name")+"的退药咨询");
                            }else {
                                wenzhen.setText(head_title.getText().toString()+"的退药咨询");
                            }
                             head_refresh.setText("确认退嘱");
                            if (isFirst)
                                wenzhen.setChecked(true);


                            break;
                        default:
                            wenzhen.setVisibility(View.GONE);
                            head_title.setVisibility(View.VISIBLE);
                            head_refresh.setVisibility(View.GONE);
                            break;
                    }
                    // Cleared after any what-1 reply, including state "0", so a later switch into
                    // "1" or "2" also does not auto-open.
                    isFirst = false;
                    // A non-empty user.member_num hides the action button in every state, leaving
                    // only the checkbox popup.
                    if (!Global.getInstance().getProperty("user.member_num").isEmpty()){
                        Log.i("member_num",Global.getInstance().getProperty("user.member_num"));
                        head_refresh.setVisibility(View.GONE);
                    }
                    break;
                // what 3 falls back to the plain title but leaves state and chufangInfo as they
                // were.
                case 3:
                    wenzhen.setVisibility(View.GONE);
                    head_title.setVisibility(View.VISIBLE);
                    head_refresh.setVisibility(View.GONE);
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * A what-1 reply carries the new renewal request. Its id is linked to the member and then
     * opened for editing.
     */
    private Handler handler_apply = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.closeDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MedicineResponse medicineResponse = (MedicineResponse) msg.obj;
                    sub_crcf(medicineResponse.getOisPresContinue().getId());
                    Intent intent = new Intent(ImConversationActivity.this, PrescriptionInterfaceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("getUserInfo", chufangInfo);
                    intent.putExtra("ShenQingID", medicineResponse.getOisPresContinue().getId());
                    intent.putExtras(bundle);
                    // Request code 100 pairs with onActivityResult, which re-queries when this
                    // screen returns canceled.
                    startActivityForResult(intent, 100);
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (baseResponse.getRet_info() != null) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    private Handler handler_cxcf = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    PrescriptionListResponse list = (PrescriptionListResponse) msg.obj;
                    List<MedicineYYYResponse> medcineList = list.getList();
                    // Only the first matching prescription is shown. An empty list gets the same
                    // "not found" toast as what 3.
                    if (medcineList.size() > 0) {
                        Intent intent = new Intent(ImConversationActivity.this, PrescriptionInfoActivity1.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Medicine", medcineList.get(0));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "未找到该处方信息", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    Toast.makeText(mContext, "未找到该处方信息", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // Messages reading "null" or "成功" are not shown. A null message would fail on
                    // the equals call.
                    if (!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    private Handler handler_getState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    MedicineOisPresContinue pres = (MedicineOisPresContinue) msg.obj;
                    // State "0" reopens the existing request by its id. Any other state, or none,
                    // makes subApply create a new request.
                    if (pres.getState() != null && pres.getState().equals("0")) {
                        Intent intent = new Intent(ImConversationActivity.this, PrescriptionInterfaceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("getUserInfo", chufangInfo);
                        intent.putExtra("ShenQingID", pres.getId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    } else {
                        subApply();
                    }
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (baseResponse.getRet_info()!=null&&!baseResponse.getRet_info().equals("")){
                    Toast.makeText(ImConversationActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();}
                    break;
            }
        }
    };
    /**
     * Every reply is read as a BaseResponse, because the "cfty" case parses with that class. The
     * result is decided by ret_code, not by msg.what.
     */
    private Handler handler_tuiyao = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse response = (BaseResponse) msg.obj;
            if (response.getRet_code() != null && response.getRet_code().equals("0")) {
                // On success, the reset, the push and the toast run in that order. The reset's
                // reply then triggers a fresh "cxcf" query that refreshes the header.
                sub_ggzt();
                MessagePushRequest messagePushRequest = new MessagePushRequest();
                messagePushRequest.setMsg("退嘱申请 处理 成功，请携带药品和就诊卡前往医院退药退费！");
                messagePushRequest.setTitle("退药成功");
                subMesPush(messagePushRequest);

                Toast.makeText(mContext, "退药成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "退药失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * The drug-return popup. It shows the record's summary and medicines, with the same blank-area
     * dismiss and health-file link as the consultation popup.
     */
    private void initPopupWindow_tuiyao() {

        window = new CommonPopupWindow(this, R.layout.consultation_info_tuiyao_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

            @Override
            protected void initView() {
                View contentView = getContentView();
                View blank = contentView.findViewById(R.id.blank);
                TextView chufang_num = (TextView) contentView.findViewById(R.id.chufang_num);
                TextView patient_name = (TextView) contentView.findViewById(R.id.patient_name);
                TextView hos_name = (TextView) contentView.findViewById(R.id.hos_name1);
                TextView chufang_money = (TextView) contentView.findViewById(R.id.chufang_money1);
                TextView xufang_status = (TextView) contentView.findViewById(R.id.xufang_status1);
                ListView medicine_list = (ListView) contentView.findViewById(R.id.medicine_list);
                TextView to_health_file = (TextView) contentView.findViewById(R.id.to_health_file);

                chufang_num.setText(Global.getInstance().Turnnull(chufangInfo.getPrescriptionNumber()));
                patient_name.setText(Global.getInstance().Turnnull(chufangInfo.getName()));
                hos_name.setText(Global.getInstance().Turnnull(chufangInfo.getHospital()));
                chufang_money.setText(Global.getInstance().Turnnull(chufangInfo.getTotal()));
                xufang_status.setText(Global.getInstance().Turnnull(chufangInfo.getCfState()));
                // Only usage and name are copied from each cfList entry into the detail objects
                // the list adapter expects. An empty cfList gives an empty list.
                List<MedicineOisPresDetailInfoForContinue> list = new ArrayList<>();
                MedicineOisPresDetailInfoForContinue mopdifc;
                if (chufangInfo.getCfList().size() > 0) {
                    for (AddNewChufangRequest.cfList c : chufangInfo.getCfList()) {
                        mopdifc = new MedicineOisPresDetailInfoForContinue();
                        mopdifc.setDrugWay(c.getDrugUsage());
                        mopdifc.setMedName(c.getMedcineName());
                        list.add(mopdifc);
                    }
                }

                PrescriptionListItemAdapter adapter = new PrescriptionListItemAdapter(list, mContext);
                medicine_list.setAdapter(adapter);

                // 列表高度最多 300dp，否则按内容高度展开
                if (Tools.getListViewHeight(medicine_list) > Util.dip2px(mContext, 300)) {
                    // Tall content is capped at exactly 300dp converted to pixels, and the list
                    // scrolls inside that height with no divider allowance.
                    ViewGroup.LayoutParams layoutParams1 = medicine_list.getLayoutParams();
                    int height = Util.dip2px(mContext, 300);
                    layoutParams1.height = height;
                    medicine_list.setLayoutParams(layoutParams1);
                } else {
                    ListAdapter listAdapter = medicine_list.getAdapter();
                    ViewGroup.LayoutParams layoutParams1 = medicine_list.getLayoutParams();
                    int listViewHeight = Tools.getListViewHeight(medicine_list);
                    // Dividers sit only between rows, so count minus one are added. For example,
                    // 200px of rows, four items and a 1px divider give 203px. Zero items give no
                    // negative addition.
                    int height = listViewHeight + ((medicine_list.getDividerHeight()) * Math.max(0, listAdapter.getCount() - 1));
                    layoutParams1.height = height;
                    medicine_list.setLayoutParams(layoutParams1);
                }
                blank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                to_health_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chufangInfo.getArchiveId() != null && !chufangInfo.getArchiveId().equals("")){
                            subJudge(chufangInfo.getArchiveId());
                        }
                    }
                });

            }

            @Override
            protected void initEvent() {


            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // As in the consultation popup, dismissing unchecks the box so it can reopen.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        wenzhen.setChecked(false);
                    }
                });
            }
        };
        layoutGravity = new CommonPopupWindow.LayoutGravity(129);
        window.showBashOfAnchor(head, layoutGravity, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a canceled return from request 100 re-queries the record. Other results leave the
        // header unchanged.
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            sub();
        }
    }
}
