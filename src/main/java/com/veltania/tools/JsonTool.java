/*
 * Builds request JSON of the form {"body": wrapper} from a service code or form name and a
 * BaseRequest, then serialises it with fastjson. Several builders also append the JSON to a
 * Request.log file under the app's private files directory through writeLog. In the other
 * direction, getResponseJson unwraps the response object from the {"body":{"response":...}} reply
 * shape that JsonSoapHelper returns. getJson and castList are small parsing and casting helpers.
 */
package com.veltania.tools;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Entity.BaseJsonConstr;
import com.veltania.Entity.BaseJsonConstrByRequest;
import com.veltania.Entity.BaseJsonConstrByRequestDoc;
import com.veltania.Entity.BaseJsonConstrByRequestHD;
import com.veltania.Entity.BaseJsonConstrByResquestAssay;
import com.veltania.Entity.BaseJsonConstrByResquestDoc;
import com.veltania.Entity.BaseJsonConstrFrom;
import com.veltania.Entity.BaseJsonConstrHDyy;
import com.veltania.Entity.BaseRequest;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonTool {

    //从返回的json中取出body下的response
    public static JSONObject getResponseJson(String jsonArray) {
        com.alibaba.fastjson.JSONObject jsob = JSON.parseObject(jsonArray);
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(jsob.get("body").toString());
        jsob = JSON.parseObject("" + json.get("response"));
        return jsob;
    }

    /**
     * Runs the same first two unwrapping steps as getResponseJson on a fixed sample reply and
     * prints the response part.
     */
    private static void json2JsonObjectM1() {
        String value = "{\"body\":{\"response\":{\"ret_code\":\"102\",\"ret_info\":\"未提供消息交易编码trans_no\"}}}";
        com.alibaba.fastjson.JSONObject jsob = JSON.parseObject(value);
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(jsob.get("body").toString());
        System.out.println(json.get("response"));
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9(String service_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstr baseJsonConstr = new BaseJsonConstr(service_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        Log.i("request_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9ByRequest(String service_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstrByRequest baseJsonConstr = new BaseJsonConstrByRequest(service_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        Log.i("request_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9ByRequestDoc(String service_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstrByRequestDoc baseJsonConstr = new BaseJsonConstrByRequestDoc(service_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        Log.i("request_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9ByResquestDoc(String service_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstrByResquestDoc baseJsonConstr = new BaseJsonConstrByResquestDoc(service_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        Log.i("resquest_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9ByResquest_Assay(String service_code, String subservice_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstrByResquestAssay baseJsonConstr = new BaseJsonConstrByResquestAssay(service_code, subservice_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        Log.i("resquest_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9ByRequestHD(String service_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstrByRequestHD baseJsonConstr = new BaseJsonConstrByRequestHD(service_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        Log.i("request_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9HDyy(String service_code, BaseRequest baseRequest) {
        Map<String, Object> map = new HashMap<String, Object>();
        BaseJsonConstrHDyy baseJsonConstr = new BaseJsonConstrHDyy(service_code, baseRequest);
        map.put("body", baseJsonConstr);
        String request_json = JSON.toJSONString(map);
        // Appends the request to files/Request/Request.log before returning it, so each call grows
        // that file.
        writeLog(request_json, MyApplication.getInstance().getFilesDir().getPath() + "/Request/");
        Log.i("request_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9From(String formcontent, BaseRequest baseRequest) {
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put(formcontent, baseRequest);
        BaseJsonConstrFrom baseJsonConstrFrom = new BaseJsonConstrFrom(formcontent, map2);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("body", baseJsonConstrFrom);

        String request_json = JSON.toJSONString(map);
        Log.i("resquest_jsonjjj", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9HDFrom(String formcontent, BaseRequest baseRequest) {
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put(formcontent, baseRequest);
        BaseJsonConstrFrom baseJsonConstrFrom = new BaseJsonConstrFrom(formcontent, map2);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("body", baseJsonConstrFrom);

        String request_json = JSON.toJSONString(map);
        writeLog(request_json, MyApplication.getInstance().getFilesDir().getPath() + "/Resquest/");
        Log.i("resquest_json", request_json);
        return request_json;
    }

    //根据服务代码及内容实体请求json
    public static String complexMap2JsonM9ByRecord(String formcontent, BaseRequest baseRequest) {
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put(formcontent, baseRequest);
        BaseJsonConstrFrom baseJsonConstrFrom = new BaseJsonConstrFrom(formcontent, map2);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("body", baseJsonConstrFrom);

        String request_json = JSON.toJSONString(map);
        writeLog(request_json, MyApplication.getInstance().getFilesDir().getPath() + "/Resquest/");
        Log.i("resquest_json", request_json);
        return request_json;
    }

    /**
     * Appends info followed by a line separator to path + "Request.log", creating missing parent
     * directories first. path is concatenated directly, so it must end with a separator. An
     * IOException is only printed, and the caller is not told.
     */
    public static void writeLog(String info, String path) {
        Date nowTime = new Date();
        String time = nowTime.toString().replace(" ", "");

        String fileName = "Request.log";
        File file = new File(path + fileName);

        if (file != null && !file.getParentFile().exists())
        //不存在文件夹的话就创建文件夹
        {
            file.getParentFile().mkdirs();
        }
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            Log.d("TAG", "写入到应用私有目录");
            // createNewFile does nothing if the file exists, and append mode keeps the earlier
            // entries.
            file.createNewFile();//先创建文件
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            //内容
            bw.write(info);
            bw.newLine();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                // Closing the BufferedWriter first flushes its buffered text into the FileWriter
                // before that writer is closed.
                if (bw != null) bw.close();
                if (fw != null) fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses text into a fastjson JSONObject without unwrapping "body" or "response".
     */
    public static JSONObject getJson(String json) {
        return JSON.parseObject(json);
    }

    /**
     * Returns null when obj is not a List. Otherwise it returns a new list in which each element
     * is cast with clazz.cast, so null elements pass through and an element of another type throws
     * ClassCastException. For example, a list of two Strings cast with String.class gives a
     * two-element List<String>.
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>)obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }
}
