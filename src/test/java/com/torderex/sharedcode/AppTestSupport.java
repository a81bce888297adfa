package com.torderex.sharedcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.cast.framework.CastContext;
import com.google.gson.JsonObject;
import com.google.firebase.provider.FirebaseInitProvider;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.stubserver.ContentApiServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import rx.plugins.RxJavaPlugins;

/**
 * What the runs share besides StubServerApplication: the base-URL preferences pointed at the stub
 * server after the Application has started, Firebase's provider, which Robolectric does not create
 * from the manifest, and waiting for the next screen.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The stub server that StubServerApplication started, with the base URLs pointed at it. */
    public static ContentApiServer start() {
        Context context = RuntimeEnvironment.getApplication();
        ContentApiServer server = StubServerApplication.server;
        server.pointPreferences(PreferenceManager.getInstance(context).getPrefs());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torderex.sharedcode.firebaseinitprovider");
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

    /**
     * The Application registers an RxJava error handler, which RxJava takes once per JVM; the cast
     * stand-in's context, the androidx media router and the app's error dialog outlive the test's
     * framework statics. A request still running would bind CachingService after Robolectric has
     * dropped this test's binding and fail the next test, so the running Rx actions end first (at
     * most 10 s).
     */
    public static void reset() {
        int quiet = 0;
        for (long waited = 0; quiet < 3 && waited < 10000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = StubServerApplication.RUNNING_ACTIONS.get() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // and what they handed to background loopers (CachingService saves on its own thread)
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        RxJavaPlugins.getInstance().reset();
        androidx.mediarouter.media.MediaRouter.resetGlobalRouter();
        try {
            Field instance = CastContext.class.getDeclaredField("sharedInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // one shared error dialog, which shows nothing new while an earlier one is still up
            Field dialog = ErrorMessageFactory.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One list of the stub server's data set, e.g. "videos" (a field of the stand-in, read as it is). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> stubList(String name) {
        try {
            Field data = ContentApiServer.class.getDeclaredField("data");
            data.setAccessible(true);
            Object stubData = data.get(StubServerApplication.server);
            Field list = stubData.getClass().getDeclaredField(name);
            list.setAccessible(true);
            return (List<JsonObject>) list.get(stubData);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first TextView under the view that reads the text (only a shown one, if asked), or null. */
    public static View findText(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && (!shownOnly || view.isShown()) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
