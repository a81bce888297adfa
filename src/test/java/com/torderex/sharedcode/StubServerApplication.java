package com.torderex.sharedcode;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.utils.CachingService;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.LruDatabaseService;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.stubserver.ContentApiServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under test with the content API stand-in server running (one for the test JVM, since the
 * app's clients are singletons) and its base-URL preferences pointing at it before the app starts
 * its clients and again after the app has reset the API environment. Binding CachingService or
 * LruDatabaseService gives the running service.
 */
public class StubServerApplication extends ViceApplication {
    public static ContentApiServer server;
    /** Rx actions running on the schedulers' threads now; AppTestSupport.reset() waits for none. */
    static final AtomicInteger RUNNING_ACTIONS = new AtomicInteger();

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = ContentApiServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            RxJavaHooks.setOnScheduleAction(action -> () -> {
                RUNNING_ACTIONS.incrementAndGet();
                try {
                    action.call();
                } finally {
                    RUNNING_ACTIONS.decrementAndGet();
                }
            });
        }
        // a new app's preferences: the app's singletons keep the first app's
        dropSingletons(PreferenceManager.class, LocaleHelper.class);
        server.pointPreferences(PreferenceManager.getInstance(this).getPrefs());
        // no Play services here: Facebook's install ping would wait for the advertising-id service
        // forever and hold one of AsyncTask's threads each time the app starts
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // the manifest's normal permissions, granted on install (Firebase's measurement checks them)
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        bindTo(Robolectric.setupService(CachingService.class));
        bindTo(Robolectric.setupService(LruDatabaseService.class));
        // the app registers its Rx error handler once per process; each test starts a new app
        RxJavaPlugins.getInstance().reset();
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getInstance(this).getPrefs();
        server.pointPreferences(prefs);
        // no token from an earlier test; the API clients are rebuilt
        prefs.edit().remove(AuthWrapper.AUTH_TOKEN_PREFERENCE).remove(AuthWrapper.REFRESH_TOKEN_PREFERENCE).commit();
        AuthWrapper.invalidateAuth();
        // nobody signed in (its class reads the app's preferences when it loads, so it goes last)
        dropSingletons(AdobePassDelegate.class);
    }

    private static void dropSingletons(Class<?>... holders) {
        try {
            for (Class<?> holder : holders) {
                for (java.lang.reflect.Field field : holder.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)
                            && field.getType().isAssignableFrom(holder)) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bindTo(Service service) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, service.getClass()),
                new ComponentName(this, service.getClass()), service.onBind(null));
    }

    /** Runs the main looper until the value is there (at most 15 s). */
    public static <T> T awaitValue(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return value.get();
    }

    /** The first item the observable delivers on the main thread; its error is rethrown. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(item::set, error::set);
        awaitValue(() -> item.get() != null || error.get() != null ? Boolean.TRUE : null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return item.get();
    }
}
