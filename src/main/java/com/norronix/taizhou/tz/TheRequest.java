/*
 * Runs the authorization request on a new thread and hands the result, possibly null, to the
 * listener on the Handler's thread.
 */
package com.norronix.taizhou.tz;

import android.os.Handler;

import com.norronix.taizhou.build.TZTokenArgument;
import com.norronix.taizhou.request.HttpRequest;

public class TheRequest {
  /**
   * Bound to the looper of the thread that first loads this class; listener callbacks run there.
   */
  static Handler mHandler = new Handler();

  /**
   * 台州授权请求
   */
  public static void get_TZ_authToken(final TZTokenArgument tzTokenArgument,final String url,final RequsetListener listener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        final String data = HttpRequest.get_tz_authToken(url, tzTokenArgument);
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            listener.postData(data);
          }
        });
      }
    }).start();
  }
}
