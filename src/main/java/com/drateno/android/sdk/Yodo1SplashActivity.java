package com.drateno.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drateno.android.sdk.kit.YLog;
import com.drateno.mas.utils.Yodo1MasUtils;

/**
 * The launcher: hands its intent to the channel, then starts the game activity that the
 * DRATENO_MAIN_CLASS meta-data names, and finishes.
 */
public class Yodo1SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Yodo1Builder.getInstance().getBasicAdapter().onSplashCreate(this);
        try {
            startActivity(new Intent(this, Class.forName(Yodo1MasUtils.getMainClassName(this))));
        } catch (Exception e) {
            YLog.i("Yodo1SplashActivity", e);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Yodo1Builder.getInstance().getBasicAdapter().onSplashNewIntent(this, intent);
    }
}
