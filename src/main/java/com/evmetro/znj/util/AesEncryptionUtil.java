/*
 * Encrypts a string with Triple DES (DESede) in ECB mode with PKCS5 padding, using the fixed key
 * in KEY. The encrypted bytes are returned as Base64.
 */
package com.evmetro.znj.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密 H5 代理请求中指定的参数，与服务端约定同一密钥
 */
public class AesEncryptionUtil {

    private static final String KEY = "znj-h5-param-3des-key-24";

    public static String encode(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 result on one line with no line breaks.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
