/*
 * Holds one doctor record, covering hospital and department, the doctor's own details and slot
 * counts, as String properties with a getter and setter each. It is typed as a BaseRequest, like
 * the request classes, so it can be passed wherever that interface is expected.
 */
package com.veltania.Entity;

public class RegDoctorResponse  implements  BaseRequest {

    /**
     * The only field that starts with a capital letter; bean introspection derives the property
     * name ygt_name from getYgt_name, not the field spelling Ygt_name.
     */
    private String Ygt_name;
    /**
     * hospital_id and hospital_name, like department_id and department_name, are independent
     * fields with no link enforced in this class.
     */
    private String   hospital_id ;
    private String  hospital_name ;
    private String  department_id ;
    private String  department_name;
    /**
     * doctor_id and doctor_name are set by separate setters; nothing here keeps them describing
     * the same doctor.
     */
    private String  doctor_id ;
    private String  doctor_name ;
    private String  doctor_photo ;
    private String  doctor_sex ;
    /**
     * Age and the other numeric-looking values are Strings, so any text is accepted and nothing is
     * parsed or range-checked.
     */
    private String  doctor_age ;
    private String  doctor_title ;
    private String  doctor_sfzz ;
    private String  reg_num ;
    private String  sfcz ;
    /**
     * total_count and current_count are separate Strings; nothing here checks that current_count
     * stays at or below total_count.
     */
    private String  total_count ;
    private String  current_count ;
    /**
     * doctor_general and doctor_be_good_at hold free text of any length; no trimming or truncation
     * happens here.
     */
    private String  doctor_general ;
    private String  department_type ;
    private String  doctor_be_good_at ;
    /**
     * sum_dqkyysl and hys are plain Strings with their own accessors, set independently of the
     * count fields above.
     */
    private String sum_dqkyysl;
    private String hys;

    public String getYgt_name() {
        return Ygt_name;
    }

    /**
     * The parameter ygt_name differs from the field Ygt_name only in case, so the plain assignment
     * writes the field without this.; renaming the parameter to Ygt_name would turn this line into
     * a self-assignment.
     */
    public void setYgt_name(String ygt_name) {
        Ygt_name = ygt_name;
    }

    public String getHys() {
        return hys;
    }

    public void setHys(String hys) {
        this.hys = hys;
    }

    public String getSum_dqkyysl() {
        return sum_dqkyysl;
    }

    public void setSum_dqkyysl(String sum_dqkyysl) {
        this.sum_dqkyysl = sum_dqkyysl;
    }

    public String getDoctor_be_good_at() {
        return doctor_be_good_at;
    }

    public void setDoctor_be_good_at(String doctor_be_good_at) {
        this.doctor_be_good_at = doctor_be_good_at;
    }

    public String getDepartment_type() {
        return department_type;
    }

    public void setDepartment_type(String department_type) {
        this.department_type = department_type;
    }

    public String getDoctor_general() {
        return doctor_general;
    }

    public void setDoctor_general(String doctor_general) {
        this.doctor_general = doctor_general;
    }

    public String getSfcz() {
        return sfcz;
    }

    public void setSfcz(String sfcz) {
        this.sfcz = sfcz;
    }

    public String getReg_num() {
        return reg_num;
    }

    public void setReg_num(String reg_num) {
        this.reg_num = reg_num;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(String current_count) {
        this.current_count = current_count;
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

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_photo() {
        return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
        this.doctor_photo = doctor_photo;
    }

    public String getDoctor_sex() {
        return doctor_sex;
    }

    public void setDoctor_sex(String doctor_sex) {
        this.doctor_sex = doctor_sex;
    }

    public String getDoctor_age() {
        return doctor_age;
    }

    public void setDoctor_age(String doctor_age) {
        this.doctor_age = doctor_age;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getDoctor_sfzz() {
        return doctor_sfzz;
    }

    public void setDoctor_sfzz(String doctor_sfzz) {
        this.doctor_sfzz = doctor_sfzz;
    }


}
