/*
 * Pairs a doctor name with a count. Because num is a String, sorting or summing needs parsing
 * first; as text, "10" sorts before "9".
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 医生签约随访排名（getContractVisits）
 */
public class ContractRankingResponse extends BaseResponse {
    private String empName;
    private String num;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
