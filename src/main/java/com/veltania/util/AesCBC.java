package com.veltania.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加密，结果为 Base64（不换行）。
 */
public class AesCBC {

    /**
     * @param src      明文
     * @param encoding 明文的字符集，如 utf-8
     * @param key      16 字节密钥（ASCII）
     * @param iv       16 字节初始向量（ASCII）
     */
    public static String encrypt(String src, String encoding, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("ASCII"), "AES"),
                new IvParameterSpec(iv.getBytes("ASCII")));
        return Base64.encodeToString(cipher.doFinal(src.getBytes(encoding)), Base64.NO_WRAP);
    }
}
