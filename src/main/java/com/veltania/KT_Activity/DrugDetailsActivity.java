/*
 * Shows the details of one drug passed in through the launching Intent. onCreate binds the views
 * with ButterKnife, wires the back button to finish, reads the MedicineITEMS stored under the
 * extra key drug and fills eight text views from its fields.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineITEMS;
import com.veltania.activity.R;

public class DrugDetailsActivity extends BaseActivity {
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.spm)
    TextView spm;
    @Bind(R.id.tym)
    TextView tym;
    @Bind(R.id.ypsl)
    TextView ypsl;
    @Bind(R.id.ypgg)
    TextView ypgg;
    @Bind(R.id.yf)
    TextView yf;
    @Bind(R.id.yl)
    TextView yl;
    @Bind(R.id.yypc)
    TextView yypc;
    @Bind(R.id.ybfl)
    TextView ybfl;
    private MedicineITEMS detailInfoForContinue;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.drug_details);
        ButterKnife.bind(this);
        mContext=this;
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title.setText("药品详情");
        // When the extras hold no drug entry, or it is null, the eight text views keep whatever
        // text the layout gives them.
        Bundle bundle = getIntent().getExtras();
        detailInfoForContinue = (MedicineITEMS)bundle.getSerializable("drug");
        if(detailInfoForContinue !=null){
            // Every field goes through Global's Turnnulls before it reaches its view, rather than
            // passing the getter result to setText directly.
            spm.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getSPM()));//1	SPM		商品名
            tym.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getTYM()));//2	TYM		通用名

            ypsl.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getYPSL()));//3	YPSL	药品数量

            ypgg.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getYPGG()));//4	YPGG	药品规格

            yf.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getYF()));

            yl.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getYL()));//6	YL		用量
            yypc.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getYYPC()));//7	YYPC	用药频次

            ybfl.setText(Global.getInstance().Turnnulls(detailInfoForContinue.getYBFL()));//8	YBFL	医保分类
        }

    }
}
