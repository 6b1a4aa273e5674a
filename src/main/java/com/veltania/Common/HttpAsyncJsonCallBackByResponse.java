package com.veltania.Common;

import com.veltania.Entity.BaseResponse;

/**
 * Answer of a gateway call made through NetUtil.SoapWsProcessRunnableByJsonByResponse: the whole
 * reply text and its ret_code/ret_info, or onFailure when the call or the reply failed. Called on
 * the worker thread; callers hand results on through a Handler.
 */
public interface HttpAsyncJsonCallBackByResponse {
    void onSuccess(String json, BaseResponse response);

    void onFailure();
}
