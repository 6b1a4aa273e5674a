/*
 * Describes one doctor as a flat set of string fields: identity, hospital and department, contact,
 * title and specialty, review status, and references to photos and certificates. Unlike the
 * response classes beside it, it extends nothing, so it carries no shared response fields. Field
 * names use underscores and each getter and setter follows them directly, so code that maps by
 * property name sees names such as town_code and doctor_id. Every field begins as null, and no
 * setter checks or trims its input.
 */
package com.veltania.Entity.YiwuDoc;

public class DocInfoResponse {
    private String town_code;//	镇级计划生育网id	String
    /**
     * doctor_photo and head_portrait are separate image fields; setting one does not change the
     * other, so code that shows a doctor's picture must choose which one to read.
     */
    private String doctor_photo;//	家签老人的头像	String
    private String hospital_id;//	医院ID	String
    private String hospital_name;//	医院名称	String
    private String department_id;//	科室ID	String
    private String department_name;//	科室名称	String
    private String doctor_id;//	医生id	String
    /**
     * Stored like every other field, with a plain getter and setter; this class neither hides nor
     * expires it.
     */
    private String access_token;//access_token	String
    private String doctor_name;//	医生名称	String
    private String idcard;//	身份证号码	String
    private String emp_sex;//	医生性别	String
    /**
     * The birth date is text with no enforced format, so any age calculation must parse it itself.
     */
    private String birthday;//	出生日期	String
    private String phone;//	医生手机号	String
    private String ghksdm;//	挂号科室代码	String
    /**
     * The review state is a string code: 0 none, 1 passed, 2 not passed, per the inline note.
     * Compare with string equality, for example "1".equals(getPass_state()), because there is no
     * numeric or enum form.
     */
    private String pass_state;//	审核状态（0 无 1通过 2不通过）	String
    private String doctor_title;//	医生职称（例如：医生 主任 医生 副主任医生）	String
    private String speciality;//	擅长	String
    private String head_portrait;//	医生头像	String
    /**
     * Both certificate fields are strings; this class does not fix what they hold, whether a link,
     * an id or encoded data.
     */
    private String doc_work_certificate;//	工作证	String
    private String doc_title_certificate;//	职称证	String

    /**
     * ks_name and hosp_name duplicate department_name and hospital_name for one interface. A
     * reader that needs a name should fall back to the other field when the first is null, because
     * nothing here keeps the pairs in sync.
     */
    private String ks_name;//	科室名称(这个接口擦有，原科室字段为department_name)	String
    private String hosp_name;//	医院名称(这个接口擦有，原科室字段为hospital_name)	String


    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getDoctor_photo() {
        return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
        this.doctor_photo = doctor_photo;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getEmp_sex() {
        return emp_sex;
    }

    public void setEmp_sex(String emp_sex) {
        this.emp_sex = emp_sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGhksdm() {
        return ghksdm;
    }

    public void setGhksdm(String ghksdm) {
        this.ghksdm = ghksdm;
    }

    public String getPass_state() {
        return pass_state;
    }

    public void setPass_state(String pass_state) {
        this.pass_state = pass_state;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getDoc_work_certificate() {
        return doc_work_certificate;
    }

    public void setDoc_work_certificate(String doc_work_certificate) {
        this.doc_work_certificate = doc_work_certificate;
    }

    public String getDoc_title_certificate() {
        return doc_title_certificate;
    }

    public void setDoc_title_certificate(String doc_title_certificate) {
        this.doc_title_certificate = doc_title_certificate;
    }

    public String getKs_name() {
        return ks_name;
    }

    public void setKs_name(String ks_name) {
        this.ks_name = ks_name;
    }

    public String getHosp_name() {
        return hosp_name;
    }

    public void setHosp_name(String hosp_name) {
        this.hosp_name = hosp_name;
    }
}
