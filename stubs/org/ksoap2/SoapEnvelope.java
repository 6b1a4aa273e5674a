/*
 * Stand-in for SoapEnvelope of ksoap2 (org.ksoap2), which Maven Central does not serve: a SOAP 1.1 or
 * 1.2 envelope, the body sent (bodyOut) and the body answered (bodyIn), with the namespaces of its
 * version. SoapSerializationEnvelope writes and reads it.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC11 = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC12 = "http://www.w3.org/2003/05/soap-encoding";

    public final int version;
    /** Namespaces of the envelope and of the encoding, as the version gives them. */
    public final String env;
    public final String enc;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
        env = version == VER12 ? ENV12 : ENV11;
        enc = version == VER12 ? ENC12 : ENC11;
    }

    /** The whole request document, the body written from bodyOut. */
    public abstract String writeRequest();

    /** Reads an answered envelope: bodyIn becomes its body's content, or a SoapFault. */
    public abstract void parseResponse(InputStream in) throws IOException, XmlPullParserException;
}
