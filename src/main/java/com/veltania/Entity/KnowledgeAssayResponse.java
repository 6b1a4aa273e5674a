package com.veltania.Entity;

/**
 * JJFLBH and JJFLMC are set separately, and nothing keeps the pair consistent.
 */
public class KnowledgeAssayResponse implements BaseRequest {
    private String JJFLBH;
    private String JJFLMC;

    public String getJJFLBH() {
        return JJFLBH;
    }

    public void setJJFLBH(String value) {
        this.JJFLBH = value;
    }

    public String getJJFLMC() {
        return JJFLMC;
    }

    public void setJJFLMC(String value) {
        this.JJFLMC = value;
    }

}
