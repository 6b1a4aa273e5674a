package com.veltania.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (replaces the face comparison service, which cannot be had):
 * faceAuth compares the picture picData (Base64) with the person authName / authIdCard
 * (FaceCameraRequest). No faces can be compared here: a picture passes when the population
 * register ("population", as getPopulationInfo reads it) holds that ID number under that name.
 */
public class FaceServices {

    static void register(Gateway gateway) {
        gateway.register("faceAuth", FaceServices::compare);
    }

    /** faceAuth: authResult "Y" with the check's businessSerial; no picture, or a person the register doesn't hold, is refused. */
    static JSONObject compare(JSONObject request, BackendState state) throws ServiceException {
        if (AccountServices.text(request, "picData").isEmpty()) {
            throw ServiceException.refused("未检测到人脸，认证未通过");
        }
        String name = AccountServices.text(request, "authName");
        for (JSONObject resident : state.where("population", "cardId", AccountServices.text(request, "authIdCard"))) {
            if (name.equals(resident.getString("name"))) {
                JSONObject answer = new JSONObject();
                answer.put("authResult", "Y");
                answer.put("businessSerial", state.newId("F"));
                return answer;
            }
        }
        throw ServiceException.refused("人脸与身份信息不符，认证未通过");
    }
}
