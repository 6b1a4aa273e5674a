/*
 * Bundles a URL with its RequestParams so both travel together; the public fields can still be
 * changed after construction.
 */
package com.veltania.Entity;

import com.loopj.android.http.RequestParams;

/**
 * 一次提交：地址和参数
 */
public class PostRequest {

    public String url;
    public RequestParams params;

    public PostRequest(String url, RequestParams params) {
        this.url = url;
        this.params = params;
    }
}
