/*
 * Converts data to text with toString, parses it as a JSON object and reads key as a string.
 */
package com.veltania.zxing;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 取网页经 {@link WVJBWebViewClient} 传来的数据对象（JSON对象或JSON文本）中某个键的值。
 */
public class GetObjectValue {

    /**
     * @return key 的值的文本；data 为空、不是JSON对象或没有该键时为 null
     */
    public String getValue(Object data, String key) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(data.toString());
            // A number comes back as text, e.g. {"id":5} with key id gives "5".
            return json == null ? null : json.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
