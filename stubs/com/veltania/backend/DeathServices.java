package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): death reports
 * of the doctor side. getDicByType dictionaries, getIcdList ICD codes, hrGetAchiveDetail a
 * resident's health file by id card, D07.00.00.00 streets and communities of a region, getDeathList
 * the reports with filters and paging, getDeathRecord / pushDeathRecord read and register or
 * correct a report, getDeathSurvey / pushDeathSurvey the inquiry survey of a report.
 * A report's status: 1 待登记, 2 待调查 (registered), 3 待审核 (survey sent), 4 已审核;
 * deathCardStatus: 1 首次登记, 2 订正登记, 3 重复上报 (an id card already reported).
 */
public class DeathServices {
    /** No row found: the screens treat this code as "nothing there yet". */
    static final String NOT_FOUND = "1004";

    static void register(Gateway gateway) {
        gateway.register("getDicByType", DeathServices::dictionaries);
        gateway.register("getIcdList", DeathServices::icdList);
        gateway.register("hrGetAchiveDetail", DeathServices::archive);
        gateway.register("D07.00.00.00", DeathServices::regions);
        gateway.register("getDeathList", DeathServices::deathList);
        gateway.register("getDeathRecord", DeathServices::deathRecord);
        gateway.register("pushDeathRecord", DeathServices::pushDeathRecord);
        gateway.register("getDeathSurvey", DeathServices::deathSurvey);
        gateway.register("pushDeathSurvey", DeathServices::pushDeathSurvey);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** getDicByType: type is a comma list; answers data: {type: [{code, name}]} for each. */
    static JSONObject dictionaries(JSONObject request, BackendState state) throws ServiceException {
        String types = AccountServices.text(request, "type");
        if (types.isEmpty()) {
            throw ServiceException.refused("未指定字典类型");
        }
        JSONObject data = new JSONObject();
        for (String type : types.split(",")) {
            JSONArray entries = new JSONArray();
            for (JSONObject row : state.where("dictionaries", "type", type.trim())) {
                JSONObject entry = new JSONObject();
                entry.put("code", row.getString("code"));
                entry.put("name", row.getString("name"));
                entries.add(entry);
            }
            data.put(type.trim(), entries);
        }
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /** getIcdList: codes whose code, name or input code holds inputCode; page pageNum of pageSize. */
    static JSONObject icdList(JSONObject request, BackendState state) {
        String key = AccountServices.text(request, "inputCode").toUpperCase();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object row : state.table("icd")) {
            JSONObject icd = (JSONObject) row;
            if (key.isEmpty() || icd.getString("icd").toUpperCase().contains(key) || icd.getString("name").contains(key)
                    || icd.getString("inputCode").startsWith(key)) {
                found.add(icd);
            }
        }
        int size = HomeServices.parse(request.getString("pageSize"), 20);
        int page = HomeServices.parse(request.getString("pageNum"), 1);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        List<JSONObject> rows = found.subList(from, Math.min(found.size(), from + size));
        JSONObject answer = new JSONObject();
        answer.put("total_count", String.valueOf(found.size()));
        answer.put("current_count", String.valueOf(rows.size()));
        answer.put("data", new JSONArray(new ArrayList<Object>(rows)));
        return answer;
    }

    /** hrGetAchiveDetail: the health file of idcard, as archive; 1004 when there is none. */
    static JSONObject archive(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive = state.find("archives", "idcard", AccountServices.text(request, "idcard"));
        if (archive == null || !archive.containsKey("birthday")) {
            throw new ServiceException(NOT_FOUND, "未查询到该居民的健康档案，请手工填写");
        }
        JSONObject answer = new JSONObject();
        answer.put("archive", archive.clone());
        return answer;
    }

    /** D07.00.00.00: the regions of layer RGN_LAYER under RGN_PARENT_ID, as REG_INFOR. */
    static JSONObject regions(JSONObject request, BackendState state) throws ServiceException {
        String parent = AccountServices.text(request, "RGN_PARENT_ID");
        if (parent.isEmpty()) {
            throw ServiceException.refused("未指定上级区划");
        }
        String layer = AccountServices.text(request, "RGN_LAYER");
        JSONArray found = new JSONArray();
        for (JSONObject region : state.where("regions", "RGN_PARENT_ID", parent)) {
            if (layer.isEmpty() || layer.equals(region.getString("RGN_LAYER"))) {
                found.add(region);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("REG_INFOR", found);
        return answer;
    }

    /**
     * getDeathList: the reports of orgCode, filtered by status, auditStatus, deathCardStatus and
     * searchKey (name or id card), newest first; page pageIndex of pageSize, as list.
     */
    static JSONObject deathList(JSONObject request, BackendState state) {
        String org = AccountServices.text(request, "orgCode");
        String status = AccountServices.text(request, "status");
        String audit = AccountServices.text(request, "auditStatus");
        String card = AccountServices.text(request, "deathCardStatus");
        String key = AccountServices.text(request, "searchKey");
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray deaths = state.table("deaths");
        for (int i = deaths.size() - 1; i >= 0; i--) {
            JSONObject death = deaths.getJSONObject(i);
            if (!org.isEmpty() && !org.equals(death.getString("regOrgCode"))
                    || !status.isEmpty() && !status.equals(death.getString("status"))
                    || !audit.isEmpty() && !audit.equals(death.getString("auditStatus"))
                    || !card.isEmpty() && !card.equals(death.getString("deathCardStatus"))
                    || !key.isEmpty() && !death.getString("name").contains(key) && !key.equals(death.getString("idcard"))) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("id", death.getString("id"));
            row.put("name", death.getString("name"));
            JSONObject sex = null;
            for (JSONObject entry : state.where("dictionaries", "type", "SEX")) {
                if (entry.getString("code").equals(death.getString("sex"))) {
                    sex = entry;
                }
            }
            row.put("sex", sex == null ? "" : sex.getString("name"));
            row.put("deathDate", death.getString("deathDate"));
            row.put("status", death.getString("status"));
            found.add(row);
        }
        int size = HomeServices.parse(request.getString("pageSize"), 10);
        int page = HomeServices.parse(request.getString("pageIndex"), 1);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        List<JSONObject> rows = found.subList(from, Math.min(found.size(), from + size));
        JSONObject answer = new JSONObject();
        answer.put("total_count", String.valueOf(found.size()));
        answer.put("current_count", String.valueOf(rows.size()));
        answer.put("list", new JSONArray(new ArrayList<Object>(rows)));
        return answer;
    }

    private static JSONObject death(JSONObject request, String field, BackendState state) throws ServiceException {
        JSONObject death = state.find("deaths", "id", AccountServices.text(request, field));
        if (death == null) {
            throw ServiceException.refused("死亡登记不存在");
        }
        return death;
    }

    /** getDeathRecord: the report id, as record. */
    static JSONObject deathRecord(JSONObject request, BackendState state) throws ServiceException {
        JSONObject answer = new JSONObject();
        answer.put("record", death(request, "id", state).clone());
        return answer;
    }

    /**
     * pushDeathRecord: oper "add" registers a new report (or completes a 待登记 one named by id),
     * "update" corrects a report not yet audited. Name, id card (unless of unknown type 99), death
     * date, the direct cause (a) and the SMS business code are required. Answers deathId.
     */
    static JSONObject pushDeathRecord(JSONObject request, BackendState state) throws ServiceException {
        String[][] required = {{"name", "姓名"}, {"deathDate", "死亡日期"}, {"deathDiseaseA", "直接死亡原因（a）"},
                {"vcSmsNo", "短信业务编码"}, {"regOrgCode", "登记机构"}};
        for (String[] field : required) {
            if (empty(request.getString(field[0]))) {
                throw ServiceException.refused(field[1] + "不能为空");
            }
        }
        if (empty(request.getString("idcard")) && !"99".equals(request.getString("validIdentify"))) {
            throw ServiceException.refused("证件号码不能为空");
        }
        String oper = AccountServices.text(request, "oper");
        JSONObject death = empty(request.getString("id")) ? null : death(request, "id", state);
        JSONObject fields = request.clone();
        fields.remove("oper");
        fields.remove("id");
        if ("update".equals(oper)) {
            if (death == null) {
                throw ServiceException.refused("死亡登记不存在");
            }
            if ("4".equals(death.getString("status"))) {
                throw ServiceException.refused("该死亡登记已审核，不能修改");
            }
            death.putAll(fields);
            death.put("deathCardStatus", "2");
        } else if ("add".equals(oper)) {
            if (death != null && !"1".equals(death.getString("status"))) {
                throw ServiceException.refused("该死亡登记已登记，请勿重复登记");
            }
            boolean reported = false;
            for (JSONObject other : state.where("deaths", "idcard", request.getString("idcard"))) {
                reported |= other != death && !empty(other.getString("idcard"));
            }
            if (death == null) {
                death = new JSONObject();
                death.put("id", state.newId("DR"));
                state.insert("deaths", death);
            }
            death.putAll(fields);
            death.put("status", "2");
            death.put("auditStatus", "");
            death.put("deathCardStatus", reported ? "3" : "1");
            death.put("regTime", BackendState.now());
        } else {
            throw ServiceException.refused("操作类型错误");
        }
        JSONObject answer = new JSONObject();
        answer.put("deathId", death.getString("id"));
        return answer;
    }

    /** getDeathSurvey: the survey of the report id (sent as id), as survey; 1004 when none was sent yet. */
    static JSONObject deathSurvey(JSONObject request, BackendState state) throws ServiceException {
        JSONObject death = death(request, "id", state);
        JSONObject survey = state.find("death_surveys", "deathId", death.getString("id"));
        if (survey == null) {
            throw new ServiceException(NOT_FOUND, "暂无调查信息，请填写");
        }
        JSONObject answer = new JSONObject();
        answer.put("survey", survey.clone());
        return answer;
    }

    /**
     * pushDeathSurvey: oper "add" sends the first survey of deathId (the report goes to 待审核),
     * "update" corrects it while not audited. The respondent and the history are required.
     */
    static JSONObject pushDeathSurvey(JSONObject request, BackendState state) throws ServiceException {
        JSONObject death = death(request, "deathId", state);
        if (empty(request.getString("respondents")) || empty(request.getString("historyDisease"))) {
            throw ServiceException.refused("被调查人和病史不能为空");
        }
        if ("1".equals(death.getString("status"))) {
            throw ServiceException.refused("请先完成死亡登记");
        }
        if ("4".equals(death.getString("status"))) {
            throw ServiceException.refused("该死亡登记已审核，不能修改");
        }
        JSONObject survey = state.find("death_surveys", "deathId", death.getString("id"));
        String oper = AccountServices.text(request, "oper");
        JSONObject fields = request.clone();
        fields.remove("oper");
        fields.remove("id");
        if ("add".equals(oper)) {
            if (survey != null) {
                throw ServiceException.refused("该死亡登记已有调查，请勿重复提交");
            }
            survey = new JSONObject();
            survey.put("id", state.newId("DS"));
            state.insert("death_surveys", survey);
        } else if (!"update".equals(oper) || survey == null) {
            throw ServiceException.refused("update".equals(oper) ? "调查信息不存在" : "操作类型错误");
        }
        survey.putAll(fields);
        death.put("status", "3");
        JSONObject answer = new JSONObject();
        answer.put("deathId", death.getString("id"));
        return answer;
    }
}
