/*
 * Fetches XML from a SOAP web service and parses it into a list of string maps. getList calls the
 * "Process" method through getXmlStream and getXML, then passes the response to parse. getXMLParse
 * parses a given XML string instead. Both seed the list with the caller's map before parsing, and
 * MedSaxHandler receives that list along with the SAX events. When parsing fails the list is
 * emptied, so callers get an empty list instead of partial data.
 */
package com.veltania.tools;

import android.util.Log;

import com.veltania.Common.Global;
import com.veltania.xml.MedSaxHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * 处理数据
 *
 */
public class MedArrayListTool {
    //WebSerivce命名空间
    private String targetNameSpace="http://tempuri.org/";
    //WebService提供WSDL地址
    private String WSDL=Global.HOST_236;

    /**
     * The result starts with tagNodeAndTargetTag at index 0, followed by whatever MedSaxHandler
     * adds; after a failed parse it is empty.
     */
    public List<HashMap<String,String>> getList(String xmlstring,HashMap<String,String> tagNodeAndTargetTag){
        InputStream in = getXmlStream(xmlstring, "Process");

        List<HashMap<String,String>> array_list = new ArrayList<HashMap<String, String>>(0);
        array_list.add(tagNodeAndTargetTag);
        parse(in,array_list);

        return array_list;
    }

    public List<HashMap<String,String>> getXMLParse(String xmlstring,HashMap<String,String> tagNodeAndTargetTag){
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        ByteArrayInputStream in = new ByteArrayInputStream(xmlstring.getBytes());
        List<HashMap<String,String>> array_list = new ArrayList<HashMap<String, String>>(0);
        array_list.add(tagNodeAndTargetTag);
        parse(in,array_list);

        return array_list;
    }

    public void parse(InputStream in,List<HashMap<String,String>> array_list) {
        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {

            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // 禁止解析外部实体（解析器不支持时忽略）
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            } catch (Exception ignored) {
            }
            try {
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }

            MedSaxHandler saxHander= new MedSaxHandler(array_list);
            reader.setContentHandler(saxHander);
            reader.parse(new InputSource(in));

        }catch(Exception e) {
            Log.e("xml", "parse failed", e);
            // Clearing also drops the seeded map at index 0, so an empty list is how failure
            // reaches the caller.
            array_list.clear();
        }
    }

    public String getXML(String XmlString,String MethodName) {
        // 定义请求 Request
        SoapObject request = new SoapObject(targetNameSpace, MethodName);
        request.addProperty("XmlString",XmlString);
        // 实例化 SoapSerializationEnvelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 write parameters in the namespace-qualified form that .NET ASMX services
        // expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // 创建 HttpTransportSE 对象，传递 WebService 服务器地址
        HttpTransportSE httpSE = new HttpTransportSE(WSDL);
        // 调用 WebService
        String ret="";
        try {
            httpSE.call(targetNameSpace+MethodName, envelope);
            // 获取返回的数据
            ret = envelope.getResponse().toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        Log.i("xml", ret);
        return ret;
    }

    public InputStream getXmlStream(String xmlstring,String MethodName){
        String xml=getXML(xmlstring,MethodName);
        // The response text's default-charset bytes become the stream handed to the SAX parser.
        return new ByteArrayInputStream(xml.getBytes());
    }
}
