/*
 * Shows one prescription order. onCreate reads a MedicineYYYResponse from the intent extras and
 * copies each of its medicine items into two parallel lists. One list feeds the list adapter, and
 * the other supplies the drug detail screen opened by tapping a row. initDate then writes the
 * order fields into the bound views and uses the dispensing way and prescription state code to
 * show the pickup or the mail section and to enable or disable the logistics button, which opens
 * LogisticsInfoActivity with the prescription id.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineITEMS;
import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.activity.R;
import com.veltania.adapter.PrescriptionListItemAdapter;
import com.veltania.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流查询 -- 物流信息页面
 * 此页面显示 处方卡片的具体信息
 */

public class LogisticsInquiryInfoActivity extends BaseActivity {

    @Bind(R.id.head_back)
    LinearLayout back;

    @Bind(R.id.head_title)
    TextView head_title;

    /**
     * 页面的ScrollView
     */
    @Bind(android.support.design.R.id.scrollView)
    ScrollView scrollView;

    /**
     * prompt 小提示
     */
    @Bind(R.id.prompt)
    TextView prompt;

    /**
     * 第一个信息的View
     */
    @Bind(R.id.info_view1)
    LinearLayout infoView1;

    /**
     * 处方号
     */
    @Bind(R.id.CFH)
    LinearLayout cFH;


    /**
     * 处方号
     */
    @Bind(R.id.chufang_num)
    TextView chufangNum;

    /**
     * 患者姓名
     */
    @Bind(R.id.HZXM)
    LinearLayout hZXM;

    /**
     * 患者姓名
     */
    @Bind(R.id.patient_name)
    TextView patientName;

    /**
     * 就诊医院
     */
    @Bind(R.id.JZYY)
    LinearLayout jZYY;

    /**
     * 就诊医院
     */
    @Bind(R.id.hos_name1)
    TextView hosName1;

    /**
     * 处方总额
     */
    @Bind(R.id.CFJE)
    LinearLayout cFJE;

    /**
     * 处方总额
     */
    @Bind(R.id.chufang_money1)
    TextView chufangMoney1;

    /**
     * 诊断信息
     */
    @Bind(R.id.ZDXX)
    LinearLayout zDXX;

    /**
     * 诊断信息
     */
    @Bind(R.id.zhenduan_info)
    TextView zhenduanInfo;

    @Bind(R.id.info_view2)
    LinearLayout infoView2;

    /**
     * 处方申请编号
     */
    @Bind(R.id.xufang_num)
    TextView xufangNum;

    /**
     * 申请人
     */
    @Bind(R.id.patient_name2)
    TextView patientName2;

    /**
     * 联系电话
     */
    @Bind(R.id.patient_phone)
    TextView patientPhone;


    /**
     * 就诊医院
     */
    @Bind(R.id.hos_name2)
    TextView hosName2;

    /**
     * 处方总额
     */
    @Bind(R.id.chufang_money2)
    TextView chufangMoney2;

    /**
     * 处方状态
     */
    @Bind(R.id.xufang_status2)
    TextView xufangStatus2;

    /**
     * 药品列表
     */
    @Bind(R.id.medicine_list)
    ListView medicineList;


    /**
     * 物流查询按钮
     */
    @Bind(R.id.logistics_info)
    Button logistics_info;

    /**
     * 处方列表的适配器
     */
    private PrescriptionListItemAdapter prescriptionItemAdapter;

    /**
     * 处方药品信息
     */
    private List<MedicineOisPresDetailInfoForContinue> detailInfoForContinue = new ArrayList<>();

    /**
     * Order data read from the intent in onCreate. initDate and the logistics button both read it,
     * so it must be set before either runs.
     */
    private MedicineYYYResponse medicineResponse;


    /**
     * 配送方式选择
     */
    @Bind(R.id.send_id)
    RadioGroup sendId;
    /**
     * 邮寄送货
     */
    @Bind(R.id.waisong_rb)
    RadioButton waisongRb;
    /**
     * 到店自提
     */
    @Bind(R.id.ziti_rb)
    RadioButton zitiRb;
    @Bind(R.id.waisong)
    LinearLayout waisong;
    @Bind(R.id.ziti)
    LinearLayout ziti;
    @Bind(R.id.ziti_address1)
    LinearLayout zitiAddress1;
    /**
     * 自提地址
     */
    @Bind(R.id.ziti_address)
    TextView zitiAddress;
    /**
     * 自提电话
     */
    @Bind(R.id.ziti_phone)
    TextView zitiPhone;
    /**
     * 收货人姓名
     */
    @Bind(R.id.receipt_name)
    TextView receiptName;
    /**
     * 收货人电话
     */
    @Bind(R.id.receipt_phone)
    TextView receiptPhone;
    /**
     * 收货人地址
     */
    @Bind(R.id.receipt_address)
    TextView receiptAddress;


    /**
     * Kept in the same order as detailInfoForContinue, with one entry per response item, so a list
     * row position indexes both lists.
     */
    private List<MedicineITEMS> item = new ArrayList<>();
    /**
     * 显示配送类型
     */
    @Bind(R.id.showType)
    LinearLayout showType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the bind looks the views up in
        // the inflated layout. Every @Bind field is null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_inquiry_info);
        ButterKnife.bind(this);
        // mContext is declared outside this class and is set here before the adapter and intents
        // below use it.
        mContext = this;
        head_title.setText("订单信息");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requires extras holding a MedicineYYYResponse under the key "Medicine". With no extras,
        // bundle is null; with the key missing, getSerializable returns null. Either way a
        // NullPointerException follows at the next use.
        Bundle bundle = getIntent().getExtras();
        medicineResponse = (MedicineYYYResponse) bundle.getSerializable("Medicine");

        // With an empty item list both lists stay empty and the medicine list shows no rows.
        if (medicineResponse.getITEMS().size() > 0) {
            for (MedicineITEMS items : medicineResponse.getITEMS()) {
                // The adapter row keeps only the name, the drug way and the medicine id, which is
                // stored through setPresId.
                MedicineOisPresDetailInfoForContinue detailInfo = new MedicineOisPresDetailInfoForContinue();
                detailInfo.setDrugWay(items.getMedDrugWay());
                detailInfo.setMedName(items.getMedName());
                detailInfo.setPresId(items.getMedId());
                detailInfoForContinue.add(detailInfo);

                // A second MedicineITEMS is filled from the same item and holds the fields sent to
                // DrugDetailsActivity on tap. JJDW is set to an empty string.
                MedicineITEMS item2 = new MedicineITEMS();
                item2.setSPM(items.getMedName());
                item2.setTYM(items.getMedGName());
                item2.setJJDW("");
                item2.setYBFL(items.getMedInsureClass());
                item2.setYF(items.getMedDrugWay());
                item2.setYL(items.getMedEachUsage());
                item2.setYPBM(items.getMedId());
                item2.setYPGG(items.getMedSpec());
                item2.setYPSL(items.getMedDispenseNum());
                item2.setYYPC(items.getMedDrugFrequency());
                item.add(item2);
            }
        }

        // Created after the loop, so the adapter receives the filled list.
        prescriptionItemAdapter = new PrescriptionListItemAdapter(detailInfoForContinue, mContext);
        medicineList.setAdapter(prescriptionItemAdapter);
        Tools.setListViewHeightBasedOnChildren(medicineList);

        //将页面初始位置下移20个像素
        scrollView.smoothScrollTo(0, 20);

        //处方详情
        medicineList.setFocusable(false);
        // position is used directly as an index into item. This matches the adapter rows because
        // both lists were filled in one pass: tapping the third row, position 2, sends
        // item.get(2). The Serializable cast throws ClassCastException if MedicineITEMS does not
        // implement Serializable.
        medicineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DrugDetailsActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("drug", (Serializable) item.get(position));
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        // Runs after medicineResponse is assigned. It also decides whether the button below can be
        // clicked.
        initDate();

        // The listener is always attached, but clicks reach it only while initDate has left the
        // button enabled. It passes the prescription id under the key "CFH".
        logistics_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LogisticsInfoActivity.class);
                intent.putExtra("CFH", medicineResponse.getPresId());
                startActivity(intent);
            }
        });

    }

    /**
     * Fills the first info block from medicineResponse, passing each value through Global's
     * Turnnulls, and appends 元 to the amount. It then picks the delivery layout and button state
     * from getDispensaryWay. Every branch sets the button's enabled state and the prompt
     * visibility explicitly, so the result does not depend on layout defaults.
     */
    private void initDate() {
        chufangNum.setText(Global.getInstance().Turnnulls(medicineResponse.getPresId()));
        patientName.setText(Global.getInstance().Turnnulls(medicineResponse.getPatName()));
        hosName1.setText(Global.getInstance().Turnnulls(medicineResponse.getBranchName()));
        chufangMoney1.setText(Global.getInstance().Turnnulls(medicineResponse.getPresSumAmount()) + "元");
        zhenduanInfo.setText(Global.getInstance().Turnnulls(medicineResponse.getDiseaseName()));

        //配送方式
        if (medicineResponse.getDispensaryWay() != null && medicineResponse.getDispensaryWay().equals("1")) {
            //到店自提
            showType.setVisibility(View.VISIBLE);
            // Dispensing way "1" means pickup. Only the pickup radio button and block are shown,
            // and the logistics button is disabled and grayed whatever the state code.
            waisongRb.setVisibility(View.GONE);
            waisong.setVisibility(View.GONE);
            zitiRb.setVisibility(View.VISIBLE);
            ziti.setVisibility(View.VISIBLE);

            // The pickup address line shows getBranchName, the same value shown in hosName1.
            zitiPhone.setText("电话：" + Global.getInstance().Turnnulls(medicineResponse.getBranchPhone()));
            zitiAddress.setText("取药地址：" + Global.getInstance().Turnnulls(medicineResponse.getBranchName()));
            logistics_info.setEnabled(false);
            logistics_info.setBackgroundResource(R.drawable.btn_gray);
            prompt.setVisibility(View.VISIBLE);
            // State codes "1", "2" and "3" give the not-yet-dispensed prompt. Any other code, null
            // included, gives the picked-up prompt: a null code fails the check and lands in the
            // else branch.
            if (medicineResponse.getPresStateCode() != null && (medicineResponse.getPresStateCode().equals("1") || medicineResponse.getPresStateCode().equals("2") || medicineResponse.getPresStateCode().equals("3"))) {
                prompt.setText("处方未发药，配送方式为自提！");
            } else {
                prompt.setText("处方已取药，配送方式为自提！");
            }

        } else if (medicineResponse.getDispensaryWay() != null && medicineResponse.getDispensaryWay().equals("4")) {
            //邮寄送货
            showType.setVisibility(View.VISIBLE);
            // Dispensing way "4" means mail. The pickup views are hidden, and the consignee name,
            // phone and address are filled in.
            waisongRb.setVisibility(View.VISIBLE);
            waisong.setVisibility(View.VISIBLE);
            zitiRb.setVisibility(View.GONE);
            ziti.setVisibility(View.GONE);

            receiptAddress.setText("收货地址：" + Global.getInstance().Turnnulls(medicineResponse.getConsigneeAddr()));
            receiptName.setText(Global.getInstance().Turnnulls(medicineResponse.getConsigneeName()));
            receiptPhone.setText("电话：" + Global.getInstance().Turnnulls(medicineResponse.getConsigneePhone()));

            // The same three codes mean nothing has been dispensed, so the button stays disabled
            // and the prompt is shown. Any other code, null included, enables the blue button and
            // hides the prompt.
            if (medicineResponse.getPresStateCode() != null && (medicineResponse.getPresStateCode().equals("1") || medicineResponse.getPresStateCode().equals("2") || medicineResponse.getPresStateCode().equals("3"))) {
                logistics_info.setEnabled(false);
                logistics_info.setBackgroundResource(R.drawable.btn_gray);
                prompt.setVisibility(View.VISIBLE);
                prompt.setText("处方尚未发药。无法跟踪到物流信息！");
            } else {
                logistics_info.setEnabled(true);
                logistics_info.setBackgroundResource(R.drawable.btn_blue);
                prompt.setVisibility(View.GONE);
            }
        } else {
            // Any other dispensing way, null included, hides the delivery section and the prompt
            // and disables the button, so no logistics query can start.
            showType.setVisibility(View.GONE);
            logistics_info.setEnabled(false);
            logistics_info.setBackgroundResource(R.drawable.btn_gray);
            prompt.setVisibility(View.GONE);
        }


    }
}
