/*
 * Sends a string as the "XmlString" parameter of a SOAP 1.1 call through ksoap2 and returns the
 * service's reply as a string, or wraps that string in an InputStream. getJson and getJson236
 * never return a raw failure: errors become a JSON envelope {"body":{"response":{...}}} with
 * ret_code "500", which is the shape JsonTool.getResponseJson unwraps. Every endpoint field is
 * initialised from Global.HOST_236. Each call blocks until the reply arrives, the call fails or
 * the timeout runs out.
 */
package com.veltania.tools;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class JsonSoapHelper {
    /**
     * SOAPAction header for ProcessJson calls. It must be the namespace followed by the method
     * name that the SoapObject is built with.
     */
    static final String soapActionWeather = "http://tempuri.org/ProcessJson";
    private String targetNameSpace = "http://tempuri.org/";
    private String WSDL = Global.HOST_236;
    private String WSDL2 = Global.HOST_236;
    private String WSDL2_236 = Global.HOST_236;
    private String nameSpaceWeather = "http://tempuri.org/";
    private String methodWeather = "ProcessJson";

    public String getJson1(String jsonString) {
        SoapObject soapObject = new SoapObject(nameSpaceWeather,
                methodWeather);
        soapObject.addProperty("XmlString", jsonString);// 将json数据作为参数传进去
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = soapObject;
        // With dotNet set, ksoap2 writes parameters qualified by the namespace, which is the form
        // .NET SOAP services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE ht = new HttpTransportSE(WSDL2);
        // No timeout is given here, so the transport's default applies. After a failure the method
        // shows a toast and then goes on to inspect bodyIn.
        try {
            ht.call(soapActionWeather, envelope);
        } catch (Exception e) {
            MyApplication.showToast("服务器连接失败");
            e.printStackTrace();
        }
        // If the call threw before a reply was parsed, bodyIn is not a SoapObject, and a ret_code
        // "500" envelope such as {"body":{"response":{"ret_code":"500",...}}} is returned instead.
        if (!(envelope.bodyIn instanceof SoapObject)) {
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setRet_code("500");
            baseResponse.setRet_info("服务器连接失败");
            return "{\"body\":{\"response\":" + JSON.toJSONString(baseResponse) + "}}";
        }
        SoapObject response = (SoapObject) envelope.bodyIn;
        System.out.println(response.getProperty(0).toString());
        // The first property of the response object holds the string the service returned.
        return response.getProperty(0).toString();
    }

    public String getJson(String jsonString) {
        String result = "";
        Log.i("test05", "服务器请求抛出异常");
        SoapObject soapObject = new SoapObject(nameSpaceWeather,
                methodWeather);
        soapObject.addProperty("XmlString", jsonString);// 将json数据作为参数传进去
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        // The 20000 ms timeout covers connecting and reading. A slow server therefore ends in the
        // SocketTimeoutException branch below.
        HttpTransportSE ht = new HttpTransportSE(WSDL2, 20000);
        try {
            ht.call(soapActionWeather, envelope);
            // When getResponse is null, a ret_code "500" envelope with a fixed message is built
            // instead of reading a property.
            if (envelope.getResponse() != null) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                System.out.println(response.getProperty(0).toString());
                result = response.getProperty(0).toString();
            }else {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setRet_code("500");
                baseResponse.setRet_info("服务器好像出了一点问题");
                result = "{\"body\":{\"response\":" + JSON.toJSONString(baseResponse) + "}}";
            }
        } catch (Exception e) {
            Log.i("json_error", "服务器请求抛出异常");
            String errorStr = e.getMessage();
            // Timeouts and unknown hosts get fixed texts. Every other exception keeps its own
            // message, which can be null and then leaves ret_info null.
            if (e instanceof SocketTimeoutException) {
                errorStr = "连接服务器超时";
            }else if (e instanceof UnknownHostException) {
                errorStr = "未知服务器";
            }
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setRet_code("500");
            baseResponse.setRet_info(errorStr);
            // Uses the same envelope shape as the other failure branches, so callers parse every
            // outcome the same way.
            result = "{\"body\":{\"response\":" + JSON.toJSONString(baseResponse) + "}}";
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Follows the same steps and error handling as getJson, but uses the WSDL2_236 field, which
     * holds the same Global.HOST_236 value.
     */
    public String getJson236(String jsonString) {
        SoapObject soapObject = new SoapObject(nameSpaceWeather,
                methodWeather);
        soapObject.addProperty("XmlString", jsonString);// 将json数据作为参数传进去
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE ht = new HttpTransportSE(WSDL2_236, 20000);
        String result = "";
        try {
            ht.call(soapActionWeather, envelope);
            if (envelope.getResponse() != null) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                System.out.println(response.getProperty(0).toString());
                result = response.getProperty(0).toString();
            }else {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setRet_code("500");
                baseResponse.setRet_info("服务器好像出了一点问题");
                result = "{\"body\":{\"response\":" + JSON.toJSONString(baseResponse) + "}}";
            }
        } catch (Exception e) {
            Log.i("json_error", "服务器请求抛出异常");
            String errorStr = e.getMessage();
            if (e instanceof SocketTimeoutException) {
                errorStr = "连接服务器超时";
            }else if (e instanceof UnknownHostException) {
                errorStr = "未知服务器";
            }
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setRet_code("500");
            baseResponse.setRet_info(errorStr);
            result = "{\"body\":{\"response\":" + JSON.toJSONString(baseResponse) + "}}";
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Calls any named method in targetNameSpace, using the namespace plus the method name as the
     * SOAPAction. It returns getResponse().toString(), or "" when an IOException or
     * XmlPullParserException occurs. Other exceptions propagate to the caller.
     */
    public String getXML(String jsonString, String method) {
        SoapObject soapObject = new SoapObject(targetNameSpace,
                method);
        soapObject.addProperty("XmlString", jsonString);// 将json数据作为参数传进去
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE ht = new HttpTransportSE(WSDL2);
        String result = "";
        try {
            ht.call(targetNameSpace + method, envelope);
            result = envelope.getResponse().toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        Log.i("xml", result);
        return result;
    }

    public InputStream getXmlStream(String jsonString, String method) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return new ByteArrayInputStream(getXML(jsonString, method).getBytes());
    }

    public InputStream getJsonStream(String jsonString) {
        // Wraps the result of getJson, so a failure yields a stream holding the "500" envelope
        // rather than an exception.
        return new ByteArrayInputStream(getJson(jsonString).getBytes());
    }

    public InputStream getJsonStream236(String jsonString) {
        return new ByteArrayInputStream(getJson236(jsonString).getBytes());
    }

}
