/*
 * Plain bean for one drug line with nine string fields and getters and setters; it neither extends
 * BaseResponse nor implements Serializable.
 */
package com.veltania.Entity.XuFang;

/**
 * 续方处方中的一种药品
 */
public class MedicineOisPresDetailInfoForContinue {
    private String customName;
    /**
     * dosage, quantity and spec are all strings, so numbers and units travel as text and no
     * arithmetic or range check happens here.
     */
    private String dosage;
    private String drugWay;
    private String insureClass;
    private String medName;
    /**
     * presId is a plain string; nothing here checks it against any other object.
     */
    private String presId;
    private String quantity;
    private String spec;
    /**
     * usage and drugWay are separate free-text fields, and neither is checked against the other.
     */
    private String usage;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDrugWay() {
        return drugWay;
    }

    public void setDrugWay(String drugWay) {
        this.drugWay = drugWay;
    }

    public String getInsureClass() {
        return insureClass;
    }

    public void setInsureClass(String insureClass) {
        this.insureClass = insureClass;
    }

    public String getMedName() {
        return medName;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public String getPresId() {
        return presId;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
