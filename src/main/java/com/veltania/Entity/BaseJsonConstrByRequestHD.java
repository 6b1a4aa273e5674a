/*
 * Builds the signed envelope the same way as BaseJsonConstrByRequest, but accepts any Object as
 * the payload, so types outside BaseRequest can be sent. The credentials, the timestamp from a
 * single clock reading and the Tools.getSign result are set before the payload is stored.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;
import com.veltania.tools.Tools;

public class BaseJsonConstrByRequestHD {
    public BaseJsonConstrByRequestHD(String trans_no, Object request) {
        this.head = new Head();
        this.head.setUserid(BuildConfig.GATEWAY_USERID);
        this.head.setPassword(BuildConfig.GATEWAY_PASSWORD);
        long time = System.currentTimeMillis();
        String times = String.valueOf(time);
        this.head.setTrans_no(trans_no);
        this.head.setTimestamp(times);
        // The sign uses the timestamp slice at indexes 4 to 9, e.g. "1111222233334" gives
        // "222233"; a string shorter than 10 characters would make substring throw.
        this.head.setSign(Tools.getSign(BuildConfig.GATEWAY_USERID, BuildConfig.GATEWAY_PASSWORD, times.substring(4, 10)));
        this.request = request;
    }

    /**
     * head : {"trans_no":"3228","userid":"test","password":"123"}
     * request : {"date":"2018-02-01"}
     */

    private Head head;
    private Object request;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object request) {
        this.request = request;
    }
}
