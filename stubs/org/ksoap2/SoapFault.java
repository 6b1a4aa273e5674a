/*
 * Stand-in for SoapFault of ksoap2 (org.ksoap2), which Maven Central does not serve: a fault answered
 * in place of a result, with its code and text (of SOAP 1.1 or 1.2).
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
