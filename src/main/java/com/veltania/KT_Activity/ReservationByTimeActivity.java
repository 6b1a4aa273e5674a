/*
 * Shows one doctor's schedule, passed in through intent extras, and fetches that schedule's
 * bookable time segments under service code "SG0021". Each onResume sends the request. The reply
 * goes through parseJson2 to ToolAnalysisData.getHandler and then to the handler field, which
 * refills the shared list obj behind the adapter. Tapping a segment opens
 * ReservationConfirmActivity with that segment. A 1003 reply instead reveals a default-booking
 * button, which opens the same screen without segment data. The field istime is shared between the
 * handler and both click paths and tells the confirm screen which kind of booking it received.
 */
package com.veltania.KT_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ReservationBytime;
import com.veltania.Entity.ReservationBytimeResponse;
import com.veltania.activity.R;
import com.veltania.adapter.ReservationByTimeAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 分时段预约
 */

public class ReservationByTimeActivity extends BaseActivity {

    private static final String TAG = ReservationByTimeActivity.class.getSimpleName();
    private ListView actualListView;
    /**
     * Backing list handed to the adapter by reference, so the handler changes it in place and then
     * calls notifyDataSetChanged; item positions index straight into it.
     */
    private List<ReservationBytimeResponse> obj =new ArrayList<>();
    private List<ReservationBytimeResponse> reservationBytimeResponses =new ArrayList<>() ;
    private TextView doc_name_tv,sub_tv,hosdate_tv,department_tv,doctime_tv,count_total,count_leave,ord_type;
    private ImageView ischoose;
    private TextView head_title,default_reservation;
    private LinearLayout head_back;
    private ListView reservation_bytime_lv;
    private ReservationByTimeAdapter reservationByTimeAdapter;
    private String f_access_token="";
    private String choosetime="";
    private String doctor_title="";
    private String rated_num="",last_num="",doc_time="",department_name="",hos_date="",schedule_num="",reg_fee="",clinic_fee="",hospital_name="",doctor_name="",doctor_photo="";
    /**
     * Sent to the confirm screen as "istime": "1" for a segment booking, and "0" after a 1003
     * reply switches to the default booking.
     */
    private String istime="1";
    private Context mContext=this;
    @Override
    public void onResume() {
        super.onResume();
        // onCreate runs before onResume, so schedule_num is already read from the intent here; the
        // list is requested again on every return to this screen, for example after coming back
        // from the confirm screen.
        sub(getTestDate());
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void parseJson2(int method, JSONObject response, String pageTag,int pageSize,Object passback) throws JSONException {
        if("SG0021".equals(pageTag)){
            // Only replies tagged "SG0021" are handled, and others are ignored; the list key is
            // "yysjdlist" and the body key is "yysjd_body", and the returned Handler replaces the
            // field.
            handler = ToolAnalysisData.getHandler(response,handler,"yysjdlist","yysjd_body",ReservationBytimeResponse.class,null);


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_bytime);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("分时段预约");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        default_reservation = (TextView) findViewById(R.id.default_reservation);
        // The default booking sends istime together with the schedule, fee and name fields but no
        // Yysjd or Yysjd_num extras, so the confirm screen gets no time segment.
        default_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ReservationByTimeActivity.this,ReservationConfirmActivity.class);
                intent.putExtra("istime",istime);
                intent.putExtra("schedule_num",schedule_num);
                intent.putExtra("reg_fee",reg_fee);
                intent.putExtra("clinic_fee",clinic_fee);
                intent.putExtra("hospital_name",hospital_name);
                intent.putExtra("department_name",department_name);
                intent.putExtra("doctor_name",doctor_name);
                intent.putExtra("hos_date",hos_date);
                intent.putExtra("doc_time",doc_time);
                startActivity(intent);
            }
        });
        // getStringExtra returns null for any missing extra, so these fields can become null and
        // lose their "" defaults.
        Intent intent = getIntent();
        rated_num = intent.getStringExtra("rated_num");
        last_num = intent.getStringExtra("last_num");
        doc_time = intent.getStringExtra("doc_time");
        hos_date = intent.getStringExtra("hos_date");
        department_name = intent.getStringExtra("department_name");
        doctor_title = intent.getStringExtra("doctor_title");
        schedule_num = intent.getStringExtra("schedule_num");
        reg_fee = intent.getStringExtra("reg_fee");
        clinic_fee = intent.getStringExtra("clinic_fee");
        hospital_name = intent.getStringExtra("hospital_name");
        doctor_name = intent.getStringExtra("doctor_name");
        doctor_photo = intent.getStringExtra("doctor_photo");


        hosdate_tv = (TextView)findViewById(R.id.hosdate_tv);
        department_tv = (TextView)findViewById(R.id.department_tv);
        ord_type = (TextView)findViewById(R.id.ord_type);
        doctime_tv = (TextView)findViewById(R.id.doctime_tv);
        count_total = (TextView)findViewById(R.id.count_total);
        count_leave = (TextView)findViewById(R.id.count_leave);
        doc_name_tv = (TextView) findViewById(R.id.doc_name_tv);

        // Header fields are filled once from the extras and are not refreshed by the SG0021 reply.
        doc_name_tv.setText(doctor_name);
        hosdate_tv.setText(hos_date);
        department_tv.setText(department_name);
        ord_type.setText(doctor_title);
        doctime_tv.setText(doc_time);
        count_total.setText(rated_num);
        count_leave.setText(last_num);



        reservation_bytime_lv = (ListView)findViewById(R.id.reservation_bytime_lv);
        // The adapter receives obj itself, so later clear and addAll calls on obj show up after
        // notifyDataSetChanged.
        reservationByTimeAdapter = new ReservationByTimeAdapter(this,R.layout.reservation_lv_item, obj);
        reservation_bytime_lv.setAdapter(reservationByTimeAdapter);
        reservation_bytime_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets the flag, because an earlier 1003 reply may have set it to "0".
                istime="1";
                Intent intent =new Intent(ReservationByTimeActivity.this,ReservationConfirmActivity.class);
                // Passes the tapped segment's value and its number, read from obj at the clicked
                // position.
                intent.putExtra("Yysjd",obj.get(position).getYysjd());
                intent.putExtra("Yysjd_num",obj.get(position).getYysjd_num());
                intent.putExtra("schedule_num",schedule_num);
                intent.putExtra("last_num",last_num);
                intent.putExtra("reg_fee",reg_fee);
                intent.putExtra("clinic_fee",clinic_fee);
                intent.putExtra("hospital_name",hospital_name);
                intent.putExtra("department_name",department_name);
                intent.putExtra("doctor_name",doctor_name);
                intent.putExtra("istime",istime);
                intent.putExtra("doctor_photo",doctor_photo);
                startActivity(intent);
            }
        });
    }
    public Handler handler = new Handler(){
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first empties the list, so an error, logout or 1003 reply leaves no
            // stale segments on screen; notifying right away keeps the adapter's count in step
            // with obj.
            obj.clear();
            reservationByTimeAdapter.notifyDataSetChanged();
            switch (msg.what) {
                case 2001:
                    // token invalid
                    Util.LogoutListener(ReservationByTimeActivity.this);
                    break;
                case 1:
                    List<ReservationBytimeResponse> data = (List<ReservationBytimeResponse>) msg.obj;
                    obj.addAll(data);
                    reservationByTimeAdapter.notifyDataSetChanged();
                    break;
                // Switches to default booking: the list stays empty because it was cleared above,
                // and the button that was hidden until now becomes visible.
                case 1003:
                    istime="0";
                    default_reservation.setVisibility(View.VISIBLE);

                    break;
                case 1002:
                    Toast.makeText(ReservationByTimeActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Any other code is taken to carry a BaseResponse whose ret_info is toasted;
                    // this local obj hides the field of the same name inside this case.
                    BaseResponse obj = (BaseResponse) msg.obj;
                    Toast.makeText(ReservationByTimeActivity.this,obj.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private void sub(ReservationBytime request){
        // The request is serialized with the "SG0021" code, and that same code is passed as the
        // page tag so parseJson2 can route the reply.
        String mhJsonM9 = JsonTool.complexMap2JsonM9ByRequest("SG0021", request);
        RequestParams params = new RequestParams();
        params.add("XmlString", mhJsonM9);
        postNetworkString(Global.HOST, mhJsonM9, "SG0021");
    }

    /**
     * Builds a request that carries only schedule_num.
     */
    private ReservationBytime getTestDate(){
        ReservationBytime request =new ReservationBytime();
        request.setSchedule_num(schedule_num);
        return request;
    }

    /**
     * Shows a dialog that cannot be cancelled. If the global property "user.member_isbind" is not
     * "1", the dialog explains that the account must be linked first, returns false, and closes
     * both the dialog and this activity on tap; otherwise it dismisses the dialog at once and
     * returns true.
     */
    private boolean checkIsBind(){
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCancelable(false);
        if (!Global.getInstance().getProperty("user.member_isbind").equals("1")) {
            window.setContentView(R.layout.dialog_isbind);
            TextView dialogTv = (TextView) window.findViewById(R.id.dialog_tv);
            dialogTv.setText("系统发现您目前还没有和" + Global.PLATNAME + "关联，所以无法预约，请先在个人中心进行第三方平台关联操作");
            LinearLayout llKonw = (LinearLayout) window.findViewById(R.id.ll_konw);
            llKonw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    finish();
                }
            });
            return false;
        }
        dlg.dismiss();
        return true;
    }
}
