/*
 * Encodes the string as UTF-8 and passes those bytes, with the algorithm name, to Md5Utils.digest,
 * returning its result unchanged.
 */
package com.norronix.taizhou.util;

import cn.com.norronix.security.token.core.Md5Utils;

import java.nio.charset.Charset;

/**
 * 摘要工具：按指定算法（如SHA-1）计算字符串UTF-8字节的摘要。
 */
public class Digests {

  public static byte[] digest(String input, String algorithm) {
    return Md5Utils.digest(input.getBytes(Charset.forName("UTF-8")), algorithm);
  }
}
