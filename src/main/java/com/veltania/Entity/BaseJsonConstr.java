/*
 * Wraps a payload in a gateway envelope. The constructor fills a new Head with the configured user
 * id and password and the given transaction number, then stores the payload. It sets no timestamp
 * or sign, and it exposes the payload through getResquest, so a getter-based serializer writes it
 * under the key resquest.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;

public class BaseJsonConstr {
    public BaseJsonConstr(String trans_no, BaseRequest resquest) {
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
    private BaseRequest resquest;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public BaseRequest getResquest() {
        return resquest;
    }

    public void setResquest(BaseRequest resquest) {
        this.resquest = resquest;
    }

}
