package com.zennevo.play.commot.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature (header "sign"): the parameters with a value, sorted by key, as
 * "k1=v1&k2=v2&...", followed by "&notice=" + the request's random notice (header "notice");
 * the lowercase hex MD5 of that UTF-8 text. Values are written with String.valueOf. Example:
 * {b=2, a=1}, notice "xY12ab" signs "a=1&b=2&notice=xY12ab".
 */
public class SignatureUtils {

    public static String getSignature(Map<String, ?> params, String notice) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("notice=").append(notice);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
