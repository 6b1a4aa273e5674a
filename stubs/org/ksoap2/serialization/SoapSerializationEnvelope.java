/*
 * Stand-in for SoapSerializationEnvelope of ksoap2 (org.ksoap2.serialization), which Maven Central does
 * not serve. Writes the SOAP 1.1 or 1.2 request with the SoapObject set as output: the method
 * element in its namespace and one child element per property (with dotNet, the properties take
 * the method's namespace as ASP.NET services expect; without it they are unqualified and typed
 * with xsi:type). Reads the answer: the body's element becomes a SoapObject whose text-only
 * children are SoapPrimitives, or a SoapFault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Builds the request as one string in writeRequest and parses the answer from a stream in
 * parseResponse, whereas the ksoap2 class writes through an XmlSerializer and reads through an
 * XmlPullParser it is handed. This stub also has no addMapping, so property values are written
 * only with the fixed xsd types chosen in xsdType, and answered elements are never turned into
 * mapped Java classes.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Whether the request is written as ASP.NET (.asmx) services read it. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The result of the call: the answered element's only property, all of them (a Vector) when
     * there are several, null when there is none.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    @Override
    public String writeRequest() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(enc).append("\" xmlns:v=\"").append(env).append("\">");
        xml.append("<v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject method = (SoapObject) bodyOut;
            if (dotNet) {
                xml.append('<').append(method.getName()).append(" xmlns=\"").append(escape(method.getNamespace())).append("\">");
                writeProperties(xml, method);
                xml.append("</").append(method.getName()).append('>');
            } else {
                xml.append("<n0:").append(method.getName()).append(" xmlns:n0=\"").append(escape(method.getNamespace())).append("\">");
                writeProperties(xml, method);
                xml.append("</n0:").append(method.getName()).append('>');
            }
        }
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    private void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.append('<').append(name);
            if (value == null) {
                xml.append(" i:nil=\"true\" />");
                continue;
            }
            if (!dotNet) {
                xml.append(" i:type=\"").append(xsdType(value)).append('"');
            }
            xml.append('>');
            if (value instanceof SoapObject) {
                writeProperties(xml, (SoapObject) value);
            } else {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(name).append('>');
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "d:int";
        } else if (value instanceof Long) {
            return "d:long";
        } else if (value instanceof Boolean) {
            return "d:boolean";
        } else if (value instanceof Float) {
            return "d:float";
        } else if (value instanceof Double) {
            return "d:double";
        } else if (value instanceof SoapObject) {
            return "d:anyType";
        }
        return "d:string";
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\r':
                    escaped.append("&#13;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    @Override
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            // The header is read and thrown away here. The ksoap2 envelope keeps header elements
            // in its headerIn field, which this stub lacks.
            readElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            Object content = readElement(parser);
            SoapObject element = content instanceof SoapObject ? (SoapObject) content
                    : new SoapObject(parser.getNamespace(), parser.getName());
            bodyIn = "Fault".equals(element.getName()) ? toFault(element) : element;
        }
    }

    /** Reads the element the parser is on: a SoapObject when it has child elements, else a SoapPrimitive. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (object != null) {
            return object;
        }
        return nil ? null : new SoapPrimitive(namespace, name, text.toString());
    }

    /** faultcode/faultstring (SOAP 1.1) or Code/Value and Reason/Text (SOAP 1.2). */
    private static SoapFault toFault(SoapObject fault) {
        String code = find(fault, "faultcode");
        String text = find(fault, "faultstring");
        if (code == null) {
            code = find(fault, "Code", "Value");
        }
        if (text == null) {
            text = find(fault, "Reason", "Text");
        }
        return new SoapFault(code, text);
    }

    private static String find(SoapObject object, String... path) {
        Object current = object;
        for (String name : path) {
            if (!(current instanceof SoapObject)) {
                return null;
            }
            SoapObject parent = (SoapObject) current;
            current = null;
            for (int i = 0; i < parent.getPropertyCount(); i++) {
                if (name.equals(parent.getPropertyName(i))) {
                    current = parent.getProperty(i);
                    break;
                }
            }
        }
        return current == null ? null : current.toString();
    }
}
