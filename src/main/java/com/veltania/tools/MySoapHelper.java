/*
 * Calls a SOAP 1.2 operation through ksoap2 with a single string parameter and hands back the
 * reply as text or as a byte stream. getXML wraps the value under the caller's property name,
 * sends it to the given endpoint and returns the response's toString. getXmlStream wraps those
 * bytes in a stream, so a failed call gives an empty stream rather than an exception.
 */
package com.veltania.tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MySoapHelper  {
    private static String targetNameSpace="http://tempuri.org/";

    public static String getXML(String ParamsInfo,String methodName,String paramsname,String WSDL){
        SoapObject rpc = new SoapObject(targetNameSpace, methodName);
        rpc.addProperty(paramsname,ParamsInfo);
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // Switches ksoap2 to .NET-style encoding, with namespaced parameters and no xsi type
        // attributes.
        envelope.dotNet=true;
        envelope.setOutputSoapObject(rpc);
        HttpTransportSE httpTransportSE = new HttpTransportSE(WSDL);
        String result="";
        try{
            httpTransportSE.call(targetNameSpace+methodName, envelope);
            result = envelope.getResponse().toString();//在ksoap2中返回值通常是SoapPrimitive或者SoapObject type
        } catch (IOException | XmlPullParserException e) {
            // 调用失败时返回空字符串
        }
        return result;
    }

    public static InputStream getXmlStream(String ParamsInfo,String methodName,String paramsname,String WSDL){
        String result = getXML(ParamsInfo,methodName,paramsname,WSDL);
        // getBytes uses the platform default charset, and readers of the stream must decode with
        // that same charset.
        return new ByteArrayInputStream(result.getBytes());
    }

}
