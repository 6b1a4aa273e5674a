/*
 * Keeps the app's server addresses as mutable statics derived from one base, plus a lazily created
 * singleton that stores session data in a private SharedPreferences file. Login responses are
 * turned into fastjson objects and copied into flat "user." or "doc." keys by the USER_FIELDS and
 * DOC_FIELDS tables. The doc_or_user flag decides which side's access_token isLogin checks, and
 * Logout removes every key with either prefix. Static and instance helpers turn null, empty and
 * the literal text "null" into display values and reformat dates. The static initializer runs
 * before any address is read, so a set system property replaces the defaults unless setServer is
 * called later.
 */
package com.veltania.Common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Entity.UserLoginResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.Entity.YiwuDoc.DocInfoResponse;
import com.veltania.activity.BuildConfig;
import com.veltania.tools.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 全局设置：服务器地址，以及登录用户、医生的会话信息（保存在 SharedPreferences "global_info" 中）。
 * <p>
 * Server addresses. Every address the app calls comes from ONE setting, the server base URL:
 * <ul>
 * <li>{@link #HOST}      = base + "/alipay-gateway/esb/json" (JSON gateway, the request string is the POST body)</li>
 * <li>{@link #HOSTHD}    = base + "/alipay-gateway/esb/EsbBusService.asmx/ProcessJson" (JSON gateway, form field
 * XmlString, the answer is the JSON wrapped in an XML string element)</li>
 * <li>{@link #HOST_236}  = base + "/alipay-gateway/esb/EsbBusService.asmx" (the same gateway over SOAP, method
 * ProcessJson with parameter XmlString)</li>
 * <li>{@link #HOST_API}  = base + "/api" (REST calls, /KtbaseMember/...)</li>
 * </ul>
 * The base is taken, at first use of this class, from the system property {@code veltania.server}
 * (e.g. {@code -Dveltania.server=http://127.0.0.1:8080}); a test or the start example may also call
 * {@link #setServer(String)} at any time before the screens are started. Without either, the
 * gateway's own addresses apply (HOSTHD is BuildConfig.ESB_IP).
 */
public class Global {
    /** System property that names the server base URL. */
    public static final String SERVER_PROPERTY = "veltania.server";
    /**
     * HOSTHD is the only address not built from this base at class load. It stays
     * BuildConfig.ESB_IP until setServer runs.
     */
    private static final String DEFAULT_SERVER = "https://health-gateway.example";
    private static final String PATH_HOST = "/alipay-gateway/esb/json";
    private static final String PATH_HOSTHD = "/alipay-gateway/esb/EsbBusService.asmx/ProcessJson";
    private static final String PATH_HOST_236 = "/alipay-gateway/esb/EsbBusService.asmx";
    private static final String PATH_HOST_API = "/api";

    /**
     * Plain mutable statics: code that copied one of these before setServer keeps the old address.
     */
    public static String HOST = DEFAULT_SERVER + PATH_HOST;
    public static String HOSTHD = BuildConfig.ESB_IP;
    public static String HOST_236 = DEFAULT_SERVER + PATH_HOST_236;
    public static String HOST_API = DEFAULT_SERVER + PATH_HOST_API;
    /** The server base itself, for the web pages it serves */
    public static String SERVER = DEFAULT_SERVER;
    /** 融云默认头像（居民、医生） */
    public static String Default_avatar = DEFAULT_SERVER + "/images/default_avatar.png";
    public static String doc_Default_avatar = DEFAULT_SERVER + "/images/doc_default_avatar.png";
    /** 预约需关联的第三方平台名称 */
    public static String PLATNAME = "第三方平台";

    static {
        // A missing or blank property leaves the defaults. Otherwise the trimmed value is used.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            setServer(server.trim());
        }
    }

    /**
     * Points every server address at baseUrl (scheme, host, port and an optional path prefix,
     * e.g. http://127.0.0.1:8080).
     */
    public static void setServer(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        HOST = base + PATH_HOST;
        HOSTHD = base + PATH_HOSTHD;
        HOST_236 = base + PATH_HOST_236;
        HOST_API = base + PATH_HOST_API;
        SERVER = base;
        Default_avatar = base + "/images/default_avatar.png";
        doc_Default_avatar = base + "/images/doc_default_avatar.png";
        // Passes the same base to TokenApi2.setServer so token calls follow the chosen server as
        // well.
        cn.com.norronix.security.token.core.TokenApi2.setServer(base);
    }

    private static final String PREFS_NAME = "global_info";
    private static final String KEY_USER_JSON = "user.json";
    /**
     * Boolean: true means the patient side is active, false the doctor side.
     */
    private static final String KEY_DOC_OR_USER = "doc_or_user";
    private static final String KEY_ISINFO = "isinfo";
    private static final String KEY_ISSHOW = "isshow";
    private static final String KEY_CHANLID = "chanlid";
    /** saveFirstInstall 保存的值 */
    private static final String KEY_FIRST_INSTALL = "firstInstall";

    /** 居民信息：属性名, 接口返回字段名（依次取第一个非空的） */
    private static final String[][] USER_FIELDS = {
            {"user.member_num", "member_num"},
            {"user.access_token", "access_token"},
            {"user.member_idcard", "idcard", "id_card", "member_idcard"},
            {"user.member_name", "name", "member_name"},
            {"user.member_phone", "phone", "member_phone"},
            {"user.member_idcard_type", "idcard_type"},
            {"user.third_user_id", "third_user_id"},
            {"user.third_sys_id", "third_sys_id"},
            {"user.member_sex", "sex"},
            {"user.realname_flag", "realname_flag"},
            {"user.member_birthday", "brithday", "birthday"},
            {"user.province_name", "province_name"},
            {"user.province_code", "province_code"},
            {"user.city_name", "city_name"},
            {"user.city_code", "city_code"},
            {"user.area_name", "area_name"},
            {"user.area_code", "area_code"},
            {"user.town_name", "town_name"},
            {"user.town_code", "town_code"},
            {"user.member_photo", "photo"},
            {"user.band_flag", "band_flag"},
            {"user.member_address", "address"},
            {"user.myreg_num", "myreg_num"},
            {"user.account", "account"},
            {"user.member_loginname", "login_name"},
            {"user.member_code", "login_name", "phone"},
            {"user.member_psw", "login_password"},
            {"user.member_loginpsw", "login_password"},
            {"user.member_no", "member_no"},
            {"user.member_isbind", "isbind"},
    };

    /** 医生信息：属性名, 接口返回字段名 */
    private static final String[][] DOC_FIELDS = {
            {"doc.doctor_id", "doctor_id"},
            {"doc.access_token", "access_token"},
            {"doc.doctor_name", "doctor_name"},
            {"doc.hospital_id", "hospital_id"},
            {"doc.hospital_name", "hospital_name", "hosp_name"},
            {"doc.department_id", "department_id"},
            {"doc.department_name", "department_name", "ks_name"},
            {"doc.doctor_photo", "doctor_photo", "head_portrait"},
            {"doc.town_code", "town_code"},
            {"doc.phone", "phone"},
            {"doc.idcard", "idcard"},
    };

    /**
     * Created on first getInstance. That method is synchronized, so concurrent first calls still
     * yield one instance.
     */
    private static Global instance;

    /** 更新包是否已开始下载（本次运行内有效） */
    public boolean isdownload = false;

    /**
     * Opened on first use through MyApplication.getInstance(), so that application object must
     * exist before any preference method runs.
     */
    private SharedPreferences preferences;

    private Global() {
    }

    public static synchronized Global getInstance() {
        if (instance == null) {
            instance = new Global();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            preferences = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /** Stored value of key, "" when there is none. */
    public String getProperty(String key) {
        // A missing key reads as "", so callers test isEmpty rather than null.
        return prefs().getString(key, "");
    }

    /** Stores value under key; a null value removes the key. */
    public void setProperty(String key, String value) {
        // Each call commits at once and synchronously.
        if (value == null) {
            prefs().edit().remove(key).commit();
        } else {
            prefs().edit().putString(key, value).commit();
        }
    }

    /**
     * Passing null removes the flag, after which getFirstInstall returns "" again.
     */
    public void saveFirstInstall(String firstInstall) {
        setProperty(KEY_FIRST_INSTALL, firstInstall);
    }

    /** 首次安装标记："false" 表示欢迎页已看过，没有保存时为 "" */
    public String getFirstInstall() {
        return getProperty(KEY_FIRST_INSTALL);
    }

    /**
     * 保存登录居民信息。新的非空字段覆盖已保存的字段；换了一个居民（member_num 不同）时从头保存。
     * Marks the patient side as the logged-in one.
     */
    public void saveUserInfo(UserMemberResponse user) {
        if (user == null) {
            return;
        }
        JSONObject incoming = (JSONObject) JSON.toJSON(user);
        // The stored JSON text is parsed back. A null result starts a fresh object below.
        JSONObject saved = JSON.parseObject(getProperty(KEY_USER_JSON));
        String newNum = incoming.getString("member_num");
        // A switch is detected only when both member numbers are known and differ. A response
        // without member_num is merged into the stored member's record.
        boolean otherUser = saved != null && newNum != null && !newNum.equals(saved.getString("member_num"));
        if (saved == null || otherUser) {
            saved = new JSONObject();
        }
        // Null values are skipped, so a partial response keeps earlier fields, for example a
        // stored phone survives a reply that has none.
        for (String key : incoming.keySet()) {
            if (incoming.get(key) != null) {
                saved.put(key, incoming.get(key));
            }
        }
        SharedPreferences.Editor editor = prefs().edit();
        // On a member switch every flat user key is removed first, so fields the new member's data
        // lacks do not remain from the old one. The later puts on the same editor override these
        // removals for keys that do get values.
        if (otherUser) {
            for (String[] field : USER_FIELDS) {
                editor.remove(field[0]);
            }
        }
        editor.putString(KEY_USER_JSON, saved.toJSONString());
        // Flat keys are filled from the merged object, not just the incoming one.
        putFields(editor, USER_FIELDS, saved);
        editor.putBoolean(KEY_DOC_OR_USER, true);
        editor.commit();
    }

    /** 已保存的居民信息，没有时为空对象 */
    public UserMemberResponse getUserInfo() {
        // Reads only user.json. Values written by saveMemberInfo go to flat keys only and do not
        // appear here.
        String json = getProperty(KEY_USER_JSON);
        if (json.isEmpty()) {
            return new UserMemberResponse();
        }
        return JSON.parseObject(json, UserMemberResponse.class);
    }

    /** 保存 REST 接口 (KtbaseMember/GetLoginbaseMember) 登录的会员信息 */
    public void saveMemberInfo(UserLoginResponse member) {
        if (member == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        // Only non-null values are written, and no access_token is set, so isLogin keeps its
        // previous answer.
        putIfNotNull(editor, "user.member_no", member.getMemberNo());
        putIfNotNull(editor, "user.member_code", member.getMemberCode());
        putIfNotNull(editor, "user.member_psw", member.getMemberPass());
        putIfNotNull(editor, "user.member_name", member.getMemberName());
        putIfNotNull(editor, "user.member_idcard", member.getMemberIdcard());
        putIfNotNull(editor, "user.member_phone", member.getMemberPhone());
        putIfNotNull(editor, "user.member_photo", member.getMemberPhoto());
        putIfNotNull(editor, "user.member_address", member.getMemberAddress());
        putIfNotNull(editor, "user.member_isbind", member.getIsbind());
        editor.putBoolean(KEY_DOC_OR_USER, true);
        editor.commit();
    }

    /** 保存登录医生信息，并标记当前为医生端 */
    public void saveDocInfo(DocInfoResponse doc) {
        if (doc == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        // Doctor fields are written directly, with no merge or clearing, so a field missing from
        // this response keeps its old value.
        putFields(editor, DOC_FIELDS, (JSONObject) JSON.toJSON(doc));
        editor.putBoolean(KEY_DOC_OR_USER, false);
        editor.commit();
    }

    /**
     * For each row, index 0 is the preference key and later entries are response field names tried
     * in order until one gives a non-null string. For example, user.member_code takes login_name,
     * or phone when login_name is absent. A row with no value leaves the stored preference
     * untouched.
     */
    private static void putFields(SharedPreferences.Editor editor, String[][] fields, JSONObject source) {
        for (String[] field : fields) {
            String value = null;
            for (int i = 1; i < field.length && value == null; i++) {
                value = source.getString(field[i]);
            }
            if (value != null) {
                editor.putString(field[0], value);
            }
        }
    }

    private static void putIfNotNull(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }

    /** true: 居民端，false: 医生端 */
    public void setDocOrUser(Boolean isUser) {
        // A null argument counts as the patient side.
        prefs().edit().putBoolean(KEY_DOC_OR_USER, isUser == null || isUser).commit();
    }

    /** 当前端（居民或医生）是否已登录：有 access_token 即为登录 */
    public boolean isLogin() {
        // Defaults to the patient side, so before any login this checks user.access_token and
        // returns false.
        boolean isUser = prefs().getBoolean(KEY_DOC_OR_USER, true);
        return !getProperty(isUser ? "user.access_token" : "doc.access_token").isEmpty();
    }

    /** 注销：清除居民和医生的会话信息 */
    public void Logout() {
        SharedPreferences.Editor editor = prefs().edit();
        // The prefix match also catches user.json. doc_or_user, isinfo, chanlid, the first-install
        // flag and the Remeber.* keys survive, and only isshow is removed besides.
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith("user.") || key.startsWith("doc.")) {
                editor.remove(key);
            }
        }
        editor.remove(KEY_ISSHOW);
        editor.commit();
    }

    /** 清除记住的登录名、手机号和密码 */
    public void cleanLoginInfo() {
        // The Remeber.* keys lack the user. prefix, so Logout keeps them. This method drops them
        // along with the stored login code and passwords.
        prefs().edit()
                .remove("Remeber.UerName")
                .remove("Remeber.Phone")
                .remove("user.member_code")
                .remove("user.member_psw")
                .remove("user.member_loginpsw")
                .commit();
    }

    /** 个人信息是否已完善 */
    public boolean isPerfectinfo() {
        return prefs().getBoolean(KEY_ISINFO, false);
    }

    public void setIsinfo(boolean isinfo) {
        prefs().edit().putBoolean(KEY_ISINFO, isinfo).commit();
    }

    /** “完善个人信息”提示是否已显示过 */
    public boolean getIsShow() {
        return prefs().getBoolean(KEY_ISSHOW, false);
    }

    public void setIsShow(boolean isShow) {
        prefs().edit().putBoolean(KEY_ISSHOW, isShow).commit();
    }

    /** 设备标识（推送通道号），首次使用时生成并保存 */
    public String getChanlid() {
        String chanlid = getProperty(KEY_CHANLID);
        if (chanlid.isEmpty()) {
            // A random UUID without dashes gives a 32-character hex id. It is stored once and
            // stays the same across runs and logouts.
            chanlid = UUID.randomUUID().toString().replace("-", "");
            setProperty(KEY_CHANLID, chanlid);
        }
        return chanlid;
    }

    /** 接口错误信息：ret_info，没有时 msg，都没有时为 "" */
    public static String getErrorMsg(org.json.JSONObject json) {
        // Looks inside body.response when present, else at the top level. A ret_info of "null"
        // falls back to msg, so {"body":{"response":{"ret_info":"null","msg":"x"}}} gives "x".
        if (json == null) {
            return "";
        }
        org.json.JSONObject body = json.optJSONObject("body");
        if (body != null && body.optJSONObject("response") != null) {
            json = body.optJSONObject("response");
        }
        String msg = json.optString("ret_info", "");
        if (msg.isEmpty() || "null".equals(msg)) {
            msg = json.optString("msg", "");
        }
        return "null".equals(msg) ? "" : msg;
    }

    /** null 显示为 "" */
    public String Turnnull(String s) {
        return s == null ? "" : s;
    }

    /** null 以及文字 "null" 显示为 "" */
    public String Turnnulls(String s) {
        // The test uses the trimmed text but returns the original, so " NULL " gives "" while " a
        // " stays " a ".
        return (s == null || "null".equalsIgnoreCase(s.trim())) ? "" : s;
    }

    /** 空数字显示为 "0" */
    public String Turnnullnum(String s) {
        // Blank or "null" gives "0". Any other text is returned as is, even when it is not a
        // number.
        return (s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim())) ? "0" : s;
    }

    /** 评分，空或非数字为 0 */
    public float TurnnullScore(String score) {
        try {
            // "4.5" gives 4.5f. "abc" passes Turnnullnum unchanged, fails to parse and gives 0.
            return Float.parseFloat(Turnnullnum(score));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Longer patterns come first because parse reads only a prefix of the text. If yyyy-MM-dd were
     * tried first, a date-time text would match it and lose its time.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyyMMdd"};

    /** 按已知格式解析日期，不认识时为 null */
    private static Date parseDate(String s) {
        String text = s.trim();
        for (String pattern : DATE_PATTERNS) {
            // A new formatter is made on each try because SimpleDateFormat keeps mutable parse
            // state.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects impossible values such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    private String formatDate(String s, String pattern) {
        // Blank or "null" gives "". Text no pattern accepts is returned unchanged, so the raw
        // value still shows.
        if (s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim())) {
            return "";
        }
        Date date = parseDate(s);
        return date == null ? s : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 日期显示为 yyyy-MM-dd */
    public String TurnDate(String s) {
        return formatDate(s, "yyyy-MM-dd");
    }

    /** 日期时间显示为 yyyy-MM-dd HH:mm */
    public String TurnDateMin(String s) {
        return formatDate(s, "yyyy-MM-dd HH:mm");
    }

    /** 只显示时间 HH:mm */
    public String TurnDateMins(String s) {
        // A date-only input parses as midnight and shows "00:00".
        return formatDate(s, "HH:mm");
    }
}
