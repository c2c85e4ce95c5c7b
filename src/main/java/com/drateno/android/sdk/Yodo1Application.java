package com.drateno.android.sdk;

import android.app.Application;

/**
 * The game's application: starts the SDK.
 */
public class Yodo1Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Yodo1Builder.getInstance().initApplication(this);
    }
}
