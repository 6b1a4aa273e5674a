/*
 * Request bean carrying an organisation code plus a query type and value pair. Each field is set
 * separately before the bean is sent, and any field left unset stays null.
 */
package com.veltania.Entity;

/**
 * 化验报告明细查询，querytype 为查询方式，queryvalue 为查询值
 */
public class AssayDetail implements BaseRequest {
    private String org_code;
    private String querytype;
    private String queryvalue;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getQuerytype() {
        return querytype;
    }

    public void setQuerytype(String querytype) {
        this.querytype = querytype;
    }

    public String getQueryvalue() {
        return queryvalue;
    }

    public void setQueryvalue(String queryvalue) {
        this.queryvalue = queryvalue;
    }
}
