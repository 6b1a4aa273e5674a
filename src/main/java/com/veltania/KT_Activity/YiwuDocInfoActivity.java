package com.veltania.KT_Activity;

/**
 * 医生详情 opened from an appointment or a collected doctor ("YSID", "hospital_id",
 * "department_id"): the doctor introduction screen with its schedules and booking.
 */
public class YiwuDocInfoActivity extends DoctorIntroductionActivity {
}
