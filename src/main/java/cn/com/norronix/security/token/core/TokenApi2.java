/*
 * Client for the identity-token server. Each public request method gathers platform and apikey
 * from the SDK config plus its own fields, calls onStart on the caller's thread and hands off to
 * executeAsync. That method runs sendRequest on a new background thread, which serializes the map
 * into a jsonData body, POSTs it through postRequest and posts the outcome back through a Handler
 * to handleResponse or notifyNetworkError. The same static base URLs feed the page-URL getters,
 * and setServer or setTestMode replace them.
 */
package cn.com.norronix.security.token.core;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.constant.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 身份令牌API
 */
public class TokenApi2 {
    /**
     * Both base URLs are static and shared; setServer and setTestMode overwrite them, and every
     * later request and page URL uses the most recent values.
     */
    private static String apiBaseUrl = "https://server.example:7077";
    private static String webBaseUrl = "https://server.example:7077/jkyw";
    /**
     * 请求线程
     */
    private static Thread requestThread;

    /**
     * API 回调
     */
    public interface Callback {

        void onStart();

        /**
         * Receives either the server's own code, when it is not 1000, or the local codes 500001
         * for an unreadable response and 500002 for a network or HTTP failure.
         */
        void onError(@ErrorCode String code, Exception e);

        void onSuccess(JSONObject result);
    }

    /**
     * 开通支付协议url
     */
    public static String getProtocolUrl() {
        return webBaseUrl + "/#/protocol";
    }

    /**
     * 输入流转换
     */
    private static String readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read reports end of stream; the bytes are decoded with
        // the platform default charset, and the input stream is closed here.
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        inStream.close();
        String result = outSteam.toString();
        outSteam.close();
        return result;
    }

    /**
     * 根据type获取页面url
     */
    public static String getPageUrl(String type) {
        // A null type is mapped to empty because switching on a null String throws; unknown or
        // empty types fall through to an empty URL.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        String url = "";
        switch (type) {
            case "openPay": //开通支付
                url = getProtocolUrl();
                break;
            case "updatePayPsw": //修改支付密码
                url = getResetPasswordUrl();
                break;
            case "forgetPayPsw": //忘记支付密码
                url = getRetrieveModelUrl(); //找回支付密码
                break;
            default:
                break;
        }

        return url;
    }

    /**
     * 发起POST请求
     */
    private static String postRequest(String urlPath, String content) throws IOException {

        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setDoOutput(true);
            Logger.info(urlPath);
            // 日志中隐去支付密码
            Logger.info("request:" + content.replaceAll("\"payPwd\":\"[^\"]*\"", "\"payPwd\":\"***\""));
            // 获得连接输出流对象
            OutputStream out = connection.getOutputStream();
            // 写入请求参数
            out.write(content.getBytes());
            out.flush();
            out.close();
            // 获取响应码
            int errorCode = connection.getResponseCode();
            // Any status other than 200 becomes an IOException, which sendRequest reports as the
            // 500002 network error; a 200 body is returned without checking its content.
            if (HttpURLConnection.HTTP_OK != errorCode) {
                IOException e = new IOException("服务器异常，请稍后重试[" + errorCode + "]");
                Logger.error("response:" + e.getMessage(), e);
                throw e;
            } else {
                String response = readStream(connection.getInputStream());
                Logger.info("response:" + response);
                return response;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 网络错误
     */
    private static void notifyNetworkError(Callback callback, IOException e) {
        callback.onError("500002", e);
    }

    /**
     * 获取支付宝验证token（身份认证使用）
     *
     * @param serNum
     * @param callback
     */
    public static void setAuthInfoAlipay(String serNum, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", EPSecurityToken.getConfig().platfrom);
        params.put("apikey", EPSecurityToken.getConfig().appkey);
        params.put("serNum", serNum);
        callback.onStart();
        executeAsync(apiBaseUrl + "/nameAuthThird/setAuthInfoThirdPlatformAlipay.do", params, callback);
    }

    /**
     * 校验号码：校验证件类型，证件号，姓名是否符合实名校验条件，并获取身份校验验证码
     *
     * @param certNum
     * @param name
     * @param callback
     */
    public static void obtainIdCode(String certNum, String name, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", EPSecurityToken.getConfig().platfrom);
        params.put("apikey", EPSecurityToken.getConfig().appkey);
        params.put("certNum", certNum);
        params.put("name", name);
        callback.onStart();
        executeAsync(apiBaseUrl + "/nameAuthThird/obtainIdCodeCertNumPlatform.do", params, callback);
    }

    /**
     * 获取支付宝人脸识别token
     *
     * @param certNum
     * @param name
     * @param callback
     */
    public static void obtainFaceUrl(String certNum, String name, String returnPage, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", EPSecurityToken.getConfig().platfrom);
        params.put("apikey", EPSecurityToken.getConfig().appkey);
        params.put("certNum", certNum);
        params.put("name", name);
        params.put("returnPage", URLEncoder.encode(returnPage));
        callback.onStart();
        executeAsync(apiBaseUrl + "/nameAuthThird/obtainFaceurlAlipay.do", params, callback);
    }

    /**
     * 证件及相关信息全部校验通过，获取授权令牌
     *
     * @param certNum
     * @param name
     * @param callback
     */
    public static void obtainAuthToken(String certNum, String name, String cardNum, String cardType, String account, String payPwd, TokenApi2.Callback callback) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Map<String, String> params = new HashMap<>();
        params.put("platform", EPSecurityToken.getConfig().platfrom);
        params.put("apikey", EPSecurityToken.getConfig().appkey);
        params.put("cardType", cardType);
        params.put("certNum", certNum);
        params.put("cardNum", cardNum);
        params.put("name", name);
        params.put("account", account);
        params.put("comTime", time);
        // tokenType is 1 when no payment password is given and 2 when one is; only type 2 carries
        // payPwd.
        params.put("tokenType", TextUtils.isEmpty(payPwd) ? "1" : "2");
        if (!TextUtils.isEmpty(payPwd)) {
            // The value is the MD5 hex of the password, a tilde, then the MD5 hex of the password
            // followed by the account in braces; for password p and account a, the second part
            // hashes the text p{a}.
            params.put("payPwd", Md5Utils.md5(payPwd) + "~" + Md5Utils.md5(payPwd + "{" + account + "}"));
        }

        callback.onStart();
        executeAsync(apiBaseUrl + "/nameAuthThird/obtainAuthTokenThirdPlatform.do", params, callback);
    }

    /**
     * 异步请求
     *
     * @param url
     * @param params
     * @param callback
     */
    private static void executeAsync(String url, Map<String, String> params, TokenApi2.Callback callback) {
        // new Handler() binds to the Looper of the calling thread, so executeAsync must be called
        // from a thread that has one, normally the main thread, and the callbacks run there.
        Handler handler = new Handler();
        // Interrupting the previous thread sets its flag; sendRequest checks that flag after its
        // POST returns and then delivers nothing, so a superseded request normally never reaches
        // its callback.
        if (requestThread != null) {
            requestThread.interrupt();
            requestThread = null;
        }
        requestThread = new Thread(() -> {
            sendRequest(params, url, handler, callback);
        });
        requestThread.start();
    }

    /**
     * 发送请求
     *
     * @param params
     * @param url
     * @param handler
     * @param callback
     */
    private static void sendRequest(Map params, String url, Handler handler, TokenApi2.Callback callback) {
        try {
            StringBuffer jsonSb = new StringBuffer();
            jsonSb.append("jsonData={");
            // The counter puts a comma after every entry but the last: with three params it is 3,
            // 2 and 1 at each append, so commas follow only the first two.
            int sizeCount = params.size();
            Set set = params.keySet();
            for (Object key : set) {
                jsonSb.append("\"" + key + "\"");
                jsonSb.append(":");
                jsonSb.append("\"" + params.get(key) + "\"");
                if (sizeCount > 1) {
                    jsonSb.append(",");
                }
                sizeCount--;
            }
            jsonSb.append("}");
            String responseRes = postRequest(url, jsonSb.toString());
            // Thread.interrupted also clears the flag; on an interrupted thread the response is
            // discarded, and the flag is restored in the catch below.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            } else {
                handler.post(() -> handleResponse(responseRes, callback));
            }
        } catch (IOException e) {
            // An I/O failure on a superseded thread is dropped silently; otherwise the caller gets
            // 500002 on the Handler's thread.
            if (!Thread.interrupted()) {
                handler.post(() -> notifyNetworkError(callback, e));
            }
        } catch (InterruptedException e) {
            Logger.error(e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 指向应用的服务器（base 如 http://127.0.0.1:8080）
     */
    public static void setServer(String base) {
        // For a base of b, API calls go to b/nameAuth and pages to b/jkyw, so a trailing slash in
        // b would produce a double slash.
        apiBaseUrl = base + "/nameAuth";
        webBaseUrl = base + "/jkyw";
    }

    /**
     * 切换环境
     */
    public static void setTestMode(boolean testMode) {
        // Each call overwrites any earlier setServer value, so calling this after setServer
        // discards the custom server.
        apiBaseUrl = testMode ? "https://server.example:8088/nameAuth" : "https://server.example:7077";
        webBaseUrl = testMode ? "https://server.example:8088/jkywtest" : "https://server.example:7077/jkyw";
    }

    /**
     * 重置密码页地址
     */
    public static String getResetPasswordUrl() {
        return webBaseUrl + "/#/resetPassword";
    }

    /**
     * 处理响应
     */
    private static void handleResponse(String response, TokenApi2.Callback callback) {
        try {
            JSONObject result = new JSONObject(response);
            // getString throws when code or msg is missing; the catch turns that, and any body
            // that is not JSON, into 500001.
            String code = result.getString("code");
            // Only the code 1000 counts as success; any other code is passed to onError unchanged,
            // with the server's msg as the exception message.
            if (TextUtils.isEmpty(code) || !"1000".equals(code)) {
                callback.onError(code, new IllegalArgumentException(result.getString("msg")));
            } else {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            callback.onError("500001", e);
        }
    }

    /**
     * 取回支付密码
     *
     * @return
     */
    public static String getRetrieveModelUrl() {
        return webBaseUrl + "/#/retrieveModel";
    }


}
