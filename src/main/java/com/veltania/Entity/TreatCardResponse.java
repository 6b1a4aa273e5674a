/*
 * Extends BaseResponse with twenty string fields about a card and implements Serializable. It
 * repeats nine TreatCard fields under the same names (cardNumber, phoneNumber, mobile, idNumber,
 * name, bindFlag, cardType, isDefaut, mainHealthId). It lacks cardForm, cardBelong, cardStatus and
 * ver_code, and adds bind time and type, device id, cardTypelv2, insured_addr, idcard, sex, yyzt,
 * numberPurview and two sscard fields.
 */
package com.veltania.Entity;

import java.io.Serializable;

/**
 * Java serialization writes only the state of serializable classes. If BaseResponse is not
 * Serializable, its fields are skipped and its no-arg constructor must be accessible for
 * deserialization to succeed.
 */
public class TreatCardResponse extends BaseResponse implements Serializable{
	private String cardNumber;
	private String phoneNumber;
	private String idNumber;
	private String name;
	private String bindTime;
	private String bindType;
	private String bindFlag;
	private String deviceId;
	private String sscardId;
	private String cardType;	 // 就诊卡类型

	/**
	 * cardTypelv2 is kept apart from cardType, so setting one never changes the other.
	 */
	public String getCardTypelv2() {
		return cardTypelv2;
	}

	public void setCardTypelv2(String cardTypelv2) {
		this.cardTypelv2 = cardTypelv2;
	}

	public String getInsured_addr() {
		return insured_addr;
	}

	public void setInsured_addr(String insured_addr) {
		this.insured_addr = insured_addr;
	}

	/**
	 * idcard and idNumber are two separate fields, as are mobile and phoneNumber. A value set
	 * through one is not returned by the other.
	 */
	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getYyzt() {
		return yyzt;
	}

	public void setYyzt(String yyzt) {
		this.yyzt = yyzt;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	private  String cardTypelv2;
	private String insured_addr;
	private  String idcard;
	private  String mobile;

	private  String yyzt;

	private  String sex;
	private String isDefaut; //  是否默认使用
	private String mainHealthId; // 主索引健康
	/**
	 * sscardNumber and sscardId are independent strings, and neither is filled from the other.
	 */
	private String sscardNumber; // 医保卡号
	private String numberPurview; // 读卡权限

	/**
	 * As in TreatCard, the getIsDefaut accessor makes JavaBeans introspection report the property
	 * as isDefaut.
	 */
	public String getIsDefaut() {
		return isDefaut;
	}

	public void setIsDefaut(String isDefaut) {
		this.isDefaut = isDefaut;
	}

	public String getMainHealthId() {
		return mainHealthId;
	}

	public void setMainHealthId(String mainHealthId) {
		this.mainHealthId = mainHealthId;
	}

	public String getSscardNumber() {
		return sscardNumber;
	}

	public void setSscardNumber(String sscardNumber) {
		this.sscardNumber = sscardNumber;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBindTime() {
		return bindTime;
	}

	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public String getBindFlag() {
		return bindFlag;
	}

	public void setBindFlag(String bindFlag) {
		this.bindFlag = bindFlag;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSscardId() {
		return sscardId;
	}

	public void setSscardId(String sscardId) {
		this.sscardId = sscardId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * numberPurview is returned as stored, and this class gives none of its values a meaning.
	 */
	public String getNumberPurview() {
		return numberPurview;
	}

	public void setNumberPurview(String numberPurview) {
		this.numberPurview = numberPurview;
	}
}
