/*
 * Checks Yodo1MasUtils against the test app: its asset config, manifest meta-data, app facts and
 * class lookups by name. metaData() returns the package's mutable meta-data Bundle, so a put made
 * in a test changes what the helpers read next.
 */
package com.drateno.mas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.drateno.mas.helper.model.Yodo1MasInitData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Yodo1MasUtilsTest {
    /**
     * getNetworkSDKVersion reads this static field when given this class's name.
     */
    static final String SDK_VERSION_NAME = "6.2.7.4";
    private final Context context = RuntimeEnvironment.getApplication();

    private Bundle metaData() {
        // The Bundle the package manager holds for this app, changed in place by putString and
        // putBoolean.
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void divisionByZeroGivesZero() {
        // A zero divisor yields exactly 0 rather than Infinity or an exception.
        assertEquals(0, Yodo1MasUtils.divisionForDouble(5, 0), 0);
    }

    @Test
    public void initDataFromAssetMasEnvFileAndBadJson() {
        // With a null json the config is read from the asset file, which lists vivo first and
        // drateno second.
        Yodo1MasInitData initData = Yodo1MasUtils.formatInitDataFromJson(context, null, true, true, null);
        assertEquals("vivo.Yodo1MasVivoAdapter", initData.networks.get(0).adapter);
        assertEquals("sample-vivo-reward-unit", initData.networks.get(0).rewardUnitId);
        assertEquals("drateno.Yodo1MasYodo1Adapter", initData.networks.get(1).adapter);

        // No Yodo1MasConfig_staging.json ships, so the caller's json stays in use.
        initData = Yodo1MasUtils.formatInitDataFromJson(context, "{\"networks\":[]}", true, true, "staging");
        assertEquals(0, initData.networks.size());

        // Truncated JSON makes the helper return null instead of throwing.
        assertNull(Yodo1MasUtils.formatInitDataFromJson(context, "{\"networks\":", true, false, null));
    }

    @Test
    public void metaDataHelpersWithoutSdkKeys() {
        // With no MAS_SDK_AREA or MAS_SDK_TYPE set, the helpers fall back to a non-GP, custom cn
        // type; a missing debug flag reads false and a missing AdMob id reads as an empty string.
        assertFalse(Yodo1MasUtils.isAreaGP(context));
        assertEquals("mas_sdk_cn", Yodo1MasUtils.getSdkType(context));
        assertEquals("Mas-Cn", Yodo1MasUtils.getSdkTypeDisplayName(context));
        assertTrue(Yodo1MasUtils.isCustomType(context));
        assertFalse(Yodo1MasUtils.isFamilySdk(context));
        assertFalse(Yodo1MasUtils.isDebug(context));
        assertEquals("com.unity3d.player.UnityPlayerActivity", Yodo1MasUtils.getMainClassName(context));
        assertEquals("", Yodo1MasUtils.getAdmobId(context));
    }

    @Test
    public void metaDataHelpersWithSdkKeysSet() {
        metaData().putString("MAS_SDK_AREA", "GP");
        metaData().putString("MAS_SDK_TYPE", "mas_sdk_family");
        metaData().putBoolean("com.drateno.mas.DEBUG", true);
        metaData().putString("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-1~2");
        assertTrue(Yodo1MasUtils.isAreaGP(context));
        assertEquals("mas_sdk_family", Yodo1MasUtils.getSdkType(context));
        assertEquals("Mas", Yodo1MasUtils.getSdkTypeDisplayName(context));
        assertFalse(Yodo1MasUtils.isCustomType(context));
        assertTrue(Yodo1MasUtils.isFamilySdk(context));
        assertTrue(Yodo1MasUtils.isDebug(context));
        assertEquals("ca-app-pub-1~2", Yodo1MasUtils.getAdmobId(context));

        // The area match is case-sensitive: lowercase gp does not count as GP.
        metaData().putString("MAS_SDK_AREA", "gp");
        assertFalse(Yodo1MasUtils.isAreaGP(context));
    }

    @Test
    public void networkSDKVersionFromTheClassField() {
        assertEquals("6.2.7.4", Yodo1MasUtils.getNetworkSDKVersion(Yodo1MasUtilsTest.class.getName()));
        // A class that cannot be loaded gives null instead of an exception.
        assertNull(Yodo1MasUtils.getNetworkSDKVersion("com.drateno.mas.Missing"));
    }

    @Test
    public void networkExistsOnlyForAnAdapterClass() {
        assertTrue(Yodo1MasUtils.isNetworkExist("vivo.Yodo1MasVivoAdapter"));
        assertFalse(Yodo1MasUtils.isNetworkExist("vivo.Missing"));
        // Names are relative to com.drateno.mas.mediation, and a class that exists but is not an
        // adapter, such as the nested Config, still counts as absent.
        assertFalse(Yodo1MasUtils.isNetworkExist("Yodo1MasAdapterBase$Config"));
    }

    @Test
    public void appFactsFromTheManifest() {
        // Name, version and package are the test app's own manifest values.
        assertEquals("Ski", Yodo1MasUtils.getAppName(context));
        assertEquals("2.3.14", Yodo1MasUtils.getAppVersion(context));
        assertEquals(23140, Yodo1MasUtils.getAppVersionCode(context));
        assertEquals("com.drateno.ski", Yodo1MasUtils.getPackageName(context));
    }
}
