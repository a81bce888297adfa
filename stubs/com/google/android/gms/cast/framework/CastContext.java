// Stand-in for the Cast SDK (com.google.android.gms.cast.framework): the app's cast entry point. It reads
// the CastOptions from the OptionsProvider the manifest names and puts one stand-in cast device on
// androidx MediaRouter, found a moment after start: a route whose selection starts a CastSession and
// whose unselection ends it. It reports CastState changes to its listeners.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";
    static final String DEVICE_ID = "stand-in-cast-device";
    /**
     * Every run offers this one fixed device; the Cast SDK lists whatever devices it discovers.
     */
    static final String DEVICE_NAME = "Living Room TV";

    private static CastContext sharedInstance;

    private final Context appContext;
    private final CastOptions castOptions;
    private final MediaRouter router;
    private final MediaRouteSelector selector;
    private final DeviceProvider provider;
    private final SessionManager sessionManager;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private final MediaRouter.Callback routerCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }
    };
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    /** Must be called on the main thread. */
    public static CastContext getSharedInstance(Context context) {
        // The main-thread rule is not enforced here, where the Cast SDK throws
        // IllegalStateException off the main thread; and a different application context releases
        // this instance and builds a new one, while the SDK keeps one instance for the process.
        Context appContext = context.getApplicationContext();
        if (sharedInstance == null || sharedInstance.appContext != appContext) {
            if (sharedInstance != null) {
                sharedInstance.release();
            }
            sharedInstance = new CastContext(appContext, loadCastOptions(appContext));
        }
        return sharedInstance;
    }

    private static CastOptions loadCastOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_KEY);
            if (className == null) {
                throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
            }
            OptionsProvider optionsProvider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            return optionsProvider.getCastOptions(context);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load the OptionsProvider", e);
        }
    }

    private CastContext(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
        this.selector = new MediaRouteSelector.Builder()
                .addControlCategory(CATEGORY_CAST + "/" + castOptions.getReceiverApplicationId())
                .build();
        this.sessionManager = new SessionManager(this::updateCastState);
        this.router = MediaRouter.getInstance(appContext);
        this.provider = new DeviceProvider(appContext);
        router.addCallback(selector, routerCallback);
        // the device is found a moment later, as discovery would find it
        new Handler(Looper.getMainLooper()).post(() -> router.addProvider(provider));
    }

    // a new application context (a new process, or a new test) gets a new CastContext
    private void release() {
        castStateListeners.clear();
        sessionManager.release();
        router.removeCallback(routerCallback);
        router.removeProvider(provider);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The selector of the routes of cast devices that run this app's receiver. */
    public MediaRouteSelector getMergedSelector() {
        // Holds only the cast category; the Cast SDK also merges in the categories of any
        // additional session providers.
        return selector;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener != null && !castStateListeners.contains(listener)) {
            castStateListeners.add(listener);
        }
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    private void updateCastState() {
        int state;
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) {
            state = CastState.CONNECTED;
        } else if (sessionManager.isConnecting()) {
            state = CastState.CONNECTING;
        } else if (router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)) {
            state = CastState.NOT_CONNECTED;
        } else {
            state = CastState.NO_DEVICES_AVAILABLE;
        }
        if (state != castState) {
            castState = state;
            for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
                listener.onCastStateChanged(state);
            }
        }
    }

    /** The stand-in cast device: one route, running the app's receiver. */
    private final class DeviceProvider extends MediaRouteProvider {
        DeviceProvider(Context context) {
            super(context);
            IntentFilter filter = new IntentFilter();
            filter.addCategory(CATEGORY_CAST + "/" + castOptions.getReceiverApplicationId());
            MediaRouteDescriptor device = new MediaRouteDescriptor.Builder(DEVICE_ID, DEVICE_NAME)
                    .addControlFilter(filter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                    .setEnabled(true)
                    .build();
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(device).build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            if (!DEVICE_ID.equals(routeId)) {
                return null;
            }
            return new RouteController() {
                @Override
                public void onSelect() {
                    sessionManager.startSession(DEVICE_NAME);
                }

                @Override
                public void onUnselect(int reason) {
                    sessionManager.endSession();
                }
            };
        }
    }
}
