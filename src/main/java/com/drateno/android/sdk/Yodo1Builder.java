/*
 * Starts the SDK and keeps its adapters for the rest of the process. initApplication loads the
 * basic config and the product list, builds the four adapters from the classes the vivo channel
 * names, and hands the application to the basic adapter. It then registers lifecycle callbacks
 * that forward every activity event except the splash's to the basic adapter. The getters return
 * null until initApplication has run, and the splash activity calls getBasicAdapter in its own
 * onCreate.
 */
package com.drateno.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drateno.android.sdk.helper.Yodo1ProductFactory;
import com.drateno.android.sdk.kit.YPropertiesUtils;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.drateno.sdk.channel.ChannelAdaptervivo;

/**
 * Starts the SDK: loads the basic config and the products, creates the channel's adapters and
 * passes the application and the game activity's lifecycle to the basic adapter. The game
 * activity (any activity but the splash) is kept until it is destroyed.
 */
public class Yodo1Builder {
    private static final Yodo1Builder instance = new Yodo1Builder();
    private BasicAdapterBase basicAdapter;
    private UIAdapterBase uiAdapter;
    private AccountAdapterBase accountAdapter;
    private PayAdapterBase payAdapter;
    private Activity activity;

    public static Yodo1Builder getInstance() {
        return instance;
    }

    /**
     * Both loads guard themselves against a second run, but this method does not: a second call
     * builds new adapters and registers another set of callbacks, so each lifecycle event would
     * then be forwarded twice.
     */
    public void initApplication(Application application) {
        YPropertiesUtils.getInstance().load(application);
        Yodo1ProductFactory.getInstance().load(application);
        // The channel object is used only to name the four adapter classes; each adapter is a
        // separate instance built by reflection.
        ChannelAdapterBase channel = new ChannelAdaptervivo();
        // If a class has no no-argument constructor, or it cannot be called, create throws
        // IllegalStateException and application start fails.
        basicAdapter = create(channel.getBasicAdapterClass());
        uiAdapter = create(channel.getUIAdapterClass());
        accountAdapter = create(channel.getAccountAdapterClass());
        payAdapter = create(channel.getPayAdapterClass());
        // The basic adapter sees the application before the callbacks are registered, so it gets
        // onApplicationCreate before any activity event.
        basicAdapter.onApplicationCreate(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                if (isGame(a)) {
                    // The most recently created game activity replaces any earlier one here.
                    activity = a;
                    basicAdapter.onActivityCreate(a);
                }
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (isGame(a)) {
                    basicAdapter.onActivityStart(a);
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (isGame(a)) {
                    basicAdapter.onActivityResume(a);
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (isGame(a)) {
                    basicAdapter.onActivityPause(a);
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (isGame(a)) {
                    basicAdapter.onActivityStop(a);
                }
            }

            // Saved instance state is not forwarded to the basic adapter.
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (isGame(a)) {
                    basicAdapter.onActivityDestroy(a);
                    // The field is cleared only if the destroyed activity is still the one held.
                    // An older game activity destroyed after a newer one was created leaves the
                    // newer one in place.
                    if (activity == a) {
                        activity = null;
                    }
                }
            }
        });
    }

    /**
     * Every activity except the splash counts as the game, including a second game-side activity.
     */
    private static boolean isGame(Activity a) {
        return !(a instanceof Yodo1SplashActivity);
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(Class<?> adapterClass) {
        try {
            return (T) adapterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + adapterClass, e);
        }
    }

    /**
     * Null before the first game activity is created and after the held one is destroyed.
     */
    public Activity getActivity() {
        return activity;
    }

    public BasicAdapterBase getBasicAdapter() {
        return basicAdapter;
    }

    public UIAdapterBase getUIAdapter() {
        return uiAdapter;
    }

    public AccountAdapterBase getAccountAdapter() {
        return accountAdapter;
    }

    public PayAdapterBase getPayAdapter() {
        return payAdapter;
    }
}
