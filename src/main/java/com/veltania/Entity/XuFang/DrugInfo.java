/*
 * Holds one drug record as a set of loose values: catalogue data such as names, codes, form,
 * units, ratios, price and stock, plus dose, dosage, quantity, a note and references to three
 * related response types. The fields are package-private, so classes in this package can read and
 * write them without the accessors. Every value other than the check flag is a String or an object
 * reference, and nothing converts, validates or defaults them, so each stays null until set.
 */
package com.veltania.Entity.XuFang;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, Java derives the stream id from the class shape, so adding,
 * removing or retyping a field changes it and copies serialised before the change no longer load.
 */
public class DrugInfo implements Serializable {

    /**
     * Stock is kept as text, so any arithmetic needs parsing first, and a null or non-numeric
     * value passes through unchanged.
     */
    String accNum;//库存量

    String aliasName;//药品别名

    String antibGrade;//抗菌类药物级别

    String canOsp;//是否大排量药

    /**
     * The ratio and unit fields come in pairs (clinical, dose, order, prescription); each ratio is
     * text with no link to its unit here, so setting one leaves the other as it was.
     */
    String clinDosageRatio;//临床用量比

    String clinDosageUnit;//临床用量单位

    String customName;//自定义名称

    String dispComp;//计量单位

    String dosageClass;//剂量等级

    String doseRatio;//剂量比

    String doseUnit;//剂量单位

    String factoryName;//生产厂家

    String formIdC;//剂型代码

    String formName;//剂型名称

    String gName;//国家医保目录名称

    String gnameId;//医院项目药品代码

    /**
     * This class never compares id with medIdC or uniqueKey, so which identifier a record is
     * matched on is left to the caller.
     */
    String id;

    String inputcode1;//输入码

    String inputcode2;

    String insureClass;//医保等级（医保疾病诊断等级）

    String isChronic;//是否推荐慢病

    String isSkinTest;//是否皮试

    String limitDspsType;//限制调配药品种类，0代表西药，1代表中药饮片，2代表中成药

    /**
     * limitStoId, stoId and stoName are set independently; no code here keeps them consistent.
     */
    String limitStoId;

    String manageType;//用药管理种类

    String medIdC;//药品代码

    String name;//药品名称

    String ordRatio;//医嘱用量比

    String ordUnit;//医嘱用量单位

    String presRatio;//处方用量比

    String presUnit;//处方用量单位

    String retaRatio;//零售值

    /**
     * Holds the price as text exactly as set, with no rounding or scale applied here.
     */
    String retailPrice;//零售价格

    String spec;//规格

    String specMedGrade;//药品临床意义等级

    String stoId;

    String stoName;

    String type;//用药分类（药品类别）

    String uniqueKey;//唯一键
    /**
     * dose through kc_wai_num carry no field comments; like the rest they are plain text reached
     * through the accessors or same-package code.
     */
    String dose;
    String dosage;
    String quantity;
    String checkDos;
    /**
     * The only primitive field: it starts as false, not null, so an unset record reads as
     * unchecked.
     */
    boolean isCheck;
    String beizhu;
    String kc_sum;
    String kc_wai_num;

    /**
     * checkFS holds one GyfsmlzdResponse and gyfsmlzdResponseList a list of them; nothing here
     * checks that the single one is in the list, and checkPC with yypcmlzdResponseList works the
     * same way.
     */
    GyfsmlzdResponse checkFS;
    List<GyfsmlzdResponse> gyfsmlzdResponseList;
    YypcmlzdResponse checkPC;
    List<YypcmlzdResponse> yypcmlzdResponseList;
    /**
     * ypdcylxz is a single reference with no matching list.
     */
    YpdcylxzResponse ypdcylxz;


    public String getKc_wai_num() {
        return kc_wai_num;
    }

    public void setKc_wai_num(String kc_wai_num) {
        this.kc_wai_num = kc_wai_num;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * dose and dosage are separate fields with separate accessors; a setter for one never touches
     * the other.
     */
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

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public GyfsmlzdResponse getCheckFS() {
        return checkFS;
    }

    /**
     * Stores the reference as given, so later changes to that object are visible through
     * getCheckFS.
     */
    public void setCheckFS(GyfsmlzdResponse checkFS) {
        this.checkFS = checkFS;
    }

    public List<GyfsmlzdResponse> getGyfsmlzdResponseList() {
        return gyfsmlzdResponseList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding to that list afterwards changes this
     * record too.
     */
    public void setGyfsmlzdResponseList(List<GyfsmlzdResponse> gyfsmlzdResponseList) {
        this.gyfsmlzdResponseList = gyfsmlzdResponseList;
    }

    public YypcmlzdResponse getCheckPC() {
        return checkPC;
    }

    public void setCheckPC(YypcmlzdResponse checkPC) {
        this.checkPC = checkPC;
    }

    public List<YypcmlzdResponse> getYypcmlzdResponseList() {
        return yypcmlzdResponseList;
    }

    public void setYypcmlzdResponseList(List<YypcmlzdResponse> yypcmlzdResponseList) {
        this.yypcmlzdResponseList = yypcmlzdResponseList;
    }

    public String getCheckDos() {
        return checkDos;
    }

    public void setCheckDos(String checkDos) {
        this.checkDos = checkDos;
    }

    public String getKc_sum() {
        return kc_sum;
    }

    public void setKc_sum(String kc_sum) {
        this.kc_sum = kc_sum;
    }

    public YpdcylxzResponse getYpdcylxz() {
        return ypdcylxz;
    }

    public void setYpdcylxz(YpdcylxzResponse ypdcylxz) {
        this.ypdcylxz = ypdcylxz;
    }

    /**
     * Under JavaBeans naming the pair isCheck and setCheck exposes a property called check rather
     * than isCheck, so bean-based tools such as fastjson use check as the key.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * No this is needed here because the parameter is named check and does not hide the field
     * isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAccNum() {
        return accNum;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAntibGrade() {
        return antibGrade;
    }

    public void setAntibGrade(String antibGrade) {
        this.antibGrade = antibGrade;
    }

    public String getCanOsp() {
        return canOsp;
    }

    public void setCanOsp(String canOsp) {
        this.canOsp = canOsp;
    }

    public String getClinDosageRatio() {
        return clinDosageRatio;
    }

    public void setClinDosageRatio(String clinDosageRatio) {
        this.clinDosageRatio = clinDosageRatio;
    }

    public String getClinDosageUnit() {
        return clinDosageUnit;
    }

    public void setClinDosageUnit(String clinDosageUnit) {
        this.clinDosageUnit = clinDosageUnit;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getDispComp() {
        return dispComp;
    }

    public void setDispComp(String dispComp) {
        this.dispComp = dispComp;
    }

    public String getDosageClass() {
        return dosageClass;
    }

    public void setDosageClass(String dosageClass) {
        this.dosageClass = dosageClass;
    }

    public String getDoseRatio() {
        return doseRatio;
    }

    public void setDoseRatio(String doseRatio) {
        this.doseRatio = doseRatio;
    }

    public String getDoseUnit() {
        return doseUnit;
    }

    public void setDoseUnit(String doseUnit) {
        this.doseUnit = doseUnit;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFormIdC() {
        return formIdC;
    }

    public void setFormIdC(String formIdC) {
        this.formIdC = formIdC;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * Bean tools derive the property name from these accessor names, so renaming getgName to
     * getGName can change the key this field maps to.
     */
    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getGnameId() {
        return gnameId;
    }

    public void setGnameId(String gnameId) {
        this.gnameId = gnameId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInputcode1() {
        return inputcode1;
    }

    public void setInputcode1(String inputcode1) {
        this.inputcode1 = inputcode1;
    }

    public String getInputcode2() {
        return inputcode2;
    }

    public void setInputcode2(String inputcode2) {
        this.inputcode2 = inputcode2;
    }

    public String getInsureClass() {
        return insureClass;
    }

    public void setInsureClass(String insureClass) {
        this.insureClass = insureClass;
    }

    public String getIsChronic() {
        return isChronic;
    }

    public void setIsChronic(String isChronic) {
        this.isChronic = isChronic;
    }

    public String getIsSkinTest() {
        return isSkinTest;
    }

    public void setIsSkinTest(String isSkinTest) {
        this.isSkinTest = isSkinTest;
    }

    public String getLimitDspsType() {
        return limitDspsType;
    }

    public void setLimitDspsType(String limitDspsType) {
        this.limitDspsType = limitDspsType;
    }

    public String getLimitStoId() {
        return limitStoId;
    }

    public void setLimitStoId(String limitStoId) {
        this.limitStoId = limitStoId;
    }

    public String getManageType() {
        return manageType;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public String getMedIdC() {
        return medIdC;
    }

    public void setMedIdC(String medIdC) {
        this.medIdC = medIdC;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrdRatio() {
        return ordRatio;
    }

    public void setOrdRatio(String ordRatio) {
        this.ordRatio = ordRatio;
    }

    public String getOrdUnit() {
        return ordUnit;
    }

    public void setOrdUnit(String ordUnit) {
        this.ordUnit = ordUnit;
    }

    public String getPresRatio() {
        return presRatio;
    }

    public void setPresRatio(String presRatio) {
        this.presRatio = presRatio;
    }

    public String getPresUnit() {
        return presUnit;
    }

    public void setPresUnit(String presUnit) {
        this.presUnit = presUnit;
    }

    public String getRetaRatio() {
        return retaRatio;
    }

    public void setRetaRatio(String retaRatio) {
        this.retaRatio = retaRatio;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecMedGrade() {
        return specMedGrade;
    }

    public void setSpecMedGrade(String specMedGrade) {
        this.specMedGrade = specMedGrade;
    }

    public String getStoId() {
        return stoId;
    }

    public void setStoId(String stoId) {
        this.stoId = stoId;
    }

    public String getStoName() {
        return stoName;
    }

    public void setStoName(String stoName) {
        this.stoName = stoName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stored as given; this class does nothing to make the value unique across records.
     */
    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
