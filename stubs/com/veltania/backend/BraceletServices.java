package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the health bracelet platform, which cannot be had): the
 * bracelets ("bracelets": imei, owner, state 1 = the one monitored, alarm thresholds, SOS and
 * family numbers, where the device is and the readings its sensor gives next) and their readings
 * ("bracelet_readings"). A measurement or location order makes the simulated device report at
 * once. Success answers carry ret_info "success", as the bracelet screens expect.
 * <p>
 * cxsblb devices of a member, deviceBinding / untying / monitoring, hqsbch the monitored device of
 * an id card, sos and familyNumber / deleteNumber numbers, heartRates / bloodPressure measure,
 * cxxlhxy the last reading, cxxlhxy1 the last reading with its ranges, cxxlhxy2 all readings,
 * hqycsjjl abnormal readings, cxfz / szfz thresholds, location / dwsj position.
 */
public class BraceletServices {
    /** hqsbch: no device in use (the doctor's screen has its own text for it) */
    static final String NO_DEVICE = "1002";

    static void register(Gateway gateway) {
        gateway.register("cxsblb", BraceletServices::devices);
        gateway.register("deviceBinding", BraceletServices::bind);
        gateway.register("untying", BraceletServices::unbind);
        gateway.register("monitoring", BraceletServices::monitor);
        gateway.register("hqsbch", BraceletServices::deviceInUse);
        gateway.register("sos", BraceletServices::sos);
        gateway.register("familyNumber", BraceletServices::addFamilyNumber);
        gateway.register("deleteNumber", BraceletServices::deleteFamilyNumber);
        gateway.register("heartRates", BraceletServices::measure);
        gateway.register("bloodPressure", BraceletServices::measure);
        gateway.register("cxxlhxy", BraceletServices::lastReading);
        gateway.register("cxxlhxy1", BraceletServices::lastReading);
        gateway.register("cxxlhxy2", BraceletServices::readings);
        gateway.register("hqycsjjl", BraceletServices::abnormalReadings);
        gateway.register("cxfz", BraceletServices::thresholds);
        gateway.register("szfz", BraceletServices::setThresholds);
        gateway.register("location", BraceletServices::locate);
        gateway.register("dwsj", BraceletServices::position);
    }

    private static final String[] THRESHOLDS = {"hrmThresholdLow", "hrmThresholdHigh", "bpCorrectionLow", "bpThresholdLow",
            "bpCorrectionHigh", "bpThresholdHigh"};

    private static JSONObject success() {
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "success");
        return answer;
    }

    private static JSONObject success(String field, Object value) {
        JSONObject answer = success();
        answer.put(field, value);
        return answer;
    }

    private static JSONObject device(BackendState state, String imei) throws ServiceException {
        JSONObject device = state.find("bracelets", "imei", imei);
        if (device == null) {
            throw ServiceException.refused("设备不存在");
        }
        return device;
    }

    private static JSONObject deviceRow(JSONObject device) {
        JSONObject row = new JSONObject();
        for (String field : new String[]{"deviceName", "imei", "idcard", "member_num", "name"}) {
            row.put(field, device.getString(field));
        }
        row.put("state", device.getIntValue("state"));
        return row;
    }

    /** cxsblb: the devices bound by member_num, under "data". */
    static JSONObject devices(JSONObject request, BackendState state) {
        JSONArray rows = new JSONArray();
        for (JSONObject device : state.where("bracelets", "member_num", request.getString("member_num"))) {
            rows.add(deviceRow(device));
        }
        return success("data", rows);
    }

    /**
     * deviceBinding: binds the device imei (named deviceName) to member_num; it starts unmonitored
     * unless it is the member's first. A device bound by someone is refused.
     */
    static JSONObject bind(JSONObject request, BackendState state) throws ServiceException {
        String imei = AccountServices.text(request, "imei");
        if (imei.isEmpty()) {
            throw ServiceException.refused("设备串号不能为空");
        }
        if (state.find("members", "member_num", request.getString("member_num")) == null) {
            throw ServiceException.refused("用户不存在，请先登录");
        }
        if (state.find("bracelets", "imei", imei) != null) {
            throw ServiceException.refused("该设备已被绑定");
        }
        JSONObject device = new JSONObject();
        device.put("imei", imei);
        device.put("deviceName", AccountServices.text(request, "deviceName"));
        device.put("member_num", request.getString("member_num"));
        device.put("idcard", request.getString("idcard"));
        device.put("name", request.getString("name"));
        device.put("state", state.where("bracelets", "member_num", request.getString("member_num")).isEmpty() ? 1 : 0);
        JSONObject defaults = state.setting("bracelet_defaults");
        for (String field : THRESHOLDS) {
            device.put(field, defaults.getIntValue(field));
        }
        device.put("sensor", defaults.getJSONArray("sensor").clone());
        device.put("lat", defaults.getString("lat"));
        device.put("lon", defaults.getString("lon"));
        state.insert("bracelets", device);
        return success();
    }

    private static JSONObject ownDevice(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        if (!device.getString("member_num").equals(request.getString("member_num"))) {
            throw ServiceException.refused("该设备不是您绑定的设备");
        }
        return device;
    }

    /** untying: the member member_num unbinds the device imei. */
    static JSONObject unbind(JSONObject request, BackendState state) throws ServiceException {
        state.table("bracelets").remove(ownDevice(request, state));
        return success();
    }

    /** monitoring: the device imei becomes the one monitored (state 1), the member's others 0. */
    static JSONObject monitor(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = ownDevice(request, state);
        for (JSONObject other : state.where("bracelets", "member_num", device.getString("member_num"))) {
            other.put("state", other == device ? 1 : 0);
        }
        return success();
    }

    /** hqsbch: the imei of the monitored device of idCard (and name). */
    static JSONObject deviceInUse(JSONObject request, BackendState state) throws ServiceException {
        String name = request.getString("name");
        for (JSONObject device : state.where("bracelets", "idcard", request.getString("idCard"))) {
            if (device.getIntValue("state") == 1 && (name == null || name.equals(device.getString("name")))) {
                return success("imei", device.getString("imei"));
            }
        }
        throw new ServiceException(NO_DEVICE, "用户未绑定设备或设备未开启");
    }

    /** sos: the device's SOS numbers become the entries of sosList that have a phone. */
    static JSONObject sos(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        JSONArray numbers = new JSONArray();
        JSONArray sosList = request.getJSONArray("sosList");
        for (int i = 0; sosList != null && i < sosList.size(); i++) {
            JSONObject entry = sosList.getJSONObject(i);
            String phone = AccountServices.text(entry, "mobileNo");
            if (!phone.isEmpty()) {
                AccountServices.checkPhone(phone);
                JSONObject number = new JSONObject();
                number.put("name", AccountServices.text(entry, "name"));
                number.put("mobileNo", phone);
                numbers.add(number);
            }
        }
        if (numbers.isEmpty()) {
            throw ServiceException.refused("请至少设置一个SOS号码");
        }
        device.put("sos", numbers);
        return success();
    }

    /** familyNumber: adds name / mobileNo to the device's family numbers; answers its familyNumberId. */
    static JSONObject addFamilyNumber(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        String phone = AccountServices.text(request, "mobileNo");
        AccountServices.checkPhone(phone);
        JSONArray numbers = device.getJSONArray("family_numbers");
        if (numbers == null) {
            numbers = new JSONArray();
            device.put("family_numbers", numbers);
        }
        for (int i = 0; i < numbers.size(); i++) {
            if (phone.equals(numbers.getJSONObject(i).getString("mobileNo"))) {
                throw ServiceException.refused("该号码已是亲情号码");
            }
        }
        JSONObject number = new JSONObject();
        number.put("familyNumberId", state.newId("FN"));
        number.put("name", AccountServices.text(request, "name"));
        number.put("mobileNo", phone);
        numbers.add(number);
        return success("familyNumberId", number.getString("familyNumberId"));
    }

    /** deleteNumber: removes the family number familyNumberId from the device. */
    static JSONObject deleteFamilyNumber(JSONObject request, BackendState state) throws ServiceException {
        JSONArray numbers = device(state, request.getString("imei")).getJSONArray("family_numbers");
        for (int i = 0; numbers != null && i < numbers.size(); i++) {
            if (numbers.getJSONObject(i).getString("familyNumberId").equals(request.getString("familyNumberId"))) {
                numbers.remove(i);
                return success();
            }
        }
        throw ServiceException.refused("未找到该亲情号码");
    }

    /**
     * heartRates / bloodPressure: orders the monitored device imei to measure; its sensor gives the
     * next of its readings, kept with the time.
     */
    static JSONObject measure(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = state.find("bracelets", "imei", request.getString("imei"));
        if (device == null || device.getIntValue("state") != 1) {
            throw ServiceException.refused("设备不存在或未开启监控");
        }
        JSONArray sensor = device.getJSONArray("sensor");
        JSONObject reading = sensor.getJSONObject(0).clone();
        sensor.add(sensor.remove(0));
        reading.put("imei", device.getString("imei"));
        reading.put("member_num", device.getString("member_num"));
        reading.put("createTime", BackendState.now());
        state.insert("bracelet_readings", reading);
        return success("content", "测量指令已下发");
    }

    private static int number(JSONObject row, String field) {
        return HomeServices.parse(row.getString(field), 0);
    }

    /** The reading as the app sees it, judged against the thresholds of its device ("0" normal, "1" not). */
    private static JSONObject judged(BackendState state, JSONObject reading) {
        JSONObject device = state.find("bracelets", "imei", reading.getString("imei"));
        if (device == null) {
            device = state.setting("bracelet_defaults");
        }
        JSONObject row = new JSONObject();
        row.putAll(reading);
        if (row.getString("createTime") == null) {
            row.put("createTime", reading.getString("date") + " " + reading.getString("time"));
        }
        int heart = number(reading, "heartrate");
        int sdp = number(reading, "sdp");
        int dbp = number(reading, "dbp");
        boolean heartNormal = heart >= device.getIntValue("hrmThresholdLow") && heart <= device.getIntValue("hrmThresholdHigh");
        boolean pressureNormal = sdp >= device.getIntValue("bpCorrectionHigh") && sdp <= device.getIntValue("bpThresholdHigh")
                && dbp >= device.getIntValue("bpCorrectionLow") && dbp <= device.getIntValue("bpThresholdLow");
        row.put("isheartNormal", heartNormal ? "0" : "1");
        row.put("isPressureNormal", pressureNormal ? "0" : "1");
        row.put("heartNormalRange", device.getIntValue("hrmThresholdLow") + "-" + device.getIntValue("hrmThresholdHigh"));
        row.put("pressureNormalRange", device.getIntValue("bpCorrectionHigh") + "-" + device.getIntValue("bpThresholdHigh")
                + "/" + device.getIntValue("bpCorrectionLow") + "-" + device.getIntValue("bpThresholdLow"));
        return row;
    }

    /** The readings of member_num, newest first. */
    private static List<JSONObject> readingsOf(BackendState state, String memberNum) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject reading : state.where("bracelet_readings", "member_num", memberNum)) {
            rows.add(judged(state, reading));
        }
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return rows;
    }

    /** cxxlhxy / cxxlhxy1: the newest reading of member_num under "data", judged. */
    static JSONObject lastReading(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> rows = readingsOf(state, request.getString("member_num"));
        if (rows.isEmpty()) {
            throw ServiceException.refused("暂无测量数据");
        }
        return success("data", rows.get(0));
    }

    /** cxxlhxy2: every reading of member_num, newest first, under "data". */
    static JSONObject readings(JSONObject request, BackendState state) {
        return success("data", new JSONArray(new ArrayList<Object>(readingsOf(state, request.getString("member_num")))));
    }

    /** hqycsjjl: the device's readings out of its range, type "1" heart rate, "0" blood pressure. */
    static JSONObject abnormalReadings(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        String flag = "1".equals(request.getString("type")) ? "isheartNormal" : "isPressureNormal";
        JSONArray rows = new JSONArray();
        for (JSONObject reading : readingsOf(state, device.getString("member_num"))) {
            if (device.getString("imei").equals(reading.getString("imei")) && "1".equals(reading.getString(flag))) {
                JSONObject row = new JSONObject();
                row.put("createtime", reading.getString("createTime"));
                row.put("heartRate", reading.getString("heartrate"));
                row.put("sdp", reading.getString("sdp"));
                row.put("dbp", reading.getString("dbp"));
                rows.add(row);
            }
        }
        return success("data", rows);
    }

    /** cxfz: the device's alarm thresholds under "data". */
    static JSONObject thresholds(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        JSONObject data = new JSONObject();
        data.put("imei", device.getString("imei"));
        for (String field : THRESHOLDS) {
            data.put(field, device.getIntValue(field));
        }
        return success("data", data);
    }

    /** szfz: sets the thresholds; each lower bound must be below its upper bound. */
    static JSONObject setThresholds(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        for (int i = 0; i < THRESHOLDS.length; i += 2) {
            if (request.getInteger(THRESHOLDS[i]) == null || request.getInteger(THRESHOLDS[i + 1]) == null) {
                throw ServiceException.refused("阈值不能为空");
            }
            if (request.getIntValue(THRESHOLDS[i]) >= request.getIntValue(THRESHOLDS[i + 1])) {
                throw ServiceException.refused("阈值下限必须小于上限");
            }
        }
        for (String field : THRESHOLDS) {
            device.put(field, request.getIntValue(field));
        }
        return success();
    }

    /** location: orders the device to report where it is (GCJ-02); kept as its position. */
    static JSONObject locate(JSONObject request, BackendState state) throws ServiceException {
        JSONObject device = device(state, request.getString("imei"));
        JSONObject position = new JSONObject();
        position.put("lat", device.getString("lat"));
        position.put("lon", device.getString("lon"));
        position.put("time", BackendState.now());
        device.put("position", position);
        return success();
    }

    /** dwsj: the position the device reported last, under "data". */
    static JSONObject position(JSONObject request, BackendState state) throws ServiceException {
        JSONObject position = device(state, request.getString("imei")).getJSONObject("position");
        if (position == null) {
            throw ServiceException.refused("暂无定位数据");
        }
        return success("data", position);
    }
}
