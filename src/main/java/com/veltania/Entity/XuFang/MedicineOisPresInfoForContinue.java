/*
 * Carries the header data of one prescription for the continuation flow: who issued it, where, for
 * which patient and visit, the diagnosis and the amount. Each MedicineResponse.Pres holds one
 * instance beside its list of detail entries. All properties are Strings moved through plain
 * getters and setters without checks. Unlike MedicineOisPresContinue, it is Serializable but not a
 * BaseRequest.
 */
package com.veltania.Entity.XuFang;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to the field set alters the computed one and
 * stops older serialized instances from loading.
 */
public class MedicineOisPresInfoForContinue implements Serializable {
        private String empName;//:开立处方的医生用户名
        private String branchPhone;//:医生所在机构的机构联系电话
        private String clinicId;//:就诊ID
        /**
         * Stored as a String, so codes must be compared as exact text; a prefix match would
         * confuse 51 with 5101.
         */
        private String cardType;//:卡类型编码 原就诊卡卡类型bindcardtype，一卡通2，绍兴市区通用号51，诸暨5101，非原诸暨地址中诸暨市民卡500000
        private String cardData;//:就诊卡号
        private String presId;//:处方号
        private String opcId;//:门诊档案ID
        private String empId;//:用户唯一ID
        private String patName;//:患者姓名
        private String branchCode;//:机构编码
        private String branchName;//:所属机构名称
        private String diagnose;//:诊断
        /**
         * The amount is text, so summing or comparing amounts needs parsing by the caller, and a
         * null or malformed value passes through the setter unchanged.
         */
        private String amount;//:处方金额

        public String getEmpName() {
                return empName;
        }

        public void setEmpName(String empName) {
                this.empName = empName;
        }

        public String getBranchPhone() {
                return branchPhone;
        }

        public void setBranchPhone(String branchPhone) {
                this.branchPhone = branchPhone;
        }

        public String getClinicId() {
                return clinicId;
        }

        public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
        }

        public String getCardType() {
                return cardType;
        }

        public void setCardType(String cardType) {
                this.cardType = cardType;
        }

        public String getCardData() {
                return cardData;
        }

        public void setCardData(String cardData) {
                this.cardData = cardData;
        }

        public String getPresId() {
                return presId;
        }

        public void setPresId(String presId) {
                this.presId = presId;
        }

        public String getOpcId() {
                return opcId;
        }

        public void setOpcId(String opcId) {
                this.opcId = opcId;
        }

        public String getEmpId() {
                return empId;
        }

        public void setEmpId(String empId) {
                this.empId = empId;
        }

        public String getPatName() {
                return patName;
        }

        public void setPatName(String patName) {
                this.patName = patName;
        }

        public String getBranchCode() {
                return branchCode;
        }

        public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
        }

        public String getBranchName() {
                return branchName;
        }

        public void setBranchName(String branchName) {
                this.branchName = branchName;
        }

        public String getDiagnose() {
                return diagnose;
        }

        public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
        }

        public String getAmount() {
                return amount;
        }

        public void setAmount(String amount) {
                this.amount = amount;
        }
}
