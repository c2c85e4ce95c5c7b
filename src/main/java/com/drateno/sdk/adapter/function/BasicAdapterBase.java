/*
 * The channel's part in the application's and the game activity's lifecycle. Yodo1Builder calls
 * the application and activity methods; the splash activity calls the splash methods.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class BasicAdapterBase {
    public abstract void onApplicationAttach(Application application, Context base);

    public abstract void onApplicationCreate(Application application);

    /**
     * config is the new Configuration, whose orientation is 1 for portrait and 2 for landscape, as
     * getCurOrientation reads it.
     */
    public abstract void onApplicationConfigurationChanged(Application application, Configuration config);

    public abstract void onApplicationLowMemory(Application application);

    /**
     * level is an Android trim-memory level, as Application.onTrimMemory receives it.
     */
    public abstract void onApplicationTrimMemory(Application application, int level);

    public abstract void onSplashCreate(Activity activity);

    /**
     * Gets the intent of a later launch that reaches the existing splash activity instead of
     * creating a new one.
     */
    public abstract void onSplashNewIntent(Activity activity, Intent intent);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onActivityStart(Activity activity);

    public abstract void onActivityRestart(Activity activity);

    public abstract void onActivityResume(Activity activity);

    public abstract void onActivityPause(Activity activity);

    public abstract void onActivityStop(Activity activity);

    public abstract void onActivityDestroy(Activity activity);

    public abstract void onActivityNewIntent(Activity activity, Intent intent);

    public abstract void onActivityBackPressed(Activity activity);

    /**
     * requestCode is the one the activity passed when it started another activity for a result;
     * resultCode and data are that activity's answer.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * permissions and grantResults are parallel arrays: grantResults[i] is
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for permissions[i].
     */
    public abstract void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
