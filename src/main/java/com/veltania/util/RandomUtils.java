/*
 * Builds random strings by drawing each character uniformly from 62 digits and letters using a
 * shared SecureRandom.
 */
package com.veltania.util;

import java.security.SecureRandom;

/**
 * 随机字符串（交易号等）。
 */
public class RandomUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length 位由数字和大小写字母组成的随机字符串 */
    public static String generateString(int length) {
        // A length of 0 gives an empty string; a negative length makes this constructor throw
        // NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
