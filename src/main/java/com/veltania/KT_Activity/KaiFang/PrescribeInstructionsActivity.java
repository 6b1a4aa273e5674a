/*
 * Shows a static instructions page with a title, a back button and three tappable rows. One row
 * opens the continued-prescription list, one opens the user's prescription list, and one only
 * shows a message dialog. ButterKnife injects the views and handlers through the binder, which
 * writes these fields and calls these methods directly, so none of them can be private.
 */
package com.veltania.KT_Activity.KaiFang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;
import com.veltania.util.DialogUtil;

import java.util.HashMap;

public class PrescribeInstructionsActivity extends BaseActivity {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_back)
    LinearLayout headBack;
    @Bind(R.id.show_xinx)
    ImageView showXinx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescribe_instructions);
        // Must come after setContentView, because binding earlier would find none of the required
        // ids and fail.
        ButterKnife.bind(this);
        // Every handler below uses mContext as its Intent or dialog context, so it is set before
        // any click can arrive.
        mContext = this;

        headTitle.setText("线上处方说明");

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showXinx.setVisibility(View.VISIBLE);
        showXinx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HashMap<String, String>();
            }
        });


    }


    @OnClick(R.id.continued_ol)
    void onContinuedOlClick(){
        startActivity(new Intent(mContext,PrescribeContinuedListActivity.class));
    }



    @OnLongClick(R.id.continued_ol)
    boolean onContinuedOlLongClick(){
        return true;
    }




    @OnClick(R.id.advisory_ol)
    void onAdvisoryOlClick(){


        // Shows a message dialog with a single confirm button and opens no screen.
        DialogUtil.showMsgDialog(mContext,"该功能暂不可用","确定");
    }



    @OnLongClick(R.id.advisory_ol)
    boolean onAdvisoryOlLongClick(){
        return true;
    }




    @OnClick(R.id.my_prescribe)
    void onMyPrescribeClick(){
        startActivity(new Intent(mContext, UserChufangListActivity.class));
    }



    @OnLongClick(R.id.my_prescribe)
    boolean onMyPrescribeLongClick(){
        return true;
    }





}
