/*
 * Builds a signed envelope from the configured credentials, the transaction number, a single
 * millisecond clock reading and the Tools.getSign result, then stores the BaseRequest payload. It
 * differs from BaseJsonConstrByRequestDoc only in exposing the payload through getResquest, so it
 * is written under the key resquest.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;
import com.veltania.tools.Tools;

public class BaseJsonConstrByResquestDoc {
    public BaseJsonConstrByResquestDoc(String trans_no, BaseRequest resquest) {
        this.head = new Head();
        this.head.setUserid(BuildConfig.GATEWAY_USERID);
        this.head.setPassword(BuildConfig.GATEWAY_PASSWORD);
        long time = System.currentTimeMillis();
        String times = String.valueOf(time);
        this.head.setTrans_no(trans_no);
        this.head.setTimestamp(times);
        // The same times string feeds both the timestamp and the sign slice at indexes 4 to 9,
        // which keeps the two consistent.
        this.head.setSign(Tools.getSign(BuildConfig.GATEWAY_USERID, BuildConfig.GATEWAY_PASSWORD, times.substring(4, 10)));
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
