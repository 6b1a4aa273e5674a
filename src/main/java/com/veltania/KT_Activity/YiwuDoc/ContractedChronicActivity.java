/*
 * Presents a menu of chronic-condition rows, each of which opens ChronicDmListActivity for one
 * category. Every row listener sends a "title" extra, which the list screen shows in its header,
 * and a "codes" extra; only the rl_dm_tnb and rl_ht_gxy rows also send "from_flag", as DM and HT.
 * The rows are bound through ButterKnife into the @Bind fields, while the back row and the header
 * title are looked up by hand.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;

public class ContractedChronicActivity extends BaseActivity {
    private LinearLayout back;
    private TextView head_title;
    private EditText search_edit;//搜索框
    private ListView chronicList;
    private RelativeLayout newSearchRl;
    @Bind(R.id.rl_ht_gxy)
    RelativeLayout rlHtGxy;
    @Bind(R.id.rl_dm_tnb)
    RelativeLayout rlDmTnb;
    @Bind(R.id.rl_dm_ncz)
    RelativeLayout rlDmNcz;
    @Bind(R.id.rl_dm_gxb)
    RelativeLayout rlDmGxb;
    @Bind(R.id.rl_dm_zl)
    RelativeLayout rlDmZl;
    @Bind(R.id.rl_dm_jsza)
    RelativeLayout rlDmJsza;
    @Bind(R.id.rl_dm_gxz)
    RelativeLayout rlDmGxz;
    @Bind(R.id.rl_dm_mzf)
    RelativeLayout rlDmMzf;
    @Bind(R.id.rl_dm_gwgl)
    RelativeLayout rlDmGwgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contracted_chronic);
        // mContext is an inherited field; it is set before the listeners are created because each
        // listener builds its Intent with it.
        mContext = ContractedChronicActivity.this;
        // Must follow setContentView, since the binder searches the content view; skipping it
        // leaves the row fields null, and the first setOnClickListener below throws.
        ButterKnife.bind(this);

        back = (LinearLayout) findViewById(R.id.head_back);//返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //标题
        head_title = (TextView) findViewById(R.id.head_title);
        // The title here is fixed; the list screens opened from the rows get theirs from the
        // extra.
        head_title.setText("慢病列表");

        // Each row sends a fixed title and code: the eight condition rows use the four-digit codes
        // 0101 through 0108, and the last row uses 02.
        rlDmTnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "糖尿病");
                intent.putExtra("codes","0102");
                // Only this row (DM) and the rl_ht_gxy row (HT) add from_flag; the other seven
                // rows send only title and codes.
                intent.putExtra("from_flag","DM");
                startActivity(intent);

            }
        });
        rlHtGxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "高血压");
                intent.putExtra("codes","0101");
                intent.putExtra("from_flag","HT");
                startActivity(intent);

            }
        });
        rlDmNcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "脑卒中");
                intent.putExtra("codes","0103");
                startActivity(intent);

            }
        });
        rlDmGxb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "冠心病");
                intent.putExtra("codes","0104");
                startActivity(intent);

            }
        });
        rlDmZl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "肿瘤");
                intent.putExtra("codes","0105");
                startActivity(intent);

            }
        });
        rlDmJsza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "严重精神障碍");
                intent.putExtra("codes","0106");
                startActivity(intent);

            }
        });
        rlDmGxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "高血脂");
                intent.putExtra("codes","0107");
                startActivity(intent);

            }
        });
        rlDmMzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "慢阻肺");
                intent.putExtra("codes","0108");
                startActivity(intent);

            }
        });
        rlDmGwgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChronicDmListActivity.class);
                intent.putExtra("title", "高危管理");
                // This row's code has two digits, 02, unlike the four-digit codes of the condition
                // rows.
                intent.putExtra("codes","02");
                startActivity(intent);

            }
        });

    }

}
