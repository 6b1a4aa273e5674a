/*
 * Carries the strings for a card request: card number, form, type, status, belonging, main health
 * id, default flag, holder name and id number, bind flag, ver_code, and both a mobile and a
 * phoneNumber field. Every value is stored and returned unchanged, and each starts as null.
 */
package com.veltania.Entity;

public class TreatCard implements BaseRequest {

	private String cardNumber;
	private String bindFlag;
	private String cardForm;
	private String mainHealthId;
	private String cardType;
	private String isDefaut;
	private String name;
	private String cardBelong;
	private String cardStatus;
	private String idNumber;
	private String mobile;
	private String ver_code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBindFlag() {
		return bindFlag;
	}

	public void setBindFlag(String bindFlag) {
		this.bindFlag = bindFlag;
	}

	/**
	 * phoneNumber and mobile are separate fields. A value set through setMobile is never returned
	 * by getPhoneNumber, and the reverse is also true.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	private String phoneNumber;
	public String getCardForm() {
		return cardForm;
	}

	public void setCardForm(String cardForm) {
		this.cardForm = cardForm;
	}

	/**
	 * mainHealthId also exists on TreatCardResponse, but nothing here copies it between the two
	 * types.
	 */
	public String getMainHealthId() {
		return mainHealthId;
	}

	public void setMainHealthId(String mainHealthId) {
		this.mainHealthId = mainHealthId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * The getter starts with get rather than is, so JavaBeans introspection reports the property
	 * as isDefaut, with that spelling kept.
	 */
	public String getIsDefaut() {
		return isDefaut;
	}

	public void setIsDefaut(String isDefaut) {
		this.isDefaut = isDefaut;
	}

	public String getCardBelong() {
		return cardBelong;
	}

	public void setCardBelong(String cardBelong) {
		this.cardBelong = cardBelong;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * ver_code is stored as a plain string. Nothing here checks it against mobile or any other
	 * field.
	 */
	public String getVer_code() {
		return ver_code;
	}

	public void setVer_code(String ver_code) {
		this.ver_code = ver_code;
	}
}
