package com.drateno.android.sdk.kit;

public class YSdkUtils {
    /**
     * The basic config's sdk_mode: "online" for the live environment.
     */
    public static String getSdkMode() {
        return YPropertiesUtils.getInstance().getBasicConfigValue("sdk_mode");
    }
}
