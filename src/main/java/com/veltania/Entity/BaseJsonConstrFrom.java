/*
 * Wraps a payload of any Object type in an unsigned envelope. The constructor sets the configured
 * user id and password and the transaction number on a new Head, but no timestamp or sign. The
 * payload is exposed through getResquest, under the key resquest.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;

public class BaseJsonConstrFrom {
    public BaseJsonConstrFrom(String trans_no, Object resquest) {
        this.head = new Head();
        this.head.setUserid(BuildConfig.GATEWAY_USERID);
        this.head.setPassword(BuildConfig.GATEWAY_PASSWORD);
        this.head.setTrans_no(trans_no);
        this.resquest = resquest;
    }

    /**
     * head : {"trans_no":"3228","userid":"test","password":"123"}
     * resquest : {"date":"2018-02-01"}
     */

    private Head head;
    private Object resquest;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Object getResquest() {
        return resquest;
    }

    public void setResquest(Object resquest) {
        this.resquest = resquest;
    }

}
