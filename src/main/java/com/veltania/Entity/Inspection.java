package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Holds every parameter twice, as an upper-case field set and a lower-case one. The two sets are
 * independent, so setQUERYVALUE does not change getQueryvalue and the reverse is also true.
 * Callers must fill whichever set the receiver reads, or both.
 */
public class Inspection implements BaseRequest {
        private String QUERYVALUE;
        private String NAME;
        private String IDCARD;
        private String CARDTYPE;
        private String CARDID;
        /**
         * START_DATE and END_DATE are free text. Nothing here checks their format or that the
         * start comes before the end.
         */
        private String START_DATE;
        private String END_DATE;
        private String ORG_CODE;
        private String PINDEX;
        private String PSIZE;
        private String QUERYTYPE;
        private String PATIENT_CODE;
    /**
     * Lower-case twins of the fields above. They stay null even when the matching upper-case field
     * is set.
     */
    private String queryvalue;

    private String name;

    private String cardid;

    private String cardtype;

    private String idcard;

    private String start_date;

    private String end_date;

    private String org_code;

    private String pindex;

    private String psize;

    private String querytype;

    private String patient_code;

        @JSONField(name = "QUERYVALUE")
        public String getQUERYVALUE() {
            return QUERYVALUE;
        }

        public void setQUERYVALUE(String value) {
            this.QUERYVALUE = value;
        }

        @JSONField(name = "NAME")
        public String getNAME() {
            return NAME;
        }

        public void setNAME(String value) {
            this.NAME = value;
        }

        @JSONField(name = "IDCARD")
        public String getIDCARD() {
            return IDCARD;
        }

        public void setIDCARD(String value) {
            this.IDCARD = value;
        }

        @JSONField(name = "CARDTYPE")
        public String getCARDTYPE() {
            return CARDTYPE;
        }

        public void setCARDTYPE(String value) {
            this.CARDTYPE = value;
        }

        @JSONField(name = "CARDID")
        public String getCARDID() {
            return CARDID;
        }

        public void setCARDID(String value) {
            this.CARDID = value;
        }

        @JSONField(name = "START_DATE")
        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String value) {
            this.START_DATE = value;
        }

        @JSONField(name = "END_DATE")
        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String value) {
            this.END_DATE = value;
        }

        @JSONField(name = "ORG_CODE")
        public String getORG_CODE() {
            return ORG_CODE;
        }

        public void setORG_CODE(String value) {
            this.ORG_CODE = value;
        }

        /**
         * PINDEX and PSIZE are Strings, and nothing here checks that they hold numbers.
         */
        @JSONField(name = "PINDEX")
        public String getPINDEX() { return PINDEX; }

        @JSONField(name = "PINDEX")
        public void setPINDEX(String value) { this.PINDEX = value; }

        @JSONField(name = "PSIZE")
        public String getPSIZE() {
            return PSIZE;
        }

        public void setPSIZE(String value) {
            this.PSIZE = value;
        }

        @JSONField(name = "QUERYTYPE")
        public String getQUERYTYPE() {
            return QUERYTYPE;
        }

        public void setQUERYTYPE(String value) {
            this.QUERYTYPE = value;
        }

        @JSONField(name = "PATIENT_CODE")
        public String getPATIENT_CODE() {
            return PATIENT_CODE;
        }

        public void setPATIENT_CODE(String value) {
            this.PATIENT_CODE = value;
        }

    public String getQueryvalue() {
        return queryvalue;
    }

    public void setQueryvalue(String queryvalue) {
        this.queryvalue = queryvalue;
    }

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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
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

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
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

    public String getPatient_code() {
        return patient_code;
    }

    public void setPatient_code(String patient_code) {
        this.patient_code = patient_code;
    }


}
