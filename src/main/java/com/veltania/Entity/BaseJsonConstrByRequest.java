/*
 * Builds a signed gateway envelope. The constructor fills a new Head with the configured
 * credentials, the transaction number and the current time in milliseconds. It then stores, as the
 * sign, the value Tools.getSign returns for those credentials and a slice of that time. The
 * payload is exposed through getRequest, under the key request.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;
import com.veltania.tools.Tools;

public class BaseJsonConstrByRequest {
    public BaseJsonConstrByRequest(String trans_no, BaseRequest request) {
        this.head = new Head();
        this.head.setUserid(BuildConfig.GATEWAY_USERID);
        this.head.setPassword(BuildConfig.GATEWAY_PASSWORD);
        // The clock is read once, so the timestamp and the slice used for the sign come from the
        // same value.
        long time = System.currentTimeMillis();
        String times = String.valueOf(time);
        this.head.setTrans_no(trans_no);
        this.head.setTimestamp(times);
        // The sign input is the six characters at indexes 4 to 9 of the millisecond string, e.g.
        // "1234567890123" gives "567890"; substring throws if the string is shorter than 10
        // characters.
        this.head.setSign(Tools.getSign(BuildConfig.GATEWAY_USERID, BuildConfig.GATEWAY_PASSWORD, times.substring(4, 10)));
        this.request = request;
    }

    /**
     * head : {"trans_no":"3228","userid":"test","password":"123"}
     * request : {"date":"2018-02-01"}
     */

    private Head head;
    private BaseRequest request;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }
}
