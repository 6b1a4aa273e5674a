/*
 * Describes one prescription renewal, both as sent and as read back: several identifiers, the
 * person's name and id card, the hospital, content text, two state fields, a total, a medicine id,
 * a list of medicine entries and a list of photo entries. It implements Serializable, and so do
 * both nested classes; Java serialization writes every object reachable from the fields, so a
 * nested entry that was not serializable would make writing fail. For the same reason, the List
 * fields need serializable list implementations at run time, such as ArrayList. The list setters
 * keep the caller's list itself, not a copy.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;
import java.io.Serializable;
import java.util.List;

/**
 * 续方申请（xzcf）及其查询结果（cxcf）
 */
public class AddNewChufangRequest implements BaseRequest, Serializable {
    private String archiveId;
    /**
     * The field's element type is the nested class of the same name. The list stays null until
     * set, so code that iterates it must check for null first.
     */
    private List<cfList> cfList;
    /**
     * cfState and state are two separate status strings; neither is derived from the other in this
     * class.
     */
    private String cfState;
    private String content;
    private String createTime;
    private String empId;
    private String hospital;
    private String id;
    private String idCard;
    private String memId;
    private String name;
    /**
     * Each photos entry has three slots. The class does not limit the list's length or check which
     * slot an entry fills.
     */
    private List<photos> photoes;
    private String prescriptionNumber;
    private String state;
    /**
     * total is text; parse it before doing any arithmetic.
     */
    private String total;
    /**
     * medcineId is a single id at the top level, kept apart from the medicine names held in the
     * cfList entries.
     */
    private String medcineId;

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public List<cfList> getCfList() {
        return cfList;
    }

    public void setCfList(List<cfList> cfList) {
        this.cfList = cfList;
    }

    public String getCfState() {
        return cfState;
    }

    public void setCfState(String cfState) {
        this.cfState = cfState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<photos> getPhotoes() {
        return photoes;
    }

    public void setPhotoes(List<photos> photoes) {
        this.photoes = photoes;
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public void setPrescriptionNumber(String prescriptionNumber) {
        this.prescriptionNumber = prescriptionNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMedcineId() {
        return medcineId;
    }

    public void setMedcineId(String medcineId) {
        this.medcineId = medcineId;
    }

    /**
     * 处方中的一种药
     */
    public static class cfList implements Serializable {
        private String medcineName; // 药品名称
        private String drugUsage; // 用法

        public String getMedcineName() {
            return medcineName;
        }

        /**
         * Both values are free text; nothing here parses the name or the usage.
         */
        public void setMedcineName(String medcineName) {
            this.medcineName = medcineName;
        }

        public String getDrugUsage() {
            return drugUsage;
        }

        public void setDrugUsage(String drugUsage) {
            this.drugUsage = drugUsage;
        }
    }

    /**
     * 每个元素只填与其序号对应的一张照片
     */
    public static class photos implements Serializable {
        /**
         * Three independent slots; any of them may stay null, and nothing here checks that at
         * least one is set.
         */
        private String photo1;
        private String photo2;
        private String photo3;

        public String getPhoto1() {
            return photo1;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }
    }
}
