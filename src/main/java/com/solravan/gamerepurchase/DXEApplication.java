/*
 * Keeps the running Application in a static field once onCreate runs, and builds the signed string
 * params that the app posts.
 */
package com.solravan.gamerepurchase;

import android.app.Application;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class DXEApplication extends Application {

    private static DXEApplication instance;

    public static DXEApplication mInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void put(Map<String, Object> params, String key, Object value) {
        params.put(key, value);
    }

    /**
     * 参数转为字符串, 并加上签名 sign: 按 key 排序后 k=v&k=v 的 MD5 (小写十六进制)
     */
    public Map<String, String> encryptionParm(Map<String, Object> params) {
        Map<String, String> result = new TreeMap<>();
        StringBuilder joined = new StringBuilder();
        // The TreeMap copy fixes the key order; a null key throws NullPointerException there, and
        // a null value becomes the text null.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            String value = String.valueOf(entry.getValue());
            result.put(entry.getKey(), value);
            // Example: {b=2, a=1} joins to a=1&b=2, and only that string is hashed.
            joined.append(joined.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(value);
        }
        // A sign already present in params is hashed with the rest, then replaced here.
        result.put("sign", md5(joined.toString()));
        return result;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive; %032x restores the leading zero digits that
            // BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
