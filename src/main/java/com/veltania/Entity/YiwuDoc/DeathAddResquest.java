/*
 * Gathers one death registration as a flat bean of String fields, with no logic beyond plain get
 * and set pairs. The fields fall into repeated groups: four lettered cause slots (A to D), three
 * lettered extra-disease slots (F, S, T), and three parallel sets of region fields. Members of a
 * group are tied only by their shared suffix letter or prefix. Because one class serves more than
 * one call, any field a caller does not set stays null, and the receiver sees it as absent or
 * null.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

/**
 * 死亡医学证明登记（pushDeathRecord），查询（getDeathRecord）也用它
 */
public class DeathAddResquest implements BaseRequest {
    /**
     * Age is stored as its own String and is not derived from birthday here, so the two can
     * disagree if only one is updated.
     */
    private String age;
    private String birthday;
    /**
     * These four contact fields describe a person separate from the one identified by idcard and
     * personIdentify; setting one group does not fill the other.
     */
    private String contact;
    private String contactAddress;
    private String contactIdcard;
    private String contactIdentify;
    /**
     * The cause is free text beside the coded slots below; nothing here checks it against any of
     * them.
     */
    private String deathCause;
    /**
     * Dates such as deathDate, birthday and fillDate are kept as text with no format enforced, so
     * a bad value surfaces only where some caller parses it.
     */
    private String deathDate;
    /**
     * Slots A to D each spread over four fields that share a letter: deathDiseaseA pairs with
     * deathIcdA, diseaseTimesA and diseaseTimesUnitA. Filling one field of a slot leaves the other
     * three null.
     */
    private String deathDiseaseA;
    private String deathDiseaseB;
    private String deathDiseaseC;
    private String deathDiseaseD;
    /**
     * The ICD code for each lettered slot; it belongs to the disease field with the same letter.
     */
    private String deathIcdA;
    private String deathIcdB;
    private String deathIcdC;
    private String deathIcdD;
    private String deathPlace;
    /**
     * Each times value is numeric text whose meaning depends on the unit field of the same letter;
     * the number and the unit are never combined here.
     */
    private String diseaseTimesA;
    private String diseaseTimesB;
    private String diseaseTimesC;
    private String diseaseTimesD;
    /**
     * The unit for each lettered duration; a times value without its unit, or the reverse, is
     * accepted here as it stands.
     */
    private String diseaseTimesUnitA;
    private String diseaseTimesUnitB;
    private String diseaseTimesUnitC;
    private String diseaseTimesUnitD;
    /**
     * doctorName is kept separately from regEmpName and regEmpId, so the two names need not match.
     */
    private String doctorName;
    private String education;
    private String fillDate;
    /**
     * highestDia and highestDiaType form a pair set independently, so either can be null while the
     * other is filled.
     */
    private String highestDia;
    private String highestDiaType;
    /**
     * The household address uses six fields: address, city, community, county, province and town.
     * The permanent set further down has the same six suffixes, and the unprefixed city, county,
     * province and town form a third set. Setting one set never copies into another.
     */
    private String householdAddress;
    private String householdCity;
    private String householdCommunity;
    private String householdCounty;
    private String householdProvince;
    private String householdTown;
    /**
     * This top-level icd is a field of its own; no code here picks it from the lettered slot
     * codes.
     */
    private String icd;
    /**
     * Identity number of the registered person, distinct from contactIdcard.
     */
    private String idcard;
    /**
     * Slots F, S and T each take four fields with the same letter: importantInfoDiseaseF goes with
     * importantInfoIcdF, importantInfoTimesF and importantInfoUnitF.
     */
    private String importantInfoDiseaseF;
    private String importantInfoDiseaseS;
    private String importantInfoDiseaseT;
    /**
     * ICD code for each extra-disease slot, matched by its letter to the disease field.
     */
    private String importantInfoIcdF;
    private String importantInfoIcdS;
    private String importantInfoIcdT;
    /**
     * Duration text for each extra-disease slot, read together with the unit field of the same
     * letter.
     */
    private String importantInfoTimesF;
    private String importantInfoTimesS;
    private String importantInfoTimesT;
    /**
     * Unit for each extra-disease duration.
     */
    private String importantInfoUnitF;
    private String importantInfoUnitS;
    private String importantInfoUnitT;
    private String linkPhone;
    /**
     * married, nation, nationality, education and work are plain Strings; whether they hold codes
     * or display text is not decided here.
     */
    private String married;
    private String name;
    private String nation;
    private String nationality;
    /**
     * orgName is a display name kept apart from regOrgCode, and nothing here keeps the two
     * consistent.
     */
    private String orgName;
    /**
     * The permanent-residence set mirrors the household set field for field and is filled
     * independently.
     */
    private String permanentAddress;
    private String permanentCity;
    private String permanentCommunity;
    private String permanentCounty;
    private String permanentProvince;
    private String permanentTown;
    /**
     * personIdentify and validIdentify are separate Strings with no link enforced between them.
     */
    private String personIdentify;
    private String regEmpName;
    private String sex;
    private String validIdentify;
    private String vcSmsNo;
    private String work;
    /**
     * This unprefixed set of city, county, province and town is a third group of region fields,
     * separate from the household and permanent sets.
     */
    private String city;
    private String county;
    /**
     * The id is neither generated nor checked here; it stays null unless a caller sets it.
     */
    private String id;
    private String oper;
    private String province;
    private String remark;
    private String sourceType;
    private String standardCode;
    private String town;
    /**
     * Stored as given, like every other field here, with no parsing or default.
     */
    private String gestFlag42;
    /**
     * regEmpId and regOrgCode sit beside regEmpName and orgName, but setting one does not set its
     * partner.
     */
    private String regEmpId;
    private String regOrgCode;

    /**
     * Every accessor below reads or writes exactly one field with no side effect, so the order of
     * setter calls does not matter and a later call simply overwrites an earlier one.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactIdcard() {
        return contactIdcard;
    }

    public void setContactIdcard(String contactIdcard) {
        this.contactIdcard = contactIdcard;
    }

    public String getContactIdentify() {
        return contactIdentify;
    }

    public void setContactIdentify(String contactIdentify) {
        this.contactIdentify = contactIdentify;
    }

    public String getDeathCause() {
        return deathCause;
    }

    public void setDeathCause(String deathCause) {
        this.deathCause = deathCause;
    }

    public String getDeathDate() {
        return deathDate;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    /**
     * The lettered disease accessors are independent, so clearing one slot means setting each of
     * its four fields to null.
     */
    public String getDeathDiseaseA() {
        return deathDiseaseA;
    }

    public void setDeathDiseaseA(String deathDiseaseA) {
        this.deathDiseaseA = deathDiseaseA;
    }

    public String getDeathDiseaseB() {
        return deathDiseaseB;
    }

    public void setDeathDiseaseB(String deathDiseaseB) {
        this.deathDiseaseB = deathDiseaseB;
    }

    public String getDeathDiseaseC() {
        return deathDiseaseC;
    }

    public void setDeathDiseaseC(String deathDiseaseC) {
        this.deathDiseaseC = deathDiseaseC;
    }

    public String getDeathDiseaseD() {
        return deathDiseaseD;
    }

    public void setDeathDiseaseD(String deathDiseaseD) {
        this.deathDiseaseD = deathDiseaseD;
    }

    public String getDeathIcdA() {
        return deathIcdA;
    }

    public void setDeathIcdA(String deathIcdA) {
        this.deathIcdA = deathIcdA;
    }

    public String getDeathIcdB() {
        return deathIcdB;
    }

    public void setDeathIcdB(String deathIcdB) {
        this.deathIcdB = deathIcdB;
    }

    public String getDeathIcdC() {
        return deathIcdC;
    }

    public void setDeathIcdC(String deathIcdC) {
        this.deathIcdC = deathIcdC;
    }

    public String getDeathIcdD() {
        return deathIcdD;
    }

    public void setDeathIcdD(String deathIcdD) {
        this.deathIcdD = deathIcdD;
    }

    public String getDeathPlace() {
        return deathPlace;
    }

    public void setDeathPlace(String deathPlace) {
        this.deathPlace = deathPlace;
    }

    public String getDiseaseTimesA() {
        return diseaseTimesA;
    }

    public void setDiseaseTimesA(String diseaseTimesA) {
        this.diseaseTimesA = diseaseTimesA;
    }

    public String getDiseaseTimesB() {
        return diseaseTimesB;
    }

    public void setDiseaseTimesB(String diseaseTimesB) {
        this.diseaseTimesB = diseaseTimesB;
    }

    public String getDiseaseTimesC() {
        return diseaseTimesC;
    }

    public void setDiseaseTimesC(String diseaseTimesC) {
        this.diseaseTimesC = diseaseTimesC;
    }

    public String getDiseaseTimesD() {
        return diseaseTimesD;
    }

    public void setDiseaseTimesD(String diseaseTimesD) {
        this.diseaseTimesD = diseaseTimesD;
    }

    public String getDiseaseTimesUnitA() {
        return diseaseTimesUnitA;
    }

    public void setDiseaseTimesUnitA(String diseaseTimesUnitA) {
        this.diseaseTimesUnitA = diseaseTimesUnitA;
    }

    public String getDiseaseTimesUnitB() {
        return diseaseTimesUnitB;
    }

    public void setDiseaseTimesUnitB(String diseaseTimesUnitB) {
        this.diseaseTimesUnitB = diseaseTimesUnitB;
    }

    public String getDiseaseTimesUnitC() {
        return diseaseTimesUnitC;
    }

    public void setDiseaseTimesUnitC(String diseaseTimesUnitC) {
        this.diseaseTimesUnitC = diseaseTimesUnitC;
    }

    public String getDiseaseTimesUnitD() {
        return diseaseTimesUnitD;
    }

    public void setDiseaseTimesUnitD(String diseaseTimesUnitD) {
        this.diseaseTimesUnitD = diseaseTimesUnitD;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getFillDate() {
        return fillDate;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }

    public String getHighestDia() {
        return highestDia;
    }

    public void setHighestDia(String highestDia) {
        this.highestDia = highestDia;
    }

    public String getHighestDiaType() {
        return highestDiaType;
    }

    public void setHighestDiaType(String highestDiaType) {
        this.highestDiaType = highestDiaType;
    }

    public String getHouseholdAddress() {
        return householdAddress;
    }

    public void setHouseholdAddress(String householdAddress) {
        this.householdAddress = householdAddress;
    }

    public String getHouseholdCity() {
        return householdCity;
    }

    public void setHouseholdCity(String householdCity) {
        this.householdCity = householdCity;
    }

    public String getHouseholdCommunity() {
        return householdCommunity;
    }

    public void setHouseholdCommunity(String householdCommunity) {
        this.householdCommunity = householdCommunity;
    }

    public String getHouseholdCounty() {
        return householdCounty;
    }

    public void setHouseholdCounty(String householdCounty) {
        this.householdCounty = householdCounty;
    }

    public String getHouseholdProvince() {
        return householdProvince;
    }

    public void setHouseholdProvince(String householdProvince) {
        this.householdProvince = householdProvince;
    }

    public String getHouseholdTown() {
        return householdTown;
    }

    public void setHouseholdTown(String householdTown) {
        this.householdTown = householdTown;
    }

    public String getIcd() {
        return icd;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * The F, S and T accessors work the same way as the A to D ones: each touches only the field
     * named.
     */
    public String getImportantInfoDiseaseF() {
        return importantInfoDiseaseF;
    }

    public void setImportantInfoDiseaseF(String importantInfoDiseaseF) {
        this.importantInfoDiseaseF = importantInfoDiseaseF;
    }

    public String getImportantInfoDiseaseS() {
        return importantInfoDiseaseS;
    }

    public void setImportantInfoDiseaseS(String importantInfoDiseaseS) {
        this.importantInfoDiseaseS = importantInfoDiseaseS;
    }

    public String getImportantInfoDiseaseT() {
        return importantInfoDiseaseT;
    }

    public void setImportantInfoDiseaseT(String importantInfoDiseaseT) {
        this.importantInfoDiseaseT = importantInfoDiseaseT;
    }

    public String getImportantInfoIcdF() {
        return importantInfoIcdF;
    }

    public void setImportantInfoIcdF(String importantInfoIcdF) {
        this.importantInfoIcdF = importantInfoIcdF;
    }

    public String getImportantInfoIcdS() {
        return importantInfoIcdS;
    }

    public void setImportantInfoIcdS(String importantInfoIcdS) {
        this.importantInfoIcdS = importantInfoIcdS;
    }

    public String getImportantInfoIcdT() {
        return importantInfoIcdT;
    }

    public void setImportantInfoIcdT(String importantInfoIcdT) {
        this.importantInfoIcdT = importantInfoIcdT;
    }

    public String getImportantInfoTimesF() {
        return importantInfoTimesF;
    }

    public void setImportantInfoTimesF(String importantInfoTimesF) {
        this.importantInfoTimesF = importantInfoTimesF;
    }

    public String getImportantInfoTimesS() {
        return importantInfoTimesS;
    }

    public void setImportantInfoTimesS(String importantInfoTimesS) {
        this.importantInfoTimesS = importantInfoTimesS;
    }

    public String getImportantInfoTimesT() {
        return importantInfoTimesT;
    }

    public void setImportantInfoTimesT(String importantInfoTimesT) {
        this.importantInfoTimesT = importantInfoTimesT;
    }

    public String getImportantInfoUnitF() {
        return importantInfoUnitF;
    }

    public void setImportantInfoUnitF(String importantInfoUnitF) {
        this.importantInfoUnitF = importantInfoUnitF;
    }

    public String getImportantInfoUnitS() {
        return importantInfoUnitS;
    }

    public void setImportantInfoUnitS(String importantInfoUnitS) {
        this.importantInfoUnitS = importantInfoUnitS;
    }

    public String getImportantInfoUnitT() {
        return importantInfoUnitT;
    }

    public void setImportantInfoUnitT(String importantInfoUnitT) {
        this.importantInfoUnitT = importantInfoUnitT;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getMarried() {
        return married;
    }

    public void setMarried(String married) {
        this.married = married;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getPermanentCity() {
        return permanentCity;
    }

    public void setPermanentCity(String permanentCity) {
        this.permanentCity = permanentCity;
    }

    public String getPermanentCommunity() {
        return permanentCommunity;
    }

    public void setPermanentCommunity(String permanentCommunity) {
        this.permanentCommunity = permanentCommunity;
    }

    public String getPermanentCounty() {
        return permanentCounty;
    }

    public void setPermanentCounty(String permanentCounty) {
        this.permanentCounty = permanentCounty;
    }

    public String getPermanentProvince() {
        return permanentProvince;
    }

    public void setPermanentProvince(String permanentProvince) {
        this.permanentProvince = permanentProvince;
    }

    public String getPermanentTown() {
        return permanentTown;
    }

    public void setPermanentTown(String permanentTown) {
        this.permanentTown = permanentTown;
    }

    public String getPersonIdentify() {
        return personIdentify;
    }

    public void setPersonIdentify(String personIdentify) {
        this.personIdentify = personIdentify;
    }

    public String getRegEmpName() {
        return regEmpName;
    }

    public void setRegEmpName(String regEmpName) {
        this.regEmpName = regEmpName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getValidIdentify() {
        return validIdentify;
    }

    public void setValidIdentify(String validIdentify) {
        this.validIdentify = validIdentify;
    }

    public String getVcSmsNo() {
        return vcSmsNo;
    }

    public void setVcSmsNo(String vcSmsNo) {
        this.vcSmsNo = vcSmsNo;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getGestFlag42() {
        return gestFlag42;
    }

    public void setGestFlag42(String gestFlag42) {
        this.gestFlag42 = gestFlag42;
    }

    public String getRegEmpId() {
        return regEmpId;
    }

    public void setRegEmpId(String regEmpId) {
        this.regEmpId = regEmpId;
    }

    public String getRegOrgCode() {
        return regOrgCode;
    }

    public void setRegOrgCode(String regOrgCode) {
        this.regOrgCode = regOrgCode;
    }
}
