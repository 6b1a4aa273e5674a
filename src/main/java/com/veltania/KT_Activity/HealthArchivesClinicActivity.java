/*
 * Shows one outpatient visit: header fields come from the launching intent, and three lists
 * (inspections, lab assays, prescription items) are filled from three separate server requests.
 * onCreate fills the header, builds the three query objects from the card and intent extras, and
 * posts them back to back. Each reply comes back through parseJson2, which routes it by
 * transaction code to ToolAnalysisData.getHandler. Each reply then ends in a dedicated Handler,
 * which builds an adapter for its ListView. setListViewHeightBasedOnChildren then resizes that
 * ListView to show every row.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.Assay;
import com.veltania.Entity.AssayResponse;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Inspection;
import com.veltania.Entity.InspectionResponse;
import com.veltania.Entity.MedicineDetail;
import com.veltania.Entity.MedicineDetailResponse;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.activity.R;
import com.veltania.adapter.AssayListDetailAdapter;
import com.veltania.adapter.InspectionListDetailAdapter;
import com.veltania.adapter.MedicineListDetailAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HealthArchivesClinicActivity extends BaseActivity {
    private LinearLayout head_back;
    private TextView head_title;

    private TextView dia_date_tv;
    private TextView org_name_tv;
    private TextView dept_name_tv;
    private TextView emp_name_tv;
    private TextView dia_name_tv;

    private ListView inspection_result_lv;
    private ListView assay_result_lv;
    private ListView medicine_result_lv;

    private MedicineListDetailAdapter medicineListDetailAdapter;
    private AssayListDetailAdapter assayListDetailAdapter;
    private InspectionListDetailAdapter inspectionListDetailAdapter;

    private List<InspectionResponse> inspecions = new ArrayList<>();
    /**
     * Cleared and refilled on every successful assay reply, and also handed to the assay parser in
     * parseJson2.
     */
    private List<AssayResponse> assays = new ArrayList<>();
    private List<MedicineDetailResponse> medicineDetailResponses = new ArrayList<>();

    private String Transaction_No = "C03.02.05.00";  //默认检查
    private String ORG_CODE;
    private String CLINIC_ID;

    private TextView tv_back;
    /**
     * Set from the "card" extra in onCreate; its name and ID number go into the inspection and
     * assay queries, and its name into two of the list adapters.
     */
    private TreatCardResponse current_card;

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
        setContentView(R.layout.clinic_detail);

        // The launching intent must carry a serializable TreatCardResponse under "card", because
        // the request builders and the handlers read current_card.
        Bundle activity_bundle = getIntent().getExtras();

        current_card = (TreatCardResponse) activity_bundle.getSerializable("card");

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("门诊详情");

        tv_back = (TextView) findViewById(R.id.tv_back);


        dia_date_tv = (TextView) findViewById(R.id.dia_date_tv);
        org_name_tv = (TextView) findViewById(R.id.org_name_tv);
        dept_name_tv = (TextView) findViewById(R.id.dept_name_tv);
        emp_name_tv = (TextView) findViewById(R.id.emp_name_tv);
        dia_name_tv = (TextView) findViewById(R.id.dia_name_tv);


        Intent intent = getIntent();
        dia_date_tv.setText(Global.getInstance().TurnDate(intent.getStringExtra("CLINIC_TIME")));
        org_name_tv.setText(intent.getStringExtra("ORG_NAME"));
        dept_name_tv.setText(intent.getStringExtra("DEPT_NAME"));
        emp_name_tv.setText(intent.getStringExtra("EMP_NAME"));
        dia_name_tv.setText(intent.getStringExtra("DIA_NAME"));
        // ORG_CODE and CLINIC_ID must be read before the three requests below, because the
        // buildRequest methods copy them into the query objects.
        ORG_CODE = intent.getStringExtra("ORG_CODE");
        CLINIC_ID = intent.getStringExtra("CLINIC_ID");

        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        assay_result_lv = (ListView) super.findViewById(R.id.assay_result_lv);
        inspection_result_lv = (ListView) super.findViewById(R.id.inspection_result_lv);
        medicine_result_lv = (ListView) super.findViewById(R.id.medicine_result_lv);

        // The three requests are posted without waiting for each other. Replies may arrive in any
        // order, and each fills only its own list.
        subInspection(buildInsRequest());

        subAssay(buildAssRequest());

        subMedicineDetail(buildMedRequest());

    }

    /*------------------------检查----------------------------------*/
    private Handler handlerInspection = new Handler() {
        // msg.what 1 carries the row list in obj. 3 is ignored. 1002 shows the generic service
        // error, and 2001 triggers logout. Any other code expects a BaseResponse in obj and toasts
        // its ret_info.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<InspectionResponse> result = (List<InspectionResponse>) msg.obj;

                    try {
                        // The try covers both adapter construction and measuring. On an exception
                        // the trace is printed and the list keeps whatever adapter it had before.
                        inspectionListDetailAdapter = new InspectionListDetailAdapter(HealthArchivesClinicActivity.this, R.layout
                                .inspection_list_item, result, current_card.getName());
                        inspection_result_lv.setAdapter(inspectionListDetailAdapter);
                        setListViewHeightBasedOnChildren(inspection_result_lv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    break;
                case 1002:  //未知错误
                    Toast.makeText(HealthArchivesClinicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:  //无权调用接口
                    Util.LogoutListener(HealthArchivesClinicActivity.this);
                    break;
                default:
                    BaseResponse result1 = (BaseResponse) msg.obj;
                    Toast.makeText(HealthArchivesClinicActivity.this, result1.getRet_info().toString() + "", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };

    /*------------------------检验----------------------------------*/
    private Handler handlerAssay = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clearing first keeps repeated replies from piling up duplicate rows in
                    // assays.
                    assays.clear();
                    List<AssayResponse> result = (List<AssayResponse>) msg.obj;
                    assays.addAll(result);
                    try {
                        assayListDetailAdapter = new AssayListDetailAdapter(HealthArchivesClinicActivity.this, R.layout
                                .assay_list_item, result, current_card.getName());
                        assay_result_lv.setAdapter(assayListDetailAdapter);
                        setListViewHeightBasedOnChildren(assay_result_lv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    break;
                case 1002:  //未知错误
                    Toast.makeText(HealthArchivesClinicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:  //无权调用接口
                    Util.LogoutListener(HealthArchivesClinicActivity.this);
                    break;
                default:
                    final BaseResponse result1 = (BaseResponse) msg.obj;
                    Toast.makeText(HealthArchivesClinicActivity.this, result1.getRet_info().toString() + "", Toast
                            .LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /*------------------------处方详情----------------------------------*/
    private Handler handlerMedicineDetail = new Handler() {
        // Same code scheme as the other two handlers. The difference is that only rows whose TYPE
        // is "Y" are shown; for example, rows typed Y, N, Y, N display two items.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<MedicineDetailResponse> result = (List<MedicineDetailResponse>) msg.obj;

                    List<MedicineDetailResponse> details = new ArrayList<>();

                    for (int i = 0; i < result.size(); i++) {
                        if ((result.get(i)).getTYPE().equals("Y")) {
                            details.add(result.get(i));
                        }
                    }

                    try {
                        // The size test uses the unfiltered result. With zero rows no adapter is
                        // set and the list keeps its earlier content. With rows but none typed
                        // "Y", an empty adapter is set and the list shrinks to height 0.
                        if (result.size() > 0) {
                            medicineListDetailAdapter = new MedicineListDetailAdapter(HealthArchivesClinicActivity.this, R.layout
                                    .medicine_detail_item, details);
                            medicine_result_lv.setAdapter(medicineListDetailAdapter);
                            setListViewHeightBasedOnChildren(medicine_result_lv);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    break;
                case 1002:  //未知错误
                    Toast.makeText(HealthArchivesClinicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:  //无权调用接口
                    Util.LogoutListener(HealthArchivesClinicActivity.this);
                    break;
                default:
                    final BaseResponse result1 = (BaseResponse) msg.obj;
                    // Unlike the inspection and assay handlers, this branch stays silent when
                    // ret_code is "0".
                    if (!result1.getRet_code().equals("0")) {
                        Toast.makeText(HealthArchivesClinicActivity.this, result1.getRet_info().toString() + "", Toast
                                .LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    };


    /*---------------------检查记录详情----------------------------------*/
    private void subInspection(Inspection inspection) {
        // The same transaction code goes into the request document and is passed to
        // postNetworkString, which hands it back to parseJson2 as nTransaction. It must match a
        // case label there, or the reply is dropped.
        String xmlString = JsonTool.complexMap2JsonM9ByResquestDoc("C03.02.05.00", inspection);
        RequestParams par = new RequestParams();
        par.add("XmlString", xmlString);
        this.postNetworkString(Global.HOST, xmlString, "C03.02.05.00");
    }

    /*---------------------检验记录详情----------------------------------*/
    private void subAssay(Assay assay) {
        // Same pattern as subInspection, with the assay transaction code.
        String xmlString = JsonTool.complexMap2JsonM9ByResquestDoc("C03.02.03.00", assay);
        RequestParams par = new RequestParams();
        par.add("XmlString", xmlString);
        this.postNetworkString(Global.HOST, xmlString, "C03.02.03.00");
    }

    /*---------------------处方记录详情----------------------------------*/
    private void subMedicineDetail(MedicineDetail medicineDetail) {
        // Same pattern, with the prescription transaction code routed to handlerMedicineDetail.
        String xmlString = JsonTool.complexMap2JsonM9ByResquestDoc("C01.04.01.00", medicineDetail);
        RequestParams par = new RequestParams();
        par.add("XmlString", xmlString);

        this.postNetworkString(Global.HOST, xmlString, "C01.04.01.00");
    }

    @Override
    public void parseJson2(int i, JSONObject json, String nTransaction, int j, Object obj) throws JSONException {
        switch (nTransaction) {
            case "C03.02.05.00":
                handlerInspection = ToolAnalysisData.getHandler(json, handlerInspection, null, "V_CUR", InspectionResponse
                        .class, null);
                break;
            case "C03.02.03.00":
                handlerAssay = ToolAnalysisData.getHandler(json, handlerAssay, null, "assayreport", AssayResponse.class, assays);
                break;
            case "C01.04.01.00":
                handlerMedicineDetail = ToolAnalysisData.getHandler(json, handlerMedicineDetail, null, "CHARGE",
                        MedicineDetailResponse.class, null);
                break;
        }
    }

    /*--------动态改变listview的高度避免listview显示不全-----------*/
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // A null adapter occurs, for example, when the first medicine reply had no rows.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a fresh row for every position. measure(0, 0)
            // uses UNSPECIFIED specs, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 120px with a 2px divider give 360 + 2 * 2 = 364. With zero rows,
        // Math.max keeps the divider term at 0, so the height becomes 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    protected EmptyLayout m_em_layout;
    protected EmptyLayout a_em_layout;
    protected EmptyLayout i_em_layout;

    /**
     * Rows are searched by clinic number ("MZH") with CLINIC_ID as the value. Page 0 with size 999
     * asks for up to 999 rows in a single request. The query's ORG_CODE is set explicitly and not
     * taken from the ORG_CODE field.
     */
    private Inspection buildInsRequest() {
        Inspection inspection = new Inspection();
        inspection.setNAME(current_card.getName());

        inspection.setIDCARD(current_card.getIdNumber());
        inspection.setQUERYTYPE("MZH"); // MZH 按门诊号
        inspection.setPINDEX("0"); //页数
        inspection.setPSIZE("999"); //记录数
        inspection.setORG_CODE("");
        inspection.setQUERYVALUE(CLINIC_ID);

        return inspection;
    }

    /**
     * Same search as buildInsRequest, but ORG_CODE is left unset on this query.
     */
    private Assay buildAssRequest() {
        Assay assay = new Assay();
        assay.setNAME(current_card.getName());
        assay.setIDCARD(current_card.getIdNumber());
        assay.setQUERYTYPE("MZH"); // MZH 按门诊号
        assay.setPINDEX("0");   //页数
        assay.setPSIZE("999");  //记录数
        assay.setQUERYVALUE(CLINIC_ID);

        return assay;
    }

    /**
     * The prescription query uses only CLINIC_ID and ORG_CODE, with no patient name or ID number.
     * Both must already be read from the intent before this runs.
     */
    private MedicineDetail buildMedRequest() {
        MedicineDetail medicineDetail = new MedicineDetail();
        medicineDetail.setCLINIC_ID(CLINIC_ID);
        medicineDetail.setORG_CODE(ORG_CODE);

        return medicineDetail;
    }
}
