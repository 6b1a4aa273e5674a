/*
 * Reads the doctor and filter ids from the intent, fills the header from extras, then requests
 * schedules through subSchedule at start and on each tap of the error layout. Replies come through
 * parseJson2, which routes them by tag to handleSchedule or handleCollect via
 * ToolAnalysisData.getHandler. The schedule handler refills the list the adapter displays, and the
 * first schedule overwrites the header and supplies any missing ids. Collecting and booking both
 * check login first and open YiwuLoginActivity when not logged in.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CollectionDoctor;
import com.veltania.Entity.ScheduleResponse;
import com.veltania.activity.R;
import com.veltania.adapter.DoctorIntroductionAdapter;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ListItemClickHelp;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 医生介绍: a doctor with the schedules still open for booking. "YSID" (doctor id) is required;
 * "hospital_id" and "department_id" narrow the schedules, and "YSXM", "KSMC", "YYMC" and
 * "doctor_general" fill the header until the schedules arrive (SG0006). Booking a schedule opens
 * ReservationByTimeActivity; 查看评价 opens EvaluateActivity; 收藏 adds the doctor to the member's
 * collection (HY0001).
 */
public class DoctorIntroductionActivity extends BaseActivity implements ListItemClickHelp {
    private TextView head_title;
    private ImageView doctor_photo_iv;
    private TextView doctor_name_tv, doctor_title_tv, hospital_name_tv, department_name_tv, doctor_general_tv;
    private EmptyLayout error_layout;
    private DoctorIntroductionAdapter doctorIntroductionAdapter;
    /**
     * Passed to the adapter at creation; the code only clears and refills it, never reassigns it,
     * so notifyDataSetChanged shows the new rows.
     */
    private List<ScheduleResponse> schedules = new ArrayList<>();
    /**
     * hospital_id and department_id are null when their extras are missing; showDoctor fills them
     * from the first schedule, and later 查看评价 and retry requests use them.
     */
    private String doctor_id, hospital_id, department_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_introduction);
        // Set before any request goes out, since the base class uses them for the requests made
        // below.
        mContext = this;
        mPageName = getClass().getSimpleName();
        Intent intent = getIntent();
        doctor_id = intent.getStringExtra("YSID");
        hospital_id = intent.getStringExtra("hospital_id");
        department_id = intent.getStringExtra("department_id");

        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("医生介绍");
        ((LinearLayout) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doctor_photo_iv = (ImageView) findViewById(R.id.doctor_photo_iv);
        doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv);
        doctor_title_tv = (TextView) findViewById(R.id.doctor_title_tv);
        hospital_name_tv = (TextView) findViewById(R.id.hospital_name_tv);
        department_name_tv = (TextView) findViewById(R.id.department_name_tv);
        doctor_general_tv = (TextView) findViewById(R.id.doctor_general_tv);
        // Placeholders from the extras until schedules arrive; the title line stays empty until
        // then because no extra feeds it.
        doctor_name_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("YSXM")));
        department_name_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("KSMC")));
        hospital_name_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("YYMC")));
        String general = intent.getStringExtra("doctor_general");
        // A null or empty summary shows the fixed placeholder; showDoctor never touches this view,
        // so the extra is the only source of the summary.
        doctor_general_tv.setText(general == null || general.equals("") ? "暂未提供相关信息" : general);

        ((TextView) findViewById(R.id.evaluate_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids may still be null here if schedules have not loaded or came back empty.
                Intent evaluate = new Intent(mContext, EvaluateActivity.class);
                evaluate.putExtra("doctor_id", doctor_id);
                evaluate.putExtra("hospital_id", hospital_id);
                evaluate.putExtra("department_id", department_id);
                startActivity(evaluate);
            }
        });
        ((TextView) findViewById(R.id.collect_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in no HY0001 request is sent; the user is only sent to log in.
                if (!Global.getInstance().isLogin()) {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                    return;
                }
                CollectionDoctor collection = new CollectionDoctor();
                // Member number and token come from stored properties; the reply is handled by
                // handleCollect under tag HY0001.
                collection.setMember_num(Global.getInstance().getProperty("user.member_num"));
                collection.setAccess_token(Global.getInstance().getProperty("user.access_token"));
                collection.setDoctor_id(doctor_id);
                postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("HY0001", collection), "HY0001");
            }
        });

        ListView schedule_lv = (ListView) findViewById(R.id.schedule_lv);
        doctorIntroductionAdapter = new DoctorIntroductionAdapter(mContext, R.layout.doctor_schedule_item, schedules, this);
        schedule_lv.setAdapter(doctorIntroductionAdapter);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        error_layout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reissues the same query with the current ids, which showDoctor may have
                // filled since the first attempt.
                subSchedule();
            }
        });
        subSchedule();
    }

    /** The doctor's open schedules, optionally narrowed to one hospital and department. */
    private void subSchedule() {
        // Shows the loading state; handleSchedule later replaces it with the list, a no-data
        // notice or an error.
        error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // ScheduleResponse doubles as the query body, carrying just the three ids; a null filter
        // comes from a missing extra.
        ScheduleResponse query = new ScheduleResponse();
        query.setDoctor_id(doctor_id);
        query.setHospital_id(hospital_id);
        query.setDepartment_id(department_id);
        postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("SG0006", query), "SG0006");
    }

    @Override
    public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
        // Routed by the tag given to postNetworkString; a reply with any other tag is ignored.
        switch (tag) {
            case "SG0006":
                // Parsed with list keys "schedules" and "schedule" into ScheduleResponse rows; the
                // handler returned is kept in the field for the next reply.
                handleSchedule = ToolAnalysisData.getHandler(response, handleSchedule, "schedules", "schedule", ScheduleResponse.class, null);
                break;
            case "HY0001":
                // No list keys or row class: handleCollect acts only on the status of the HY0001
                // reply.
                handleCollect = ToolAnalysisData.getHandler(response, handleCollect, null, null, null, null);
                break;
        }
    }

    private Handler handleSchedule = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared for every outcome, so a failed reload also empties rows shown earlier.
            schedules.clear();
            switch (msg.what) {
                // what 1 carries the row list, 3 means no rows, 1002 is a service failure, and any
                // other code carries a BaseResponse with ret_info.
                case 1:
                    schedules.addAll((List<ScheduleResponse>) msg.obj);
                    // Relies on a what-1 reply holding at least one row; that first row completes
                    // the header.
                    showDoctor(schedules.get(0));
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 3:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    error_layout.setErrorMessage("暂无排班信息");
                    break;
                case 1002:
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // For any other code the server's ret_info becomes the error text.
                    error_layout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            // Runs after every outcome so the list view matches the cleared or refilled list.
            doctorIntroductionAdapter.notifyDataSetChanged();
        }
    };

    private Handler handleCollect = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MyApplication.showToast("收藏成功");
            } else if (msg.what == 2001) {
                // Code 2001 is handed to Util.LogoutListener with this activity; every other
                // failure toasts the reply's ret_info.
                Util.LogoutListener(DoctorIntroductionActivity.this);
            } else {
                MyApplication.showToast(((BaseResponse) msg.obj).getRet_info());
            }
        }
    };

    /** Every schedule row carries the doctor; the first one completes the header. */
    private void showDoctor(ScheduleResponse schedule) {
        doctor_name_tv.setText(Global.getInstance().Turnnulls(schedule.getDoctor_name()));
        doctor_title_tv.setText(Global.getInstance().Turnnulls(schedule.getDoctor_title()));
        hospital_name_tv.setText(Global.getInstance().Turnnulls(schedule.getHospital_name()));
        department_name_tv.setText(Global.getInstance().Turnnulls(schedule.getDepartment_name()));
        // Only missing ids are taken from the schedule, so ids passed in the intent are kept;
        // later evaluate and retry requests use the result.
        if (hospital_id == null) {
            hospital_id = schedule.getHospital_id();
        }
        if (department_id == null) {
            department_id = schedule.getDepartment_id();
        }
        // Failed image loads show the default head; every loaded photo is drawn through
        // CircleBitmapDisplayer.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.dochead_default)
                .displayer(new CircleBitmapDisplayer()).build();
        ImageLoader.getInstance().displayImage(schedule.getDoctor_photo(), doctor_photo_iv, options);
    }

    /** The 预约 button of a schedule row: pick a time slot of that schedule. */
    @Override
    public void onClick(View view, View parent, int position, int viewID) {
        // Same login gate as 收藏: the booking screen opens only for a logged-in user.
        if (!Global.getInstance().isLogin()) {
            MyApplication.showToast("未登录，请先登录");
            startActivity(new Intent(mContext, YiwuLoginActivity.class));
            return;
        }
        // position is the adapter row and indexes the same schedules list the adapter shows.
        ScheduleResponse schedule = schedules.get(position);
        Intent intent = new Intent(mContext, ReservationByTimeActivity.class);
        intent.putExtra("schedule_num", schedule.getSchedule_num());
        intent.putExtra("hos_date", schedule.getSchedule_date());
        // doc_time gets the display name, so "P" becomes 下午, while the other extras pass the raw
        // schedule values.
        intent.putExtra("doc_time", outTimeName(schedule.getOut_time()));
        intent.putExtra("rated_num", schedule.getRated_num());
        intent.putExtra("last_num", schedule.getLast_num());
        intent.putExtra("reg_fee", schedule.getReg_fee());
        intent.putExtra("clinic_fee", schedule.getClinic_fee());
        intent.putExtra("hospital_name", schedule.getHospital_name());
        intent.putExtra("department_name", schedule.getDepartment_name());
        intent.putExtra("doctor_name", schedule.getDoctor_name());
        intent.putExtra("doctor_title", schedule.getDoctor_title());
        intent.putExtra("doctor_photo", schedule.getDoctor_photo());
        startActivity(intent);
    }

    /** Out time codes as DoctorIntroductionAdapter shows them: A 上午, P 下午, F 全天, N 夜间. */
    private String outTimeName(String out_time) {
        // Comparing from the literal handles a null code; null and unknown codes are both passed
        // on to Turnnulls.
        if ("A".equals(out_time)) {
            return "上午";
        } else if ("P".equals(out_time)) {
            return "下午";
        } else if ("F".equals(out_time)) {
            return "全天";
        } else if ("N".equals(out_time)) {
            return "夜间";
        }
        return Global.getInstance().Turnnulls(out_time);
    }
}
