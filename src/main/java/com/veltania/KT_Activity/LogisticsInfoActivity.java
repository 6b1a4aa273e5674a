/*
 * Shows the logistics trace for one prescription. Each resume posts a YY010 request built from the
 * CFH intent extra, and parseJson2 passes the YY010 reply and the current handler to
 * ToolAnalysisData.getHandler. The handler turns the messages it receives into list contents. It
 * fills the shared list in place and calls notifyDataSetChanged, then hides the empty layout when
 * rows exist or sets it to NODATA otherwise.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.LogisticsResponse;
import com.veltania.Entity.XuFang.MedicineYYYRequest;
import com.veltania.activity.R;
import com.veltania.adapter.LogisticsListItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LogisticsInfoActivity extends BaseActivity{

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.logistics_list)
    ListView logisticsList;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;

    /**
     * Backing list for the adapter; the same instance must be kept, since the adapter was given
     * this reference in onCreate.
     */
    private List<LogisticsResponse> obj=new ArrayList<>();
    private LogisticsListItemAdapter itemAdapter;

    /**
     * 物流数据返回处理
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message clears the list first, so a failed or empty result leaves no rows from
            // an earlier request.
            obj.clear();
            switch (msg.what) {
                //成功状态
                case 1:
                    List<LogisticsResponse> mList = (List<LogisticsResponse>) msg.obj;
                    if(mList.size() > 0){
                        //倒序加入列表
                        for(int i = mList.size()-1;i>=0;i--){
                            obj.add(mList.get(i));
                        }
                    }
                    if(obj.size()> 0){
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else{
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    itemAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(logisticsList);
                    break;

                //失败状态
                default:
                    BaseResponse response = (BaseResponse) msg.obj;
                    // A toast appears only when ret_info is neither the text "null" nor the
                    // success text, so a success reply routed here shows nothing.
                    if(!response.getRet_info().equals("null")){
                        if(!response.getRet_info().equals("成功")){
                            Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    itemAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(logisticsList);
                    break;

                //列表为空
                case 3:
                    // Code 3 is reached by its own label even though it is written after default;
                    // it only shows the NODATA state over the already cleared list.
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    itemAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(logisticsList);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sending the request here rather than in onCreate reloads the trace on every return to
        // this screen.
        sub();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_info);
        ButterKnife.bind(this);
        // mContext is set before the adapter is built, because the adapter takes it as a
        // constructor argument.
        mContext=LogisticsInfoActivity.this;
        head_title.setText("物流信息");
        //事件监听
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //适配器数据初始化设置
        itemAdapter = new LogisticsListItemAdapter(obj, mContext);
        logisticsList.setAdapter(itemAdapter);
    }

    @Override
    public void parseJson2(int id,JSONObject json,String method,int index,Object obj) throws JSONException {
        switch (method){
            case "YY010":
                // The field is replaced by whatever handler getHandler returns for this YY010
                // reply; replies for other method codes are ignored.
                handler= ToolAnalysisData.getHandler(json,handler,"main","traces",LogisticsResponse.class,null);
                break;
        }
    }

    private void sub(){
        MedicineYYYRequest mRequest = new MedicineYYYRequest();
        // CFH comes from the intent extra of the same name; if it is absent, getStringExtra
        // returns null and that null is set on the request.
        mRequest.setCFH(getIntent().getStringExtra("CFH"));
        String input = JsonTool.complexMap2JsonM9ByRequest("YY010", mRequest);
        postNetworkString(Global.HOST, input, "YY010");
    }
}
