/*
 * Holds three String values as a BaseRequest. The getters pin the JSON keys TYPE, CLINIC_ID and
 * ORG_CODE for fastjson output, while the setters carry no annotation and bind by fastjson's
 * default naming.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicineDetail implements BaseRequest{
private String 
TYPE,
CLINIC_ID,
ORG_CODE;
@JSONField(name="TYPE")
public String getTYPE() {
	return TYPE;
}
public void setTYPE(String tYPE) {
	TYPE = tYPE;
}
@JSONField(name="CLINIC_ID")
public String getCLINIC_ID() {
	return CLINIC_ID;
}
public void setCLINIC_ID(String cLINIC_ID) {
	CLINIC_ID = cLINIC_ID;
}
@JSONField(name="ORG_CODE")
public String getORG_CODE() {
	return ORG_CODE;
}
public void setORG_CODE(String oRG_CODE) {
	ORG_CODE = oRG_CODE;
}
}
