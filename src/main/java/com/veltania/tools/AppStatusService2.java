/*
 * Decides whether one of the app's own screens is in front and, when it is not, shows a short
 * notice one second later if the screen is on. isSafe calls checkActivity, which reads the top
 * task's activity name and the foreground package, and accepts only when that package matches this
 * app and the activity name is in the fixed list from ActivityNameS. On API level 21 and above the
 * package comes from getCurrentPkgName; below that it comes from the top task. isSafe then reads
 * the screen state by reflection into a static flag, which a Timer task checks when it fires, and
 * the toast itself is posted to the main thread. The shared state lives in static fields, so one
 * call's values can be seen by the next.
 */
package com.veltania.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppStatusService2 {
    public static final String TAG = "AntiHijackingUtil";

    private List<ApplicationInfo> mlistAppInfo;
    private static List<String> safePackages = new ArrayList<String>();

    private static PackageManager packageManager;
    /**
     * Holds the PowerManager isScreenOn method found by reflection; isSafe looks it up again on
     * every call and overwrites this field.
     */
    private static Method mReflectScreenState;
    /**
     * Written by isSafe and read later by the timer task, so a second isSafe call inside the
     * one-second window decides what the first call's task sees. Starts false and keeps its last
     * value if the reflective call throws.
     */
    private static boolean isScreenOn;

    /**
     * 白名单配置入口，当前不做任何处理
     * @param safePkgs
     */
    public static void configSafePackages(List<String> safePkgs) {
    }

    /**
     * 检测当前界面是否安全，如果不安全且屏幕亮着，则延时弹出切换至后台的提示
     * @param context
     */
    public static void isSafe(final Context context) {
        // Computed before the screen check; checkActivity returns a primitive that is boxed here,
        // so it is never null at the test below.
        Boolean isInApp = checkActivity(context);
        // 屏幕是否亮屏
        try {
            // Both the lookup and the call go through reflection; any failure, including the cast
            // of the result, lands in the catch and leaves isScreenOn as it was.
            mReflectScreenState = PowerManager.class.getMethod("isScreenOn");
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            isScreenOn = (Boolean) mReflectScreenState.invoke(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("activity_IsSafe1", String.valueOf(isInApp));
        // Only the not-in-app case schedules anything; when the front screen is one of the listed
        // activities, the method returns with no further effect.
        if (!isInApp) {
            // Each such call creates its own Timer, whose single task runs once after 1000 ms on
            // the Timer's background thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Read when the task fires, not when it was scheduled, from the shared static
                    // flag.
                    if(isScreenOn){
                        // The Timer thread has no Looper, and Toast needs one, so the toast is
                        // shown from the main thread and the Timer thread is left free.
                        Log.i("activity_IsSafe2","Toast Run");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the Context passed to isSafe, captured by the inner
                                // classes, so that object stays reachable until the toast is
                                // shown.
                                Toast.makeText(context,"温馨提示：健康义乌已切换至后台",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }, 1000);
        }
    }

    //判断当前app是否处于前台
    public static boolean checkActivity(Context context){
        // Starts false and becomes true only when both the package check and the activity-name
        // match pass; every other path, including a null package name, returns false.
        boolean rs = false;
        packageManager = context.getPackageManager();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the one in front; get(0) below needs at least one entry and
        // would throw on an empty list.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        // getShortClassName drops the component's package and keeps a leading dot when the class
        // name starts with that package; otherwise it returns the full class name. It must
        // therefore be compared against entries written in the same form.
        String runningActivity = list.get(0).topActivity.getShortClassName();

        int sdkVersion = 0;
        try {
            // Build.VERSION.SDK is a string; if it does not parse, sdkVersion stays 0 and the
            // pre-21 branch is taken.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch(NumberFormatException e) {}
        String packageName = null;
        // From level 21 the package comes from the running-process list; below it, a second
        // one-task query reads the top activity's package.
        if (sdkVersion >= 21) {
            packageName = getCurrentPkgName(context);
        } else {
            List<ActivityManager.RunningTaskInfo> forService = activityManager.getRunningTasks(1);
            // This is the package of the top activity rather than a process name, so in this
            // branch the check below compares package to package.
            packageName = forService.get(0).topActivity.getPackageName();
        }

        if(null!=packageName){
            // A substring test, so a process name such as pkg:remote is accepted for package pkg,
            // as is any name that contains it.
            if(packageName.contains(context.getPackageName())){
                Log.i("package_name",packageName+","+context.getPackageName());
                Log.i("activity_name",runningActivity);
                // No early exit: rs stays true once any entry equals the name, so repeated entries
                // in the list change nothing.
                for (String a:ActivityNameS()
                ) {
                    if(runningActivity.equals(a)){
                        rs = true;
                        Log.i("match_activity_name",a);
                    }
                }
            }else{
                Log.i("activity_name2","null,"+packageName+","+context.getPackageName());
            }
        }else{
            Log.i("activity_name1","null");
        }

        return rs;
    }

    /**
     * Returns the process name of the first running process whose importance is foreground and
     * whose processState field reads 2. Returns null when no process qualifies or the process list
     * is null.
     */
    public static String getCurrentPkgName(Context context) {
        Field field = null;
        try {
            // Reads a field outside the public API by reflection; if the lookup throws, field
            // stays null, every later read fails into the catch below, and no process matches.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // May be null; that case skips the loop and falls through to the null result.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (int i = 0; i < runningAppProcesses.size(); i++) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcesses.get(i);
                // Both tests must hold; the importance check comes first, so the reflective read
                // runs only for foreground processes.
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer integer = null;
                    try {
                        // Boxed into an Integer so that a failed read leaves null and the process
                        // is skipped.
                        integer = field.getInt(runningAppProcessInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The first match in list order wins; later foreground processes are not
                    // examined.
                    if (integer != null && integer == 2) {
                        return runningAppProcessInfo.processName;
                    }
                }
            }
        }
        // When no process matched, the method ends here and returns null.
        ActivityManager.RunningAppProcessInfo currentProcessInfo = null;
        return currentProcessInfo != null ? currentProcessInfo.processName : null;
    }

    // 应用内视为安全的页面类名列表
    private static String[] ActivityNameS(){
        // The size must keep pace with the highest index assigned below; assigning past 166
        // without enlarging the array throws ArrayIndexOutOfBoundsException. An unassigned slot
        // would stay null, and equals against null is simply false.
        String[] acs = new String[167];
        // Each entry joins a common prefix with a class path; concatenating these constants gives
        // the same single string as writing it out in full.
        acs[0] = "com.veltania."+"KT_Activity.YyPaymentDetailAcitivity";
        acs[1] = "com.veltania."+"KT_Activity.slides.NewHospitalListActivity";
        acs[2] = "com.veltania."+"KT_Activity.MainActivity";
        acs[3] = "com.veltania."+"KT_Activity.WelcomeActivity";
        acs[4] = "com.veltania."+"KT_Activity.CardAndFamily.FamilyMemberInfoActivity";
        acs[5] = "com.veltania."+"KT_Activity.CardAndFamily.FamilyMembersActivity";
        acs[6] = "com.veltania."+"KT_Activity.conversation.ImConversationActivity";
        acs[7] = "com.veltania."+"KT_Activity.conversation.ImConversationlistActivity";
        acs[8] = "com.veltania."+"KT_Activity."+"";
        acs[9] = "com.veltania."+"KT_Activity.slides.BrowserActivity";
        acs[10] ="com.veltania."+"KT_Activity.slides.BrowserHYSActivity";
        acs[11] ="com.veltania."+"KT_Activity.slides.FirstSlide";
        acs[12] ="com.veltania."+"KT_Activity.slides.FourthSlide";
        acs[13] ="com.veltania."+"KT_Activity.slides.Merge_billsActivity";
        acs[14] ="com.veltania."+"KT_Activity.slides.NewAreaListActivity";
        acs[15] ="com.veltania."+"KT_Activity.slides.NewDoctorListActivity";
        acs[16] ="com.veltania."+"KT_Activity.slides.NewSearchDocListActivity";
        acs[17] ="com.veltania."+"KT_Activity.slides.NewUserBasicInfoActivity";
        acs[18] ="com.veltania."+"KT_Activity.slides.NewUserCenterActivity";
        acs[19] ="com.veltania."+"KT_Activity.slides.SecondSlide";
        acs[20] ="com.veltania."+"KT_Activity.slides.ThirdSlide";
        acs[21] ="com.veltania."+"KT_Activity.YiwuDoc.ChronicDmListActivity";
        acs[22] ="com.veltania."+"KT_Activity.YiwuDoc.ContractedChronicActivity";
        acs[23] ="com.veltania."+"KT_Activity.YiwuDoc.ContractedResidentListActivity";
        acs[24] ="com.veltania."+"KT_Activity.YiwuDoc.ContractedResidentSpecialListActivity";
        acs[25] ="com.veltania."+"KT_Activity.YiwuDoc.ContractExpiredActivity";
        acs[26] ="com.veltania."+"KT_Activity.YiwuDoc.DocGroupActivity";
        acs[27] ="com.veltania."+"KT_Activity.YiwuDoc.DocMessageCenterActivity";
        acs[28] ="com.veltania."+"KT_Activity.YiwuDoc.ResidentIndexActivity";
        acs[29] ="com.veltania."+"KT_Activity.YiwuDoc.SignStatisticsActivity";
        acs[30] ="com.veltania."+"KT_Activity.YiwuDoc.YiwuDocCenterActivity";
        acs[31] ="com.veltania."+"KT_Activity.YiwuDoc.YiwuDocIndexActivity";
        acs[32] ="com.veltania."+"KT_Activity.YiwuDoc.YiwuDocRegisteroneAcitivity";
        acs[33] ="com.veltania."+"KT_Activity.YiwuDoc.YiwuDocRegisterthreeAcitivity";
        acs[34] ="com.veltania."+"KT_Activity.YiwuDoc.YiwuDocRegistertwoActivity";
        acs[35] ="com.veltania."+"KT_Activity."+"";
        acs[36] ="com.veltania."+"KT_Activity.AboutAppActivity";
        acs[37] ="com.veltania."+"KT_Activity.AddPatientActivity";
        acs[38] ="com.veltania."+"KT_Activity.AppStartActivity";
        acs[39] ="com.veltania."+"KT_Activity.BirthServiceWebViewActivity";
        acs[40] ="com.veltania."+"KT_Activity.BrowserYFJZActivity";
        acs[41] ="com.veltania."+"KT_Activity.ChoosePatientActivity";
        acs[42] ="com.veltania."+"KT_Activity.ClinicPaymentActivity";
        acs[43] ="com.veltania."+"KT_Activity.DepartmentListActivity";
        acs[44] ="com.veltania."+"KT_Activity.DoctorIntroductionActivity";
        acs[45] ="com.veltania."+"KT_Activity.DoctorQueryActivity";
        acs[46] ="com.veltania."+"KT_Activity.EditPasswordActivity";
        acs[47] ="com.veltania."+"KT_Activity.EvaluateActivity";
        acs[48] ="com.veltania."+"KT_Activity.FeedBackActivity";
        acs[49] ="com.veltania."+"KT_Activity.FindPasswordActivity";
        acs[50] ="com.veltania."+"KT_Activity.GoHospitalActivity";
        acs[51] ="com.veltania."+"KT_Activity.HealthArchivesActivity";
        acs[52] ="com.veltania."+"KT_Activity.HealthArchivesAssayResultActivity";
        acs[53] ="com.veltania."+"KT_Activity.HealthArchivesClinicActivity";
        acs[54] ="com.veltania."+"KT_Activity.HealthArchivesHospitalActivity";
        acs[55] ="com.veltania."+"KT_Activity.HealthArchivesInspectionResultActivity";
        acs[56] ="com.veltania."+"KT_Activity.HealthKnowledgeActivity";
        acs[57] ="com.veltania."+"KT_Activity.HospitalizationDetailActivity";
        acs[58] ="com.veltania."+"KT_Activity.HospitalizationListActivity";
        acs[59] ="com.veltania."+"KT_Activity.HospitalizationmainActivity";
        acs[60] ="com.veltania."+"KT_Activity.HospitalPartSeatActivity";
        acs[61] ="com.veltania."+"KT_Activity.LoginActivity";
        acs[62] ="com.veltania."+"KT_Activity.MenuManangerActivity2";
        acs[63] ="com.veltania."+"KT_Activity.MenuManangerDocActivity";
        acs[64] ="com.veltania."+"KT_Activity.MyAppointmentActivity";
        acs[65] ="com.veltania."+"KT_Activity.MyCollectionActivity";
        acs[66] ="com.veltania."+"KT_Activity.MyDoctorList2Activity";
        acs[67] ="com.veltania."+"KT_Activity.PayCheckActivity";
        acs[68] ="com.veltania."+"KT_Activity.Prepaid_PaymentActivity";
        acs[69] ="com.veltania."+"KT_Activity.ReservationByTimeActivity";
        acs[70] ="com.veltania."+"KT_Activity.ReservationConfirmActivity";
        acs[71] ="com.veltania."+"KT_Activity.SearchActivity";
        acs[72] ="com.veltania."+"KT_Activity.SelftestReportActivity";
        acs[73] ="com.veltania."+"KT_Activity.SelftestReportListActivity";
        acs[74] ="com.veltania."+"KT_Activity.SysMsgTypeListActivity";
        acs[75] ="com.veltania."+"KT_Activity.SystemSettingTZActivity";
        acs[76] ="com.veltania."+"KT_Activity.TreatingPaymentDetailActivity";
        acs[77] ="com.veltania."+"KT_Activity.TreatmentPayDetailActivity";
        acs[78] ="com.veltania."+"KT_Activity.TreatmentPayFragActivity";
        acs[79] ="com.veltania."+"KT_Activity.GoodDoctorListActivity";
        acs[80] ="com.veltania."+"KT_Activity.UserRegisternewActivity";
        acs[81] ="com.veltania."+"KT_Activity.VerifyAnswersActivity";
        acs[82] ="com.veltania."+"KT_Activity.WebViewActivity";
        acs[83] ="com.veltania."+"KT_Activity.WebViewLKActivity";
        acs[84] ="com.veltania."+"KT_Activity.YiwuDocInfoActivity";
        acs[85] ="com.veltania."+"KT_Activity.YiwuIndexActivity";
        acs[86] ="com.veltania."+"KT_Activity.YiwuLoginActivity";
        acs[87] ="com.veltania."+"KT_Activity.YwServicesActivity";
        acs[88] ="com.veltania."+"KT_Activity.DoctorSignActivity";
        acs[89] ="com.veltania."+"KT_Activity.MesAndConversationActivity";
        // Written in the short dotted form that getShortClassName returns for a class inside the
        // component's package, rather than as a full name.
        acs[90] =".MsgDetailActivity";
        acs[91] ="com.veltania."+"KT_Activity.YiwuDoc.MobilePaymentActivity";
        acs[92] ="com.veltania."+"KT_Activity.YiwuDoc.ResidentHealthFileActivity";
        acs[93] ="com.veltania."+"KT_Activity.YwNewServiceActivity";
        acs[94] ="com.veltania."+"KT_Activity.ChangecardPhoneActivity";
        acs[95] ="com.veltania."+"KT_Activity.MedicalInsuranceBalanceActivity";
        acs[96] ="com.veltania."+"KT_Activity.AddShippingAddressActivity";
        acs[97] ="com.veltania."+"KT_Activity.YiwuDoc.MedicineListActivity";
        acs[98] ="com.veltania."+"KT_Activity.PrescriptionInfoActivity";
        acs[99] ="com.veltania."+"KT_Activity.XufangInfoListActivity";
        acs[100] ="com.veltania."+"KT_Activity.YiwuDoc.PrescriptionDetailsActivity";
        acs[101] ="com.veltania."+"KT_Activity.YiwuDoc.PrescriptionInfoActivity0";
        acs[102] ="com.veltania."+"KT_Activity.DrugDetailsActivity";
        acs[103] ="com.veltania."+"KT_Activity.ElectronicHealthCardActivity";
        acs[104] ="com.veltania."+"KT_Activity.LogisticsInfoActivity";
        acs[105] ="com.veltania."+"KT_Activity.CreditPaymentChangeCardActivity";
        acs[106] ="com.veltania."+"KT_Activity.CreditSignDetailActivity";
        acs[107] ="com.veltania."+"KT_Activity.CreditPaymentMainActivity";
        acs[108] ="com.veltania."+"KT_Activity.BrowserStringActivity";
        acs[109] ="com.veltania."+"KT_Activity.LogisticsInquiryListActivity";
        acs[110] ="com.veltania."+"KT_Activity.LogisticsInquiryInfoActivity";
        acs[111] ="com.veltania."+"KT_Activity.AfterPayBreakProActivity";
        acs[112] ="com.veltania."+"KT_Activity.AfterPayChangePhoneActivity";
        acs[113] ="com.veltania."+"KT_Activity.AfterPaySignActivity";
        acs[114] ="com.veltania."+"KT_Activity.AfterpayMainActivity";
        acs[115] ="com.veltania."+"KT_Activity.AfterPayProtocolActivity";
        acs[116] ="com.veltania."+"KT_Activity.AfterPaySignSuccessActivity";
        acs[117] ="com.veltania."+"KT_Activity.ComplainActivity";
        acs[118] ="com.veltania."+"KT_Activity.AfterPayBreakSuccessActivity";
        acs[119] ="com.veltania."+"KT_Activity.Bracelet.BraceletBloodPressureActivity";
        acs[120] ="com.veltania."+"KT_Activity.Bracelet.BraceletHeartActivity";
        acs[121] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHCheckSignsActivity";
        acs[122] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHMainActivity";
        acs[123] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHMyDeviceActivity";
        acs[124] ="com.veltania."+"KT_Activity.Bracelet.BraceletBindDeviceActivity";
        acs[125] ="com.veltania."+"KT_Activity.Bracelet.BraceletBloodPreChartActivity";
        acs[126] ="com.veltania."+"KT_Activity.Bracelet.BraceletHeartChartActivity";
        acs[127] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDocAbnormalActivity";
        acs[128] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDocMainActivity";
        acs[129] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDocPositionActivity";
        acs[130] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDocYuZhiActivity";
        acs[131] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHSOSActivity";
        acs[132] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHMyDeviceActivity";
        acs[133] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDocFamilyActivity";
        acs[134] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDoctorActivity";
        acs[135] ="com.veltania."+"KT_Activity.YiwuDoc.DeathCheckListActivity";
        acs[136] ="com.veltania."+"KT_Activity.YiwuDoc.DeathAddActivity";
        acs[137] ="com.veltania."+"KT_Activity.YiwuDoc.DeathIcdListActivity";
        acs[138] ="com.veltania."+"KT_Activity.YiwuDoc.DeathCheckFragmentActivity";
        acs[139] ="com.veltania."+"KT_Activity.YiwuDoc.DeathInquireActivity";
        acs[140] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHSOSActivity";
        acs[141] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHMyDeviceActivity";
        acs[142] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDocFamilyActivity";
        acs[143] ="com.veltania."+"KT_Activity.Bracelet.BraceletSHDoctorActivity";
        acs[144] ="com.veltania."+"KT_Activity.BraceletBloodPressureActivity";
        acs[145] ="com.veltania."+"KT_Activity.BraceletHeartActivity";
        acs[146] ="com.veltania."+"KT_Activity.BraceletSHCheckActivity";
        acs[147] ="com.veltania."+"KT_Activity.BraceletSHMainActivity";
        acs[148] ="com.veltania."+"KT_Activity.BraceletSHMyDeviceActivity";
        acs[149] ="com.veltania."+"KT_Activity.PrescriptionInterfaceActivity";
        acs[150] ="com.veltania."+"KT_Activity.KaiFang.DrugSearchActivity";
        acs[151] ="com.veltania."+"KT_Activity.ConsultationInfoActivity";
        acs[152] ="com.veltania."+"KT_Activity.KaiFang.PrescribeInstructionsActivity";
        acs[153] ="com.veltania."+"KT_Activity.KaiFang.PrescribeApplyListActivity";
        acs[154] ="com.veltania."+"KT_Activity.KaiFang.PrescribeContinuedListActivity";
        acs[155] ="com.veltania."+"KT_Activity.KaiFang.UserChufangListActivity";
        acs[156] ="com.veltania."+"KT_Activity.KaiFang.PrescriptionInfoActivity1";
        acs[157] ="com.veltania."+"KT_Activity.ImageShowActivity";
        acs[158] ="com.veltania."+"KT_Activity.KaiFang.AuthorizationConsentActivity";
        acs[159] ="com.veltania."+"KT_Activity.GoodDocInfoActivity";
        acs[160] ="com.veltania."+"KT_Activity.GoodDoctorListActivity";
        acs[161] ="com.veltania."+"KT_Activity.KaiFang.PaymentDetailActivity";
        acs[162] ="com.veltania."+"KT_Activity.KaiFang.ContinuedApplicationResultActivity";
        acs[163] ="com.veltania."+"KT_Activity.HospitalListYgtActivity";
        acs[164] ="com.veltania."+"KT_Activity.FaceCameraActivity";
        acs[165] ="com.veltania."+"KT_Activity.NewUserCenterActivity1";
        acs[166] ="com.veltania."+"KT_Activity.SystemSettingTZActivity1";
        // The array is fresh each time, so any change a caller makes to it does not carry over to
        // the next call.
        return acs;
    }

}
