/*
 * Builds and posts the authorization request. It copies the argument's fields into a
 * RequestParams2 and appends a SHA-1 hex signature over that JSON. It then posts the result as a
 * jsonData form body to the caller's base URL plus a fixed path. The response text is returned, or
 * null when the status is not 200 or any step throws.
 */
package com.norronix.taizhou.request;

import com.norronix.taizhou.util.Digests;
import com.norronix.taizhou.util.HexEncoder;
import com.norronix.taizhou.RequestParams2;
import com.norronix.taizhou.build.TZTokenArgument;

public class HttpRequest {
  private static String data;
  private static String TZ_NAME_AUTH = "nameAuth/nameAuthInterface.login.do";

  public static String get_tz_authToken(String url, TZTokenArgument tzTokenArgument) {
    try {
      RequestParams2 r = new RequestParams2();
      r.add("platform", tzTokenArgument.getPlatform());
      r.add("apikey", tzTokenArgument.getApikey());
      r.add("tranNum", tzTokenArgument.getTranNum());
      r.add("cardType", tzTokenArgument.getCardType());
      r.add("cardNum", tzTokenArgument.getCardNum());
      r.add("name", tzTokenArgument.getName());
      r.add("comTime", tzTokenArgument.getComTime());
      r.add("verType", tzTokenArgument.getVerType());
      r.add("serNum", tzTokenArgument.getSerNum());
      // payPwd is blanked before signing, so the signature covers an empty value for it.
      r.add("payPwd", "");
      // signature: hex of the SHA-1 digest over the parameters collected so far
      r.add("autograph", HexEncoder.encode(Digests.digest(r.toJson(), "SHA-1")));
      // The posted JSON also contains autograph, so it differs from the signed JSON by that field;
      // the JSON is not URL-encoded.
      String body = "jsonData=" + r.toJson();
      String postUrl = url + TZ_NAME_AUTH;
      return NetUtils.post(postUrl, body);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
