/*
 * Pairs a Head with any BaseRequest body. The only constructor needs both and null-checks neither,
 * and either part may later be replaced through its setter.
 */
package com.veltania.Entity;

public class group2 {
    private Head head;
    /**
     * Spelled resquest, so its accessors are getResquest and setResquest.
     */
    private BaseRequest resquest;

    public group2(Head head, BaseRequest resquest) {
        this.head = head;
        this.resquest = resquest;
    }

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
