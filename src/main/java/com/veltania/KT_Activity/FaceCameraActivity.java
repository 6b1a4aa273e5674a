package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.FamilyResponse;
import com.veltania.activity.R;
import com.veltania.tools.MyApplication;

/**
 * 人脸认证, stand-in for the camera device: no camera frame can be taken here, so no face is
 * recognised and the identity check is never passed. The screen shows who is to be verified (the
 * "FamilyPerson" extra, or the logged-in member) and answers its caller with result code 1 and
 * "result" "N", which AddPatientActivity reads. ConnectHealthFile reports the health-file match
 * that follows a passed check through HandlerToHealthFile (0 matched, anything else failed).
 */
public class FaceCameraActivity extends BaseActivity {
    public static FaceCameraActivity faceCameraActivity;

    private LinearLayout head_back;
    private TextView head_title;
    private TextView name_tv;
    private TextView idcard_tv;
    private TextView start_tv;

    public Handler HandlerToHealthFile = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MyApplication.showToast("认证成功");
                returnResult("Y");
            } else {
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
                returnResult("N");
            }
        });
        name_tv = (TextView) findViewById(R.id.name_tv);
        idcard_tv = (TextView) findViewById(R.id.idcard_tv);
        FamilyResponse person = (FamilyResponse) getIntent().getSerializableExtra("FamilyPerson");
        if (person != null) {
            name_tv.setText(person.getName());
            idcard_tv.setText(maskIdcard(person.getIdcard()));
        } else {
            name_tv.setText(Global.getInstance().getProperty("user.member_name"));
            idcard_tv.setText(maskIdcard(Global.getInstance().getProperty("user.member_idcard")));
        }
        start_tv = (TextView) findViewById(R.id.start_tv);
        start_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No camera frame is available, so there is no face to compare.
                MyApplication.showToast("未检测到人脸，认证未通过");
                returnResult("N");
            }
        });
    }

    /** "110101199001011234" shows as "1101**********1234". */
    private String maskIdcard(String idcard) {
        if (idcard == null || idcard.length() < 8) {
            return Global.getInstance().Turnnulls(idcard);
        }
        StringBuilder masked = new StringBuilder(idcard.substring(0, 4));
        for (int i = 4; i < idcard.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idcard.substring(idcard.length() - 4)).toString();
    }

    private void returnResult(String result) {
        Intent data = new Intent();
        data.putExtra("result", result);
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
