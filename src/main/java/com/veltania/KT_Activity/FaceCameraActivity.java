/*
 * Picks the identity to verify in onCreate, then on the start tap takes one picture,
 * Base64-encodes it and posts faceAuth. parseJson2 routes replies by tag: faceAuth goes to
 * handler_face and SG0020 to handler_realname. A family member's check ends after faceAuth, while
 * the member's own pass continues through SG0020 and a health file match whose answer arrives in
 * HandlerToHealthFile. The handled outcomes and the header back button all end in returnResult.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FaceCameraRequest;
import com.veltania.Entity.FaceCameraResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.activity.R;
import com.veltania.device.FaceCamera;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;

import org.json.JSONException;

/**
 * 人脸认证: the screen shows who is to be verified (the "FamilyPerson" extra, or the logged-in
 * member), takes their picture with the camera (FaceCamera) and has the gateway compare it with
 * them (faceAuth). It answers its caller with result code 1 and "result" "Y" or "N", which
 * AddPatientActivity reads. The member's own pass makes them real-name verified (SG0020
 * realname_flag) and then matches their health file (ConnectHealthFile, fromID 0), which reports
 * through HandlerToHealthFile (0 matched, anything else failed).
 */
public class FaceCameraActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older screen being destroyed does not clear a newer one.
     */
    public static FaceCameraActivity faceCameraActivity;

    private LinearLayout head_back;
    private TextView head_title;
    private TextView name_tv;
    private TextView idcard_tv;
    private TextView start_tv;
    private FamilyResponse person;
    /**
     * The name and ID card sent with faceAuth, taken from the family member or from the stored
     * member properties.
     */
    private String authName;
    private String authIdCard;

    /**
     * Public, so code outside this class can post to it; what 0 means matched, and any other code
     * carries a String reason in obj.
     */
    public Handler HandlerToHealthFile = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MyApplication.showToast("认证成功");
                returnResult("Y");
            } else {
                // ConnectHealthFile leaves the reason to this screen (fromID 0).
                MyApplication.showToast((String) msg.obj);
                returnResult("N");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_camera);
        mContext = this;
        mPageName = "FaceCameraActivity";
        faceCameraActivity = this;
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("人脸认证");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button answers "N" to the caller instead of just closing.
                returnResult("N");
            }
        });
        name_tv = (TextView) findViewById(R.id.name_tv);
        idcard_tv = (TextView) findViewById(R.id.idcard_tv);
        // A missing extra means the logged-in member verifies themselves, and this choice also
        // decides which path follows a pass.
        person = (FamilyResponse) getIntent().getSerializableExtra("FamilyPerson");
        if (person != null) {
            authName = person.getName();
            authIdCard = person.getIdcard();
        } else {
            authName = Global.getInstance().getProperty("user.member_name");
            authIdCard = Global.getInstance().getProperty("user.member_idcard");
        }
        name_tv.setText(authName);
        idcard_tv.setText(maskIdcard(authIdCard));
        start_tv = (TextView) findViewById(R.id.start_tv);
        start_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null picture counts as no face found: the screen answers "N" without sending
                // any request.
                byte[] picture = FaceCamera.takePicture();
                if (picture == null) {
                    MyApplication.showToast("未检测到人脸，认证未通过");
                    returnResult("N");
                    return;
                }
                FaceCameraRequest request = new FaceCameraRequest();
                request.setAuthName(authName);
                request.setAuthIdCard(authIdCard);
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
                // value.
                request.setPicData(Base64.encodeToString(picture, Base64.NO_WRAP));
                // The dialog stays open until handler_face runs, which closes it first for any
                // outcome.
                loadingDialog.showDialog(mContext, "认证中");
                postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("faceAuth", request), "faceAuth");
            }
        });
    }

    /** A pass answers "Y" for a family member; the member's own pass is saved as realname_flag "Y" first. */
    private Handler handler_face = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            // Any code other than 1 is read as a BaseResponse and its ret_info is shown.
            if (msg.what != 1) {
                MyApplication.showToast(((BaseResponse) msg.obj).getRet_info());
                returnResult("N");
            } else if (person != null) {
                returnResult("Y");
            } else {
                // Only the flag and the member's credentials are set; other profile fields stay
                // unset in this request.
                UserBasicinfo userBasicinfo = new UserBasicinfo();
                userBasicinfo.setRealname_flag("Y");
                userBasicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
                userBasicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
                // No loading dialog is shown for this follow-up, since it was closed above.
                postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("SG0020", userBasicinfo), "SG0020");
            }
        }
    };

    private Handler handler_realname = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Saved locally only after the server accepts SG0020; the match then starts with
                // fromID 0 and reports back through HandlerToHealthFile.
                Global.getInstance().setProperty("user.realname_flag", "Y");
                new ConnectHealthFile().MarchArchiveId(mContext, 0);
            } else {
                MyApplication.showToast(((BaseResponse) msg.obj).getRet_info());
                returnResult("N");
            }
        }
    };

    @Override
    public void parseJson2(int code, JSONObject resultJson, String tag, int requestCode, Object object) throws JSONException {
        if ("faceAuth".equals(tag)) {
            handler_face = ToolAnalysisData.getHandler(resultJson, handler_face, null, null, FaceCameraResponse.class, null);
        } else if ("SG0020".equals(tag)) {
            // A reply with any other tag is dropped.
            handler_realname = ToolAnalysisData.getHandler(resultJson, handler_realname, null, null, BaseResponse.class, null);
        }
    }

    /** "110101199001011234" shows as "1101**********1234". */
    private String maskIdcard(String idcard) {
        // Under 8 characters nothing is masked; the value goes to Turnnulls unchanged.
        if (idcard == null || idcard.length() < 8) {
            return Global.getInstance().Turnnulls(idcard);
        }
        StringBuilder masked = new StringBuilder(idcard.substring(0, 4));
        // Stars fill positions 4 through length minus 5: 18 characters give 10 stars, and 8
        // characters give none, so "12345678" stays as it is.
        for (int i = 4; i < idcard.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idcard.substring(idcard.length() - 4)).toString();
    }

    private void returnResult(String result) {
        Intent data = new Intent();
        data.putExtra("result", result);
        // The result code is the literal 1, not RESULT_OK (-1); callers check for 1 and read the
        // "result" extra.
        setResult(1, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (faceCameraActivity == this) {
            faceCameraActivity = null;
        }
        super.onDestroy();
    }
}
