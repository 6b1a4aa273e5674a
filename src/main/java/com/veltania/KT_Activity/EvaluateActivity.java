/*
 * Shows a paged list of one doctor's evaluations, with pull-down refresh and pull-up paging. Each
 * query is built in docEvaluate from the intent's hospital, doctor and department ids and posted
 * as function PJ0015. parseJson2 hands the eval_list part of the reply to
 * ToolAnalysisData.getHandler along with handleDocEvaluate, which updates the adapter's list. The
 * refresh tasks set sendMsgBySearchFlag and the page index before each request. The handler reads
 * both to decide between replacing and appending rows, and whether to step the page back after a
 * failure.
 */
package com.veltania.KT_Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.DocEvaluate;
import com.veltania.Entity.DocEvaluateList;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.activity.R;
import com.veltania.adapter.DocEvaluateItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.evaluate)
    PullToRefreshListView evaluate;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    private DocEvaluateItemAdapter evaluateItemAdapter;
    /**
     * True when the next reply is page 1 and should replace the list; false when it is a further
     * page to append.
     */
    boolean sendMsgBySearchFlag = true;            // 下拉刷新标志


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.head_back)
    public void back() {
        this.finish();
    }

    /**
     * 查询医生评价request
     */
    private DocEvaluate docEvaluate = new DocEvaluate();

    /**
     * 评价集合
     */
    private List<DocEvaluateList> obj = new ArrayList<DocEvaluateList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_main);
        ButterKnife.bind(this);
        mContext = this;
        mPageName = "EvaluateActivity";
        head_title.setText("评价列表");

        evaluateItemAdapter = new DocEvaluateItemAdapter(EvaluateActivity.this, R.layout.doc_eva_item, obj);
        evaluate.setAdapter(evaluateItemAdapter);
        evaluate.setMode(PullToRefreshBase.Mode.BOTH);
        evaluate.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }

        });
        init();
        //调用查询评价
        subDocEvalusste(getDocEvaluate());
    }

    /**
     * Refills and returns the single shared docEvaluate. It always resets page_index to 1 with a
     * page size of 20, so any paging done by pull-ups is undone.
     */
    public DocEvaluate getDocEvaluate() {
        docEvaluate.setHospital_id(getIntent().getStringExtra("hospital_id"));
        docEvaluate.setDoctor_id(getIntent().getStringExtra("doctor_id"));
        docEvaluate.setDepartment_id(getIntent().getStringExtra("department_id"));
        docEvaluate.setPage_index("1");
        docEvaluate.setPage_size("20");
        return docEvaluate;
    }

    /**
     * 查询医生评价
     */
    private void subDocEvalusste(DocEvaluate ds) {
        String mapToJson = JsonTool.complexMap2JsonM9ByRequest("PJ0015", ds);
        postNetworkString(Global.HOST, mapToJson, "PJ0015");
    }

    @Override
    public void parseJson2(int load_count2, JSONObject jb, String function,
                           int statusCode, Object obj) throws JSONException {

        switch (function) {
            case "PJ0015":
                // Rows are read from the eval_list key of the reply as DocEvaluateList objects,
                // and the returned handler replaces handleDocEvaluate.
                handleDocEvaluate = ToolAnalysisData.getHandler(jb,
                        handleDocEvaluate, "eval_list",
                        "eval", DocEvaluateList.class, null);
                break;
        }
    }

    /**
     * 查询医生评价handler
     */
    public Handler handleDocEvaluate = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A what of 1 carries one page of rows. They replace the list on a refresh and are
                // appended on a pull-up; the adapter is notified because obj is the list it
                // displays.
                case 1: {
                    if (sendMsgBySearchFlag)
                        obj.clear();

                    empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    ArrayList<DocEvaluateList> ds = (ArrayList<DocEvaluateList>) msg.obj;
                    obj.addAll(ds);
                    evaluateItemAdapter.notifyDataSetChanged();
                    evaluate.getFilterTouchEvents();
                }
                break;
                // A what of 3 means no rows. On page 1 the empty layout shows the no-evaluations
                // message; on a later page the rows already shown stay visible.
                case 3: {
                    if (sendMsgBySearchFlag) {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                        empty_layout.setErrorMessage("暂无评价");
                    } else
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                break;
                // Example: a pull-up that moved page_index from 2 to 3 and then fails sets it back
                // to 2, so the next pull-up asks for page 3 again.
                default:
                    // A failed page request leaves the page index where it was before the pull-up.
                    if (!sendMsgBySearchFlag)
                        docEvaluate.setPage_index("" + (Integer.parseInt(docEvaluate.getPage_index()) - 1));
                    empty_layout.setErrorType(EmptyLayout.NODATA);

                    BaseResponse response = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, response.getRet_info()
                            .toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }

    };

    private void init() {

        // The (true, false) proxy labels the top loader shown on pull-down; the (false, true)
        // proxy labels the bottom one shown on pull-up.
        ILoadingLayout startLabels = evaluate.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");

        ILoadingLayout endLabels = evaluate.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
    }


    //下拉刷新
    private class PullingDownRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                // The one-second pause and the request run on the AsyncTask worker thread. So
                // sendMsgBySearchFlag and docEvaluate are written off the main thread, while the
                // handler reads them on it.
                Thread.sleep(1 * 1000);
                sendMsgBySearchFlag = true;
                // Both calls reset the same object to page 1, so the query posted is always for
                // the first page.
                docEvaluate = getDocEvaluate();
                subDocEvalusste(getDocEvaluate());
            } catch (InterruptedException e) {
            }

            return null;

        }


        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            // Back on the main thread, the refresh indicator is stopped; the rows themselves are
            // updated by handleDocEvaluate.
            evaluateItemAdapter.notifyDataSetChanged();
            evaluate.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    //上拉刷新
    private class PullingUpRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            // Any exception here, including a non-numeric page index, is swallowed, and
            // onPostExecute still ends the refresh.
            try {
                Thread.sleep(1 * 1000);
                sendMsgBySearchFlag = false;
                if (docEvaluate == null)
                    docEvaluate = getDocEvaluate();
                else {
                    // Moves to the next page, for example from page_index 1 to 2; the handler sets
                    // it back by one if the request fails.
                    String pageindex = docEvaluate.getPage_index();
                    docEvaluate.setPage_index("" + Integer.valueOf(Integer.parseInt(pageindex) + 1));
                }
                subDocEvalusste(docEvaluate);
            } catch (Exception e) {
            }

            return null;

        }


        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            evaluateItemAdapter.notifyDataSetChanged();
            evaluate.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
