/*
 * Shows one prescription's details from a MedicineYYYResponse passed in the launching Intent under
 * the key "Medicine". onCreate turns each of its ITEMS into two parallel lists built in the same
 * order. One list feeds the ListView adapter, and the other holds what a tapped row sends to the
 * drug detail screen. initDate then fills the header TextViews from the same response, which works
 * only after ButterKnife.bind has set the fields.
 */
package com.veltania.KT_Activity.KaiFang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineITEMS;
import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.ShouHuoAddress;
import com.veltania.KT_Activity.DrugDetailsActivity;
import com.veltania.activity.R;
import com.veltania.adapter.PrescriptionListItemAdapter;
import com.veltania.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrescriptionInfoActivity1 extends BaseActivity {


    @Bind(R.id.head_back)
    LinearLayout head_back;//返回
    @Bind(R.id.head_title)
    TextView head_title;//标题
    @Bind(R.id.info_view1)
    LinearLayout infoView1;
    @Bind(R.id.CFH)
    LinearLayout cFH;
    @Bind(R.id.chufang_num)
    TextView chufangNum;
    @Bind(R.id.HZXM)
    LinearLayout hZXM;
    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.JZYY)
    LinearLayout jZYY;
    @Bind(R.id.hos_name1)
    TextView hosName1;
    @Bind(R.id.CFJE)
    LinearLayout cFJE;
    @Bind(R.id.chufang_money1)
    TextView chufangMoney1;
    @Bind(R.id.ZDXX)
    LinearLayout zDXX;
    @Bind(R.id.zhenduan_info)
    TextView zhenduanInfo;
    @Bind(R.id.info_view2)
    LinearLayout infoView2;
    @Bind(R.id.xufang_num)
    TextView xufangNum;
    @Bind(R.id.patient_name2)
    TextView patientName2;
    @Bind(R.id.patient_phone)
    TextView patientPhone;
    @Bind(R.id.hos_name2)
    TextView hosName2;
    @Bind(R.id.chufang_money2)
    TextView chufangMoney2;
    @Bind(R.id.xufang_status2)
    TextView xufangStatus2;
    @Bind(R.id.medicine_list)
    ListView medicineList;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private String state = "";
    private String shouhuo_address = "";


    private  PrescriptionListItemAdapter prescriptionItemAdapter;
    private ShouHuoAddress shouHuoAddress;

    /**
     * Rows given to the list adapter. Index i here comes from the same ITEMS entry as index i of
     * item.
     */
    private List<MedicineOisPresDetailInfoForContinue> detailInfoForContinue = new ArrayList<MedicineOisPresDetailInfoForContinue>();

    private String sendType = "4";

    private MedicineYYYResponse medicineResponse;

    /**
     * Records sent to DrugDetailsActivity on a tap. They are built in the same loop as
     * detailInfoForContinue, so positions line up.
     */
    private List< MedicineITEMS > item =new ArrayList< MedicineITEMS >();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_info1);
        ButterKnife.bind(this);
        mContext = this;
        // The Intent must carry extras with a MedicineYYYResponse under "Medicine". Without
        // extras, getExtras() returns null and this line throws. A missing key yields null, which
        // then fails at the getITEMS call below.
        medicineResponse = (MedicineYYYResponse) getIntent().getExtras().getSerializable("Medicine");

        head_title.setText("处方信息");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getITEMS() must not return null. An empty list skips the loop, which leaves both lists
        // and the medicine list empty.
        if (medicineResponse.getITEMS().size()>0){

            for(MedicineITEMS md :medicineResponse.getITEMS()){

                // The list row keeps only the way, the name and the id, with the entry's MedId
                // stored as its PresId.
                MedicineOisPresDetailInfoForContinue m = new MedicineOisPresDetailInfoForContinue();

                m.setDrugWay(md.getMedDrugWay());
                m.setMedName(md.getMedName());
                m.setPresId(md.getMedId());
                detailInfoForContinue .add(m);

                // Copies the same entry's fields into a fresh MedicineITEMS, and JJDW is always
                // the empty string.
                MedicineITEMS n= new MedicineITEMS();
                n.setSPM(md.getMedName());
                n.setTYM(md.getMedGName());
                n.setJJDW("");
                n.setYBFL(md.getMedInsureClass());
                n.setYF(md.getMedDrugWay());
                n.setYL(md.getMedEachUsage());
                n.setYPBM(md.getMedId());
                n.setYPGG(md.getMedSpec());
                n.setYPSL(md.getMedDispenseNum());
                n.setYYPC(md.getMedDrugFrequency());
                item .add(n);

            }
        }

        prescriptionItemAdapter = new PrescriptionListItemAdapter(detailInfoForContinue,mContext);
        medicineList.setAdapter(prescriptionItemAdapter);
        Tools.setListViewHeightBasedOnChildren(medicineList);
        // Scrolls the outer ScrollView, with animation, to 20 pixels below its top.
        scrollView.smoothScrollTo(0,20);
        medicineList.setFocusable(false);
        medicineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent  = new Intent(mContext, DrugDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The cast to Serializable fails at run time if MedicineITEMS does not implement
                // it.
                bundle.putSerializable("drug", (Serializable) item.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Must run after medicineResponse is read at the top of onCreate, because every line of
        // initDate reads from it.
        initDate();
    }

    private void initDate() {
        // Each value passes through Turnnulls before it is shown, and the amount line then has a
        // currency unit appended.
        chufangNum .setText(Global.getInstance().Turnnulls(medicineResponse.getPresId()));
        patientName .setText(Global.getInstance().Turnnulls(medicineResponse.getPatName()));
        hosName1 .setText(Global.getInstance().Turnnulls(medicineResponse.getBranchName()));
        chufangMoney1 .setText(Global.getInstance().Turnnulls(medicineResponse.getPresSumAmount())+"元");
        zhenduanInfo .setText(Global.getInstance().Turnnulls(medicineResponse.getDiseaseName()));
    }


}
