/*
 * Callback receiving the response text, or null when the request failed.
 */
package com.norronix.taizhou.tz;

public interface RequsetListener {
  void postData(String data);
}
