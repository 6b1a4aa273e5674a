package com.veltania.Common;

/**
 * Answer of a gateway call made through NetUtil.SoapWsProcessRunnableByJson: the whole reply text
 * ({"body":{"response":{...}}}). Called on the worker thread; callers hand results on through a
 * Handler.
 */
public interface HttpAsyncJsonCallBack {
    void onSuccess(String json);
}
