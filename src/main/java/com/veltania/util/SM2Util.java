/*
 * Encrypts a string with SM2 public-key encryption on the named curve sm2p256v1. The hex key is
 * decoded to a curve point, BouncyCastle's SM2Engine encrypts the UTF-8 bytes with fresh
 * randomness, and the ciphertext comes back as hex.
 */
package com.veltania.util;

import android.util.Log;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 国密 SM2 公钥加密（sm2p256v1 曲线，密文按 C1C3C2 排列）。
 */
public class SM2Util {

    /**
     * @param data         明文（UTF-8）
     * @param publicKeyHex 未压缩公钥的十六进制，04 开头
     * @return 密文的十六进制（C1 带 04 前缀），加密失败时为 null
     */
    public static String encrypt(String data, String publicKeyHex) {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        // A malformed hex string or a point that is not on the curve makes this throw instead of
        // returning null; only the cipher exception below is caught.
        ECPublicKeyParameters publicKey = new ECPublicKeyParameters(
                curve.getCurve().decodePoint(Hex.decode(publicKeyHex)), domain);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        // The random source makes every call give a different ciphertext for the same plaintext.
        engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        try {
            // The output is C1 (65 bytes), then C3 (32 bytes), then C2 (as long as the plaintext).
            // A 10-byte plaintext gives 107 bytes, which is 214 hex characters.
            return Hex.toHexString(engine.processBlock(plain, 0, plain.length));
        } catch (InvalidCipherTextException e) {
            Log.e("SM2Util", "SM2 加密失败", e);
            return null;
        }
    }
}
