/*
 * Extends BaseResponse with eight strings: sxm, mzsxed, zysxed, mzfed, zyfed, mznpamt, zynpamt and
 * sxzt. The setters store text exactly as received and the getters hand it back. No arithmetic or
 * comparison links one value to another, so any consistency between them depends on the sender.
 */
package com.veltania.Entity;

public class CreditAmountResponse extends BaseResponse{
    private String sxm;//授信码
    private String mzsxed;//门诊授信额度
    private String zysxed;//住院授信额度
    private String mzfed;//门诊垫付额度
    private String zyfed;//住院垫付额度（与授信额度/查询接口约定没查询院前）
    private String mznpamt;//门诊实垫金额
    private String zynpamt;//住院实垫金额（与授信额度/查询接口约定没查询院前）
    /**
     * sxzt is compared to nothing here. Any string is accepted, including values outside the two
     * listed beside it.
     */
    private String sxzt ;//授信状态 0已授信 1门诊住院签约生效

    public String getSxzt() {
        return sxzt;
    }

    public void setSxzt(String sxzt) {
        this.sxzt = sxzt;
    }

    public String getMzsxed() {
        return mzsxed;
    }

    public void setMzsxed(String mzsxed) {
        this.mzsxed = mzsxed;
    }

    public String getZysxed() {
        return zysxed;
    }

    public void setZysxed(String zysxed) {
        this.zysxed = zysxed;
    }

    public String getSxm() {
        return sxm;
    }

    public void setSxm(String sxm) {
        this.sxm = sxm;
    }

    public String getMzfed() {
        return mzfed;
    }

    public void setMzfed(String mzfed) {
        this.mzfed = mzfed;
    }

    public String getZyfed() {
        return zyfed;
    }

    public void setZyfed(String zyfed) {
        this.zyfed = zyfed;
    }

    public String getMznpamt() {
        return mznpamt;
    }

    public void setMznpamt(String mznpamt) {
        this.mznpamt = mznpamt;
    }

    public String getZynpamt() {
        return zynpamt;
    }

    public void setZynpamt(String zynpamt) {
        this.zynpamt = zynpamt;
    }
}
