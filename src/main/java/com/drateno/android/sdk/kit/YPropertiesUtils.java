package com.drateno.android.sdk.kit;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The basic config, read once from the asset drateno_config.properties when the application
 * starts.
 */
public class YPropertiesUtils {
    private static final YPropertiesUtils instance = new YPropertiesUtils();
    private final Properties properties = new Properties();
    private boolean loaded;

    public static YPropertiesUtils getInstance() {
        return instance;
    }

    public synchronized void load(Context context) {
        if (loaded) {
            return;
        }
        try (InputStream in = context.getAssets().open("drateno_config.properties")) {
            properties.load(in);
            loaded = true;
        } catch (Exception e) {
            YLog.i("YPropertiesUtils", e);
        }
    }

    /**
     * The value of key, or "" when the config has none.
     */
    public String getBasicConfigValue(String key) {
        return properties.getProperty(key, "");
    }
}
