/*
 * Delegates entirely to Md5Utils.toHex, so output format follows it.
 */
package com.norronix.taizhou.util;

import cn.com.norronix.security.token.core.Md5Utils;

/**
 * 字节数组转小写16进制字符串。
 */
public class HexEncoder {

  public static String encode(byte[] bytes) {
    return Md5Utils.toHex(bytes);
  }
}
