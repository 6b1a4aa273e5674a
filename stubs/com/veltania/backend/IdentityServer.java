package com.veltania.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Part of the backend stand-in: replaces the identity service of the medical insurance credential
 * module (cn.com.norronix.security.token, its TokenApi2), which cannot be had. The module posts
 * "jsonData={...}" to PATH + name.do and reads {"code":"1000" (else refused),"msg":...,fields}.
 * People come from the "identities" table: certNum, name, cardNum, cardType, account, bankId,
 * isAuth/isAuthThrid ("1" once the face check is done), hospMobpay ("1" insurance payment open),
 * payPwd the payment PIN.
 * <ul>
 * <li>obtainIdCodeCertNumPlatform: the person certNum + name</li>
 * <li>obtainFaceurlAlipay: the address of the face check page, a session of the stand-in; the page
 * sends the browser back to returnPage (sent URL-encoded) with biz_content {biz_no: the session}</li>
 * <li>setAuthInfoThirdPlatformAlipay: the face check of session serNum is done</li>
 * <li>obtainAuthTokenThirdPlatform: an authToken for the person whose PIN (payPwd, as
 * md5(pin)~md5(pin{account})) is right; kept in "identity_tokens"</li>
 * </ul>
 */
public class IdentityServer implements HttpHandler {
    public static final String PATH = "/nameAuth/nameAuthThird/";

    private final BackendState state;

    public IdentityServer(BackendState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        JSONObject answer;
        try {
            String body = read(exchange.getRequestBody());
            JSONObject request = JSON.parseObject(body.startsWith("jsonData=") ? body.substring("jsonData=".length()) : body);
            synchronized (state) {
                answer = answer(name.replace(".do", ""), request);
            }
            answer.put("code", "1000");
            answer.put("msg", "成功");
        } catch (ServiceException e) {
            answer = new JSONObject();
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer = new JSONObject();
            answer.put("code", "500001");
            answer.put("msg", "请求格式错误");
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String name, JSONObject request) throws ServiceException {
        switch (name) {
            case "obtainIdCodeCertNumPlatform": {
                JSONObject answer = new JSONObject();
                answer.putAll(person(request));
                answer.remove("payPwd");
                return answer;
            }
            case "obtainFaceurlAlipay": {
                JSONObject person = person(request);
                String session = UUID.randomUUID().toString().replace("-", "");
                person.put("faceSession", session);
                JSONObject answer = new JSONObject();
                try {
                    answer.put("faceurl", state.baseUrl + "/h5/face-verify.html?serNum=" + session
                            + "&returnPage=" + URLEncoder.encode(URLDecoder.decode(AccountServices.text(request, "returnPage"), "UTF-8"), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return answer;
            }
            case "setAuthInfoThirdPlatformAlipay": {
                JSONObject person = state.find("identities", "faceSession", AccountServices.text(request, "serNum"));
                if (person == null) {
                    throw new ServiceException("2002", "实人认证未完成");
                }
                person.remove("faceSession");
                person.put("isAuth", "1");
                person.put("isAuthThrid", "1");
                JSONObject answer = new JSONObject();
                answer.putAll(person);
                answer.remove("payPwd");
                return answer;
            }
            case "obtainAuthTokenThirdPlatform":
                return token(request);
            default:
                throw new ServiceException("404", "不支持的接口" + name);
        }
    }

    private JSONObject person(JSONObject request) throws ServiceException {
        JSONObject person = state.find("identities", "certNum", AccountServices.text(request, "certNum"));
        if (person == null || !person.getString("name").equals(AccountServices.text(request, "name"))) {
            throw new ServiceException("2001", "未查询到该用户的实名信息");
        }
        return person;
    }

    private JSONObject token(JSONObject request) throws ServiceException {
        JSONObject person = person(request);
        if (!"1".equals(person.getString("hospMobpay"))) {
            throw new ServiceException("2004", "尚未开通医保移动支付");
        }
        String pin = AccountServices.text(request, "payPwd");
        if (pin.isEmpty() || !"2".equals(AccountServices.text(request, "tokenType"))) {
            throw new ServiceException("2005", "请输入支付密码");
        }
        String account = person.getString("account");
        String stored = person.getString("payPwd");
        if (!pin.equals(md5(stored) + "~" + md5(stored + "{" + account + "}"))) {
            throw new ServiceException("2003", "支付密码错误，请重新输入");
        }
        JSONObject token = new JSONObject();
        token.put("certNum", person.getString("certNum"));
        token.put("comTime", AccountServices.text(request, "comTime"));
        token.put("authToken", md5(person.getString("certNum") + AccountServices.text(request, "comTime") + UUID.randomUUID()));
        state.insert("identity_tokens", token);
        JSONObject answer = new JSONObject();
        answer.put("authToken", token.getString("authToken"));
        return answer;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
