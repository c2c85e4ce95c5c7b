/*
 * Static helpers used across the SDK: division with a zero guard, parsing the init config JSON
 * with Gson (optionally from a bundled asset), and reading app facts and manifest meta-data
 * through PackageManager. Most helpers swallow failures and return a fallback (0, "", -1, null or
 * the given default) instead of throwing. The SDK type and area helpers build on getMetaData, with
 * isAreaGP deciding which default getSdkType and getSdkTypeDisplayName use.
 */
package com.drateno.mas.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.helper.model.Yodo1MasInitData;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.MathContext;

public class Yodo1MasUtils {
    private static final String TAG = "Yodo1MasUtils";

    /**
     * Divides through BigDecimal to 34 significant digits (DECIMAL128); a zero divisor returns 0
     * instead of Infinity or NaN, so divisionForDouble(5, 0) is 0 and divisionForDouble(1, 4) is
     * 0.25.
     */
    public static double divisionForDouble(double num1, double num2) {
        if (num2 == 0){
            return 0;
        }
        double result = 0;
        try {
            BigDecimal b1 = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);

            result = b1.divide(b2, MathContext.DECIMAL128).doubleValue();
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when parsing fails. The asset replaces json only when both flags are true and
     * the file yields text; a missing or empty asset leaves the caller's json in use.
     */
    public static Yodo1MasInitData formatInitDataFromJson(Context context, String json, boolean isJsonFromAssets, boolean loadingInMasEnv, String masEnv) {
        // Optionally replace the given json with the bundled config asset
        if (isJsonFromAssets && loadingInMasEnv) {
            StringBuilder stringBuilder = new StringBuilder();
            String jsonFileName = "Yodo1MasConfig.json";
            if (!TextUtils.isEmpty(masEnv)) {
                // A masEnv of "staging" selects Yodo1MasConfig_staging.json; an empty masEnv keeps
                // the default name.
                jsonFileName = "Yodo1MasConfig_" + masEnv + ".json";
            }
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(jsonFileName)))) {
                String line;
                // Lines are joined with no separator, which suits JSON because line breaks there
                // are only whitespace.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                Yodo1MasLog.d(TAG, "formatInitDataFromJson: config file name: " + jsonFileName + " error: " + e.getMessage());
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                json = stringBuilder.toString();
            }
        }

        try {
            Gson gson = new Gson();
            // Gson returns null for a null or empty string instead of throwing, so either gives a
            // null result.
            return gson.fromJson(json,
                    new TypeToken<Yodo1MasInitData>() {
                    }.getType());
        } catch (Exception e) {
            Yodo1MasLog.d(TAG, "formatInitDataFromJson error: " + e.getMessage());
        }
        return null;
    }

    public static String getAdmobId(Context context) {
        if (context == null) {
            return null;
        }

        // With a context present but no such key, the result is an empty string, not null.
        return getMetaData(context, "com.google.android.gms.ads.APPLICATION_ID", "");
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // Any failure, a null context included, gives an empty string.
            return (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
        }
        return "";
    }

    public static String getAppVersion(Context context) {
        String appVersion = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
            // A null versionName becomes "".
            if (TextUtils.isEmpty(appVersion)) {
                appVersion = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static int getAppVersionCode(Context context) {
        // -1 marks that the version code could not be read.
        int versionCode = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public static String getMainClassName(Context context) {
        return getMetaData(context, "DRATENO_MAIN_CLASS", null);
    }

    /**
     * Boolean overload: a null context, an unknown package or a missing meta-data bundle all yield
     * defaultValue.
     */
    public static boolean getMetaData(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo == null || appInfo.metaData == null) {
            return defaultValue;
        }

        return appInfo.metaData.getBoolean(key, defaultValue);
    }

    /**
     * Reads a static SDK_VERSION_NAME field by reflection from the named class; null when the
     * class or field is missing, the value is not a String, or it is empty.
     */
    public static String getNetworkSDKVersion(String adapterName) {
        if (TextUtils.isEmpty(adapterName)) {
            return null;
        }

        String adSDKVersion = null;
        try {
            Class<?> sdkClass = Class.forName(adapterName);
            Field sdkField = sdkClass.getDeclaredField("SDK_VERSION_NAME");
            sdkField.setAccessible(true);
            Object object = sdkField.get(null);
            if (object instanceof String && !TextUtils.isEmpty((String) object)) {
                adSDKVersion = (String) object;
            }
        } catch (Exception e) {

        }
        return adSDKVersion;
    }

    public static String getPackageName(Context context) {
        try {
            return context.getApplicationContext().getPackageName();
        } catch (Exception e) {

        }
        return "";
    }

    public static String getSdkType(Context context) {
        // With MAS_SDK_AREA set to "GP" and no MAS_SDK_TYPE key this returns "mas_sdk"; any other
        // area falls back to "mas_sdk_cn".
        return isAreaGP(context) ? getMetaData(context, "MAS_SDK_TYPE", "mas_sdk") : getMetaData(context, "MAS_SDK_TYPE", "mas_sdk_cn");
    }

    public static String getSdkTypeDisplayName(Context context) {
        return isAreaGP(context) ? getMetaData(context, "MAS_SDK_TYPE_DISPLAY_NAME", "Mas") : getMetaData(context, "MAS_SDK_TYPE_DISPLAY_NAME", "Mas-Cn");
    }

    public static boolean isAreaGP(Context context) {
        // Exact, case-sensitive match, so "gp" or a missing key counts as not GP.
        return TextUtils.equals("GP", getMetaData(context, "MAS_SDK_AREA", null));
    }

    /**
     * True only when the type equals the default for the current area: GP with no MAS_SDK_TYPE
     * gives "mas_sdk" and so true, while a type such as "mas_sdk_family" gives false.
     */
    public static boolean isCustomType(Context context) {
        boolean isCustomType = false;
        String sdkType = getSdkType(context);
        if (isAreaGP(context)) {
            if (!TextUtils.isEmpty(sdkType) && sdkType.equals("mas_sdk") ) {
                isCustomType = true;
            }
        } else {
            if (!TextUtils.isEmpty(sdkType) && sdkType.equals("mas_sdk_cn")) {
                isCustomType = true;
            }
        }

        return isCustomType;
    }

    public static boolean isDebug(Context context) {
        return getMetaData(context, "com.drateno.mas.DEBUG", false);
    }

    public static boolean isFamilySdk(Context context) {
        String sdkType = getSdkType(context);

        // Substring match, so any type containing "family", such as "mas_sdk_family", counts.
        return !TextUtils.isEmpty(sdkType) && sdkType.contains("family");
    }

    public static boolean isNetworkExist(String advertCode) {
        if (TextUtils.isEmpty(advertCode)) {
            return false;
        }

        // advertCode is appended verbatim, so it must carry any subpackage and the class name
        // below com.drateno.mas.mediation.
        String fullPath = "com.drateno.mas.mediation." + advertCode;
        Object obj = null;
        try {
            // Builds an instance through the no-argument constructor; a missing class,
            // inaccessible constructor or failed instantiation leaves obj null and the result
            // false.
            obj = Class.forName(fullPath).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
        }

        if (obj instanceof Yodo1MasAdapterBase) {
            return true;
        }

        return false;
    }

    /**
     * String overload: getString returns defaultValue when the key is absent, and the other
     * failures fall back the same way as the boolean overload.
     */
    public static String getMetaData(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo == null || appInfo.metaData == null) {
            return defaultValue;
        }

        return appInfo.metaData.getString(key, defaultValue);
    }

    public static String getSdkVersion() {
        return "4.17.2-alpha.1-SNAPSHOT";
    }

}
