/*
 * Wraps a single linkname String with a plain getter and setter.
 */
package com.veltania.Entity;

public class PerLinkResponse {

   private String linkname;

    public String getLinkname() {
        return linkname;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }


}
