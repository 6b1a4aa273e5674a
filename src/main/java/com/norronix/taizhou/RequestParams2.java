/*
 * Collects string parameters in insertion order and serializes them with fastjson as one JSON
 * object string. Adding an existing key replaces its value but keeps its first position.
 */
package com.norronix.taizhou;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按加入顺序保存，转成JSON对象字符串提交。
 */
public class RequestParams2 {

  private Map<String, String> params = new LinkedHashMap<>();

  public void add(String key, String value) {
    params.put(key, value);
  }

  public String toJson() {
    return JSON.toJSONString(params);
  }
}
