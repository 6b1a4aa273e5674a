/*
 * Shows a user's medical-insurance balance screen. onCreate binds the views, then reads an EPUser
 * and a token from the launching Intent, builds a request from them and posts it under the code
 * YWYB001. The reply arrives through parseJson2, which passes the JSON, the handler field and the
 * response class to ToolAnalysisData.getHandler. The handler then does one of two things. When
 * msg.what is 1 it fills the labels from a MedicalInsuranceBalanceResponse; otherwise it shows the
 * no-data state and a toast built from a BaseResponse. The displayed age and sex are computed from
 * the ID-card number.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.norronix.security.token.data.EPUser;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MedicalInsuranceBalanceRequest;
import com.veltania.Entity.MedicalInsuranceBalanceResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 医保余额查询
 */
public class MedicalInsuranceBalanceActivity extends BaseActivity {
    /**
     * Clicking this area finishes the activity (the listener is set in onCreate).
     */
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    /**
     * Hidden once a message with what == 1 arrives, and switched to its no-data state on any other
     * message.
     */
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.card_list)
    LinearLayout cardList;
    @Bind(R.id.xianzhong)
    TextView xianzhong;
    @Bind(R.id.tesubing)
    TextView tesubing;
    @Bind(R.id.DanWeiXingZhi)
    TextView danWeiXingZhi;
    @Bind(R.id.DanWei)
    TextView danWei;
    @Bind(R.id.this_year_balance)
    TextView thisYearBalance;
    @Bind(R.id.past_years_balance)
    TextView pastYearsBalance;
    @Bind(R.id.this_year_hospitalization)
    TextView thisYearHospitalization;
    @Bind(R.id.this_year_outpatient)
    TextView thisYearOutpatient;
    @Bind(R.id.JBTBYBLJ)
    TextView jBTBYBLJ;
    @Bind(R.id.BCTBYBLJ)
    TextView bCTBYBLJ;
    @Bind(R.id.DNTCZZFLJ)
    TextView dNTCZZFLJ;
    @Bind(R.id.DNDEZFLJ)
    TextView dNDEZFLJ;
    @Bind(R.id.DNBZZFLJ)
    TextView dNBZZFLJ;
    @Bind(R.id.DNZYCS)
    TextView dNZYCS;
    @Bind(R.id.member1)
    LinearLayout member1;
    @Bind(R.id.member_img)
    ImageView memberImg;
    @Bind(R.id.member_info)
    LinearLayout memberInfo;
    @Bind(R.id.member_name)
    TextView memberName;
    /**
     * Shows sex through its selected state: not selected for "1" and selected for "2". If setSex
     * returns anything else, the view is removed from the layout.
     */
    @Bind(R.id.member_sex)
    ImageView memberSex;
    @Bind(R.id.member_age)
    TextView memberAge;
    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.card_type)
    TextView cardType;
    @Bind(R.id.card_num)
    TextView cardNum;
    @Bind(R.id.social_security_num)
    TextView socialSecurityNum;

    /**
     * Read from the "user" Intent extra in onCreate. It is used only to fill the request's card
     * number, ID card and name, so it must be set before medicalInsuranceBalanceRequest runs.
     */
    private EPUser EPUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, because the binder looks the ids up
        // in the content view inflated here. Binding first would fail on the first required id.
        setContentView(R.layout.medical_insurance_balance);
        ButterKnife.bind(this);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        head_title.setText("医保余额查询");
        EPUser = getIntent().getParcelableExtra("user");


        MedicalInsuranceBalanceRequest medicalInsuranceBalanceRequest=medicalInsuranceBalanceRequest();


        sub(medicalInsuranceBalanceRequest);

    }

    /**
     * Combines two Intent extras. The parcelable user supplies the card number, ID card and name,
     * while the token comes from the separate "token" string extra.
     */
    private MedicalInsuranceBalanceRequest medicalInsuranceBalanceRequest() {
        MedicalInsuranceBalanceRequest request=new MedicalInsuranceBalanceRequest();
        request.setCARD_NUM(EPUser.cardNum);
        request.setIDCARD(EPUser.idcard);
        request.setTOKEN(getIntent().getStringExtra("token"));
        request.setNAME(EPUser.name);
        return request;
    }

    private void sub(MedicalInsuranceBalanceRequest medicalInsuranceBalanceRequest) {
        // The service code YWYB001 goes both into the JSON body and into the tag of the post.
        // parseJson2 only acts on a string equal to that same code, so all three occurrences have
        // to agree.
        String requestjson = JsonTool.complexMap2JsonM9ByRequest("YWYB001", medicalInsuranceBalanceRequest);
        postNetworkString(Global.HOST, requestjson, "YWYB001");
    }
    @Override
    public void parseJson2(int requestCode, JSONObject json, String string, int pageSize, Object obj) throws JSONException {
        if(string.equals("YWYB001")){
            handler=ToolAnalysisData.getHandler(json, handler, "YWYB001", "", MedicalInsuranceBalanceResponse.class, null);
        }

    }

    /**
     * Created in a field initializer, so the no-argument Handler attaches to the thread that
     * constructs the activity, normally the main thread. That is why handleMessage can change
     * views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is the success case. Every other value is treated as an error whose obj
            // must be a BaseResponse.
            if(msg.what==1){
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                MedicalInsuranceBalanceResponse medicalInsuranceBalanceResponse=(MedicalInsuranceBalanceResponse) msg.obj;
                // A null payload on success hides the empty layout but leaves every label as the
                // layout defined it.
                if(medicalInsuranceBalanceResponse!=null){
                    xianzhong.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getKIND()));//险种
                    tesubing.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getIS_SPECIAL()));//特殊病标志
                    danWeiXingZhi.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getWORK_UNIT()));//单位性质
                    danWei.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getCOMPANY()));//单位名称
                    thisYearBalance.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getDNZHYE()));//当年账户余额
                    pastYearsBalance.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getLNZHYE()));//历年账户余额
                    thisYearHospitalization.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getZYYBLJ()));//住院医保累计
                    thisYearOutpatient.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getMZYBLJ()));//门诊医保累计
                    jBTBYBLJ.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getJBTBYBLJ()));//基本统筹累计
                    bCTBYBLJ.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getBCTBYBLJ()));
                    dNTCZZFLJ.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getDNTCZZFLJ()));//本年统筹自负
                    dNDEZFLJ.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getDNDEZFLJ()));//本年大额自负
                    dNBZZFLJ.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getDNBZZFLJ()));//本年补助自负
                    dNZYCS.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getDNZYCS()));//本年住院次数
                    memberName.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getNAME()));//姓名

                    // The age is derived from the ID number; getAge shows which characters give
                    // the birth year.
                    memberAge.setText(getAge(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getID_CARD())));//年龄

                    tvLabel.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getCARD_INFO()));
                    cardNum.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getID_CARD()));//身份证号


                    socialSecurityNum.setText(Global.getInstance().Turnnulls(medicalInsuranceBalanceResponse.getSS_CARD_ID()));//医保卡号
                    //性别 1男 2女
                    String sex=setSex(medicalInsuranceBalanceResponse.getID_CARD());
                    // setSex receives the raw ID card, not the Turnnulls result used for the age
                    // and number labels. A null ID therefore reaches setSex as null and falls to
                    // the hidden branch.
                    if(sex != null && sex.equals("1")){
                        memberSex.setSelected(false);
                    }else if(sex != null && sex.equals("2")){
                        memberSex.setSelected(true);
                    }else{
                        memberSex.setVisibility(View.GONE);
                    }
                }
            }else{
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                // This cast assumes every failure message carries a BaseResponse. Its ret_info
                // text is shown as a long toast.
                BaseResponse baseResponse=(BaseResponse) msg.obj;
                Toast.makeText(MedicalInsuranceBalanceActivity.this.mContext, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 根据身份证的号码算出当前身份证持有者的年龄；
     */
    private static String getAge(String CardCode){
        String age = null;
        if(CardCode != null){
            // Characters at indexes 6 to 9 are taken as the birth year and subtracted from the
            // current year, read with the default time zone. For example, if those characters read
            // 1990 and the clock year is 2020, the result is "30岁". Month and day are not used.
            String year = CardCode.substring(6, 10);
            SimpleDateFormat df = new SimpleDateFormat("yyyy"); //设置日期格式
            Date date = new Date(System.currentTimeMillis());
            String nowYear = df.format(date);   //格式化当前日期
            int uAge = Integer.valueOf(nowYear)-Integer.valueOf(year);
            age = String.valueOf(uAge)+"岁";
        }
        else{
            // A null input produces the placeholder "--岁" instead of a number.
            age = "--岁";
        }
        return age;
    }
    /**
     * 性别  1男 2女
     *
     * @return 1 男   2 女
     */
    public static String setSex(String CardCode) {
        String s = null;
        // 身份证号缺失或不足17位时无法判断性别
        if (CardCode == null || CardCode.length() < 17) {
            return s;
        }
        // Index 16 is the seventeenth character. An odd digit maps to "1" and an even digit to
        // "2": for example, 3 gives "1" and 4 gives "2".
        String s6 = CardCode.substring(16, 17);
        int Identy = Integer.valueOf(s6).intValue();
        if (Identy % 2 == 0) {
            s = "2";
        } else {
            s = "1";
        }
        return s;
    }

}
