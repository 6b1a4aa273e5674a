/*
 * Sends HTTP requests through one AsyncHttpClient shared by all instances and turns replies and
 * failures into calls on the screen's NetworkCallback. loadData, loadDataStringByResponse and
 * getNextPageNetwork record a per-tag PageState and start the request, and keep tracks the handle
 * so that cancle can stop it. ResponseHandler runs on the main looper and unwraps and checks the
 * reply. deliver then updates the tag's paging before calling parseJson and then parseJson2.
 * Transport errors and non-JSON replies become a ret_code 500 object with code -1, so the callback
 * sees the same shape either way.
 */
package com.veltania.tools.network;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络工具实现（android-async-http）。每个回复在主线程交给 callback 的 parseJson（整个回复）和
 * parseJson2（网关回复 {"body":{"response":{...}}} 中的 response）。连接失败时 code 为 -1，回复为
 * {"ret_code":"500","ret_info":原因}，这样界面的 Handler 也会收到消息（关掉加载框、提示原因）。
 */
public class NetworkImpl {
    public enum Request {
        Get, Post, Put, Delete
    }

    private static final String TAG = "NetworkImpl";
    private static final int TIMEOUT = 20000;
    private static final String PAGE_PARAM = "page_index";
    /**
     * The client is static, so initSetting's timeout and retry settings apply to requests from
     * every NetworkImpl instance.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    protected Context mContext;
    protected NetworkCallback callback;
    /**
     * These are the handles of this instance's requests. Every access synchronizes on the list
     * itself.
     */
    private final List<RequestHandle> requests = new ArrayList<RequestHandle>();
    /** 分页：tag -> 当前页状态 */
    private final Map<String, PageState> pages = new HashMap<String, PageState>();

    private static class PageState {
        int page = 1;
        /**
         * A new state starts on page 1 with loading true, so getNextPageNetwork ignores calls
         * until the reply to this request arrives.
         */
        boolean loading = true;
        boolean lastPage = false;
        int received = 0;
    }

    public NetworkImpl(Context context, NetworkCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    /** 网络初始化：超时 20 秒，不重试 */
    public void initSetting() {
        client.setTimeout(TIMEOUT);
        client.setMaxRetriesAndTimeout(0, TIMEOUT);
    }

    /** 提交表单参数（或 Get/Delete 时的查询参数），回复交给 tag 对应的解析 */
    public void loadData(String url, RequestParams params, String tag, int requestCode, Object object, Request type) {
        // Starting a request resets any paging for the same tag, so a reload starts again from
        // page 1 with nothing counted.
        pages.put(tag, new PageState());
        send(url, params, tag, requestCode, object, type);
    }

    /** 提交字符串（网关 JSON 报文）作为请求体 */
    public void loadDataStringByResponse(String url, String params, String tag, int requestCode, Object object, Request type) {
        pages.put(tag, new PageState());
        // A null params string is sent as an empty body. The JSON content type is sent for every
        // method, including Get and Delete.
        StringEntity entity = new StringEntity(params == null ? "" : params, StandardCharsets.UTF_8);
        ResponseHandler handler = new ResponseHandler(tag, requestCode, object);
        String contentType = "application/json;charset=UTF-8";
        RequestHandle handle;
        switch (type) {
            case Get:
                handle = client.get(mContext, url, entity, contentType, handler);
                break;
            case Put:
                handle = client.put(mContext, url, entity, contentType, handler);
                break;
            case Delete:
                handle = client.delete(mContext, url, entity, contentType, handler);
                break;
            default:
                handle = client.post(mContext, url, entity, contentType, handler);
                break;
        }
        keep(handle);
    }

    public void loadDataString(String url, String params, String tag, int requestCode, Object object, Request type) {
        loadDataStringByResponse(url, params, tag, requestCode, object, type);
    }

    /** 取 tag 的下一页（Get，页号放在 page_index 参数中）；已是最后一页时不再请求 */
    public void getNextPageNetwork(String url, String tag) {
        PageState state = pages.get(tag);
        // With no state yet, the first call fetches page 1. Otherwise the call is skipped while a
        // page is loading or after the last page, and page advances before the Get.
        if (state == null) {
            state = new PageState();
            pages.put(tag, state);
        } else {
            if (state.lastPage || state.loading) {
                return;
            }
            state.page++;
            state.loading = true;
        }
        RequestParams params = new RequestParams();
        params.put(PAGE_PARAM, String.valueOf(state.page));
        send(url, params, tag, -1, null, Request.Get);
    }

    /** tag 正在加载的是第一页 */
    public boolean isLoadingFirstPage(String tag) {
        PageState state = pages.get(tag);
        return state == null || state.page == 1;
    }

    /** tag 已经加载到最后一页 */
    public boolean isLoadingLastPage(String tag) {
        PageState state = pages.get(tag);
        return state != null && state.lastPage;
    }

    /** 取消本对象发出、还没有回复的请求 */
    public void cancle() {
        synchronized (requests) {
            for (RequestHandle handle : requests) {
                // cancel(true) may interrupt a running request. The list is then emptied, so keep
                // starts fresh.
                handle.cancel(true);
            }
            requests.clear();
        }
    }

    private void send(String url, RequestParams params, String tag, int requestCode, Object object, Request type) {
        ResponseHandler handler = new ResponseHandler(tag, requestCode, object);
        RequestHandle handle;
        switch (type) {
            case Get:
                handle = client.get(mContext, url, params, handler);
                break;
            case Put:
                handle = client.put(mContext, url, params, handler);
                break;
            case Delete:
                // This delete overload takes headers as its third argument, and null sends none.
                handle = client.delete(mContext, url, null, params, handler);
                break;
            default:
                handle = client.post(mContext, url, params, handler);
                break;
        }
        keep(handle);
    }

    private void keep(RequestHandle handle) {
        synchronized (requests) {
            // Finished handles are pruned on each add, so the list does not grow with completed
            // requests.
            for (Iterator<RequestHandle> it = requests.iterator(); it.hasNext(); ) {
                if (it.next().isFinished()) {
                    it.remove();
                }
            }
            requests.add(handle);
        }
    }

    /** 回复文本中的 JSON；HD 网关的回复包在 XML 里，由 NetworkImplHD 取出 */
    protected String unwrap(String text) {
        return text;
    }

    /** 记下分页位置：本页条数为 0，或累计已到 total_count 时为最后一页 */
    private void updatePage(String tag, com.alibaba.fastjson.JSONObject response) {
        PageState state = pages.get(tag);
        if (state == null) {
            return;
        }
        // loading is cleared before the counts are read, so a later getNextPageNetwork can go
        // ahead even if a count below fails to parse.
        state.loading = false;
        Integer current = response.getInteger("current_count");
        Integer total = response.getInteger("total_count");
        if (current != null) {
            state.received += current;
            // Example with total_count 25 and 10 items per page: received goes 10, 20, 25, and
            // lastPage turns true on the third reply. A page of 0 items ends paging at once.
            state.lastPage = current == 0 || (total != null && state.received >= total);
        } else if (total != null) {
            state.lastPage = state.received >= total;
        }
    }

    private void deliver(int code, String text, String tag, int requestCode, Object object) {
        // text is always a JSON object here, because onSuccess checks it and failureText builds
        // one.
        com.alibaba.fastjson.JSONObject whole = JSON.parseObject(text);
        com.alibaba.fastjson.JSONObject response = whole;
        com.alibaba.fastjson.JSONObject body = whole.getJSONObject("body");
        if (body != null && body.getJSONObject("response") != null) {
            response = body.getJSONObject("response");
        }
        if (code == 0) {
            try {
                updatePage(tag, response);
            } catch (Exception e) {
                // counts that are not numbers leave the page state as it was
            }
        } else if (pages.get(tag) != null) {
            pages.get(tag).loading = false;
            // On failure, a page that was advanced is stepped back, so the next getNextPageNetwork
            // asks for the same page again. For example, a failed page 3 returns page to 2, and
            // the retry increments it back to 3.
            if (pages.get(tag).page > 1) {
                pages.get(tag).page--;
            }
        }
        try {
            // Both calls share one try, so a JSONException thrown by parseJson skips parseJson2
            // for that reply and is only logged.
            callback.parseJson(code, new JSONObject(text), tag, requestCode, object);
            callback.parseJson2(code, response, tag, requestCode, object);
        } catch (JSONException e) {
            Log.e(TAG, "解析json失败: " + tag, e);
        }
    }

    private static String failureText(Throwable error, int statusCode) {
        String reason;
        // Timeouts and unknown hosts are checked before the status code. Any other error with a
        // status below 400, or a null error with 0 as for a non-JSON reply, gives the generic
        // reason.
        if (error instanceof SocketTimeoutException) {
            reason = "连接服务器超时";
        } else if (error instanceof UnknownHostException) {
            reason = "未知服务器";
        } else if (statusCode >= 400) {
            reason = "服务器好像出了一点问题(" + statusCode + ")";
        } else {
            reason = "服务器连接失败";
        }
        com.alibaba.fastjson.JSONObject failure = new com.alibaba.fastjson.JSONObject();
        failure.put("ret_code", "500");
        failure.put("ret_info", reason);
        return failure.toJSONString();
    }

    /** 回复在主线程处理 */
    private class ResponseHandler extends AsyncHttpResponseHandler {
        private final String tag;
        private final int requestCode;
        private final Object object;

        ResponseHandler(String tag, int requestCode, Object object) {
            // Passing the main looper makes onSuccess and onFailure, and so every callback, run on
            // the main thread.
            super(Looper.getMainLooper());
            this.tag = tag;
            this.requestCode = requestCode;
            this.object = object;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String text = responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8);
            // Exactly one leading character is dropped when the text starts with UTF8_BOM, and
            // this happens before trimming and unwrap.
            if (text.startsWith(UTF8_BOM)) {
                text = text.substring(1);
            }
            text = unwrap(text.trim());
            Object parsed;
            try {
                parsed = JSON.parse(text);
            } catch (Exception e) {
                parsed = null;
            }
            // A null body becomes empty text. Anything that does not parse to a JSON object, such
            // as an array or a plain string, is delivered as a failure with code -1.
            if (!(parsed instanceof com.alibaba.fastjson.JSONObject)) {
                Log.e(TAG, "回复不是json: " + tag + " " + text);
                deliver(-1, failureText(null, 0), tag, requestCode, object);
                return;
            }
            deliver(0, text, tag, requestCode, object);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e(TAG, "请求失败: " + tag + " " + statusCode, error);
            deliver(-1, failureText(error, statusCode), tag, requestCode, object);
        }
    }
}
