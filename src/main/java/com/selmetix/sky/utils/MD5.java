package com.selmetix.sky.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest that a password is sent as (Base64 of getDigest(password)).
 */
public class MD5 {
    public byte[] getDigest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The MD5 digest of the text as 32 lower-case hex digits. */
    public static String getMD5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : new MD5().getDigest(text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
