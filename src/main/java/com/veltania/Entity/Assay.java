/*
 * Request bean that keeps two separate sets of String properties. The upper-case set, such as NAME
 * and IDCARD, has getters annotated with @JSONField. The lower-case set, such as name and idcard,
 * has unannotated accessors. Java names are case-sensitive, so getNAME and getName are different
 * methods backed by different fields. Because of this, fastjson treats them as two properties with
 * keys "NAME" and "name". Setting one set never fills the other: after setName("x"), getNAME()
 * still returns null. A caller must fill whichever set the receiving side reads, or both.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Assay implements BaseRequest
{

    /**
     * Storage for the "NAME" key only; the field name below is unrelated storage.
     */
    private String NAME;

    @JSONField(name = "NAME")
    public String getNAME()
    {
        return this.NAME;
    }

    /**
     * This is the only upper-case setter with its own annotation, so reading JSON into NAME is
     * pinned here. The other upper-case setters depend on the getter annotation and the library's
     * name rules.
     */
    @JSONField(name = "NAME")
    public void setNAME(String value)
    {
        this.NAME = value;
    }

    private String CARDID;

    @JSONField(name = "CARDID")
    public String getCARDID()
    {
        return this.CARDID;
    }

    public void setCARDID(String value)
    {
        this.CARDID = value;
    }

    private String CARDTYPE;

    @JSONField(name = "CARDTYPE")
    public String getCARDTYPE()
    {
        return this.CARDTYPE;
    }

    public void setCARDTYPE(String value)
    {
        this.CARDTYPE = value;
    }

    private String IDCARD;

    @JSONField(name = "IDCARD")
    public String getIDCARD()
    {
        return this.IDCARD;
    }

    public void setIDCARD(String value)
    {
        this.IDCARD = value;
    }

    private String ORG_CODE;

    @JSONField(name = "ORG_CODE")
    public String getORG_CODE()
    {
        return this.ORG_CODE;
    }

    public void setORG_CODE(String value)
    {
        this.ORG_CODE = value;
    }

    private String START_DATE;

    @JSONField(name = "START_DATE")
    public String getSTART_DATE()
    {
        return this.START_DATE;
    }

    public void setSTART_DATE(String value)
    {
        this.START_DATE = value;
    }

    private String END_DATE;

    @JSONField(name = "END_DATE")
    public String getEND_DATE()
    {
        return this.END_DATE;
    }

    public void setEND_DATE(String value)
    {
        this.END_DATE = value;
    }

    /**
     * Kept as a string, so a caller can pass any text; no numeric range is enforced.
     */
    private String PINDEX;

    @JSONField(name = "PINDEX")
    public String getPINDEX()
    {
        return this.PINDEX;
    }

    public void setPINDEX(String value)
    {
        this.PINDEX = value;
    }

    private String PSIZE;

    @JSONField(name = "PSIZE")
    public String getPSIZE()
    {
        return this.PSIZE;
    }

    public void setPSIZE(String value)
    {
        this.PSIZE = value;
    }

    /**
     * This property and QUERYVALUE are set separately; nothing ties them together here.
     */
    private String QUERYTYPE;

    @JSONField(name = "QUERYTYPE")
    public String getQUERYTYPE()
    {
        return this.QUERYTYPE;
    }

    public void setQUERYTYPE(String value)
    {
        this.QUERYTYPE = value;
    }

    private String QUERYVALUE;

    @JSONField(name = "QUERYVALUE")
    public String getQUERYVALUE()
    {
        return this.QUERYVALUE;
    }

    public void setQUERYVALUE(String value)
    {
        this.QUERYVALUE = value;
    }

    private String PATIENT_CODE;

    @JSONField(name = "PATIENT_CODE")
    public String getPATIENT_CODE()
    {
        return this.PATIENT_CODE;
    }

    public void setPATIENT_CODE(String value)
    {
        this.PATIENT_CODE = value;
    }


    
    /**
     * Second, independent set of fields; none of them shares storage with the upper-case fields
     * above.
     */
    private String name;
    private String cardid;
    private String cardtype;
    private String idcard;
    private String org_code;
    private String start_date;
    private String end_date;
    /**
     * Like PINDEX, this is plain text with no range check, and it is separate from PINDEX.
     */
    private String pindex;
    private String psize;
    private String querytype;
    private String queryvalue;
    private String patient_code;

    /**
     * Without an annotation, fastjson maps this getter to the key "name".
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    /**
     * Independent of getIDCARD: the two can hold different values at the same time.
     */
    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPindex() {
        return pindex;
    }

    public void setPindex(String pindex) {
        this.pindex = pindex;
    }

    public String getPsize() {
        return psize;
    }

    public void setPsize(String psize) {
        this.psize = psize;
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

    /**
     * Maps to "patient_code", while PATIENT_CODE maps to "PATIENT_CODE"; a serialized object can
     * carry both keys.
     */
    public String getPatient_code() {
        return patient_code;
    }

    public void setPatient_code(String patient_code) {
        this.patient_code = patient_code;
    }
}
