/*
 * Holds one prescription line item as a flat set of String properties: the prescription and visit
 * it belongs to, the staff member involved, and the drug. The drug values cover dose, usage,
 * quantity, unit, self-pay and safety markers. There is no behaviour beyond getters and setters,
 * so callers fill it field by field and read the same values back unchanged. Every value,
 * quantities and day counts included, is a String, so no parsing, unit conversion or range check
 * happens here.
 */
package com.veltania.Entity;

/**
 * 药品详细响应
 *
 */
public class MedicineDetailResponse implements BaseRequest {
	/**
	 * 药品类型
	 */
	private String MEDIC_TYPE;

	public String getMEDIC_TYPE() {
		return MEDIC_TYPE;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * assignment can omit this. A parameter spelled exactly MEDIC_TYPE would shadow the field, and
	 * the line would then assign the parameter to itself and leave the field null. The same holds
	 * for every setter below.
	 */
	public void setMEDIC_TYPE(String mEDIC_TYPE) {
		MEDIC_TYPE = mEDIC_TYPE;
	}

	/**
	 * 处方单号
	 */
	private String PRES_ID;
	
	public String getPRES_ID() {
		return PRES_ID;
	}

	public void setPRES_ID(String pRES_ID) {
		PRES_ID = pRES_ID;
	}

	/**
	 * 就诊号
	 */
	private String CLINIC_ID;
	
	public String getCLINIC_ID() {
		return CLINIC_ID;
	}

	public void setCLINIC_ID(String cLINIC_ID) {
		CLINIC_ID = cLINIC_ID;
	}

	/**
	 * Stored as a String with no format imposed here; any ordering or comparison by time has to
	 * parse it elsewhere.
	 */
	private String RECORD_TIME;
	public String getRECORD_TIME() {
		return RECORD_TIME;
	}

	public void setRECORD_TIME(String rECORD_TIME) {
		RECORD_TIME = rECORD_TIME;
	}

	/**
	 * Free-form String; nothing in this class restricts which values it may take.
	 */
	private String TYPE;
	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	/**
	 * 员工编号
	 */
	private String EMP_ID;
	public String getEMP_ID() {
		return EMP_ID;
	}

	public void setEMP_ID(String eMP_ID) {
		EMP_ID = eMP_ID;
	}

	/**
	 * 员工姓名
	 */
	private String EMP_NAME;
	public String getEMP_NAME() {
		return EMP_NAME;
	}

	public void setEMP_NAME(String eMP_NAME) {
		EMP_NAME = eMP_NAME;
	}

	/**
	 * 处方明细种类编号
	 */
	private String CATEGORY;
	public String getCATEGORY() {
		return CATEGORY;
	}

	public void setCATEGORY(String cATEGORY) {
		CATEGORY = cATEGORY;
	}

	/**
	 * 处方序号
	 */
	private String NO;
	public String getNO() {
		return NO;
	}

	public void setNO(String nO) {
		NO = nO;
	}

	/**
	 * 分组统计
	 */
	private String GROUPNO;
	public String getGROUPNO() {
		return GROUPNO;
	}

	public void setGROUPNO(String gROUPNO) {
		GROUPNO = gROUPNO;
	}


	/**
	 * 药品类型
	 */
	private String MEDIC_CLASS;
	public String getMEDIC_CLASS() {
		return MEDIC_CLASS;
	}

	public void setMEDIC_CLASS(String mEDIC_CLASS) {
		MEDIC_CLASS = mEDIC_CLASS;
	}

	/**
	 * 药品编码
	 */
	private String MEDIC_CODE;
	public String getMEDIC_CODE() {
		return MEDIC_CODE;
	}

	public void setMEDIC_CODE(String mEDIC_CODE) {
		MEDIC_CODE = mEDIC_CODE;
	}

	/**
	 * 药品名称
	 */
	private String MEDIC_NAME;
	public String getMEDIC_NAME() {
		return MEDIC_NAME;
	}

	public void setMEDIC_NAME(String mEDIC_NAME) {
		MEDIC_NAME = mEDIC_NAME;
	}

	/**
	 * 药品规格
	 */
	private String MEDIC_SPEC;
	public String getMEDIC_SPEC() {
		return MEDIC_SPEC;
	}

	public void setMEDIC_SPEC(String mEDIC_SPEC) {
		MEDIC_SPEC = mEDIC_SPEC;
	}

	/**
	 * 产地
	 */
	private String MEDIC_AREA;
	public String getMEDIC_AREA() {
		return MEDIC_AREA;
	}

	public void setMEDIC_AREA(String mEDIC_AREA) {
		MEDIC_AREA = mEDIC_AREA;
	}

	/**
	 * 用药数量
	 */
	private String MEDIC_USEQUANTITY;
	/**
	 * Kept separate from MEDIC_QUANTITY; the two are set and read independently and neither is
	 * derived from the other.
	 */
	public String getMEDIC_USEQUANTITY() {
		return MEDIC_USEQUANTITY;
	}

	public void setMEDIC_USEQUANTITY(String mEDIC_USEQUANTITY) {
		MEDIC_USEQUANTITY = mEDIC_USEQUANTITY;
	}

	/**
	 * 用药单位
	 */
	private String MEDIC_USEUNIT;
	public String getMEDIC_USEUNIT() {
		return MEDIC_USEUNIT;
	}

	public void setMEDIC_USEUNIT(String mEDIC_USEUNIT) {
		MEDIC_USEUNIT = mEDIC_USEUNIT;
	}

	/**
	 * 用药剂量
	 */
	private String MEDIC_USEDOSAGE;
	public String getMEDIC_USEDOSAGE() {
		return MEDIC_USEDOSAGE;
	}

	public void setMEDIC_USEDOSAGE(String mEDIC_USEDOSAGE) {
		MEDIC_USEDOSAGE = mEDIC_USEDOSAGE;
	}

	/**
	 * 用药编码
	 */
	private String MEDIC_USECODE;
	public String getMEDIC_USECODE() {
		return MEDIC_USECODE;
	}

	public void setMEDIC_USECODE(String mEDIC_USECODE) {
		MEDIC_USECODE = mEDIC_USECODE;
	}

	/**
	 * 用药方式
	 */
	private String MEDIC_USEPLAN;
	public String getMEDIC_USEPLAN() {
		return MEDIC_USEPLAN;
	}

	public void setMEDIC_USEPLAN(String mEDIC_USEPLAN) {
		MEDIC_USEPLAN = mEDIC_USEPLAN;
	}

	/**
	 * 用药途径
	 */
	private String MEDIC_USEMODE;
	public String getMEDIC_USEMODE() {
		return MEDIC_USEMODE;
	}

	public void setMEDIC_USEMODE(String mEDIC_USEMODE) {
		MEDIC_USEMODE = mEDIC_USEMODE;
	}

	/**
	 * 用药天数
	 */
	private String MEDIC_DAYS;
	/**
	 * Returned as text, e.g. "7" stays the string "7"; callers that compute totals must convert it
	 * themselves and handle null or non-numeric text.
	 */
	public String getMEDIC_DAYS() {
		return MEDIC_DAYS;
	}

	public void setMEDIC_DAYS(String mEDIC_DAYS) {
		MEDIC_DAYS = mEDIC_DAYS;
	}

	/**
	 * 用药数量
	 */
	private String MEDIC_QUANTITY;
	public String getMEDIC_QUANTITY() {
		return MEDIC_QUANTITY;
	}

	public void setMEDIC_QUANTITY(String mEDIC_QUANTITY) {
		MEDIC_QUANTITY = mEDIC_QUANTITY;
	}

	/**
	 * 药单位
	 */
	private String MEDIC_UNIT;
	public String getMEDIC_UNIT() {
		return MEDIC_UNIT;
	}

	public void setMEDIC_UNIT(String mEDIC_UNIT) {
		MEDIC_UNIT = mEDIC_UNIT;
	}

	/**
	 * 自费
	 */
	private String MEDIC_SELF;
	public String getMEDIC_SELF() {
		return MEDIC_SELF;
	}

	public void setMEDIC_SELF(String mEDIC_SELF) {
		MEDIC_SELF = mEDIC_SELF;
	}

	/**
	 * 用药安全
	 */
	private String MEDIC_SAFETY;
	public String getMEDIC_SAFETY() {
		return MEDIC_SAFETY;
	}

	public void setMEDIC_SAFETY(String mEDIC_SAFETY) {
		MEDIC_SAFETY = mEDIC_SAFETY;
	}

	/**
	 * 用药安全编码
	 */
	private String MEDIC_CODE_SAFETY;
	public String getMEDIC_CODE_SAFETY() {
		return MEDIC_CODE_SAFETY;
	}

	public void setMEDIC_CODE_SAFETY(String mEDIC_CODE_SAFETY) {
		MEDIC_CODE_SAFETY = mEDIC_CODE_SAFETY;
	}
}
