/*
 * Carries one schedule record as plain strings: schedule number and date, hospital, department and
 * doctor details, begin and end times, three fees, several counts and a stop flag. Every getter
 * returns exactly what its setter stored, and every field is null until set. There is no parsing
 * and no cross-field check, so any relation between the counts, fees or times is left to the code
 * that fills and reads the record.
 */
package com.veltania.Entity;

public class ScheduleResponse implements BaseRequest {

	private String schedule_num;
	private String schedule_date;
	private String department_name;
	/**
	 * Counts are held as text, so comparing current_count with total_count needs numeric parsing.
	 * For "9" and "10", String.compareTo puts "9" after "10", the reverse of their numeric order.
	 */
	private String current_count;
	private String num;

	public String getVisit_address() {
		return visit_address;
	}

	public void setVisit_address(String visit_address) {
		this.visit_address = visit_address;
	}


	/**
	 * reg_fee is one of three separate fee fields, with clinic_fee and online_fee. None is
	 * computed from the others, and no total is kept.
	 */
	public String getReg_fee() {
		return reg_fee;
	}

	public void setReg_fee(String reg_fee) {
		this.reg_fee = reg_fee;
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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Declared among the accessors instead of with the other fields at the top. Java allows this,
	 * and the position has no effect on behaviour.
	 */
	private String total_count;
	public String getSchedule_num() {
		return schedule_num;
	}

	public void setSchedule_num(String schedule_num) {
		this.schedule_num = schedule_num;
	}

	public String getSchedule_date() {
		return schedule_date;
	}

	public void setSchedule_date(String schedule_date) {
		this.schedule_date = schedule_date;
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

	public String getDoctor_title() {
		return doctor_title;
	}

	public void setDoctor_title(String doctor_title) {
		this.doctor_title = doctor_title;
	}

	public String getOut_time() {
		return out_time;
	}

	public void setOut_time(String out_time) {
		this.out_time = out_time;
	}

	public String getClinic_fee() {
		return clinic_fee;
	}

	public void setClinic_fee(String clinic_fee) {
		this.clinic_fee = clinic_fee;
	}

	public String getOnline_fee() {
		return online_fee;
	}

	public void setOnline_fee(String online_fee) {
		this.online_fee = online_fee;
	}

	/**
	 * schedule_begtime and schedule_endtime are independent strings. Nothing here checks that the
	 * begin value comes before the end value or that either is in a given format.
	 */
	public String getSchedule_begtime() {
		return schedule_begtime;
	}

	public void setSchedule_begtime(String schedule_begtime) {
		this.schedule_begtime = schedule_begtime;
	}

	public String getSchedule_endtime() {
		return schedule_endtime;
	}

	public void setSchedule_endtime(String schedule_endtime) {
		this.schedule_endtime = schedule_endtime;
	}

	public String getRated_num() {
		return rated_num;
	}

	public void setRated_num(String rated_num) {
		this.rated_num = rated_num;
	}

	public String getLast_num() {
		return last_num;
	}

	public void setLast_num(String last_num) {
		this.last_num = last_num;
	}

	/**
	 * The stop flag is returned as stored, and this class gives none of its values a meaning.
	 */
	public String getStop_treat_flag() {
		return stop_treat_flag;
	}

	public void setStop_treat_flag(String stop_treat_flag) {
		this.stop_treat_flag = stop_treat_flag;
	}

	/**
	 * The remaining fields are declared after all accessors. Like the fields above, they are
	 * Strings that start as null.
	 */
	private String hospital_id;
	private String hospital_name;
	private String department_id;
	private String doctor_id;
	private String doctor_name;
	private String doctor_photo;
	private String doctor_title;
	private String out_time;
	private String clinic_fee;
	private String reg_fee;
	private String online_fee;
	private String schedule_begtime;
	private String schedule_endtime;
	private String rated_num;
	private String last_num;
	private String stop_treat_flag;
	private String visit_address;




}
