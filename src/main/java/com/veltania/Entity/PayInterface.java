/*
 * Declares a single callback that receives a payment result as a String.
 */
package com.veltania.Entity;

public interface PayInterface {

    void callback(String result);

}
