/*
 * Holds one response as a tree of string-valued records. At the top are a clinic record
 * (OisClinicInfo), a list of diagnosis rows (OisDiagList) and a branch record (PubBranch). The
 * clinic record in turn holds the OisRegInfo, OisWorkLog, OisTs and OutPatRegister sub-records. No
 * code here computes, parses or validates anything: each getter returns the stored reference and
 * each setter replaces it, so every field stays null until it is set. All nested types are
 * non-static inner classes, so an instance must be created through an enclosing object, for
 * example response.new OisClinicInfo() and then clinicInfo.new OisTs(). Numbers, dates and flags
 * stay raw strings, and whoever reads them must convert and check them.
 */
package com.veltania.Entity.XuFang;

import java.util.List;

/**
 * Root of the tree. Its three fields are independent of one another. A response may carry clinic
 * info with no diagnoses, diagnoses with no branch, or any other mix, and whatever is absent stays
 * null.
 */
public class XsjzResponse {
    /**
     * Package-private, like every field in this class and its nested classes. Any class in
     * com.veltania.Entity.XuFang can read or write these fields directly, bypassing the accessors.
     */
    OisClinicInfo oisClinicInfo;
    /**
     * Each element is an OisDiagList, an inner class tied to the XsjzResponse it was created from.
     * Nothing checks that an entry was made from this instance, or that its clinicId matches the
     * clinic info.
     */
    List<OisDiagList> oisDiagList;

    /**
     * Returns null until setPubBranch has been called. No default PubBranch is ever built here.
     */
    public PubBranch getPubBranch() {
        return pubBranch;
    }

    public void setPubBranch(PubBranch pubBranch) {
        this.pubBranch = pubBranch;
    }

    /**
     * Declared after its accessors. Java resolves fields the same way wherever they are declared,
     * so moving this line changes nothing at run time.
     */
    PubBranch pubBranch;

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes rows through it
     * changes this response, and changes made to the list the caller originally passed to the
     * setter show up here as well.
     */
    public List<OisDiagList> getOisDiagList() {
        return oisDiagList;
    }

    public void setOisDiagList(List<OisDiagList> oisDiagList) {
        this.oisDiagList = oisDiagList;
    }

    /**
     * May return null. A chain such as getOisClinicInfo().getOisRegInfo().getRegTime() needs a
     * null check at each level, because no level is filled in by default.
     */
    public OisClinicInfo getOisClinicInfo() {
        return oisClinicInfo;
    }

    public void setOisClinicInfo(OisClinicInfo oisClinicInfo) {
        this.oisClinicInfo = oisClinicInfo;
    }
    /**
     * 就诊信息
     */
    public class OisClinicInfo{
        /**
         * Age is kept as text. No range, unit or consistency with OutPatRegister.dateOfBirth is
         * enforced, so a value like "35" is stored exactly as received.
         */
        String age;
        String allergenId;
        /**
         * Kept apart from OisRegInfo.feeNature. Setting one never updates the other, so the two
         * can disagree.
         */
        String feeNatureName;
        /**
         * The four sub-records here are inner classes of OisClinicInfo, so each is created with
         * clinicInfo.new OisRegInfo() and so on. The setters only store the reference, so an
         * instance created from a different OisClinicInfo can still be assigned; it keeps its
         * hidden link to that other object.
         */
        OisRegInfo oisRegInfo;
        OisTs oisTs;
        OisWorkLog oisWorkLog;
        OutPatRegister outPatRegister;
        /**
         * A standalone string. Nothing derives it from the OisRegInfo or OutPatRegister
         * sub-records, so the caller must set it separately.
         */
        String regName;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAllergenId() {
            return allergenId;
        }

        public void setAllergenId(String allergenId) {
            this.allergenId = allergenId;
        }

        public String getFeeNatureName() {
            return feeNatureName;
        }

        public void setFeeNatureName(String feeNatureName) {
            this.feeNatureName = feeNatureName;
        }

        public String getRegName() {
            return regName;
        }

        public void setRegName(String regName) {
            this.regName = regName;
        }

        public OisRegInfo getOisRegInfo() {
            return oisRegInfo;
        }

        public void setOisRegInfo(OisRegInfo oisRegInfo) {
            this.oisRegInfo = oisRegInfo;
        }

        public OisTs getOisTs() {
            return oisTs;
        }

        public void setOisTs(OisTs oisTs) {
            this.oisTs = oisTs;
        }

        public OisWorkLog getOisWorkLog() {
            return oisWorkLog;
        }

        public void setOisWorkLog(OisWorkLog oisWorkLog) {
            this.oisWorkLog = oisWorkLog;
        }

        public OutPatRegister getOutPatRegister() {
            return outPatRegister;
        }

        public void setOutPatRegister(OutPatRegister outPatRegister) {
            this.outPatRegister = outPatRegister;
        }

        /**
         * Nested two levels deep, so it needs an OisClinicInfo, which itself needs an
         * XsjzResponse. For example, response.new OisClinicInfo().new OutPatRegister() builds a
         * chain in which each object holds a reference to the one above it.
         */
        public class OutPatRegister{
            String addr;
            /**
             * Kept separately from the branchCode fields of OisWorkLog, OisRegInfo and
             * PubBranch.code. Each copy must be set on its own.
             */
            String branchCode;
            String cardData;
            String cardType;
            String cultureLevel;
            /**
             * Plain text with no format check. It is never compared with age in OisClinicInfo.
             */
            String dateOfBirth;
            String ethnic;
            String idCard;
            String idCardType;
            /**
             * isInvalid and isTemp are strings rather than booleans. Whatever flag encoding the
             * sender uses passes through unchanged, so readers must compare these values as text.
             */
            String isInvalid;
            String isTemp;
            String mobilePhone;
            String name;
            String nationality;
            String patId;
            String privacyLevel;
            /**
             * regId and regTime here share no storage with OisRegInfo.regTime or
             * OisRegInfo.oisRegNo. Updating the registration sub-record leaves these values
             * unchanged.
             */
            String regId;
            String regTime;
            String sex;
            String sourceType;
            String telePhone;
            String workAddr;
            String workUnit;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }

            public String getCardData() {
                return cardData;
            }

            public void setCardData(String cardData) {
                this.cardData = cardData;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getCultureLevel() {
                return cultureLevel;
            }

            public void setCultureLevel(String cultureLevel) {
                this.cultureLevel = cultureLevel;
            }

            public String getDateOfBirth() {
                return dateOfBirth;
            }

            public void setDateOfBirth(String dateOfBirth) {
                this.dateOfBirth = dateOfBirth;
            }

            public String getEthnic() {
                return ethnic;
            }

            public void setEthnic(String ethnic) {
                this.ethnic = ethnic;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getIdCardType() {
                return idCardType;
            }

            public void setIdCardType(String idCardType) {
                this.idCardType = idCardType;
            }

            public String getIsInvalid() {
                return isInvalid;
            }

            public void setIsInvalid(String isInvalid) {
                this.isInvalid = isInvalid;
            }

            public String getIsTemp() {
                return isTemp;
            }

            public void setIsTemp(String isTemp) {
                this.isTemp = isTemp;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNationality() {
                return nationality;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public String getPatId() {
                return patId;
            }

            public void setPatId(String patId) {
                this.patId = patId;
            }

            public String getPrivacyLevel() {
                return privacyLevel;
            }

            public void setPrivacyLevel(String privacyLevel) {
                this.privacyLevel = privacyLevel;
            }

            public String getRegId() {
                return regId;
            }

            public void setRegId(String regId) {
                this.regId = regId;
            }

            public String getRegTime() {
                return regTime;
            }

            public void setRegTime(String regTime) {
                this.regTime = regTime;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getTelePhone() {
                return telePhone;
            }

            public void setTelePhone(String telePhone) {
                this.telePhone = telePhone;
            }

            public String getWorkAddr() {
                return workAddr;
            }

            public void setWorkAddr(String workAddr) {
                this.workAddr = workAddr;
            }

            public String getWorkUnit() {
                return workUnit;
            }

            public void setWorkUnit(String workUnit) {
                this.workUnit = workUnit;
            }
        }

        /**
         * Another inner class of OisClinicInfo. Its clinicId, deptId and empId are plain strings,
         * not tied to OisTs.clinicId or to the clinicId of the diagnosis rows.
         */
        public class OisWorkLog{
            String branchCode;
            String chargeState;
            String clinicId;
            String clinicType;
            String deptId;
            String empId;
            String endTime;
            String opcId;
            /**
             * startTime and endTime are unparsed strings, and nothing checks their order.
             * Comparing them as text works only if both use the same fixed-width format;
             * otherwise, parse them first.
             */
            String startTime;
            String state;

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }

            public String getChargeState() {
                return chargeState;
            }

            public void setChargeState(String chargeState) {
                this.chargeState = chargeState;
            }

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }

            public String getClinicType() {
                return clinicType;
            }

            public void setClinicType(String clinicType) {
                this.clinicType = clinicType;
            }

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getEmpId() {
                return empId;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getOpcId() {
                return opcId;
            }

            public void setOpcId(String opcId) {
                this.opcId = opcId;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        /**
         * Holds only a clinicId. Being an inner class, it still keeps a hidden reference to its
         * OisClinicInfo, so even this one-field record needs an enclosing instance.
         */
        public class OisTs{
            String clinicId;

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }
        }

        /**
         * The largest sub-record: 27 string fields, each with one getter and one setter that
         * simply store or return the value.
         */
        public class OisRegInfo{
            String branchCode;
            /**
             * cardData and cardType also exist on OutPatRegister. The copies are independent, so
             * changing one record leaves the other as it was.
             */
            String cardData;
            String cardType;
            String chargeNo;
            /**
             * chargeTimes, and receptionTimes below, are counts held as strings. Parse them before
             * any arithmetic or sorting: as text, "10" sorts before "9".
             */
            String chargeTimes;
            String docEmpid;
            String feeNature;
            String inDeptId;
            String isEme;
            String lastClinic;
            String msg;
            String oisRegNo;
            String opcId;
            String opcNo;
            String patFrom;
            String ratioClassify;
            String receptionTimes;
            String regClientNo;
            /**
             * regDate, regTime and regTimePeriod are three separate strings. Nothing combines them
             * into one instant or checks that they agree.
             */
            String regDate;
            String regDept;
            String regEmpid;
            String regInputEmpid;
            String regSourceType;
            String regTime;
            String regTimePeriod;
            String regType;
            String scheduleSn;

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }

            public String getCardData() {
                return cardData;
            }

            public void setCardData(String cardData) {
                this.cardData = cardData;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getChargeNo() {
                return chargeNo;
            }

            public void setChargeNo(String chargeNo) {
                this.chargeNo = chargeNo;
            }

            public String getChargeTimes() {
                return chargeTimes;
            }

            public void setChargeTimes(String chargeTimes) {
                this.chargeTimes = chargeTimes;
            }

            public String getDocEmpid() {
                return docEmpid;
            }

            public void setDocEmpid(String docEmpid) {
                this.docEmpid = docEmpid;
            }

            public String getFeeNature() {
                return feeNature;
            }

            public void setFeeNature(String feeNature) {
                this.feeNature = feeNature;
            }

            public String getInDeptId() {
                return inDeptId;
            }

            public void setInDeptId(String inDeptId) {
                this.inDeptId = inDeptId;
            }

            public String getIsEme() {
                return isEme;
            }

            public void setIsEme(String isEme) {
                this.isEme = isEme;
            }

            public String getLastClinic() {
                return lastClinic;
            }

            public void setLastClinic(String lastClinic) {
                this.lastClinic = lastClinic;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getOisRegNo() {
                return oisRegNo;
            }

            public void setOisRegNo(String oisRegNo) {
                this.oisRegNo = oisRegNo;
            }

            public String getOpcId() {
                return opcId;
            }

            public void setOpcId(String opcId) {
                this.opcId = opcId;
            }

            public String getOpcNo() {
                return opcNo;
            }

            public void setOpcNo(String opcNo) {
                this.opcNo = opcNo;
            }

            public String getPatFrom() {
                return patFrom;
            }

            public void setPatFrom(String patFrom) {
                this.patFrom = patFrom;
            }

            public String getRatioClassify() {
                return ratioClassify;
            }

            public void setRatioClassify(String ratioClassify) {
                this.ratioClassify = ratioClassify;
            }

            public String getReceptionTimes() {
                return receptionTimes;
            }

            public void setReceptionTimes(String receptionTimes) {
                this.receptionTimes = receptionTimes;
            }

            public String getRegClientNo() {
                return regClientNo;
            }

            public void setRegClientNo(String regClientNo) {
                this.regClientNo = regClientNo;
            }

            public String getRegDate() {
                return regDate;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            public String getRegDept() {
                return regDept;
            }

            public void setRegDept(String regDept) {
                this.regDept = regDept;
            }

            public String getRegEmpid() {
                return regEmpid;
            }

            public void setRegEmpid(String regEmpid) {
                this.regEmpid = regEmpid;
            }

            public String getRegInputEmpid() {
                return regInputEmpid;
            }

            public void setRegInputEmpid(String regInputEmpid) {
                this.regInputEmpid = regInputEmpid;
            }

            public String getRegSourceType() {
                return regSourceType;
            }

            public void setRegSourceType(String regSourceType) {
                this.regSourceType = regSourceType;
            }

            public String getRegTime() {
                return regTime;
            }

            public void setRegTime(String regTime) {
                this.regTime = regTime;
            }

            public String getRegTimePeriod() {
                return regTimePeriod;
            }

            public void setRegTimePeriod(String regTimePeriod) {
                this.regTimePeriod = regTimePeriod;
            }

            public String getRegType() {
                return regType;
            }

            public void setRegType(String regType) {
                this.regType = regType;
            }

            public String getScheduleSn() {
                return scheduleSn;
            }

            public void setScheduleSn(String scheduleSn) {
                this.scheduleSn = scheduleSn;
            }
        }

    }

    /**
     * 就诊诊断
     */
    public class OisDiagList{
        /**
         * Every diagnosis field is a string. The accessors for cardTypeCode sit at the end of the
         * class, which has no effect on behavior.
         */
        String cardTypeCode;
        /**
         * Not linked to the OisClinicInfo of the same response. A row's clinicId is whatever its
         * setter received, or null.
         */
        String clinicId;
        String code;
        String customName;
        String diagId;
        String diseaseName;
        String empId;
        /**
         * code and icd are stored independently. Neither is looked up or derived from the other.
         */
        String icd;
        /**
         * isMain and isTcm are text flags. Nothing stops several rows in one list from being
         * marked main, or none at all.
         */
        String isMain;
        String isTcm;
        /**
         * seq is text, so sorting rows by it needs numeric parsing. With plain string order, "10"
         * comes before "9". The list itself keeps whatever order it was given.
         */
        String seq;

        public String getClinicId() {
            return clinicId;
        }

        public void setClinicId(String clinicId) {
            this.clinicId = clinicId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getDiagId() {
            return diagId;
        }

        public void setDiagId(String diagId) {
            this.diagId = diagId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getIcd() {
            return icd;
        }

        public void setIcd(String icd) {
            this.icd = icd;
        }

        public String getIsMain() {
            return isMain;
        }

        public void setIsMain(String isMain) {
            this.isMain = isMain;
        }

        public String getIsTcm() {
            return isTcm;
        }

        public void setIsTcm(String isTcm) {
            this.isTcm = isTcm;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getCardTypeCode() {
            return cardTypeCode;
        }

        public void setCardTypeCode(String cardTypeCode) {
            this.cardTypeCode = cardTypeCode;
        }
    }

    /**
     * An inner class of XsjzResponse, created with response.new PubBranch(). It stores
     * organisation fields only, and is not linked to the branchCode strings in OutPatRegister,
     * OisWorkLog or OisRegInfo.
     */
    public class PubBranch{
        String code;
        String id;
        String inputcode1;
        String inputcode2;
        String modifyEmpid;
        String modifyTime;
        String name;
        String orgNo;
        String organCode;
        String organLayer;
        String organLevel;
        /**
         * A plain string, not a reference to another PubBranch object. Walking up a hierarchy
         * means looking the code up outside this class.
         */
        String parentCode;
        String shortName;
        /**
         * Free text. No code here limits it to a fixed set of values.
         */
        String state;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getModifyEmpid() {
            return modifyEmpid;
        }

        public void setModifyEmpid(String modifyEmpid) {
            this.modifyEmpid = modifyEmpid;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgNo() {
            return orgNo;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
        }

        public String getOrganCode() {
            return organCode;
        }

        public void setOrganCode(String organCode) {
            this.organCode = organCode;
        }

        public String getOrganLayer() {
            return organLayer;
        }

        public void setOrganLayer(String organLayer) {
            this.organLayer = organLayer;
        }

        public String getOrganLevel() {
            return organLevel;
        }

        public void setOrganLevel(String organLevel) {
            this.organLevel = organLevel;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
