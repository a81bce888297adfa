/*
 * Runs once per process to start crash reporting, deep linking, Facebook, DBFlow, logging,
 * analytics, A/B testing, push messaging and other SDKs, in a fixed order inside onCreate.
 * attachBaseContext first wraps the base context with the app locale. onCreate then stores the
 * application context in a static field that getContext, getFirebaseAnalytics and the Segment
 * identify call read. Keys are picked by a switch, and each SDK whose key stayed empty is skipped.
 * The class also rebroadcasts connectivity changes, keeps the latest Krux segments in a static
 * field, lazily builds one Google Analytics tracker and reports unhandled RxJava errors as an
 * analytics event.
 */
package com.torderex.sharedcode.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.StrictMode;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adobe.mobile.Config;
import com.amplitude.api.Amplitude;
import com.apptimize.Apptimize;
import com.apptimize.ApptimizeOptions;
import com.apptimize.segment.ApptimizeIntegration;
import com.comscore.analytics.comScore;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iterable.iterableapi.IterableApi;
import com.iterable.iterableapi.IterableConfig;
import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.krux.androidsdk.aggregator.KruxSegments;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration;
import com.segment.analytics.android.integrations.google.analytics.GoogleAnalyticsIntegration;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.analytics.ConvivaManager;
import com.torderex.sharedcode.utils.analytics.FacebookEventLogger;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.LruDatabaseSingleton;
import com.torderex.sharedcode.utils.MyLifecycleHandler;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.auth.ap.concurrency.ConcurrencyManager;
import com.torderex.sharedcode.utils.notifications.NotificationHelper;
import com.torderex.sharedcode.injection.MainProvider;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import timber.log.Timber;

/**
 * Maintains global application state.
 */
public class ViceApplication extends MultiDexApplication {

    static final boolean LEAK_CANARY_ENABLED = false;
    static final boolean NIELSEN_ENABLED = false;
    /**
     * Static so that static helpers can reach a context; it is null until onCreate or
     * setApplicationBaseContext assigns it.
     */
    private static Context baseContext;
    private Tracker mTracker;
    private String pilotTargetId = "1234";

    //krux segments
    public static String kruxSegment = null;

    @Override
    public void onCreate() {


        // Crashlytics is started right after the framework's own setup, so it is in place while
        // the remaining SDKs initialize.
        super.onCreate();
        initLeakCanary();
        Fabric.with(this, new Crashlytics());
        // Must come before the Segment block, which calls getContext() and would otherwise pass
        // null to Analytics.with.
        ViceApplication.baseContext = getApplicationContext();


        // On API 28 and above the thread policy permits everything, so StrictMode does not flag
        // disk or network work done on the main thread.
        if(Build.VERSION.SDK_INT >= 28){
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }

        // Branch object initialization
        Branch.getAutoInstance(this);

        // Initialise Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        // activateApp is called only after sdkInitialize, since the app events logger relies on
        // the initialized SDK.
        AppEventsLogger.activateApp(this);

        // Enable FB debug logs
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // Initialise the FacebookEventLogger
        FacebookEventLogger.instantiate(getApplicationContext());

        //**************** LIFECYCLE CALLBACKS
        //register custom componentcallback for activities
        MyLifecycleHandler handler = new MyLifecycleHandler();
        // The same handler object receives both activity lifecycle events and component callbacks
        // such as configuration and memory events.
        registerActivityLifecycleCallbacks(handler);
        registerComponentCallbacks(handler);



        //**************** DBFLOW INIT
        FlowManager.init(this);

        //**************** LRU DB SETUP
        LruDatabaseSingleton.init(this);

        //**************** TIMBER
        Timber.plant(new Timber.DebugTree());

        // Each key starts empty so that the isEmpty guards below skip an SDK whose switch case
        // assigned nothing.
        String segmentKey = "";
        String apptimizeKey = "";
        String iterableApiKey = "";
        String iterableDevIntegration = "";


        //**************** SEGMENT.IO INIT
        switch ("viceland") {
            case "viceland":
                // Each key is resolved through ViceAppSettings.valueOf rather than used as
                // written.
                segmentKey = ViceAppSettings.getInstance().valueOf("7B2bfjpNbIlas/RYeWqXB0gQzAlZ7RBHEoGgm0Id5167F78oYrr27nHIOCrxVVaC");
                apptimizeKey = ViceAppSettings.getInstance().valueOf("0G4X56HUPZ3Lz2mjjehh4IIF+fW/fniGZ1hecuGgb3U=");


                iterableApiKey = ViceAppSettings.getInstance().valueOf("ZDvcPrIGqUJReYfWlhSH6JrlUFudWgBzNtU7sQFpV7UtCRKnRrdK5E6Ba3tpSlTo");
                // The push integration name comes from a string resource and is passed to Iterable
                // further down.
                iterableDevIntegration = getResources().getString(R.string.android_viceland_integration_production);
                break;
            case "viceallverts":
                segmentKey = ViceAppSettings.getInstance().valueOf("cgvGWgbmQeXUjM+6ZsjjDEYe1CSV1eZXMppRrxGaVhgTypp4C61bIoYPB0NkdMq0");
                apptimizeKey = ViceAppSettings.getInstance().valueOf("oLXhkvBo7hqyQz4eoIdV2U5mmu3B+UV+zzpnhda3rGw=");

                break;
            case "vicenews":
                segmentKey = ViceAppSettings.getInstance().valueOf("of8CiMqxzIcSH3FqaB/L09jTIg6jZKRabmnIRKKszuy4b97zf2XCTSK1++dm11Yj");
                apptimizeKey = ViceAppSettings.getInstance().valueOf("c3WOzhfxa6d8UaHAkXwLTZMoUEdUpVewSexYRDkcaBo=");
                break;
        }


        // Apptimize Init
        if(apptimizeKey != null && !apptimizeKey.isEmpty()) {
            ApptimizeOptions options = new ApptimizeOptions();
            options.setUpdateMetadataTimeout(10000);
            // Apptimize is set up before the Segment client that registers ApptimizeIntegration.
            Apptimize.setup(this, apptimizeKey, options);
        }


        // Segment init
        if(segmentKey != null && !segmentKey.isEmpty()) {
            // One Segment client forwards events to Google Analytics, Amplitude and Apptimize, and
            // it also collects the device id.
            Analytics analytics = new Analytics.Builder(baseContext, segmentKey)
                    .use(GoogleAnalyticsIntegration.FACTORY)
                    .use(AmplitudeIntegration.FACTORY)
                    .use(ApptimizeIntegration.FACTORY)
                    .collectDeviceId(true)
                    .build();
            // 60000 ms means Amplitude starts a new session only after a gap of at least one
            // minute.
            Amplitude.getInstance().setMinTimeBetweenSessionsMillis(60000);
            Analytics.setSingletonInstance(analytics);

            // The anonymous id is read only after setSingletonInstance, so Analytics.with returns
            // the client built just above.
            String anonymousId = Analytics.with(this).getAnalyticsContext().traits().anonymousId();
            Traits traits = new Traits();
            traits.put("userId", String.format("%s-temp", anonymousId));
            traits.putEmail(String.format("%s@placeholder.email", anonymousId));
            Analytics.with(getContext()).identify(traits);
        }

        // Keep the latest Krux segments for later lookup
        KruxSegments kruxSegments = segments -> kruxSegment = segments;

        KruxEventAggregator.initialize(this, ViceAppSettings.getInstance().valueOf("/y6hi1TIOMsojJCCAxT+Tw=="), kruxSegments, true);


        // The "App Open" event is sent after KruxEventAggregator.initialize, which it needs to
        // have run first.
        AnalyticsManager.getInstance().trackKruxEvent("App Open",null);
        /**COMSCORE Setup**/
        comScore.setAppContext(this.getApplicationContext());
        comScore.setCustomerC2(ViceAppSettings.getInstance().valueOf("XQX/rT9FGHdtUV88aETa0w=="));
        String secretKey = ViceAppSettings.getInstance().valueOf("ZSW+c+Fh9wSNxsKQAud3sjR+Tk+mLROmd67bkvd3H6jfzRyj7dHnB5bTKrYZ47dY");
        comScore.setPublisherSecret(secretKey);




        //*****broadcast network state changes
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Turns the system connectivity broadcast into app-level "NETWORK_DOWN" or "NETWORK_UP"
        // broadcasts, decided by ApiHelper.isInternetAvailable rather than by the intent's extras.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!ApiHelper.isInternetAvailable()) {

                        Intent local = new Intent("NETWORK_DOWN");
                        sendBroadcast(local);
                    } else {

                        Intent local = new Intent("NETWORK_UP");
                        sendBroadcast(local);
                    }
                }
            }
        };
        // The receiver is registered on the application, so it stays active for as long as the
        // process lives.
        registerReceiver(broadcastReceiver, filter);



        // Overwrites the "viceApiEnvironment" preference on every launch, so any earlier stored
        // value is replaced.
        PreferenceManager.getInstance(getContext()).getPrefs().edit().putString("viceApiEnvironment", ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU=")).apply();

        ConvivaManager.getInstance().getClient(true);



        // initiate the Adobe instance
        Config.setContext(this.getApplicationContext());

        // This runs only in the viceland case, the only one that sets iterableApiKey and the
        // integration name.
        if(iterableApiKey != null && !iterableApiKey.isEmpty()) {
            IterableConfig config = new IterableConfig.Builder()
                    .setPushIntegrationName(iterableDevIntegration)
                    .build();
            IterableApi.initialize(this, iterableApiKey, config);
        }




        MainProvider.getInstance()
            .init(ViceApplication.this);

        // the channel that NotificationHelper posts to
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createVicelandNotificationChannel(this);
        }

        if (ConcurrencyManager.INSTANCE.isEnabled()) {
            ConcurrencyManager.INSTANCE.init();
        }
        // register error handler for unhandled errors
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                Timber.d("Unhandled Error: " + e.getMessage() + " : " + e.getCause());
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    Timber.d(e.getStackTrace()[i].toString());
                }

                HashMap<String, Object> dataMap = new HashMap<>();

                dataMap.put("appState", "Error");
                dataMap.put("errorMessage", e.getMessage());
                if(e.getCause() != null) {
                    dataMap.put("errorCode", e.getCause().getLocalizedMessage());
                }
                AnalyticsManager.getInstance().trackEventByType("state", "App State", "VICELAND", "", null, dataMap);
            }
        });
    }

    private void initLeakCanary() {
    }

    /**
     * Returns null until the Krux callback has delivered segments at least once.
     */
    public static String getKruxSegment()
    {
        return kruxSegment;
    }

    /**
     * Depends on baseContext, so it must not be called before onCreate has stored it.
     */
    public static FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(baseContext);
    }

    public static Context getContext() {
        return baseContext;
    }

    /**
     * synchronized so that concurrent first calls build only one tracker; later calls return the
     * cached instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            // Advertising id collection is turned on before the tracker is created and configured
            // from string resources.
            analytics.enableAdvertisingIdCollection(true);

            mTracker = analytics.newTracker(getResources().getString(R.string.player_analytics_tracking_id));
            mTracker.setAppName(getResources().getString(R.string.player_analytics_app_name));
            mTracker.setAppId(getResources().getString(R.string.player_analytics_app_id));

        }
        return mTracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base is wrapped with the app locale before super stores it, so every resource lookup
        // through this application uses that locale; MultiDex is then installed on the attached
        // context.
        super.attachBaseContext(LocaleHelper.getInstance(base).setAppBaseLocale(base));
        MultiDex.install(this);
    }

    /**
     * Replaces the context returned by getContext and used by getFirebaseAnalytics and the Segment
     * identify call.
     */
    public static void setApplicationBaseContext(Context baseContext) {
        ViceApplication.baseContext = baseContext;
    }
}
