/*
 * Encrypts text with AES/ECB/PKCS5Padding under the fixed KEY and returns single-line Base64. Any
 * failure, a null input included, is rethrown as IllegalStateException.
 */
package com.evmetro.znj.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（传给 H5 的用户 id），与 H5 服务端约定同一密钥
 */
public class AesUtil {

    private static final String KEY = "znj-h5-uid-key16";

    public static String AES_Encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding fills up to the next 16-byte block, so a 5-byte input gives 16 bytes
            // of ciphertext and 24 Base64 characters.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
