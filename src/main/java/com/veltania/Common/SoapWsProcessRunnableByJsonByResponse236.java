/*
 * Sends one JSON request through JsonSoapHelper.getJsonStream236 on whatever thread runs this
 * task, reads the whole reply into a string, and copies its ret_code and ret_info into a
 * BaseResponse. The raw reply and that object then go to callback.onSuccess. Any exception on that
 * path, including one thrown by onSuccess, ends in callback.onFailure. The parse helper is
 * separate from run: it feeds an XML stream to a HosHandler that fills a caller's list.
 */
package com.veltania.Common;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Entity.BaseResponse;
import com.veltania.tools.JsonSoapHelper;
import com.veltania.tools.JsonTool;
import com.veltania.xml.HosHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class SoapWsProcessRunnableByJsonByResponse236 implements Runnable
{
    /**
     * Must be set before run; if it is null, the call inside the catch block throws as well.
     */
    public HttpAsyncJsonCallBackByResponse callback=null;
    public String json="";
    public HashMap<String, String> in;
    /**
     * Only run fills this object, so running the same instance twice overwrites the first result.
     */
    public BaseResponse baseResponse = new BaseResponse();


    public SoapWsProcessRunnableByJsonByResponse236(String json,HttpAsyncJsonCallBackByResponse callback)
    {
        this.json=json;
        this.callback=callback;
    }

    @Override
    public void run()
    {
        try
        {

            JsonSoapHelper soap = new JsonSoapHelper();
            InputStream in = soap.getJsonStream236(json);
            // No charset is given, so bytes are decoded with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder response = new StringBuilder();
            String line;
            try {
                // readLine drops line breaks, so a reply with lines "a" and "b" is parsed as "ab".
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } finally {
                reader.close();
            }
            JSONObject retJson = JsonTool.getResponseJson(response.toString());
            // Appending an empty string turns a missing key into the text "null", not a null
            // value.
            baseResponse.setRet_code(retJson.get("ret_code")+"");
            baseResponse.setRet_info(retJson.get("ret_info")+"");
            callback.onSuccess(response.toString(),baseResponse);


        }
        catch(Exception ex)
        {
            callback.onFailure();
        }
    }

    /**
     * A parse failure is caught with no signal, so the list keeps only what the handler added
     * before the failure.
     */
    public void parse(InputStream in, List<HashMap<String, String>> list) {
        SAXParserFactory fac = SAXParserFactory.newInstance();
        SAXParser parser;
        try {
            parser = fac.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // Keep external entities out; parsers that don't know these features just go on
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            HosHandler handler = new HosHandler(list);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(in));
        } catch (Exception e) {
        }
    }
}
