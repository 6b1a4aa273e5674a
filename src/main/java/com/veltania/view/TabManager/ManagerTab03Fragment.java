/*
 * Shows a paged list of doctors with schedules, filtered by department and by day. onCreateView
 * wires the views and asks for the department list (from cache first, then the network) and for
 * the first page of doctors. Request callbacks parse the replies and post them to two Handlers,
 * which fill the department shortcuts or update the doctor list. The fields that tie this together
 * are: obj, the rows behind the adapter; mRegDoctor, the last request, which paging resends with
 * the next page index; sendMsgBySearchFlag, which makes the doctor handler replace the list
 * instead of appending; isFinish, which tracks whether the footer is detached; and
 * beginTime/endTime, which carry the chosen day into every later request. Each new search sets
 * sendMsgBySearchFlag before calling subRegDoctor, so that call shows the loading state and the
 * reply replaces the old rows.
 */
package com.veltania.view.TabManager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.HttpAsyncJsonCallBackByResponse;
import com.veltania.Common.NetUtil;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.RegDepartment;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.Entity.RegDoctor;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.KT_Activity.DepartmentListActivity;
import com.veltania.KT_Activity.DoctorIntroductionActivity;
import com.veltania.activity.R;
import com.veltania.adapter.DoctorListAdapter;
import com.veltania.tools.ACache;
import com.veltania.tools.JsonTool;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 医生列表
 */
public class ManagerTab03Fragment extends Fragment implements AbsListView.OnScrollListener {
    private static final String TAG = ManagerTab03Fragment.class.getSimpleName();
    PullToRefreshListView mPullToRefreshListView;
    private ListView actualListView;
    /**
     * Written by onScroll as first visible position plus visible count minus three, and compared
     * with the adapter count to tell that the list end has been reached.
     */
    private int lastItem;
    private LinearLayout mFooterView;
    private View view;
    private ACache mCache;
    private Context mContext;
    private DoctorListAdapter doctorListAdapter;
    /**
     * Rows behind the adapter, which holds this same list, so any change shows after
     * notifyDataSetChanged. The doctor handler appends each page to it, or empties it first after
     * a new search. Item clicks index into it.
     */
    private List<RegDoctorResponse> obj = new ArrayList<RegDoctorResponse>();
    /**
     * Parsed department list. It is reassigned or reset on each parse and then passed to the
     * department handler as msg.obj.
     */
    private List<RegDepartmentResponse> regDepartmentResponses = new ArrayList<RegDepartmentResponse>();
    private List<RegDoctorResponse> regDoctorResponses = new ArrayList<RegDoctorResponse>();
    /**
     * The ten shortcut slots get a department name as text and its ID as tag. The "more" view
     * opens the full department list instead.
     */
    private TextView department_01_tv, department_02_tv, department_03_tv, department_04_tv, department_05_tv, department_06_tv,
            department_07_tv, department_08_tv, department_09_tv, department_10_tv, department_more_tv;
    OnTextViewClick departmentClickListener = new OnTextViewClick();
    protected int mStoreEmptyState = -1;        // 销毁时保存的错误布局状态
    protected EmptyLayout mErrorLayout;

    private boolean sendMsgBySearchFlag = false;    // 通过关键字查询时为true,加载更多时为false
    RadioGroup rg_date;
    RadioButton rb_date_all, rb_date_1, rb_date_2, rb_date_3, rb_date_4, rb_date_5, rb_date_6,
            rb_date_7;
    /**
     * The request sent most recently by subRegDoctor. Paging bumps its page index and sends it
     * again. It starts as the default seven-day request.
     */
    private RegDoctor mRegDoctor = buildRegDoctorRequest();
    private String mSearch;
    /**
     * Null until a date radio button is picked. From then on subRegDoctor writes beginTime and
     * endTime into every request, which replaces the default range. Nothing shown resets them.
     */
    private String beginTime;
    private String endTime;
    /**
     * True while the footer is removed from the list. Each new-search path adds the footer back
     * only when this is true, so the footer is not added a second time.
     */
    private boolean isFinish = false;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. msg.obj is the parsed department list.
     */
    public Handler handleRegDepartment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<RegDepartmentResponse> obj = (List<RegDepartmentResponse>) msg.obj;

            switch (msg.what) {
                // Slots are filled in order. With fewer than ten departments, get throws
                // IndexOutOfBoundsException, which the catch swallows. For example, with four
                // entries slots one to four get new text, the others keep their old text, and the
                // "more" label is set only when all ten succeed.
                case 1:
                    if (obj == null)
                        return;
                    try {
                        department_01_tv.setText(obj.get(0).getDepartment_name());
                        department_01_tv.setTag(obj.get(0).getDepartment_id());
                        department_02_tv.setText(obj.get(1).getDepartment_name());
                        department_02_tv.setTag(obj.get(1).getDepartment_id());
                        department_03_tv.setText(obj.get(2).getDepartment_name());
                        department_03_tv.setTag(obj.get(2).getDepartment_id());
                        department_04_tv.setText(obj.get(3).getDepartment_name());
                        department_04_tv.setTag(obj.get(3).getDepartment_id());
                        department_05_tv.setText(obj.get(4).getDepartment_name());
                        department_05_tv.setTag(obj.get(4).getDepartment_id());
                        department_06_tv.setText(obj.get(5).getDepartment_name());
                        department_06_tv.setTag(obj.get(5).getDepartment_id());
                        department_07_tv.setText(obj.get(6).getDepartment_name());
                        department_07_tv.setTag(obj.get(6).getDepartment_id());
                        department_08_tv.setText(obj.get(7).getDepartment_name());
                        department_08_tv.setTag(obj.get(7).getDepartment_id());
                        department_09_tv.setText(obj.get(8).getDepartment_name());
                        department_09_tv.setTag(obj.get(8).getDepartment_id());
                        department_10_tv.setText(obj.get(9).getDepartment_name());
                        department_10_tv.setTag(obj.get(9).getDepartment_id());
                        department_more_tv.setText("更多科室...");

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    break;
                // subRegDepartment maps ret codes 2001, 1001, 9995 and 1002 to this toast. The
                // what value 2 sent by its onFailure matches no case, so the views stay as they
                // are.
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
            }
        }
    };

    // 用于接收获取医生列表的信息
    public Handler handleRegDoctor = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 重置查询标志. A new search replaces the list (paging appends); it is cleared here on
            // the UI thread, which the list reads, not on the request thread.
            if (sendMsgBySearchFlag) {
                obj.clear();
                sendMsgBySearchFlag = false;
            }
            // 返回数据前记息医生列表的长度
            int size = obj.size();
            // 获取返回值并将其加入obj
            Object obj2 = msg.obj;
            if (obj2 != null) {
                List<RegDoctorResponse> objList = (List<RegDoctorResponse>) obj2;
                obj.addAll(objList);
            }
            // 更新列表
            doctorListAdapter.notifyDataSetChanged();
            // The list has already been cleared or extended before this switch. So a new search
            // that ends in code 2 or 1002 still leaves the list empty.
            switch (msg.what) {
                case 1:
                    if (obj.size() == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        // Worked example with pages of ten. Page one brings 10 rows: 10 % 10 is 0
                        // and size grew from 0 to 10, so the footer stays. Page two brings 4: 14 %
                        // 10 is 4, so the footer is removed. A full page followed by an empty
                        // reply leaves size unchanged, which also removes it.
                        if (obj.size() % 10 != 0 || size == obj.size()) {
                            setFooterViewFinished();
                        }

                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;
                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // rg_date belongs to the activity, not this fragment's view, and a RadioGroup calls only
        // its most recent listener. Setting it on each resume makes this fragment's listener the
        // active one.
        rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctorquery_off, container, false);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.doctor_query_off_lv);
        mContext = getActivity();
        department_01_tv = (TextView) view.findViewById(R.id.department_01_tv);
        department_02_tv = (TextView) view.findViewById(R.id.department_02_tv);
        department_03_tv = (TextView) view.findViewById(R.id.department_03_tv);
        department_04_tv = (TextView) view.findViewById(R.id.department_04_tv);
        department_05_tv = (TextView) view.findViewById(R.id.department_05_tv);
        department_06_tv = (TextView) view.findViewById(R.id.department_06_tv);
        department_07_tv = (TextView) view.findViewById(R.id.department_07_tv);
        department_08_tv = (TextView) view.findViewById(R.id.department_08_tv);
        department_09_tv = (TextView) view.findViewById(R.id.department_09_tv);
        department_10_tv = (TextView) view.findViewById(R.id.department_10_tv);
        department_more_tv = (TextView) view.findViewById(R.id.department_more_tv);

        department_01_tv.setOnClickListener(departmentClickListener);
        department_02_tv.setOnClickListener(departmentClickListener);
        department_03_tv.setOnClickListener(departmentClickListener);
        department_04_tv.setOnClickListener(departmentClickListener);
        department_05_tv.setOnClickListener(departmentClickListener);
        department_06_tv.setOnClickListener(departmentClickListener);
        department_07_tv.setOnClickListener(departmentClickListener);
        department_08_tv.setOnClickListener(departmentClickListener);
        department_09_tv.setOnClickListener(departmentClickListener);
        department_10_tv.setOnClickListener(departmentClickListener);
        // Looked up in the activity layout, so that layout must contain R.id.rg_date by the time
        // the view is created, or the next line fails on null.
        rg_date = (RadioGroup) getActivity().findViewById(R.id.rg_date);
        rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Retry from the error layout, sending a fresh default request. The same view is looked up
        // again further down and given a second retry listener.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                subRegDoctor(buildRegDoctorRequest());
            }
        });
        // Request code 1 is the one onActivityResult checks to read the chosen department ID.
        department_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        // 关闭刷新事件
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // While the mode is DISABLED, pulls do not trigger these callbacks. They only run the
        // delay tasks below.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }

        });
        actualListView = mPullToRefreshListView.getRefreshableView();
        doctorListAdapter = new DoctorListAdapter(getActivity(), R.layout.doctor_list_item, obj);
        actualListView.setAdapter(doctorListAdapter);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(mContext, DoctorIntroductionActivity.class);
                // The click position is one ahead of obj, with position 1 mapping to obj.get(0),
                // so this subtracts one before reading the doctor ID.
                intent.putExtra("YSID", obj.get(position - 1).getDoctor_id());
                startActivity(intent);
            }
        });
        // 设置缓存
        mCache = ACache.get(getActivity());
        actualListView.setOnScrollListener(this);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Retries the last request from page one as a new search. The flag makes the handler
        // replace the rows, and the footer is reattached if an earlier short page removed it.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mRegDoctor.setPage_index("1");
                sendMsgBySearchFlag = true;
                if (isFinish == true) {
                    actualListView.addFooterView(mFooterView);
                    isFinish = false;
                }
                subRegDoctor(mRegDoctor);
            }
        });
        // The footer is added once here, which matches isFinish starting out false.
        mFooterView = (LinearLayout) inflater.inflate(R.layout.list_cell_footer, null);
        actualListView.addFooterView(mFooterView);
        // Both first requests run with sendMsgBySearchFlag false, so the first doctor page is
        // appended onto the empty list.
        subRegDepartment(buildRegDepartmentRequest());
        subRegDoctor(buildRegDoctorRequest());

        return view;
    }

    /*
     * 接收科室列表返回的科室ID
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == 1 && data != null) {
            sendMsgBySearchFlag = true;
            if (isFinish == true) {
                actualListView.addFooterView(mFooterView);
                isFinish = false;
            }
            // 发送服务
            String msg = "" + data.getExtras().get("Department_id");
            String department_id = String.valueOf(msg);
            RegDoctor regDoctor = buildRegDoctorRequest();
            regDoctor.setDepartment_id(department_id);

            subRegDoctor(regDoctor);
        }
    }

    /*
     * 获取科室列表
     */
    private void subRegDepartment(RegDepartment regDepartment) {
        // 读取缓存
        JSONObject readJson = read("SG0003");
        RegDepartment regDoc = regDepartment;
        if (readJson != null) {
            // true marks the cached value as the inner "departments" object that is saved below,
            // which already holds the "department" key.
            handleSubRegDepartment(readJson, true);
        }
        HttpAsyncJsonCallBackByResponse callback = new HttpAsyncJsonCallBackByResponse() {
            @Override
            public void onSuccess(String strResultJson, BaseResponse response) {
                Message msg = new Message();
                msg.obj = response;
                if (response.getRet_code().equals("2001") || response.getRet_code().equals("1001")) {
                    msg.what = 1002;
                    handleRegDepartment.sendMessage(msg);
                    return;
                }
                if (response.getRet_code().equals("9995") || response.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handleRegDepartment.sendMessage(msg);
                    return;
                }

                JSONObject json = JsonTool.getResponseJson(strResultJson);
                handleSubRegDepartment(json, false);
            }

            @Override
            public void onFailure() {
                handleRegDepartment.sendEmptyMessage(2);
            }
        };
        // The service key SG0003 is also the cache key used for the department list.
        NetUtil.SoapWsProcessRunnableByJsonByResponse(JsonTool.complexMap2JsonM9("SG0003", regDoc), callback);
    }

    /**
     * With share false, json is a full response whose "departments" object must be unwrapped
     * first. With share true, json is that object as read from the cache.
     */
    private void handleSubRegDepartment(JSONObject json, boolean share) {
        if (!share) {
            JSONObject rjson = JSON.parseObject("" + json.get("departments"));
            try {

                // "department" comes back either as an array or as a single object. parseArray
                // throws JSONException on a single object, and the catch below wraps that one
                // object into a one-element list.
                regDepartmentResponses = JSON.parseArray(JSON.parseArray("" + rjson.get("department")).toJSONString(),
                        RegDepartmentResponse.class);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = regDepartmentResponses;
                handleRegDepartment.sendMessage(msg);

            } catch (JSONException e) {

                JSONObject departmentJson = JSON.parseObject("" + rjson.get("department"));

                RegDepartmentResponse regDepartmentResponse1 = JSON.parseObject(departmentJson.toJSONString(),
                        RegDepartmentResponse.class);

                regDepartmentResponses.clear();
                regDepartmentResponses.add(regDepartmentResponse1);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = regDepartmentResponses;
                handleRegDepartment.sendMessage(msg);

            } catch (Exception e) {
                Log.e(TAG, "解析json失败", e);
            }
            //保存缓存
            save("SG0003", rjson);
        } else {
            try {
                regDepartmentResponses = JSON.parseArray(JSON.parseArray("" + json.get("department")).toJSONString(),
                        RegDepartmentResponse.class);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = regDepartmentResponses;
                handleRegDepartment.sendMessage(msg);

            } catch (JSONException e) {
                JSONObject departmentJson = JSON.parseObject("" + json.get("department"));
                regDepartmentResponses.clear();
                regDepartmentResponses.add(JSON.parseObject(departmentJson.toJSONString(), RegDepartmentResponse.class));
                Message msg = new Message();
                msg.what = 1;
                msg.obj = regDepartmentResponses;
                handleRegDepartment.sendMessage(msg);
            } catch (Exception e) {
                Log.e(TAG, "解析json失败", e);
            }
        }
    }

    /**
     * Sends one doctor query (service SG0005) and posts the parsed page to handleRegDoctor.
     */
    private void subRegDoctor(RegDoctor regDoctor) {
        // A new search shows the loading state and brings back a removed footer.
        if (sendMsgBySearchFlag) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            if (isFinish == true) {
                actualListView.addFooterView(mFooterView);
                isFinish = false;
            }
        }
        // Stored before the date override below on the same object, so a resent paging request
        // carries the chosen dates too.
        mRegDoctor = regDoctor;
        // 设置时间
        if (beginTime != null) {
            regDoctor.setSchedule_begdate(beginTime);
            regDoctor.setSchedule_enddate(endTime);
        }
        regDoctor.setResources_type("Y");
        HttpAsyncJsonCallBackByResponse callback = new HttpAsyncJsonCallBackByResponse() {
            @Override
            public void onSuccess(String strResultJson, BaseResponse response) {
                regDoctorResponses.clear();
                Message msg = handleRegDoctor.obtainMessage();
                msg.what = 1;
                // Any non-zero code is handed to the handler as msg.what, with 1001 and 9995 mapped
                // to 1002, so 2001 reaches the logout case and 1002 the toast; other codes match no
                // case there.
                int retCode = Integer.parseInt(response.getRet_code());
                String retInfo = response.getRet_info();
                Bundle data = new Bundle();
                data.putString("retInfo", retInfo);
                msg.setData(data);
                if (retCode != 0) {
                    msg.what = (retCode == 1001 || retCode == 9995) ? 1002 : retCode;
                    handleRegDoctor.sendMessage(msg);
                    return;
                }
                if (response.getRet_code().equals("2001") || response.getRet_code().equals("1001")) {
                    msg.what = 1002;
                    handleRegDoctor.sendMessage(msg);
                    return;
                }
                if (response.getRet_code().equals("9995") || response.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handleRegDoctor.sendMessage(msg);
                    return;
                }
                JSONObject json = JsonTool.getResponseJson(strResultJson);
                JSONObject rjson;

                try {
                    // A current_count of "0" skips parsing and leaves msg.obj null with what 1.
                    // After a new search the handler then shows NODATA; during paging the size
                    // stays the same and the footer is removed.
                    if (!"0".equals("" + json.get("current_count"))) {
                        json = JSON.parseObject("" + json.get("doctors"));
                        JSON jsonArray = JSON.parseArray("" + json.get("doctor"));
                        // 将json中的datearray解析成对象
                        regDoctorResponses = JSON.parseArray(jsonArray.toJSONString(), RegDoctorResponse.class);
                        msg.what = 1;
                        msg.obj = regDoctorResponses;
                    }

                } catch (JSONException e) {
                    rjson = JSON.parseObject("" + json.get("doctor"));
                    RegDoctorResponse regDoctorResponse = JSON.parseObject(rjson.toJSONString(),
                            RegDoctorResponse.class);
                    regDoctorResponses.clear();
                    regDoctorResponses.add(regDoctorResponse);
                    msg.obj = regDoctorResponses;
                    msg.what = 1;
                } catch (Exception e) {
                    // Any other parse failure reaches the handler as what 2, which shows the
                    // network-error layout.
                    msg.what = 2;
                }
                handleRegDoctor.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                handleRegDoctor.sendEmptyMessage(2);
            }
        };
        NetUtil.SoapWsProcessRunnableByJsonByResponse(JsonTool.complexMap2JsonM9ByRequest("SG0005", regDoctor), callback);

    }

    /*
     * 获取m9报文--获取所有科室列表测试数据
     */
    private RegDepartment buildRegDepartmentRequest() {
        // Sends an empty RegDepartment; no fields are set on it.
        RegDepartment regDepartment = new RegDepartment();
        return regDepartment;
    }

    /**
     * Default doctor query. Run on day D, it asks for D+1 through D+7, page 1, ten rows per page.
     */
    private RegDoctor buildRegDoctorRequest() {
        RegDoctor regDoctor = new RegDoctor();
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String schedule_begdate = sdf.format(now.getTime());
        regDoctor.setResources_type("Y");
        regDoctor.setSchedule_begdate(schedule_begdate);
        // Adds six more days to the same calendar that already moved one day ahead, so the end
        // date is D+7. The begin-date variable is reused to hold it.
        now.add(Calendar.DAY_OF_MONTH, 6);
        schedule_begdate = sdf.format(now.getTime());
        regDoctor.setSchedule_enddate(schedule_begdate);
        regDoctor.setPage_index("1");
        // Ten is the page size that the handler's and onScrollStateChanged's % 10 checks rely on
        // to spot a last, partial page.
        regDoctor.setPage_size("10");
        return regDoctor;
    }

    /*
     * 点击事件
     */
    private class OnTextViewClick implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A slot's tag stays null until the department handler fills it, so clicks before the
            // list arrives, or on unfilled slots, do nothing.
            if (v.getTag() == null) {
                return;
            }
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            sendMsgBySearchFlag = true;
            if (isFinish == true) {
                actualListView.addFooterView(mFooterView);
                isFinish = false;
            }
            RegDoctor regDoctor = buildRegDoctorRequest();
            regDoctor.setDepartment_id(v.getTag().toString());
            subRegDoctor(regDoctor);
        }
    }

    /*
     * 记录销毁前的错误布局状态
     */
    @Override
    public void onDestroy() {
        // Reads mErrorLayout, which is set in onCreateView, so this assumes the view was created.
        mStoreEmptyState = mErrorLayout.getErrorState();
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page when scrolling stops at the end of the list.
        if (doctorListAdapter == null) {
            return;
        }
        if (doctorListAdapter.getCount() == 0) {
            return;
        } else if (doctorListAdapter.getCount() % 10 != 0) {
            setFooterViewFinished();
            return;
        }

        // Example: with first visible 5 and 8 visible rows, lastItem is 5 + 8 − 3 = 10. That
        // matches an adapter of 10 rows, so page 2 is requested once the scroll is idle.
        if (lastItem == doctorListAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Page index is kept as text and bumped by one, "2" to "3". Paging advances
            // mRegDoctor, the request last sent by subRegDoctor.
            mRegDoctor.setPage_index("" + (Integer.parseInt(mRegDoctor.getPage_index()) + 1));
            subRegDoctor(mRegDoctor);
            // 设置底部的View为LOADING
            setFooterViewLoading();
        }
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only records the position. Loading waits for the idle state in onScrollStateChanged.
        lastItem = firstVisibleItem + visibleItemCount - 3;
    }

    /*
     * 底部View相关
     */
    public void setFooterViewLoading(String message) {
        ProgressBar progressbar = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
        TextView msg = (TextView) mFooterView.findViewById(R.id.text);
        mFooterView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        msg.setVisibility(View.VISIBLE);
        if ("".equals(message))
            msg.setText("加载中");
        else
            msg.setText(message);
    }

    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }

    /**
     * Marks the list finished and detaches the footer. The new-search paths read isFinish to put
     * the footer back.
     */
    public void setFooterViewFinished() {
        isFinish = true;
        actualListView.removeFooterView(mFooterView);
    }

    // Pulling Down Refresh:下拉刷新操作
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            doctorListAdapter.notifyDataSetChanged();
            mPullToRefreshListView.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    // Pulling Up Refresh：上拉刷新操作

    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            doctorListAdapter.notifyDataSetChanged();
            mPullToRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /*
     * 操作数据的相关方法
     */

    /**
     * 从缓存读取json
     */
    public JSONObject read(String key) {
        // mCache is set in onCreateView, so this and save work only after the view has been
        // created. The result is null when the key has no entry.
        JSONObject jsobj = mCache.getAsJSONObject(key);
        if (jsobj == null) {
            return null;
        } else {
            return jsobj;
        }
    }

    public void save(String key, JSONObject jsobj) {
        mCache.put(key, jsobj);
    }

    /*
     * 选择日期
     */
    private class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The buttons live in the activity layout and are looked up again on every change.
            rb_date_all = (RadioButton) getActivity().findViewById(R.id.alltime);
            rb_date_1 = (RadioButton) getActivity().findViewById(R.id.one);
            rb_date_2 = (RadioButton) getActivity().findViewById(R.id.two);
            rb_date_3 = (RadioButton) getActivity().findViewById(R.id.three);
            rb_date_4 = (RadioButton) getActivity().findViewById(R.id.four);
            rb_date_5 = (RadioButton) getActivity().findViewById(R.id.five);
            rb_date_6 = (RadioButton) getActivity().findViewById(R.id.six);
            rb_date_7 = (RadioButton) getActivity().findViewById(R.id.seven);
            // "All" stores D+1 to D+7, the same range as the default request.
            if (checkedId == rb_date_all.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                RegDoctor regDoctor = buildRegDoctorRequest();
                now.add(Calendar.DAY_OF_MONTH, 6);
                endTime = sdf.format(now.getTime());
                regDoctor.setResources_type("Y");
                // The flag is set before the call so that subRegDoctor shows the loading state and
                // reattaches the footer, and the handler replaces the rows.
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            // A single-day range: begin and end are both D+1.
            if (checkedId == rb_date_1.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            // Same pattern with an offset of two days, so begin and end are both D+2. The next
            // buttons go on up to D+7.
            if (checkedId == rb_date_2.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 2);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_3.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 3);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_4.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 4);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_5.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 5);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_6.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 6);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
            // The furthest single day, D+7, which is also the last day of the "all" range.
            if (checkedId == rb_date_7.getId()) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DAY_OF_MONTH, 7);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(now.getTime());
                endTime = beginTime;
                RegDoctor regDoctor = buildRegDoctorRequest();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;
                subRegDoctor(regDoctor);
            }
        }
    }

}
