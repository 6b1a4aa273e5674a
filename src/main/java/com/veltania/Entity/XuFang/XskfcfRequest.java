/*
 * Carries one request: an id plus a list of prescription groups, each group pairing one pres
 * header with its list of detail rows. Every value is a string, and the accessors only store and
 * return references without parsing or validating anything. The nested types are static, so they
 * can be created without an enclosing request, for example new XskfcfRequest.presList(). Apart
 * from implementing BaseRequest, the class declares nothing but fields and accessors.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

import java.util.List;

public class XskfcfRequest implements BaseRequest {
    String id;
    /**
     * Stored and returned as the same list object. It is null until set; an empty list means the
     * request carries no prescriptions.
     */
    List<presList> presList;

    /**
     * XskfcfRequest.presList here names the same nested class as the field's plain presList.
     */
    public List<XskfcfRequest.presList> getPresList() {
        return presList;
    }

    public void setPresList(List<XskfcfRequest.presList> presList) {
        this.presList = presList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 处方集合
     */
    public static class presList {
        /**
         * The field is named pres and its type is also named pres. In an expression, Java takes
         * the name to mean the field, so pres.getOpcId() inside this class reads the field, not
         * the type.
         */
        pres pres;
        /**
         * Each detail row has its own opcId and clinicId, which are never copied from the pres
         * header. Callers must keep the two consistent by hand.
         */
        List<detail> detail;

        public pres getPres() {
            return pres;
        }

        public void setPres(pres pres) {
            this.pres = pres;
        }

        public List<detail> getDetail() {
            return detail;
        }

        public void setDetail(List<detail> detail) {
            this.detail = detail;
        }

        /**
         * 配方明细
         */
        public static class detail {
            String presId;
            String opcId;
            String clinicId;
            /**
             * seq and groupNo are strings, so the code assumes no numbering or grouping rule. The
             * rows keep the order of the list they arrive in.
             */
            String seq;
            String stoId;
            String groupNo;
            String times;
            String medId;
            /**
             * dosage, dose, quantity and price are all strings, so no unit, scale or total is
             * worked out here. Multiplying quantity by price requires parsing both first.
             */
            String dosage;
            String dose;
            String usage;
            String drugWay;
            String quantity;
            String skinTest;
            String medInsMark;
            String byo;
            String medName;
            String price;
            String remark;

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

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }

            public String getSeq() {
                return seq;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public String getStoId() {
                return stoId;
            }

            public void setStoId(String stoId) {
                this.stoId = stoId;
            }

            public String getGroupNo() {
                return groupNo;
            }

            public void setGroupNo(String groupNo) {
                this.groupNo = groupNo;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getMedId() {
                return medId;
            }

            public void setMedId(String medId) {
                this.medId = medId;
            }

            public String getDosage() {
                return dosage;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public String getDose() {
                return dose;
            }

            public void setDose(String dose) {
                this.dose = dose;
            }

            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }

            public String getDrugWay() {
                return drugWay;
            }

            public void setDrugWay(String drugWay) {
                this.drugWay = drugWay;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getSkinTest() {
                return skinTest;
            }

            public void setSkinTest(String skinTest) {
                this.skinTest = skinTest;
            }

            public String getMedInsMark() {
                return medInsMark;
            }

            public void setMedInsMark(String medInsMark) {
                this.medInsMark = medInsMark;
            }

            public String getByo() {
                return byo;
            }

            public void setByo(String byo) {
                this.byo = byo;
            }

            public String getMedName() {
                return medName;
            }

            public void setMedName(String medName) {
                this.medName = medName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * 处方
         */
        public static class pres {
            String opcId;
            String clinicId;
            String type;
            String category;
            String demand;
            /**
             * diags is a single string rather than a list. It is not linked to any diagnosis
             * objects.
             */
            String diags;
            String overview;
            String empId;
            String canAgain;
            String branchCode;

            public String getOpcId() {
                return opcId;
            }

            public void setOpcId(String opcId) {
                this.opcId = opcId;
            }

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getDemand() {
                return demand;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public String getDiags() {
                return diags;
            }

            public void setDiags(String diags) {
                this.diags = diags;
            }

            public String getOverview() {
                return overview;
            }

            public void setOverview(String overview) {
                this.overview = overview;
            }

            public String getEmpId() {
                return empId;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public String getCanAgain() {
                return canAgain;
            }

            public void setCanAgain(String canAgain) {
                this.canAgain = canAgain;
            }

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }
        }
    }
}
