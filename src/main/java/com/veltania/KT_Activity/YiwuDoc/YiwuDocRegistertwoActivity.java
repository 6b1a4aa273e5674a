/*
 * Second step of doctor registration. It receives a DocInfoRequest under the extra "docInfo" and
 * pre-fills the phone field from it. When Next is tapped, it requires six text fields to be
 * non-empty, copies them into that object and forwards it under the same key to
 * YiwuDocRegisterthreeAcitivity. The phone field is neither checked nor read back, so the phone
 * value passed on is the one that arrived.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.BaseActivity.ActivityManagerApplication;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.YiwuDoc.DocInfoRequest;
import com.veltania.activity.R;

public class YiwuDocRegistertwoActivity extends BaseActivity {

    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.text_1)
    TextView text1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.text_2)
    TextView text2;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.text_3)
    TextView text3;
    @Bind(R.id.next_tv)
    TextView nextTv;
    private LinearLayout back;
    private TextView head_title;
    @Bind(R.id.et_docname)
    EditText etDocname;
    @Bind(R.id.et_docphone)
    EditText etDocphone;
    @Bind(R.id.et_docidcard)
    EditText etDocidcard;
    @Bind(R.id.et_doc_hospital)
    EditText etDocHospital;
    @Bind(R.id.et_doc_department)
    EditText etDocDepartment;
    @Bind(R.id.et_doc_expert)
    EditText etDocExpert;
    @Bind(R.id.et_doc_id)
    EditText etDocId;

    private DocInfoRequest docInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_register_2);
        // Must follow setContentView, because the generated binder looks up each id in the layout
        // that is now set.
        ButterKnife.bind(this);
        // mContext is used later by the toast and the intent inside the click listener.
        mContext = this;
        back = (LinearLayout) findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("医生注册");

        // The extra is cast without a null check, so this screen expects to be started with a
        // "docInfo" extra.
        docInfo = (DocInfoRequest) getIntent().getSerializableExtra("docInfo");
        etDocphone.setText(Global.getInstance().Turnnulls(docInfo.getPhone()));

        nextTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comparison is against the exact empty string, so a field holding only spaces
                // passes.
                if ("".equals(etDocname.getText().toString())
                        || "".equals(etDocidcard.getText().toString())
                        || "".equals(etDocHospital.getText().toString())
                        || "".equals(etDocDepartment.getText().toString())
                        || "".equals(etDocExpert.getText().toString())
                        || "".equals(etDocId.getText().toString())) {
                    Toast.makeText(mContext, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                } else {
                    // Registers this activity under the key "RegisterTwo" before moving on, so it
                    // can be finished later from elsewhere by that key.
                    ActivityManagerApplication.addDestoryActivity(YiwuDocRegistertwoActivity.this, "RegisterTwo");

                    // These setters run only after validation passes, so a rejected tap leaves
                    // docInfo unchanged.
                    docInfo.setDoctor_name(etDocname.getText().toString());
                    docInfo.setIdcard(etDocidcard.getText().toString());
                    docInfo.setHosp_name(etDocHospital.getText().toString());
                    docInfo.setKs_name(etDocDepartment.getText().toString());
                    docInfo.setSpeciality(etDocExpert.getText().toString());
                    docInfo.setDoctor_id(etDocId.getText().toString());

                    Intent intent = new Intent(mContext, YiwuDocRegisterthreeAcitivity.class);
                    Bundle bundle = new Bundle();
                    // The same object, now holding this step's fields, is passed to the next step
                    // under the key this screen itself reads.
                    bundle.putSerializable("docInfo", docInfo);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            }
        });

    }

}
