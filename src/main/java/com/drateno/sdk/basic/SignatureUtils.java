package com.drateno.sdk.basic;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo's pay signature: the non-empty parameters but signature and signMethod, sorted by key and
 * joined as k=v&k=v, then "&" and the MD5 of the key; the result is the MD5 of all that (both in
 * lower-case hex).
 */
public class SignatureUtils {
    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            String name = param.getKey();
            if (TextUtils.isEmpty(param.getValue()) || "signature".equals(name) || "signMethod".equals(name)) {
                continue;
            }
            text.append(name).append('=').append(param.getValue()).append('&');
        }
        return md5(text.append(md5(key)).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
