package com.veltania.tools.network;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a screen gives NetworkImpl: the calls it makes and the place its answers arrive (on the main
 * thread).
 */
public interface NetworkCallback {
    /**
     * 解析json：整个回复 (org.json)。
     *
     * @param code        0 成功，-1 连接服务器失败
     * @param response    回复；失败时为 {"ret_code":"500","ret_info":原因}
     * @param tag         发送时的 tag，用于区分哪个请求的回调
     * @param requestCode 发送时的 requestCode，-1 为没有
     * @param object      发送时带的对象
     */
    void parseJson(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException;

    /**
     * 解析json：网关回复 {"body":{"response":{...}}} 中的 response (fastjson)；不是网关格式时为整个回复。
     * 参数同 parseJson。
     */
    void parseJson2(int code, com.alibaba.fastjson.JSONObject response, String tag, int requestCode, Object object) throws JSONException;

    void getNetwork(String url, String tag);

    void postNetwork(String url, RequestParams params, String tag);

    void postNetworkString(String url, String params, String tag);
}
