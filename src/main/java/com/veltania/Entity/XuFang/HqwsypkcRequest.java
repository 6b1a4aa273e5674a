/*
 * Builds a request from two uppercase top-level values, a branch code and a nested object holding
 * an array of entries, each with one drug code. Keys for the uppercase values are set by
 * annotations on the fields, while branchCode and main take their keys from their accessors.
 */
package com.veltania.Entity.XuFang;

import com.alibaba.fastjson.annotation.JSONField;
import com.veltania.Entity.BaseRequest;

public class HqwsypkcRequest implements BaseRequest {
    @JSONField(name = "DRUGCODE")
    private String DRUGCODE;

    @JSONField(name = "DRUGSTOCK")
    private String DRUGSTOCK;

    private String branchCode;

    /**
     * main starts null; a caller must create it and its drugArr array before any codes can be
     * added, because nothing here allocates them.
     */
    private main main;

    public String getDRUGCODE() {
        return DRUGCODE;
    }

    public void setDRUGCODE(String value) {
        this.DRUGCODE = value;
    }

    public String getDRUGSTOCK() {
        return DRUGSTOCK;
    }

    public void setDRUGSTOCK(String value) {
        this.DRUGSTOCK = value;
    }

    public HqwsypkcRequest.main getMain() {
        return main;
    }

    public void setMain(HqwsypkcRequest.main main) {
        this.main = main;
    }


    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public static class main {
        /**
         * Kept as a plain array reference, not a copy, so the caller's array and this one are the
         * same object.
         */
        private HqwsypkcRequest.main.drugArr[] drugArr;

        public HqwsypkcRequest.main.drugArr[] getDrugArr() {
            return drugArr;
        }

        public void setDrugArr(HqwsypkcRequest.main.drugArr[] drugArr) {
            this.drugArr = drugArr;
        }

        public static class drugArr {
            String drugCode;

            public String getDrugCode() {
                return drugCode;
            }

            public void setDrugCode(String drugCode) {
                this.drugCode = drugCode;
            }
        }
    }

}
