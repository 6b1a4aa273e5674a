package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the message
 * centre and feedback. A message belongs to a member (member "1", main_healith_id) or a doctor
 * (member "2", doc_code). YW0004 the message types with the newest message and the unread count,
 * YW0005 the messages of one type (page_index from 1 of page_size), YW0006 one message, which is
 * then read. FK0001 feedback (type "1") or a complaint against a hospital (type "2", org_code),
 * with up to three photos (Base64, served under /images/feedback/), kept in the feedback table.
 */
public class MessageServices {
    private static final int MAX_PHOTOS = 3;

    static void register(Gateway gateway) {
        gateway.register("YW0004", MessageServices::types);
        gateway.register("YW0005", MessageServices::messages);
        gateway.register("YW0006", MessageServices::message);
        gateway.register("FK0001", MessageServices::feedback);
    }

    /** The messages of whoever the request names, newest first. */
    private static List<JSONObject> owned(JSONObject request, BackendState state) throws ServiceException {
        boolean doctor = "2".equals(request.getString("member"));
        String owner = AccountServices.text(request, doctor ? "doc_code" : "main_healith_id");
        if (owner.isEmpty()) {
            throw ServiceException.refused("请先登录");
        }
        List<JSONObject> rows = state.where("messages", doctor ? "doctor_id" : "member_num", owner);
        rows.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        return rows;
    }

    private static JSONObject view(JSONObject message) {
        JSONObject row = new JSONObject();
        for (String field : new String[]{"msg_id", "msg_type_id", "msg_title", "msg_content"}) {
            row.put(field, message.getString(field));
        }
        row.put("msg_send_time", message.getString("date"));
        row.put("read_status", message.getString("read_status"));
        return row;
    }

    /** YW0004: msg_type_lists, one row per type (in type order): the newest message and unread_num. */
    static JSONObject types(JSONObject request, BackendState state) throws ServiceException {
        TreeMap<String, JSONObject> types = new TreeMap<String, JSONObject>();
        for (JSONObject message : owned(request, state)) {
            JSONObject type = types.get(message.getString("msg_type_id"));
            if (type == null) {
                type = view(message);
                type.put("unread_num", "0");
                types.put(message.getString("msg_type_id"), type);
            }
            if ("0".equals(message.getString("read_status"))) {
                type.put("unread_num", String.valueOf(Integer.parseInt(type.getString("unread_num")) + 1));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("total_count", String.valueOf(types.size()));
        answer.put("current_count", String.valueOf(types.size()));
        answer.put("msg_type_lists", new JSONArray(new ArrayList<Object>(types.values())));
        return answer;
    }

    /** YW0005: msgs, page page_index of the messages of msg_type_id, and pages, the number of pages. */
    static JSONObject messages(JSONObject request, BackendState state) throws ServiceException {
        String type = AccountServices.text(request, "msg_type_id");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject message : owned(request, state)) {
            if (type.equals(message.getString("msg_type_id"))) {
                rows.add(view(message));
            }
        }
        int size = Math.max(1, HomeServices.parse(request.getString("page_size"), 10));
        int page = Math.max(1, HomeServices.parse(request.getString("page_index"), 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        List<JSONObject> shown = rows.subList(from, Math.min(rows.size(), from + size));
        JSONObject answer = new JSONObject();
        answer.put("total_count", String.valueOf(rows.size()));
        answer.put("current_count", String.valueOf(shown.size()));
        answer.put("pages", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
        answer.put("msgs", new JSONArray(new ArrayList<Object>(shown)));
        return answer;
    }

    /** YW0006: msg, the message msg_id, which is read from now on. */
    static JSONObject message(JSONObject request, BackendState state) throws ServiceException {
        String id = AccountServices.text(request, "msg_id");
        for (JSONObject message : owned(request, state)) {
            if (id.equals(message.getString("msg_id"))) {
                message.put("read_status", "1");
                JSONObject answer = new JSONObject();
                answer.put("msg", view(message));
                return answer;
            }
        }
        throw ServiceException.refused("该消息不存在");
    }

    /**
     * FK0001: content (required), type "1" feedback (also when missing) or "2" complaint against
     * the hospital org_code, main_health_id of a member when logged in, photos [{photo:{photo_num,
     * photo_content, photo_type}}].
     */
    static JSONObject feedback(JSONObject request, BackendState state) throws ServiceException {
        String content = AccountServices.text(request, "content");
        if (content.isEmpty()) {
            throw ServiceException.refused("反馈内容不能为空");
        }
        String type = "2".equals(request.getString("type")) ? "2" : "1";
        JSONObject hospital = state.find("hospitals", "hospital_id", request.getString("org_code"));
        if ("2".equals(type) && hospital == null) {
            throw ServiceException.refused("请选择投诉的医院");
        }
        String memberNum = AccountServices.text(request, "main_health_id");
        if (!memberNum.isEmpty() && state.find("members", "member_num", memberNum) == null) {
            throw ServiceException.refused("用户不存在");
        }
        JSONArray photos = request.getJSONArray("photos") == null ? new JSONArray() : request.getJSONArray("photos");
        if (photos.size() > MAX_PHOTOS) {
            throw ServiceException.refused("最多上传" + MAX_PHOTOS + "张图片");
        }
        List<byte[]> images = new ArrayList<byte[]>();
        for (int i = 0; i < photos.size(); i++) {
            JSONObject photo = photos.getJSONObject(i).getJSONObject("photo");
            try {
                images.add(Base64.getDecoder().decode(photo == null ? "" : AccountServices.text(photo, "photo_content")));
            } catch (IllegalArgumentException e) {
                images.add(new byte[0]);
            }
            if (images.get(i).length == 0) {
                throw ServiceException.refused("图片格式不正确");
            }
        }
        String id = state.newId("FK");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < images.size(); i++) {
            String path = "/images/feedback/" + id + "-" + (i + 1) + ".jpg";
            state.putFile(path, images.get(i));
            kept.add(path);
        }
        JSONObject row = new JSONObject();
        row.put("feedback_id", id);
        row.put("type", type);
        row.put("org_code", hospital == null ? "" : hospital.getString("hospital_id"));
        row.put("member_num", memberNum);
        row.put("content", content);
        row.put("photos", kept);
        row.put("time", BackendState.now());
        state.insert("feedback", row);
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "2".equals(type) ? "投诉已提交，我们会尽快处理" : "提交成功，感谢您的反馈");
        return answer;
    }
}
