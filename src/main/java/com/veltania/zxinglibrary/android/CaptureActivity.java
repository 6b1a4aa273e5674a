package com.veltania.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;
import com.veltania.tools.MyApplication;

/**
 * 扫一扫, stand-in for the camera scanner: with no camera the code is entered by hand (or handed in
 * as the "codedContent" extra, which fills the field). "tip" is shown above the field and
 * "from_method" ("openQrcoode" or "openBarCode") picks the title. Confirming returns RESULT_OK with
 * "result" "1" and the code as "codedContent", as WebViewActivity reads it; back returns
 * RESULT_CANCELED.
 */
public class CaptureActivity extends BaseActivity {
    private LinearLayout head_back;
    private TextView head_title;
    private TextView tip_tv;
    private EditText code_et;
    private TextView confirm_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        mContext = this;
        mPageName = "CaptureActivity";
        Intent intent = getIntent();
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("openBarCode".equals(intent.getStringExtra("from_method")) ? "扫条形码" : "扫二维码");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        tip_tv.setText(intent.getStringExtra("tip"));
        code_et = (EditText) findViewById(R.id.code_et);
        if (intent.getStringExtra("codedContent") != null) {
            code_et.setText(intent.getStringExtra("codedContent"));
        }
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = code_et.getText().toString().trim();
                if (code.isEmpty()) {
                    MyApplication.showToast("请输入条码");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", "1");
                data.putExtra("codedContent", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
