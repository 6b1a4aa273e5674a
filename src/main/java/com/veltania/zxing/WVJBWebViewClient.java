/*
 * Pairs each outgoing call that wants an answer with an id. Java keeps its callbacks in
 * responseCallbacks under java_cb_ ids, the injected script keeps its own under js_cb_ ids, and
 * each side answers with the caller's id as responseId. Pages reach Java through notice, which
 * posts to the main thread, and Java reaches pages by evaluating script. startupMessageQueue holds
 * outgoing messages from page start until onPageFinished injects BRIDGE_JS. Page events only
 * arrive while this object is the WebView's client.
 */
package com.veltania.zxing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页与Java之间的消息桥。页面加载完成后注入 window.WebViewJavascriptBridge，页面用它的
 * send / registerHandler / callHandler 与Java互发消息：页面到Java经JS接口 WVJBInterface.notice，
 * Java到页面经 evaluateJavascript。消息是JSON：
 * {handlerName, data, callbackId} 为调用，{responseId, responseData} 为对某次调用的回复。
 * 页面就绪前Java发出的消息先排队，注入后按序送出。
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJB";
    // Also spliced into BRIDGE_JS, so it must match the name registered in the constructor.
    private static final String INTERFACE = "WVJBInterface";
    // 注入页面的桥，页面到Java只走 WVJBInterface.notice(消息JSON)
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=1;"
            + "function post(m,cb){if(cb){var id='js_cb_'+(uid++);callbacks[id]=cb;m.callbackId=id;}"
            + INTERFACE + ".notice(JSON.stringify(m));}"
            + "var bridge={"
            + "init:function(h){bridge._messageHandler=h;},"
            + "send:function(d,cb){post({data:d},cb);},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){post({handlerName:n,data:d},cb);},"
            + "_handleMessageFromJava:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var reply=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._messageHandler;"
            + "if(h){h(m.data,reply);}else if(window.console){console.log('WebViewJavascriptBridge: no handler for '+json);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;document.dispatchEvent(e);"
            + "})();";

    protected WebView webView;
    // Receives page messages that have no handlerName; if this is null, such messages are logged
    // and dropped.
    private WVJBHandler messageHandler;
    private Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    // A reply removes its entry, so each callback runs at most once and a repeated responseId is
    // ignored.
    private Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    // 页面就绪前要发的消息；为 null 表示桥已注入
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    // Produces the ids java_cb_1, java_cb_2 and so on; the prefix keeps them apart from the page's
    // js_cb_ ids.
    private long uniqueId = 0;
    private boolean logging = false;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    // Calling jsCallback sends the answer back as the reply; it does nothing when the page asked
    // for no answer.
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback jsCallback);
    }

    /**
     * @param messageHandler 处理页面 send 来的、没有指定 handlerName 的消息，可为 null
     */
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        // The bridge itself is script, so JavaScript must be on before any page runs BRIDGE_JS.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new BridgeInterface(), INTERFACE);
    }

    public void enableLogging() {
        logging = true;
    }

    // Goes to the handler the page set with bridge.init; a null callback leaves out callbackId, so
    // no answer comes back.
    public void send(Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, null);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    // For example, callHandler("a", 1, cb) as the first call gives
    // {"data":1,"callbackId":"java_cb_1","handlerName":"a"}. A null data value is left out,
    // because org.json put with null removes the key.
    private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad message", e);
            return;
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        // A non-null queue means the current page does not have the bridge yet.
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        String json = message.toString();
        log("SEND", json);
        // JSON 文本作为JS字符串字面量传入；U+2028/U+2029 在JS字符串里不能直接出现
        String quoted = JSONObject.quote(json).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // For example, {"a":1} becomes _handleMessageFromJava("{\"a\":1}"), and the page parses
        // that string again.
        String script = "WebViewJavascriptBridge._handleMessageFromJava(" + quoted + ");";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * 处理页面发来的一条消息，在主线程调用。
     */
    private void handleMessageFromJs(String json) {
        log("RCVD", json);
        try {
            JSONObject message = new JSONObject(json);
            // This is an answer to an earlier Java call; an unknown or already used id is dropped
            // silently.
            if (message.has("responseId")) {
                WVJBResponseCallback callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.callback(valueOf(message, "responseData"));
                }
                return;
            }
            WVJBResponseCallback reply;
            // The answer goes through queueMessage, so if a new page has started loading, it waits
            // for the next injection.
            if (message.has("callbackId")) {
                final String callbackId = message.getString("callbackId");
                reply = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            Log.e(TAG, "bad response", e);
                            return;
                        }
                        queueMessage(response);
                    }
                };
            } else {
                // No callbackId means no answer is wanted, so handlers get a reply that does
                // nothing instead of null.
                reply = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                    }
                };
            }
            // A handlerName with no registered handler gives null, as does a null default handler,
            // and the message is then dropped without any reply.
            WVJBHandler handler = message.has("handlerName")
                    ? messageHandlers.get(message.getString("handlerName")) : messageHandler;
            if (handler == null) {
                Log.e(TAG, "no handler for message from JS: " + json);
                return;
            }
            handler.request(valueOf(message, "data"), reply);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from JS: " + json, e);
        }
    }

    // Maps both the JSONObject.NULL sentinel and opt's null for a missing key to plain null.
    private static Object valueOf(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    private void log(String action, String json) {
        if (logging) {
            Log.i(TAG, action + ": " + json);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 新页面开始加载，桥尚未注入，之后的消息先排队
        if (startupMessageQueue == null) {
            // An existing queue is kept, so messages sent before the first page still go out.
            startupMessageQueue = new ArrayList<>();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 每个新页面都要重新注入；注入后送出排队的消息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The script returns early when the bridge already exists, so a repeated
            // onPageFinished makes no second bridge; otherwise it fires
            // WebViewJavascriptBridgeReady.
            view.evaluateJavascript(BRIDGE_JS, null);
        } else {
            view.loadUrl("javascript:" + BRIDGE_JS);
        }
        // The queue is detached and set to null first, so later sends dispatch directly; queued
        // messages go out in the order they were sent.
        if (startupMessageQueue != null) {
            List<JSONObject> queue = startupMessageQueue;
            startupMessageQueue = null;
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
        super.onPageFinished(view, url);
    }

    private class BridgeInterface {
        // 在WebView的JS线程调用，转到主线程处理
        @JavascriptInterface
        public void notice(final String json) {
            // JavaScript calls arrive off the main thread; posting handles them on the main thread
            // in arrival order.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}
