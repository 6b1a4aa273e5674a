/*
 * Hashes text as UTF-8 with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.veltania.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要。
 */
public class MD5Helper {

    /** UTF-8 文字的 MD5，32 位小写十六进制 */
    public static String encrypt32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, and %02x pads it, so 0x0a
                // gives "0a" and the length stays at 32.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked and callers need
            // no try block.
            throw new IllegalStateException(e);
        }
    }
}
