package com.veltania.KT_Activity;

/**
 * 名医详情: a recommended doctor opened from the home page or the good-doctor list. It is the doctor
 * introduction screen with its schedules and booking, reached under this name.
 */
public class GoodDocInfoActivity extends DoctorIntroductionActivity {
}
