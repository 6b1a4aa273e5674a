/*
 * Holds one death investigation record as plain strings: who was interviewed, their relation to
 * the deceased, address parts, cause of death, the investigating doctor and dates. It extends
 * BaseResponse and implements BaseRequest, so one instance can be passed where either type is
 * expected. No field is validated or converted, and every getter returns exactly what its setter
 * stored. Every field starts as null.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;
import com.veltania.Entity.BaseResponse;

public class DeathSurveyResquest extends BaseResponse implements BaseRequest {
    private String id;
    /**
     * Operation code as text; per the inline note, 1 means save and 2 means apply. Nothing here
     * checks the value, so any other string, or null, passes through unchanged to whatever reads
     * it.
     */
    private String oper;//1 保存    2申请
    /**
     * Links this survey to its main death record; the class does not check that the id exists.
     */
    private String deathId;//死亡主表id
    private String orgCode;//机构编号
    private String historyDisease;//既往病史
    private String respondents; //被调查人
    private String deathDefunctRela;//被调查者与死者关系

    private String phone;//联系电话

    /**
     * The six fields from here through investigatorAddress split one address into levels, largest
     * first. They are independent strings, so a partial address, for example only province and
     * city, can be stored.
     */
    private String investigatorProvince;//户籍地省
    private String investigatorCity;//户籍地市
    private String investigatorCounty;//户籍地区
    private String investigatorTown;//户籍地镇
    private String investigatorCommunity;//户籍地社区
    private String investigatorAddress;//户籍地居委会 地址
    private String investigatorWork; //工作单位
    /**
     * Free-text cause of death; no coding scheme is enforced here.
     */
    private String deathReason;//死亡原因
    private String investigators;//调查死者
    /**
     * Kept as a string with no fixed format, so any code that parses it must agree on the format
     * itself.
     */
    private String investigationDate;//调查日期
    /**
     * empId and empName are set separately, so nothing keeps them describing the same doctor.
     */
    private String empId;//医生id
    private String empName;//医生姓名
    /**
     * Creation time as text; nothing in this class fills it in, so it stays null unless a caller
     * or mapper assigns it.
     */
    private String crtTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getDeathId() {
        return deathId;
    }

    public void setDeathId(String deathId) {
        this.deathId = deathId;
    }

    public String getHistoryDisease() {
        return historyDisease;
    }

    public void setHistoryDisease(String historyDisease) {
        this.historyDisease = historyDisease;
    }

    public String getRespondents() {
        return respondents;
    }

    public void setRespondents(String respondents) {
        this.respondents = respondents;
    }

    public String getDeathDefunctRela() {
        return deathDefunctRela;
    }

    public void setDeathDefunctRela(String deathDefunctRela) {
        this.deathDefunctRela = deathDefunctRela;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvestigatorProvince() {
        return investigatorProvince;
    }

    public void setInvestigatorProvince(String investigatorProvince) {
        this.investigatorProvince = investigatorProvince;
    }

    public String getInvestigatorCity() {
        return investigatorCity;
    }

    public void setInvestigatorCity(String investigatorCity) {
        this.investigatorCity = investigatorCity;
    }

    public String getInvestigatorCounty() {
        return investigatorCounty;
    }

    public void setInvestigatorCounty(String investigatorCounty) {
        this.investigatorCounty = investigatorCounty;
    }

    public String getInvestigatorTown() {
        return investigatorTown;
    }

    public void setInvestigatorTown(String investigatorTown) {
        this.investigatorTown = investigatorTown;
    }

    public String getInvestigatorCommunity() {
        return investigatorCommunity;
    }

    public void setInvestigatorCommunity(String investigatorCommunity) {
        this.investigatorCommunity = investigatorCommunity;
    }

    public String getInvestigatorAddress() {
        return investigatorAddress;
    }

    public void setInvestigatorAddress(String investigatorAddress) {
        this.investigatorAddress = investigatorAddress;
    }

    public String getInvestigatorWork() {
        return investigatorWork;
    }

    public void setInvestigatorWork(String investigatorWork) {
        this.investigatorWork = investigatorWork;
    }

    public String getDeathReason() {
        return deathReason;
    }

    public void setDeathReason(String deathReason) {
        this.deathReason = deathReason;
    }

    public String getInvestigators() {
        return investigators;
    }

    public void setInvestigators(String investigators) {
        this.investigators = investigators;
    }

    public String getInvestigationDate() {
        return investigationDate;
    }

    public void setInvestigationDate(String investigationDate) {
        this.investigationDate = investigationDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }
}
