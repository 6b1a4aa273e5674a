/*
 * Holds one medicine line in two sets of text fields: camelCase fields such as medName, serialised
 * under their bean names, and short uppercase fields serialised under exactly those uppercase
 * keys. Nothing here copies values from one set to the other, so filling one set leaves the other
 * null. It also carries whatever BaseResponse provides.
 */
package com.veltania.Entity.XuFang;

import com.alibaba.fastjson.annotation.JSONField;
import com.veltania.Entity.BaseResponse;

import java.io.Serializable;

/**
 * Java serialisation writes the inherited BaseResponse fields only if BaseResponse is itself
 * Serializable; otherwise its no-argument constructor rebuilds them when an instance is read back.
 */
public class MedicineITEMS extends BaseResponse implements Serializable {
    /**
     * The camelCase fields have no JSONField annotation, so their keys follow the bean names
     * derived from the accessors, for example medName from getMedName.
     */
    private String medId;
    private String medGName;
    private String medName;
    //规格
    private String medSpec;
    private String medPresUnit;
    private String medInsureClass;
    //价格
    private String medPrice;
    //每次用量
    private String medEachUsage;
    private String medDrugWay;
    //用药频率
    private String medDrugFrequency;
    //开药数量
    private String medDispenseNum;
    /**
     * For the uppercase fields the key is set on both accessors, since a bean tool could derive a
     * different name from getYPBM; the other side must send these exact uppercase keys.
     */
    private String YPBM;
    private String SPM;
    private String TYM;
    private String YPGG;
    private String YF;
    private String YL;
    private String YYPC;
    private String YPSL;
    private String JJDW;
    private String YBFL;


    /**
     * Each-use amount, frequency and dispense count are separate text fields; nothing here
     * multiplies them or checks them against each other.
     */
    public String getMedDispenseNum() {
        return medDispenseNum;
    }

    public void setMedDispenseNum(String medDispenseNum) {
        this.medDispenseNum = medDispenseNum;
    }

    public String getMedDrugFrequency() {
        return medDrugFrequency;
    }

    public void setMedDrugFrequency(String medDrugFrequency) {
        this.medDrugFrequency = medDrugFrequency;
    }

    public String getMedDrugWay() {
        return medDrugWay;
    }

    public void setMedDrugWay(String medDrugWay) {
        this.medDrugWay = medDrugWay;
    }

    public String getMedEachUsage() {
        return medEachUsage;
    }

    public void setMedEachUsage(String medEachUsage) {
        this.medEachUsage = medEachUsage;
    }

    public String getMedGName() {
        return medGName;
    }

    public void setMedGName(String medGName) {
        this.medGName = medGName;
    }

    public String getMedId() {
        return medId;
    }

    public void setMedId(String medId) {
        this.medId = medId;
    }

    public String getMedInsureClass() {
        return medInsureClass;
    }

    public void setMedInsureClass(String medInsureClass) {
        this.medInsureClass = medInsureClass;
    }

    public String getMedName() {
        return medName;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public String getMedPresUnit() {
        return medPresUnit;
    }

    public void setMedPresUnit(String medPresUnit) {
        this.medPresUnit = medPresUnit;
    }

    /**
     * Price is text, so it keeps whatever scale it was given, such as 12.50, and must be parsed
     * before any arithmetic.
     */
    public String getMedPrice() {
        return medPrice;
    }

    public void setMedPrice(String medPrice) {
        this.medPrice = medPrice;
    }

    public String getMedSpec() {
        return medSpec;
    }

    public void setMedSpec(String medSpec) {
        this.medSpec = medSpec;
    }

    @JSONField(name = "YPBM")
    public String getYPBM() {
        return YPBM;
    }

    @JSONField(name = "YPBM")
    public void setYPBM(String value) {
        this.YPBM = value;
    }

    @JSONField(name = "SPM")
    public String getSPM() {
        return SPM;
    }

    @JSONField(name = "SPM")
    public void setSPM(String value) {
        this.SPM = value;
    }

    @JSONField(name = "TYM")
    public String getTYM() {
        return TYM;
    }

    @JSONField(name = "TYM")
    public void setTYM(String value) {
        this.TYM = value;
    }

    @JSONField(name = "YPGG")
    public String getYPGG() {
        return YPGG;
    }

    @JSONField(name = "YPGG")
    public void setYPGG(String value) {
        this.YPGG = value;
    }

    @JSONField(name = "YF")
    public String getYF() {
        return YF;
    }

    @JSONField(name = "YF")
    public void setYF(String value) {
        this.YF = value;
    }

    @JSONField(name = "YL")
    public String getYL() {
        return YL;
    }

    @JSONField(name = "YL")
    public void setYL(String value) {
        this.YL = value;
    }

    @JSONField(name = "YYPC")
    public String getYYPC() {
        return YYPC;
    }

    @JSONField(name = "YYPC")
    public void setYYPC(String value) {
        this.YYPC = value;
    }

    @JSONField(name = "YPSL")
    public String getYPSL() {
        return YPSL;
    }

    @JSONField(name = "YPSL")
    public void setYPSL(String value) {
        this.YPSL = value;
    }

    @JSONField(name = "JJDW")
    public String getJJDW() {
        return JJDW;
    }

    @JSONField(name = "JJDW")
    public void setJJDW(String value) {
        this.JJDW = value;
    }

    @JSONField(name = "YBFL")
    public String getYBFL() {
        return YBFL;
    }

    /**
     * Like every setter here, it stores the value as given, including null or an empty string,
     * with no trimming.
     */
    @JSONField(name = "YBFL")
    public void setYBFL(String value) {
        this.YBFL = value;
    }

}
