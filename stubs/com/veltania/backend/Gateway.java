package com.veltania.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the JSON
 * gateway. A message {"body":{"head":{"trans_no":code,...},"request":{...}}} (or "resquest", or
 * "resquest":{code:{...}} as JsonTool.complexMap2JsonM9From builds it) is answered by
 * {"body":{"response":{"ret_code":...,"ret_info":...,...}}} from the Service registered for the
 * code. Each area's services register themselves in {@link #Gateway(BackendState)}.
 */
public class Gateway {
    private final BackendState state;
    private final Map<String, Service> services = new HashMap<String, Service>();

    public Gateway(BackendState state) {
        this.state = state;
        AccountServices.register(this);
        HomeServices.register(this);
        ReportServices.register(this);
        MessageServices.register(this);
        FamilyServices.register(this);
        AppointmentServices.register(this);
        CreditServices.register(this);
        PrescriptionServices.register(this);
        BillServices.register(this);
        DeathServices.register(this);
        DoctorPrescriptionServices.register(this);
        FamilyDoctorServices.register(this);
        BraceletServices.register(this);
        DoctorServices.register(this);
        ResidentServices.register(this);
        PrescribeServices.register(this);
        FaceServices.register(this);
    }

    public void register(String code, Service service) {
        services.put(code, service);
    }

    public BackendState state() {
        return state;
    }

    /** Answers one gateway message. */
    public String process(String message) {
        JSONObject response;
        try {
            JSONObject body = JSON.parseObject(message).getJSONObject("body");
            JSONObject head = body == null ? null : body.getJSONObject("head");
            String code = head == null ? null : head.getString("trans_no");
            if (code == null || code.isEmpty()) {
                response = answer("102", "未提供消息交易编码trans_no");
            } else {
                state.received(code);
                Service service = services.get(code);
                if (service == null) {
                    response = answer("9995", "不支持的交易编码" + code);
                } else {
                    response = run(service, request(body, code));
                }
            }
        } catch (Exception e) {
            response = answer("101", "报文格式错误");
        }
        JSONObject body = new JSONObject();
        body.put("response", response);
        JSONObject reply = new JSONObject();
        reply.put("body", body);
        return reply.toJSONString();
    }

    private static JSONObject request(JSONObject body, String code) {
        JSONObject request = body.getJSONObject("request");
        if (request == null) {
            request = body.getJSONObject("resquest");
        }
        if (request == null) {
            return new JSONObject();
        }
        if (request.size() == 1 && request.get(code) instanceof JSONObject) {
            return request.getJSONObject(code);
        }
        return request;
    }

    private JSONObject run(Service service, JSONObject request) {
        try {
            JSONObject fields;
            synchronized (state) {
                fields = service.answer(request, state);
            }
            JSONObject response = answer("0", "成功");
            if (fields != null) {
                response.putAll(fields);
            }
            return response;
        } catch (ServiceException e) {
            return answer(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return answer("9995", "服务器内部错误");
        }
    }

    private static JSONObject answer(String code, String info) {
        JSONObject response = new JSONObject(true);
        response.put("ret_code", code);
        response.put("ret_info", info);
        return response;
    }
}
