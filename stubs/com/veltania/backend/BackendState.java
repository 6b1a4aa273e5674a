package com.veltania.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the data the
 * gateway keeps, in memory. Starts from seed.json beside this class (areas, hospitals, departments,
 * doctors with schedules, patients with visit cards, bills, reports); "day" fields in the seed are
 * day offsets from today and become dates. Also keeps the sessions, the text messages sent, and the
 * service codes received, which a test can read.
 */
public class BackendState {
    private static final String SEED = "seed.json";

    private final Map<String, JSONArray> tables = new HashMap<String, JSONArray>();
    private final JSONObject settings = new JSONObject();
    private final Map<String, String> memberSessions = new HashMap<String, String>();
    private final Map<String, String> doctorSessions = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final List<String> smsOutbox = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    /** http://127.0.0.1:port of the running server, for the addresses the answers hold. */
    public String baseUrl = "";

    public BackendState(JSONObject seed) {
        for (String key : seed.keySet()) {
            Object value = seed.get(key);
            if (value instanceof JSONArray) {
                JSONArray rows = new JSONArray();
                for (Object row : (JSONArray) value) {
                    rows.add(row instanceof JSONObject ? datesFromOffsets(((JSONObject) row).clone()) : row);
                }
                tables.put(key, rows);
            } else {
                settings.put(key, value);
            }
        }
    }

    /**
     * The state seeded from seed.json: from the class path beside this class, else from the file
     * named by the system property veltania.backend.seed, else from stubs/com/veltania/backend/
     * under the working directory or its parent.
     */
    public static BackendState fromSeed() throws IOException {
        InputStream in = BackendState.class.getResourceAsStream(SEED);
        if (in == null) {
            String[] candidates = {System.getProperty("veltania.backend.seed", ""),
                    "stubs/com/veltania/backend/" + SEED, "../stubs/com/veltania/backend/" + SEED};
            for (String candidate : candidates) {
                if (!candidate.isEmpty() && new File(candidate).isFile()) {
                    in = new FileInputStream(candidate);
                    break;
                }
            }
        }
        if (in == null) {
            throw new IOException("seed.json of the backend stand-in not found");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new BackendState(JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
        } finally {
            in.close();
        }
    }

    private static JSONObject datesFromOffsets(JSONObject row) {
        Object day = row.remove("day");
        if (day != null) {
            row.put("date", date(Integer.parseInt(day.toString())));
        }
        return row;
    }

    /** Today plus days, as yyyy-MM-dd. */
    public static String date(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- tables

    /** The rows of a table; a table not in the seed starts empty. */
    public JSONArray table(String name) {
        JSONArray rows = tables.get(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return rows;
    }

    public JSONObject setting(String name) {
        return settings.getJSONObject(name);
    }

    /** First row whose field equals value (as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows whose field equals value (as text); a null value matches no row. */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        if (value == null) {
            return found;
        }
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value.toString().equals(object.getString(field))) {
                found.add(object);
            }
        }
        return found;
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    /** A new id: prefix followed by a running number. */
    public synchronized String newId(String prefix) {
        return prefix + String.format(Locale.ROOT, "%05d", nextId++);
    }

    // ---- sessions

    /** Opens a session for the member; the token is what the app sends back as access_token. */
    public String openMemberSession(String memberNum) {
        String token = UUID.randomUUID().toString().replace("-", "");
        memberSessions.put(token, memberNum);
        return token;
    }

    public String openDoctorSession(String doctorId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        doctorSessions.put(token, doctorId);
        return token;
    }

    /** The member named by member_num whose session access_token is; otherwise "2001". */
    public JSONObject member(JSONObject request) throws ServiceException {
        String memberNum = request.getString("member_num");
        String token = request.getString("access_token");
        JSONObject member = find("members", "member_num", memberNum);
        if (member == null || token == null || !memberNum.equals(memberSessions.get(token))) {
            throw new ServiceException(ServiceException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return member;
    }

    /** true while the member has a session open (for codes the app sends without access_token). */
    public boolean hasMemberSession(String memberNum) {
        return memberNum != null && memberSessions.containsValue(memberNum);
    }

    /** The member whose session the token is, or null. */
    public JSONObject memberOfToken(String token) {
        return token == null ? null : find("members", "member_num", memberSessions.get(token));
    }

    public String doctorOfToken(String token) {
        return token == null ? null : doctorSessions.get(token);
    }

    /** Ends every session of the member (after a password change). */
    public void closeMemberSessions(String memberNum) {
        memberSessions.values().removeAll(Collections.singleton(memberNum));
    }

    // ---- text messages

    /** "Sends" a six-digit code to the phone: kept for checkSmsCode and put in the outbox. */
    public String sendSmsCode(String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsOutbox.add(phone + " " + type + " " + code);
        return code;
    }

    /** true when code is the last one sent to the phone; a code serves once. */
    public boolean checkSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The code last sent to the phone and not yet used, or null (for tests: the user reads the text). */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Every text sent, as "phone type code". */
    public List<String> smsOutbox() {
        return smsOutbox;
    }

    // ---- files served under baseUrl (BackendServer: /download/, /images/, /h5/)

    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** The file at path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- log

    void received(String code) {
        received.add(code);
    }

    /** The service codes received, in order. */
    public List<String> received() {
        return received;
    }
}
