/*
 * Holds basic data for one staff member: member id, name, job title, hospital, department and
 * introduction. It implements Serializable rather than BaseRequest, so instances can pass through
 * Java serialization. With no serialVersionUID declared, the JVM computes one from the class
 * shape. Adding, removing or retyping a field therefore changes that id, and previously serialized
 * instances will no longer deserialize.
 */
package com.veltania.Entity;

import java.io.Serializable;

/**
 * 员工基础信息
 *
 */
public class MemGetDocList implements Serializable {
	
	/**
	 * 成员ID
	 */
	private String resEmpId;
	
	public String getResEmpId() {
		return resEmpId;
	}

	public void setResEmpId(String resEmpId) {
		this.resEmpId = resEmpId;
	}

	/**
	 * 姓名
	 */
	private String name;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 职务
	 */
	private String empJobtitle;
	
	public String getEmpJobtitle() {
		return empJobtitle;
	}

	public void setEmpJobtitle(String empJobtitle) {
		this.empJobtitle = empJobtitle;
	}

	/**
	 * 医院
	 */
	private String orgName;
	
	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * 科室
	 */
	private String empDeptName;
	
	public String getEmpDeptName() {
		return empDeptName;
	}

	public void setEmpDeptName(String empDeptName) {
		this.empDeptName = empDeptName;
	}

	/**
	 * 简介
	 */
	private String introduce;
	
	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
