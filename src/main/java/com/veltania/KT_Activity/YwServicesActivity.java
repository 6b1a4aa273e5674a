/*
 * Shows a services menu with three entries, each checked when tapped. The blue-card entry opens a
 * web view whose URL Tools.LKLogin builds from the member's id card; a logged-out user goes to
 * login instead. The vaccination entry opens BrowserYFJZActivity with a POST form signed by an MD5
 * hash, or toasts and opens login. The diabetes entry only shows a toast.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.activity.R;
import com.veltania.tools.MyApplication;
import com.veltania.tools.Tools;
import com.veltania.util.MD5Helper;

/**
 * 服务界面
 */
public class YwServicesActivity extends BaseActivity {

    private LinearLayout head_back;
    private TextView head_title;

    private LinearLayout ll_lk;
    private LinearLayout ll_fy;
    private LinearLayout ll_tnb;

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
        setContentView(R.layout.ywservices_activity);
        mContext = this;
        mPageName = "YwServicesActivity";

        head_back = (LinearLayout) findViewById(R.id.head_back);
        // 添加返回事件
        head_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back listener is attached but the view is hidden, so it only runs if the view is
        // shown again.
        head_back.setVisibility(View.GONE);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("服务");
        ll_lk = (LinearLayout) findViewById(R.id.ll_lk);
        // The field is ll_fy but it is bound to R.id.ll_jmb; this view is the vaccination entry.
        ll_fy = (LinearLayout) findViewById(R.id.ll_jmb);
        ll_tnb = (LinearLayout) findViewById(R.id.ll_tnb);

        ll_tnb.setOnClickListener(new OnClickListener() {   // 糖尿病入口，暂未开放
            @Override
            public void onClick(View arg0) {
                MyApplication.showToast("正在开发中...");
            }
        });

        ll_lk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Login is checked at click time, so logging in from another screen and returning
                // enables the entry without recreating this one.
                if (Global.getInstance().isLogin()) {   // 蓝卡服务
                    intent.setClass(YwServicesActivity.this, WebViewLKActivity.class);
                    intent.putExtra("title", "蓝卡");
                    intent.putExtra("url", Tools.LKLogin(Global.getInstance().getProperty("user.member_idcard")));
                } else {
                    intent.setClass(YwServicesActivity.this, YiwuLoginActivity.class);
                    // entryMenu is set only on this path; the vaccination path opens login without
                    // it.
                    intent.putExtra("entryMenu", true);
                }
                startActivity(intent);
            }
        });
        ll_fy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(YwServicesActivity.this, BrowserYFJZActivity.class);
                    intent.putExtra("url", Global.SERVER + "/YWAppServlet/Web/YWLoginServlet");
                    // The time is in milliseconds, so each tap signs a new token.
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    // With member number A1 this gives "user_name=A1&x=&y=&time=" followed by the
                    // time.
                    String token = "user_name=" + Global.getInstance().getProperty("user.member_num") + "&x=&y=&time=" + timeStamp;
                    // The hash covers the token plus a fixed suffix. Only the plain token and the
                    // hash are posted; the suffix itself is never sent.
                    String token_last = token + "TOKEN_SALT_PLACEHOLDER";
                    String token_md5 = MD5Helper.encrypt32(token_last);
                    intent.putExtra("postData", token + "&token=" + token_md5);
                    // postData and method "post" tell BrowserYFJZActivity to submit the form to
                    // the given URL.
                    intent.putExtra("method", "post");
                    intent.putExtra("title", "预防接种");
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(YwServicesActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
