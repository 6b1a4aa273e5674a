/*
 * Builds a signed gateway envelope by the same steps as BaseJsonConstrByRequest: configured
 * credentials, the transaction number, one millisecond clock reading as the timestamp, and a sign
 * from Tools.getSign. The payload must be a BaseRequest and is exposed under the key request.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;
import com.veltania.tools.Tools;

public class BaseJsonConstrByRequestDoc {
    public BaseJsonConstrByRequestDoc(String trans_no, BaseRequest request) {
        this.head = new Head();
        this.head.setUserid(BuildConfig.GATEWAY_USERID);
        this.head.setPassword(BuildConfig.GATEWAY_PASSWORD);
        long time = System.currentTimeMillis();
        String times = String.valueOf(time);
        this.head.setTrans_no(trans_no);
        this.head.setTimestamp(times);
        // Only indexes 4 to 9 of the timestamp feed the sign, e.g. "9876543210987" gives "543210";
        // the full string still goes into the timestamp field.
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
