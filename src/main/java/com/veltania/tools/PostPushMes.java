/*
 * Sends a push message to a fixed servlet and logs the server's reply. The five fields are
 * URL-encoded into one query string, which is both appended to the URL and written as the POST
 * body. On HTTP 200 the whole response body is read and logged; any other status is logged as an
 * error. Every exception is caught and logged, so callers never see a failure.
 */
package com.veltania.tools;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PostPushMes {
    public void PushMes(String pushtype,String msg,String title,String member,String doc_code) {
        //1.设置要链接的url
        try {
            String url = "http://169.254.168.71:8080/web/LoginServlet";
            // Example: pushtype "1" and msg "a b" produce "pushtype=1&msg=a+b&...", because
            // URLEncoder encodes a space as "+".
            String query = "pushtype="+encode(pushtype)+"&msg="+encode(msg)+"&title="+encode(title)+"&member="+encode(member)+"&doc_code="+encode(doc_code);
            url += "?" + query;
            // 创建url对象
            URL mURL = new URL(url);
            // 创建connection对象
            HttpURLConnection connection = (HttpURLConnection) mURL.openConnection();
            // The inner try/finally disconnects even when writing the body or reading the reply
            // throws; the outer catch then logs that exception.
            try {
            // 设置请求方法
            connection.setRequestMethod("POST");
            // 设置访问用户代理
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/45.0.2454.101 Safari/537.36");
            // 提交请求编码格式
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // 需要提交到服务器的数据
            String parms = query;
            // 设置请求的内容类型和长度
            connection.setRequestProperty("Content-Length", parms.length() + "") ;
            // 连接服务器超时时间
            connection.setConnectTimeout(5000);
            // 读取服务器返回数据的最大时间
            connection.setReadTimeout(5000);
            // 创建者可向服务器发送post数据
            connection.setDoOutput(true);
            // 向HttpUrlConnection中输出流
            OutputStream outputStream = connection.getOutputStream();
            // 输出传输的数据
            outputStream.write(parms.getBytes());
            outputStream.close();
            // 获取服务器的响应内容
            // 获取响应码
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                // 获取HttpURLConnection的输入流
                InputStream inputStream = connection.getInputStream();
                // 输入流数据转换
                ByteArrayOutputStream outputStream1 = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len = 0;
                // Copies the body in chunks of up to 1024 bytes until read returns -1 at end of
                // stream.
                while ((len = inputStream.read(b)) != -1) {
                    outputStream1.write(b, 0, len);
                }
                // Decodes the collected bytes with the platform default charset.
                String s = new String(outputStream1.toByteArray());
                inputStream.close();
                Log.i("result",s);
            } else {
                Log.i("ERROR", "请求失败，失败原因: " + responseCode);
            }
            } finally {
                connection.disconnect();
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.i("ERROR","请求失败");
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null field into the text "null", so title null is sent as
        // "title=null" and never throws.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
