/*
 * Computes message digests and renders them as lowercase hexadecimal; md5 turns a string into
 * bytes with the platform default charset, hashes them with MD5 through digest and formats the
 * result with toHex.
 */
package cn.com.norronix.security.token.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * MD5 hex
     *
     * @param string string
     * @return String
     */
    public static String md5(String string) {
        return md5Hex(string.getBytes());
    }

    /**
     * 16进制MD5
     *
     * @param bytes bytes
     * @return String
     */
    private static String md5Hex(byte[] bytes) {
        return toHex(md5Bytes(bytes));
    }

    /**
     * 计算摘要
     *
     * @param bytes     bytes
     * @param algorithm 算法
     * @return byte[]
     */
    public static byte[] digest(byte[] bytes, String algorithm) {
        byte[] digest = null;
        // Null or empty input, or an algorithm the platform lacks, yields null instead of a
        // digest, so md5 of an empty string returns null.
        if (null != bytes && bytes.length > 0) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance(algorithm);
                md.update(bytes);
                digest = md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digest;
    }

    /**
     * MD5
     *
     * @param bytes bytes
     * @return byte[]
     */
    private static byte[] md5Bytes(byte[] bytes) {
        return digest(bytes, "MD5");
    }

    /**
     * 转成16进制
     *
     * @param bytes bytes
     * @return String
     */
    public static String toHex(byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        final int len = bytes.length;

        if (len <= 0) {
            return null;
        } else {
            char[] chars = new char[len << 1]; // 长度为len*2
            int index = 0;
            for (int i = 0; i < len; ++i) {
                // The byte is widened to int with sign extension, so the shifted value is masked
                // back to four bits: for 0xAB the high nibble gives 'a' and the low nibble 'b',
                // and every byte yields exactly two characters.
                chars[index++] = HEX_CHARS[bytes[i] >>> 4 & 15];
                chars[index++] = HEX_CHARS[bytes[i] & 15];
            }
            return new String(chars);
        }
    }

    //字符常量
    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
