/*
 * Shows a hub of tappable rows, each opening HospitalizationListActivity with its own
 * hospitalzation_flag extra. Before any row is tapped, onCreate copies the logged-in member's ID
 * card, name and phone from the Global property store into the choose_patient_* keys. Five rows
 * share one gate: when Global.isPerfectinfo() is false, they show a toast and start
 * NewUserBasicInfoActivity for a result under request code 1 instead of opening the list. The
 * get_more row only shows a short toast, and the header back image finishes the screen.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.activity.R;
import com.veltania.tools.MyApplication;

public class HospitalizationmainActivity  extends BaseActivity {

    private ImageView head_back;
    private TextView head_title;

    /**
     * Row containers found in onCreate; every one except more leads to the hospitalization list,
     * each passing a different flag value.
     */
    private LinearLayout zyxx,yjjcz,czjl,rqdcx,cyjs,more;
    private LinearLayout tool_due,tool_hbv,xiyanweihai,yaotunbi;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospitalization_main);
        // mContext must be set before the listeners below fire, since they use it to build and
        // start their intents.
        mContext = this;

        // Resets the chosen patient to the logged-in member by copying the user.member_* values
        // into the choose_patient_* keys; this runs on every creation of the screen, so any
        // earlier choice is overwritten.
        Global.getInstance().setProperty("choose_patient_idcard",Global.getInstance().getProperty("user.member_idcard"));
        Global.getInstance().setProperty("choose_patient_name",Global.getInstance().getProperty("user.member_name"));
        Global.getInstance().setProperty("choose_patient_phone",Global.getInstance().getProperty("user.member_phone"));
        head_back = (ImageView) findViewById(R.id.head_back);
        head_title = (TextView)findViewById(R.id.head_title);
        // Header text reads "hospitalization records".
        head_title.setText("住院记录");
        head_back.setVisibility(View.VISIBLE);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zyxx = findViewById(R.id.zyxx);
        yjjcz = findViewById(R.id.yjjcz);
        czjl = findViewById(R.id.czjl);
        rqdcx = findViewById(R.id.rqdcx);
        cyjs = findViewById(R.id.cyjs);
        more = findViewById(R.id.get_more);
        zyxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list only when Global reports a complete profile; otherwise it shows
                // an "information incomplete, please complete it first" toast and sends the user
                // to the basic-info form with request code 1.
                if(Global.getInstance().isPerfectinfo())
                {
                    Intent intent = new Intent(mContext,HospitalizationListActivity.class);
                    // The extra key is spelled hospitalzation_flag, and the receiving activity
                    // must look it up under exactly this spelling; the other rows pass yjjcz,
                    // czjl, rqd and cyjs under the same key.
                    intent.putExtra("hospitalzation_flag","zyxx");
                    mContext.startActivity(intent);
                }else {
                    MyApplication.showToast("未完善信息，请先完善信息");
                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        yjjcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.getInstance().isPerfectinfo()) {
                    Intent intent = new Intent(mContext, HospitalizationListActivity.class);
                    intent.putExtra("hospitalzation_flag", "yjjcz");
                    mContext.startActivity(intent);
                }else {
                    MyApplication.showToast("未完善信息，请先完善信息");
                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        czjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.getInstance().isPerfectinfo()) {
                    Intent intent = new Intent(mContext, HospitalizationListActivity.class);
                    intent.putExtra("hospitalzation_flag", "czjl");
                    mContext.startActivity(intent);
                }else {
                    MyApplication.showToast("未完善信息，请先完善信息");
                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        rqdcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.getInstance().isPerfectinfo()) {
                    Intent intent = new Intent(mContext, HospitalizationListActivity.class);
                    // This row passes rqd, not the view id name rqdcx.
                    intent.putExtra("hospitalzation_flag", "rqd");
                    mContext.startActivity(intent);
                }else {
                    MyApplication.showToast("未完善信息，请先完善信息");
                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        cyjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.getInstance().isPerfectinfo()) {
                    Intent intent = new Intent(mContext, HospitalizationListActivity.class);
                    intent.putExtra("hospitalzation_flag", "cyjs");
                    mContext.startActivity(intent);
                }else {
                    MyApplication.showToast("未完善信息，请先完善信息");
                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows only a short toast saying the feature is in development and opens nothing.
                Toast.makeText(mContext,"功能正在开发中...",Toast.LENGTH_SHORT).show();
            }
        });

    }



}
