/*
 * Blocking HTTP helpers over HttpURLConnection. get and post open a connection, require status
 * 200, and read the whole body into a String through getStringFromInputStream. Both return null on
 * any other status or on an exception, and both disconnect in finally. Calls block the current
 * thread, so TheRequest runs them on a worker thread.
 */
package com.norronix.taizhou.request;

import android.accounts.NetworkErrorException;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtils {

  /**
   * Reads 1024-byte chunks until read returns -1, closes the input, then decodes using the
   * platform default charset.
   */
  private static String getStringFromInputStream(InputStream in) throws IOException {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len = 0;
    while ((len = in.read(buffer)) != -1) {
      outputStream.write(buffer, 0, len);
    }
    in.close();
    String result = outputStream.toString();
    outputStream.close();
    return result;
  }

  public static String get(String urlStr) {
    HttpURLConnection conn = null;
    try {
      URL url = new URL(urlStr);
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("GET");
      // Read timeout 5 s and connect timeout 10 s; a timeout throws and ends in null.
      conn.setReadTimeout(5000);
      conn.setConnectTimeout(10000);

      int responseCode = conn.getResponseCode();
      if (responseCode == 200) {
        InputStream responseStream = conn.getInputStream();
        return getStringFromInputStream(responseStream);
      } else {
        // Thrown only to reach the catch below, so the caller still sees just null.
        throw new NetworkErrorException("response status is " + responseCode);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

    return null;
  }

  public static String post(String urlStr, String data) {
    HttpURLConnection conn = null;
    try {
      URL url = new URL(urlStr);
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("POST");
      conn.setReadTimeout(5000);
      // Connect timeout is 30 s here, against 10 s in get.
      conn.setConnectTimeout(30000);
      conn.setDoOutput(true);

      OutputStream outputStream = conn.getOutputStream();
      BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
      writer.write(data);
      // Flushing first pushes buffered characters out before the raw stream is closed; without it
      // the body could be lost.
      writer.flush();
      outputStream.close();
      writer.close();

      int responseCode = conn.getResponseCode();
      if (responseCode == 200) {
        InputStream responseStream = conn.getInputStream();
        return getStringFromInputStream(responseStream);
      } else {
        // Unlike get, a non-200 status returns null directly without logging.
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    return null;
  }
}
