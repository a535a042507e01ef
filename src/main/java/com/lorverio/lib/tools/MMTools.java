/*
 * Computes an HMAC-SHA256 of the UTF-8 bytes of the data, keyed with the UTF-8 bytes of the key,
 * and returns it as lowercase hex.
 */
package com.lorverio.lib.tools;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description 签名工具
 */
public class MMTools {

    private MMTools() {
    }

    /**
     * 以 key 为密钥对 data 做 HmacSHA256 签名，返回小写十六进制串
     */
    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns each signed byte into 0–255, so %02x gives exactly two
                // digits, for example byte -1 becomes "ff"; the 32-byte MAC therefore yields 64
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
