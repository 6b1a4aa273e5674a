/*
 * Request bean implementing BaseRequest that carries branchCode, empId and regId plus a nested
 * structDatas object with four text sections. Build a structDatas instance, fill it, then pass it
 * to setStructDatas; the request keeps that reference rather than a copy.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

/**
 * 生成门诊病历（createOutDoc）
 */
public class OutDocRequest implements BaseRequest {
    private String branchCode;
    private String empId;
    private String regId;
    /**
     * The field and its type share the name structDatas, which Java allows because field names and
     * type names live in separate namespaces.
     */
    private structDatas structDatas;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public structDatas getStructDatas() {
        return structDatas;
    }

    public void setStructDatas(structDatas structDatas) {
        this.structDatas = structDatas;
    }

    /**
     * 门诊病历的结构化内容
     */
    public static class structDatas {
        /**
         * The nested class is static, so new OutDocRequest.structDatas() works without any
         * OutDocRequest instance; all four fields are strings and start as null.
         */
        private String zhusu; // 主诉
        private String xianbingshi; // 现病史
        private String jiwangshi; // 既往史
        private String guomingshi; // 过敏史

        public String getZhusu() {
            return zhusu;
        }

        public void setZhusu(String zhusu) {
            this.zhusu = zhusu;
        }

        public String getXianbingshi() {
            return xianbingshi;
        }

        public void setXianbingshi(String xianbingshi) {
            this.xianbingshi = xianbingshi;
        }

        public String getJiwangshi() {
            return jiwangshi;
        }

        public void setJiwangshi(String jiwangshi) {
            this.jiwangshi = jiwangshi;
        }

        public String getGuomingshi() {
            return guomingshi;
        }

        public void setGuomingshi(String guomingshi) {
            this.guomingshi = guomingshi;
        }
    }
}
