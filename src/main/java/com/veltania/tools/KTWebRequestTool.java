/*
 * Builds signed redirect URLs into web pages for the logged-in member. getUrlWithPath reads the
 * member number and access token from Global and SM2-encrypts them. It then re-encodes the hex
 * ciphertext as Base64 and signs a JSON-shaped string of app id, millisecond timestamp and data
 * with HMAC-SHA256 in Base64. The URL-encoded data and signature go into the query string.
 * getDZJKZUrl targets a health-card page under Global.SERVER instead: it encrypts a JSON object of
 * name and ID card, uses a seconds timestamp and a hex HMAC, and places both values in the URL as
 * they are.
 */
package com.veltania.tools;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.util.SM2Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class KTWebRequestTool {
    /**
     * The trailing "#" means the "/redirectOther?..." part appended later sits in the URL
     * fragment.
     */
    private static final String BASE_URL = "https://h5portal.example/#";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String HMAC_KEY = "YOUR_HMAC_KEY";
    private static final String DEFAULT_PUBLIC_KEY = "042ca56789cb37a2ca873973dfe76c604961fe3ef97662f80310bd0fd81f9462f23e9012a96332eb5763407fa7ea1623cf776d020db9b79f8d0be8fc0430d77532";
    /**
     * Public key passed to SM2Util.encrypt by getUrlWithPath.
     */
    private static final String dzjkzS2Key = "047af4357429d1e7f0317db49d3784d13a276488857fc5c379c437f8b738604e2791e5668817d965653cb91cb0ec69eef3d725c3d6e04544df90366dad06ef7277";

    /**
     * 获取带路径参数的URL
     * @param path 路径参数
     * @return 完整的URL字符串
     */
    public static String getUrlWithPath(String path) {
        // Delegates with an empty codePath, so nothing follows the timestamp parameter.
        return getUrlWithPath(path,"");
    }
    /**
     * codePath is appended verbatim right after the timestamp value, so extra query parameters
     * must start with "&".
     */
    public static String getUrlWithPath(String path,String codePath) {
        // Stays empty if URL encoding throws, leaving the data parameter blank in the final URL.
        String data="";
        // 1. 准备原始数据
        String memberNum = Global.getInstance().getProperty("user.member_num");
        String accessToken = Global.getInstance().getProperty("user.access_token");
        // A null property is printed by String.format as the text "null" inside this string.
        String rawData = String.format("member_num=%s|access_token=%s",
                memberNum, accessToken);

        // 2. SM2加密
        String encryptedData = SM2Util.encrypt(rawData, dzjkzS2Key);

        // 3. Hex转Base64
        String encodedData = hexToBase64(encryptedData);

        // 4. 生成timestamp（单位毫秒）
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 5. URL编码处理
        String encodedDatas = "";
        try {
            // Base64 output can hold '+', '/' and '=', which become %2B, %2F and %3D so they
            // survive as a query value.
            encodedDatas = URLEncoder.encode(encodedData, "UTF-8");
            data=encodedDatas;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 6. 生成签名输入（使用原始encodedData，不是URL编码后的版本）
        String signInput = String.format(
                "{\"appId\":\"%s\",\"timestamp\":\"%s\",\"data\":\"%s\"}",
                APP_ID, timestamp, encodedData);
        // 7. HMAC-SHA256 Base64签名
        String sign = hmacSha256Base64(signInput, HMAC_KEY);

        // 8. URL编码签名
        String encodedSign = "";
        try {
            encodedSign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 9. 构建最终URL（注意路径格式）
        String fullUrl = String.format(
                "%s/redirectOther?data=%s&path=%s&sign=%s&appId=%s&timestamp=%s%s",
                BASE_URL, data, path, encodedSign, APP_ID, timestamp, codePath);

        // 打印日志以便调试
        Log.d("KTWebRequestTool", "Generated URL for path: " + path);

        return fullUrl;
    }

    public static String getDZJKZUrl(){
        String name = Global.getInstance().getProperty("user.member_name");
        String idCard = Global.getInstance().getProperty("user.member_idcard");
        JSONObject params = new JSONObject();
        params.put("name",name);
        params.put("idCard",idCard);
        // The ciphertext is used exactly as SM2Util.encrypt returns it, without the Base64 step
        // that getUrlWithPath applies.
        String encryptedData = SM2Util.encrypt(params.toJSONString(),"042ca56789cb37a2ca873973dfe76c604961fe3ef97662f80310bd0fd81f9462f23e9012a96332eb5763407fa7ea1623cf776d020db9b79f8d0be8fc0430d77532");
        // 时间戳（单位秒）
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The same app id string serves as both a signed field and the HMAC key; the hex result
        // needs no escaping in the URL.
        String sign = hmacSha256Hex("{\"appld\":\"" + "YOUR_DZJKZ_APP_ID" + "\",\"timestamp\":\"" + timestamp + "\",\"data\":\"" + encryptedData + "\"}", "YOUR_DZJKZ_APP_ID");

        // path is an empty string, so the URL carries "path=" with no value.
        String url = String.format("%s/FrmHealthCard?data=%s&path=%s&sign=%s&appId=%s&timestamp=%s",Global.SERVER + "/JKZ",encryptedData,"",sign,"YOUR_DZJKZ_APP_ID",timestamp);
        Log.d("KTWebRequestTool", "Generated DZJKZ URL");
        return url;
    }

    /**
     * HMAC-SHA256签名并返回Hex字符串
     * @param data 原始数据
     * @param key 签名密钥
     * @return 小写Hex字符串
     */
    private static String hmacSha256Hex(String data, String key) {
        // Both text and key are taken as UTF-8 bytes; the 32-byte MAC becomes 64 hex characters,
        // and any failure returns "".
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            hmac.init(keySpec);
            byte[] signBytes = hmac.doFinal(data.getBytes("UTF-8"));
            return Hex.toHexString(signBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * HMAC-SHA256签名并返回Base64字符串
     * @param data 原始数据
     * @param key 签名密钥
     * @return Base64字符串
     */
    private static String hmacSha256Base64(String data, String key) {
        // The same MAC as hmacSha256Hex; 32 bytes Base64-encode to 44 characters ending in a
        // single "=".
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            hmac.init(keySpec);
            byte[] signBytes = hmac.doFinal(data.getBytes("UTF-8"));
            return Base64.toBase64String(signBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hex字符串转Base64字符串
     * @param hexStr Hex字符串
     * @return Base64字符串
     */
    private static String hexToBase64(String hexStr) {
        // Null or empty input returns "" before reaching Hex.decode.
        if (hexStr == null || hexStr.isEmpty()) return "";
        // Two hex characters make one byte; for example "0a0b" decodes to 2 bytes, which encode as
        // "Cgs=".
        byte[] bytes = null;
        // 使用BouncyCastle的Hex
        bytes = Hex.decode(hexStr);

        // 使用BouncyCastle的Base64
        return Base64.toBase64String(bytes);
    }
}
