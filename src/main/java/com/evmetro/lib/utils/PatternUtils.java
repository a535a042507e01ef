/*
 * Turns a drawn gesture pattern into a lowercase hex SHA-1 string, so the pattern can be stored
 * and compared as a digest. Each cell becomes one byte by its position in a three-column grid, and
 * the bytes are hashed in the order the cells were drawn.
 */
package com.evmetro.lib.utils;

import com.evmetro.lib.view.PatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 手势密码工具
 */
public class PatternUtils {

    private PatternUtils() {
    }

    /**
     * 手势按经过的格子（行 * 3 + 列）转为字节，再取 SHA-1 的十六进制串
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        // A null pattern gives an empty string. An empty list still gets hashed and yields the
        // digest of zero bytes.
        if (pattern == null) {
            return "";
        }
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            PatternView.Cell cell = pattern.get(i);
            // Example: row 1, column 2 becomes byte 5. Because the order is kept, the same cells
            // drawn in a different order give a different hash.
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes from sign-extending, so every byte prints
                // as exactly two hex digits and SHA-1's 20 bytes give 40 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
