/*
 * Describes one prescription as returned by a prescription query: delivery contact, signing,
 * issuing, patient, status and amount data, plus a list of MedicineITEMS. Two naming styles sit
 * side by side. CamelCase properties keep the names derived from their accessors, while each
 * uppercase property is pinned to an exact JSON key by fastjson's JSONField on its getter and
 * setter. All values are Strings except the list and the isCheck flag, and no accessor validates
 * or converts anything.
 */
package com.veltania.Entity.XuFang;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one follows the field set; adding a field here
 * changes it.
 */
public class MedicineYYYResponse implements Serializable {
    private String consigneeAddr;             //:地址
    private String consigneeName;             //:联系人
    private String consigneePhone;             //:联系人电话
    private String signEmpCode;             //单子签收人编码
    private String signEmpName;             //单子签收人名称
    private String branchPhone;             //:收货机构电话
    private String presStateName;             //:处方状态名称
    private String dispensaryWay;             //:出药方式
    private String docEmpCode;             //:开立用户编号
    private String docEmpName;             //:开立用户名称
    private String branchCode;             //:机构编码
    private String branchName;             //:收货机构名称
    private String diseaseName;             //:主要诊断名称
    private String idCard;             //:收货人证件号码
    private String patAge;             //:患者年龄
    private String patGender;             //:患者性别
    private String patName;             //:患者名字
    private String patPhone;             //:患者电话
    private String presId;             //:处方ID
    private String presSourceName;             //处方创建方式  HIS
    /**
     * presStateCode and presStateName are set independently, so nothing here keeps the name
     * consistent with the code.
     */
    private String presStateCode;             //:处方状态
    /**
     * presSumAmount and SUMVALUE both hold an amount as text and are set independently. Neither is
     * computed from ITEMS, so a caller summing or comparing amounts must parse them and choose
     * which one to use.
     */
    private String presSumAmount;
    /**
     * The time is free text with no format enforced, so sorting by it as a String only works if
     * every source writes one fixed-width format.
     */
    private String presTime;             //:开立处处方时间
    private String presType;             //:处方类型
    private String regId;             //挂号信息id
    private String tcmNumber;
    private String YSBM;
    private String YSMC;
    private String SUMVALUE;      //金额
    private String CFH;      //:医保返回的处方号，诊疗服务中使用
    private String JZBH;      //:就诊编号
    private String CFSJ;      //:开具处方时间
    private String YYBM;
    private String YYMC;
    private String KH;
    private String HZXM;//:保持和身份证一致，暗文
    private String HZXB;
    private String HZNL;
    private String HZDH;
    private String ZDXX;
    private String CFLX;
    private String ZYTS;
    private String ZTM;
    private String BZXX;
    private String PSDBH;
    private String EMS;//新冠检测/普通药品
    /**
     * The list is stored and returned by reference, so changes made through getITEMS() are seen by
     * every holder of this object; it stays null until set.
     */
    private List<MedicineITEMS> ITEMS;
    /**
     * A primitive boolean, so it defaults to false and cannot be null. With the accessors
     * isCheck() and setCheck(), JavaBean naming yields the property name check rather than
     * isCheck, which matters when it is bound to JSON through default naming.
     */
    private boolean isCheck; // 是否选中

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter is named check, so the bare assignment reaches the field without this.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * These accessors reach presSearchType, which is declared further down; Java lets methods use
     * a field wherever it is declared in the class.
     */
    public String getPresSearchType() {
        return presSearchType;
    }

    public void setPresSearchType(String presSearchType) {
        /**
         *  处方查询方式(1：效期内处方，2:历史处方查询，3：已使用处方过滤，4:商保处方
         */
        this.presSearchType = presSearchType;
    }

    /**
     * The setter above stores any String, including codes outside the listed 1 to 4.
     */
    private String presSearchType;

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getSignEmpCode() {
        return signEmpCode;
    }

    public void setSignEmpCode(String signEmpCode) {
        this.signEmpCode = signEmpCode;
    }

    public String getSignEmpName() {
        return signEmpName;
    }

    public void setSignEmpName(String signEmpName) {
        this.signEmpName = signEmpName;
    }

    public String getBranchPhone() {
        return branchPhone;
    }

    public void setBranchPhone(String branchPhone) {
        this.branchPhone = branchPhone;
    }

    public String getPresStateName() {
        return presStateName;
    }

    public void setPresStateName(String presStateName) {
        this.presStateName = presStateName;
    }

    public String getDispensaryWay() {
        return dispensaryWay;
    }

    public void setDispensaryWay(String dispensaryWay) {
        this.dispensaryWay = dispensaryWay;
    }

    public String getDocEmpCode() {
        return docEmpCode;
    }

    public void setDocEmpCode(String docEmpCode) {
        this.docEmpCode = docEmpCode;
    }

    public String getDocEmpName() {
        return docEmpName;
    }

    public void setDocEmpName(String docEmpName) {
        this.docEmpName = docEmpName;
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

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPatAge() {
        return patAge;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public String getPatGender() {
        return patGender;
    }

    public void setPatGender(String patGender) {
        this.patGender = patGender;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatPhone() {
        return patPhone;
    }

    public void setPatPhone(String patPhone) {
        this.patPhone = patPhone;
    }

    public String getPresId() {
        return presId;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public String getPresSourceName() {
        return presSourceName;
    }

    public void setPresSourceName(String presSourceName) {
        this.presSourceName = presSourceName;
    }

    public String getPresStateCode() {
        return presStateCode;
    }

    public void setPresStateCode(String presStateCode) {
        this.presStateCode = presStateCode;
    }

    public String getPresSumAmount() {
        return presSumAmount;
    }

    public void setPresSumAmount(String presSumAmount) {
        this.presSumAmount = presSumAmount;
    }

    public String getPresTime() {
        return presTime;
    }

    public void setPresTime(String presTime) {
        this.presTime = presTime;
    }

    public String getPresType() {
        return presType;
    }

    public void setPresType(String presType) {
        this.presType = presType;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getTcmNumber() {
        return tcmNumber;
    }

    public void setTcmNumber(String tcmNumber) {
        this.tcmNumber = tcmNumber;
    }

    /**
     * Getter and setter both carry the same JSONField name, so "YSBM" is used for output and input
     * alike; removing it from one side would leave that direction to fastjson's default naming.
     */
    @JSONField(name = "YSBM")
    public String getYSBM() {
        return YSBM;
    }

    @JSONField(name = "YSBM")
    public void setYSBM(String YSBM) {
        // The parameter has the same name as the field, so this. is required; a bare YSBM = YSBM
        // would assign the parameter to itself and leave the field null.
        this.YSBM = YSBM;
    }

    @JSONField(name = "YSMC")
    public String getYSMC() {
        return YSMC;
    }

    @JSONField(name = "YSMC")
    public void setYSMC(String YSMC) {
        this.YSMC = YSMC;
    }

    /**
     * SUMVALUE is text, so a null or non-numeric amount passes through unchanged.
     */
    @JSONField(name = "SUMVALUE")
    public String getSUMVALUE() {
        return SUMVALUE;
    }

    @JSONField(name = "SUMVALUE")
    public void setSUMVALUE(String SUMVALUE) {
        this.SUMVALUE = SUMVALUE;
    }

    /**
     * CFH is kept beside presId, and the class never derives one from the other, so whoever fills
     * the object must set both.
     */
    @JSONField(name = "CFH")
    public String getCFH() {
        return CFH;
    }

    @JSONField(name = "CFH")
    public void setCFH(String CFH) {
        this.CFH = CFH;
    }

    @JSONField(name = "JZBH")
    public String getJZBH() {
        return JZBH;
    }

    @JSONField(name = "JZBH")
    public void setJZBH(String JZBH) {
        this.JZBH = JZBH;
    }

    @JSONField(name = "CFSJ")
    public String getCFSJ() {
        return CFSJ;
    }

    @JSONField(name = "CFSJ")
    public void setCFSJ(String CFSJ) {
        this.CFSJ = CFSJ;
    }

    @JSONField(name = "YYBM")
    public String getYYBM() {
        return YYBM;
    }

    @JSONField(name = "YYBM")
    public void setYYBM(String YYBM) {
        this.YYBM = YYBM;
    }

    @JSONField(name = "YYMC")
    public String getYYMC() {
        return YYMC;
    }

    @JSONField(name = "YYMC")
    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    /**
     * The key "KH" matches the one used by MedicineYYYRequest's KH property; JSONField fixes it in
     * both classes.
     */
    @JSONField(name = "KH")
    public String getKH() {
        return KH;
    }

    @JSONField(name = "KH")
    public void setKH(String KH) {
        this.KH = KH;
    }

    /**
     * Stored exactly as received; the class performs no masking or decoding of this value.
     */
    @JSONField(name = "HZXM")
    public String getHZXM() {
        return HZXM;
    }

    @JSONField(name = "HZXM")
    public void setHZXM(String HZXM) {
        this.HZXM = HZXM;
    }

    @JSONField(name = "HZXB")
    public String getHZXB() {
        return HZXB;
    }

    @JSONField(name = "HZXB")
    public void setHZXB(String HZXB) {
        this.HZXB = HZXB;
    }

    @JSONField(name = "HZNL")
    public String getHZNL() {
        return HZNL;
    }

    @JSONField(name = "HZNL")
    public void setHZNL(String HZNL) {
        this.HZNL = HZNL;
    }

    @JSONField(name = "HZDH")
    public String getHZDH() {
        return HZDH;
    }

    @JSONField(name = "HZDH")
    public void setHZDH(String HZDH) {
        this.HZDH = HZDH;
    }

    @JSONField(name = "ZDXX")
    public String getZDXX() {
        return ZDXX;
    }

    @JSONField(name = "ZDXX")
    public void setZDXX(String ZDXX) {
        this.ZDXX = ZDXX;
    }

    /**
     * CFLX sits beside the camelCase presType; both are independent Strings, and the class does
     * not map one onto the other.
     */
    @JSONField(name = "CFLX")
    public String getCFLX() {
        return CFLX;
    }

    @JSONField(name = "CFLX")
    public void setCFLX(String CFLX) {
        this.CFLX = CFLX;
    }

    @JSONField(name = "ZYTS")
    public String getZYTS() {
        return ZYTS;
    }

    @JSONField(name = "ZYTS")
    public void setZYTS(String ZYTS) {
        this.ZYTS = ZYTS;
    }

    @JSONField(name = "ZTM")
    public String getZTM() {
        return ZTM;
    }

    @JSONField(name = "ZTM")
    public void setZTM(String ZTM) {
        this.ZTM = ZTM;
    }

    @JSONField(name = "BZXX")
    public String getBZXX() {
        return BZXX;
    }

    @JSONField(name = "BZXX")
    public void setBZXX(String BZXX) {
        this.BZXX = BZXX;
    }

    /**
     * PSDBH, like every uppercase property, keeps its JSON key spelled exactly as the annotation
     * gives it, so renaming the field or accessor does not change the key.
     */
    @JSONField(name = "PSDBH")
    public String getPSDBH() {
        return PSDBH;
    }

    @JSONField(name = "PSDBH")
    public void setPSDBH(String PSDBH) {
        this.PSDBH = PSDBH;
    }

    @JSONField(name = "EMS")
    public String getEMS() {
        return EMS;
    }

    @JSONField(name = "EMS")
    public void setEMS(String EMS) {
        this.EMS = EMS;
    }

    /**
     * The annotation fixes the list's key as "ITEMS"; the elements are bound as MedicineITEMS
     * objects.
     */
    @JSONField(name = "ITEMS")
    public List<MedicineITEMS> getITEMS() {
        return ITEMS;
    }

    /**
     * Stores the given list itself, not a copy; passing null clears the items.
     */
    @JSONField(name = "ITEMS")
    public void setITEMS(List<MedicineITEMS> ITEMS) {
        this.ITEMS = ITEMS;
    }
}
