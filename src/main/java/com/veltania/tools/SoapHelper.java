/*
 * Instance-based SOAP 1.2 client built on ksoap2 for .NET-style services in the tempuri namespace.
 * Every request carries its payload under the property name "XmlString". The two-argument getXML
 * posts to the endpoint in Global.HOST_236, and the three-argument one posts to WSDL2. Both log
 * the reply text and return it. After a transport or parse failure they print the stack trace and
 * return "". getXmlStream and getXmlStream2 wrap those two results as byte streams.
 */
package com.veltania.tools;

import android.util.Log;

import com.veltania.Common.Global;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SoapHelper {
    private String targetNameSpace="http://tempuri.org/";
    private String WSDL=Global.HOST_236;
    private String WSDL2="";

    public String getXML(String ParamsInfo,String methodName){
        SoapObject rpc = new SoapObject(targetNameSpace, methodName);
        rpc.addProperty("XmlString",ParamsInfo);
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet=true;
        envelope.setOutputSoapObject(rpc);
        HttpTransportSE httpTransportSE = new HttpTransportSE(WSDL);
        String result="";
        try{
            httpTransportSE.call(targetNameSpace+methodName, envelope);
            result = envelope.getResponse().toString();//在ksoap2中返回值通常是SoapPrimitive或者SoapObject type
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        Log.i("xml",result);
        return result;
    }

    public String getXML(String ParamsInfo,String xmlString,String methodName){
        // This local variable shadows the WSDL field, so this overload sends to WSDL2 rather than
        // to Global.HOST_236.
        String WSDL = WSDL2;
        SoapObject rpc = new SoapObject(targetNameSpace, methodName);
        // Only xmlString goes into the request.
        rpc.addProperty("XmlString",xmlString);
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet=true;
        envelope.setOutputSoapObject(rpc);
        HttpTransportSE httpTransportSE = new HttpTransportSE(WSDL);
        String result="";
        try{
            httpTransportSE.call(targetNameSpace+methodName, envelope);
            result = envelope.getResponse().toString();//在ksoap2中返回值通常是SoapPrimitive或者SoapObject type
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        Log.i("xml",result);
        return result;
    }

    public InputStream getXmlStream(String ParamsInfo,String methodName){
        String result = getXML(ParamsInfo,methodName);
        // Bytes are in the platform default charset; an empty result yields an empty stream.
        return new ByteArrayInputStream(result.getBytes());
    }

    public InputStream getXmlStream2(String ParamsInfo,String methodName){
        // The caller's payload is passed in the xmlString position, so it is what gets sent, and
        // it goes to WSDL2.
        String result = getXML("",ParamsInfo,methodName);
        return new ByteArrayInputStream(result.getBytes());
    }
}
