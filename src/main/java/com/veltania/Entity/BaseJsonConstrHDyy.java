/*
 * Wraps any Object payload in an envelope whose header is a Head2 rather than a Head. The
 * constructor sets the transaction number, then a user id and password written in the class itself
 * rather than taken from BuildConfig. It sets no timestamp or sign.
 */
package com.veltania.Entity;

public class BaseJsonConstrHDyy {
    public BaseJsonConstrHDyy(String trans_no, Object request) {
        this.head = new Head2();
        this.head.setTrans_no(trans_no);
        this.head.setUserid("APP01");
        this.head.setPassword("YOUR_SERVICE_PASSWORD");
        this.request = request;
    }

    private Head2 head;
    private Object request;

    public Head2 getHead() {
        return head;
    }

    public void setHead(Head2 head) {
        this.head = head;
    }

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object request) {
        this.request = request;
    }
}
