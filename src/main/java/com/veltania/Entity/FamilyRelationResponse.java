/*
 * Holds the yes-or-no answer of a family relation check; the boolean defaults to false when unset.
 */
package com.veltania.Entity;

/**
 * 家庭关系核验结果（getFamilyRelations）：datas 为 true 时关系已核实
 */
public class FamilyRelationResponse extends BaseResponse {
    private boolean datas;

    public boolean isDatas() {
        return datas;
    }

    public void setDatas(boolean datas) {
        this.datas = datas;
    }
}
