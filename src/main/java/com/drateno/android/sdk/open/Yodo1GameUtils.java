package com.drateno.android.sdk.open;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the SDK hands on to the game, which reads them with getNativeRuntime.
 */
public class Yodo1GameUtils {
    private static final Map<String, String> nativeRuntime = new ConcurrentHashMap<>();

    public static void saveToNativeRuntime(String key, String value) {
        nativeRuntime.put(key, value);
    }

    public static String getNativeRuntime(String key) {
        return nativeRuntime.get(key);
    }
}
