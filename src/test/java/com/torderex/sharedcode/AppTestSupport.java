package com.torderex.sharedcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.provider.FirebaseInitProvider;
import com.torderex.sharedcode.utils.CachingService;
import com.torderex.sharedcode.utils.LruDatabaseService;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.stubserver.ContentApiServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import rx.plugins.RxJavaPlugins;

/**
 * What the runs share: the stub server on 127.0.0.1 (one per JVM), the app's base-URL preferences
 * pointed at it after the Application has started, and Firebase's provider, which Robolectric does
 * not create from the manifest.
 */
public final class AppTestSupport {

    private static ContentApiServer server;

    private AppTestSupport() {
    }

    public static synchronized ContentApiServer start() {
        try {
            if (server == null) {
                server = ContentApiServer.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        server.pointPreferences(PreferenceManager.getInstance(context).getPrefs());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torderex.sharedcode.firebaseinitprovider");
        // The host binds the app's local services as Android does: with the binder each one returns.
        for (Class<? extends Service> service : Arrays.asList(LruDatabaseService.class, CachingService.class)) {
            Intent intent = new Intent(context, service);
            IBinder binder = Robolectric.buildService(service, intent).create().get().onBind(intent);
            shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(context, service), binder);
        }
        return server;
    }

    /**
     * Runs the main looper (and the threads that post to it) until an activity is started, for at
     * most the given time; null if none was.
     */
    public static Intent nextStartedActivity(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < millis; waited += 100) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** The Application registers an RxJava error handler, which RxJava takes once per JVM. */
    public static void reset() {
        RxJavaPlugins.getInstance().reset();
    }
}
