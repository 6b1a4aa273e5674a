/*
 * Builds a signed envelope that also carries an organisation code: the constructor sets the
 * configured credentials and org_code on a new Head before taking the clock reading. It then sets
 * the transaction number, the timestamp and the Tools.getSign result, and stores the BaseRequest
 * payload. The payload is exposed through getResquest, under the key resquest.
 */
package com.veltania.Entity;

import com.veltania.activity.BuildConfig;
import com.veltania.tools.Tools;

public class BaseJsonConstrByResquestAssay {
    public BaseJsonConstrByResquestAssay(String trans_no,String org_code, BaseRequest resquest) {
        this.head = new Head();
        this.head.setUserid(BuildConfig.GATEWAY_USERID);
        this.head.setPassword(BuildConfig.GATEWAY_PASSWORD);
        this.head.setOrg_code(org_code);
        long time = System.currentTimeMillis();
        String times = String.valueOf(time);
        this.head.setTrans_no(trans_no);
        this.head.setTimestamp(times);
        // As in the other signed envelopes, only indexes 4 to 9 of the timestamp reach
        // Tools.getSign; org_code is not part of the sign input.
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
