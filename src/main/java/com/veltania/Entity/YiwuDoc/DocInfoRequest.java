/*
 * Carries a doctor's registration data as eleven String fields behind plain accessors. It
 * implements Serializable, and every field is a String, so an instance can be written whole with
 * Java serialization and restored for a later step. The setters accept any value, including null,
 * so completeness is not checked here. The phone and validate_code travel together in the same
 * object.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;
import java.io.Serializable;

/**
 * 医生注册信息（ES0001），在注册的几步之间传递
 */
public class DocInfoRequest implements BaseRequest, Serializable {
    /**
     * With no declared serialVersionUID, the serial form is computed from the class shape. Adding,
     * removing or renaming a field therefore changes it, and instances written before the change
     * then fail to deserialize.
     */
    private String phone;
    /**
     * The certificate fields and head_portrait are plain Strings; whether they hold a path, a link
     * or encoded content is not decided here.
     */
    private String doc_title_certificate;
    private String doc_work_certificate;
    /**
     * doctor_id and idcard are separate fields that are set independently.
     */
    private String doctor_id;
    private String doctor_name;
    private String head_portrait;
    private String hosp_name;
    private String idcard;
    private String ks_name;
    private String speciality;
    /**
     * validate_code is stored beside phone but never compared with anything in this class.
     */
    private String validate_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDoc_title_certificate() {
        return doc_title_certificate;
    }

    public void setDoc_title_certificate(String doc_title_certificate) {
        this.doc_title_certificate = doc_title_certificate;
    }

    public String getDoc_work_certificate() {
        return doc_work_certificate;
    }

    public void setDoc_work_certificate(String doc_work_certificate) {
        this.doc_work_certificate = doc_work_certificate;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getHosp_name() {
        return hosp_name;
    }

    public void setHosp_name(String hosp_name) {
        this.hosp_name = hosp_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getKs_name() {
        return ks_name;
    }

    public void setKs_name(String ks_name) {
        this.ks_name = ks_name;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
