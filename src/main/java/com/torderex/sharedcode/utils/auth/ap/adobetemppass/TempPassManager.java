/*
 * Singleton that runs the temporary-pass lifecycle. Shared preferences hold the remaining pass
 * count and a wall-clock expiration, a one-second Rx timer counts down, and AdobePassEvent posts
 * from EventBus drive the rest. triggerTempPassActivation calls the reset endpoint, then either
 * authenticates with the temp-pass provider or logs out first and authenticates when the "Logout"
 * event arrives. The following temp-pass "Authenticated" event persists the expiration, starts the
 * timer and uses up one pass. When the timer ends, the session is logged out, or another pass is
 * activated if refreshToken(true) armed auto-login. init must run first so events are received and
 * a stored expiration is resumed.
 */
package com.torderex.sharedcode.utils.auth.ap.adobetemppass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torderex.sharedcode.injection.MainProvider;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.TempPassEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.model.Provider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.MissingBackpressureException;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public enum TempPassManager {
    INSTANCE;


    /**
     * The running interval; startTimer replaces it and stopTimer cancels it.
     */
    private Subscription timerSubscription;
    /**
     * Absolute expiration in epoch milliseconds, persisted under
     * "temp_pass_expiration_date_millis"; 0 means no active pass.
     */
    private long expirationDateMillis;
    /**
     * Set only by a successful refreshToken(true); it makes onTimerComplete chain into a new
     * activation instead of expiring, and each completion clears it.
     */
    private boolean autoTempPassLogin = false;
    /**
     * Marks that the next temp-pass "Authenticated" event comes from an activation; only that
     * event starts the timer and consumes a pass.
     */
    public boolean isTempPassActivateTriggered = false;
    private boolean isLoggedIn = false;
    /**
     * Seconds the current timer must run; ticks are compared against it, and
     * secondsToFormattedTime subtracts ticks from it.
     */
    private long remainingTimeSeconds = TempPassConstants.TIMER_MAX_SECONDS;
    /**
     * Set when an activation had to log out first; the "Logout" handler acts on it and then clears
     * it.
     */
    boolean shouldReAuthenticate = false;


    /**
     * The isRegistered check keeps repeated init calls from registering twice. A stored expiration
     * above 0 is either resumed or expired.
     */
    public static void init() {
        if (!EventBus.getDefault().isRegistered(TempPassManager.INSTANCE)) {
            EventBus.getDefault().register(TempPassManager.INSTANCE);
        }

        TempPassManager.INSTANCE.expirationDateMillis = TempPassManager.INSTANCE.getSharedPreferences()
                .getLong("temp_pass_expiration_date_millis", 0);


        if (TempPassManager.INSTANCE.expirationDateMillis > 0) {
            checkIfRemainingTimeIsValid();
        }
    }

    /**
     * Example: an expiration 90 s away gives remainingTimeSeconds = 90, and the timer restarts
     * from tick 0 toward 90. If it is already past, the stored value is reset to 0; with passes
     * left, completion runs as for a full-length timer, otherwise the session is logged out and
     * authentication is rechecked.
     */
    private static void checkIfRemainingTimeIsValid() {
        TempPassManager.INSTANCE.remainingTimeSeconds = (TempPassManager.INSTANCE.expirationDateMillis - System.currentTimeMillis()) / 1000;
        if (TempPassManager.INSTANCE.remainingTimeSeconds <= 0) {
            TempPassManager.INSTANCE.getSharedPreferences().edit().putLong("temp_pass_expiration_date_millis", 0).apply();
            if (TempPassManager.INSTANCE.getCurrentTempPassAvailable() > 0) {
                Bundle b = new Bundle();
                b.putLong("timeSec", TempPassConstants.TIMER_MAX_SECONDS);
                TempPassManager.INSTANCE.onTimerComplete(b);
            } else {
                TempPassManager.INSTANCE.autoTempPassLogin = false;
                TempPassManager.INSTANCE.logout();
                AdobePassDelegate.getInstance().checkAuthentication();
            }
        } else {
            TempPassManager.INSTANCE.startTimer();
        }
    }

    public static TempPassManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getSharedPreferences() {
       final Context context =  MainProvider.getInstance().provideContext();
       return PreferenceManager.getInstance(context).getPrefs();
    }

    public int getCurrentTempPassAvailable() {
        // With no stored counter, the default is MAX_PASSES, so a fresh install starts with 4.
        return getSharedPreferences().getInt("adobe_temp_pass_counter_key", TempPassConstants.MAX_PASSES);
    }

    /**
     * Returns the result of the synchronous commit, or false when the counter is already 0, so the
     * stored count never goes below 0.
     */
    public boolean decreaseTempPassesAvailable() {
        Timber.d("decreaseTempPassesAvailable");

        int currCounter = getCurrentTempPassAvailable();
        if (currCounter > 0) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putInt("adobe_temp_pass_counter_key", --currCounter);
            return editor.commit();
        }

        return false;
    }

    public boolean isPassesAvailable() {
        return getCurrentTempPassAvailable() > 0;
    }

    /**
     * The argument is elapsed ticks, and the result is the time left. Example: remaining 1800 and
     * timeSec 75 give 1725 s, formatted as "28:45".
     */
    public String secondsToFormattedTime(long timeSec) {
        long sec = TempPassManager.INSTANCE.remainingTimeSeconds - timeSec;
        long min = sec / 60;
        sec = sec % 60;
        return String.format(Locale.US, "%02d:%02d", min, sec);
    }

    public void triggerTempPassActivation() {
        Timber.d("triggerTempPassActivation");
        if (getCurrentTempPassAvailable() > 0) {
            activateTempPass();
        } else {
            autoTempPassLogin = false;
            logout();
            AdobePassDelegate.getInstance().checkAuthentication();
        }
    }

    /**
     * Each activation creates a new wrapper and client. onNext runs for any HTTP response, and
     * errors end the stream with no local change.
     */
    private void activateTempPass() {
        new RefreshTokenApiWrapper()
                .refreshToken()
                .subscribe(new rx.Subscriber<Response<ResponseBody>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBody) {
                        Timber.d("activateTempPass");

                        isTempPassActivateTriggered = true;
                        // When already logged in, the session is logged out first; the "Logout"
                        // handler then authenticates with the temp-pass provider because
                        // shouldReAuthenticate is true.
                        if (isLoggedIn) {
                            logout();
                            shouldReAuthenticate = true;
                        } else {
                            AdobePassDelegate.getInstance().authenticate(new Provider(TempPassConstants.MPVD_ID_TEMP_PASS, TempPassConstants.MPVD_ID_TEMP_PASS, "", ""));
                            shouldReAuthenticate = false;
                        }
                    }
                });
    }

    private void fireTempPassEvent(String ev, Bundle b) {
        EventBus.getDefault().post(new TempPassEvent(ev, b));
    }

    private void stopTimer() {
        Timber.d("stopTimer");
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * Any previous timer is cancelled first, so only one countdown runs. interval(0, 1) emits 0 at
     * once and then once per second, so timeSec counts elapsed seconds. Example: with 1800
     * remaining and a 120 s warning, "play" is posted at tick 1680 and completion happens at tick
     * 1800.
     */
    private void startTimer() {
        Timber.d("startTimer");
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        timeSec -> {
                            Bundle b = new Bundle();
                            b.putLong("timeSec", timeSec);
                            fireTempPassEvent("tick", b);
                            if (timeSec == (TempPassManager.INSTANCE.remainingTimeSeconds - TempPassConstants.WARNING_TIME_SECONDS)) {
                                fireTempPassEvent("play", null);
                            }
                            if (timeSec >= TempPassManager.INSTANCE.remainingTimeSeconds) {
                                stopTimer();
                                onTimerComplete(b);
                            }
                        },
                        error -> {
                            // Only a backpressure failure is recovered, by recomputing the time
                            // left from the stored expiration; any other error ends the timer.
                            if (error instanceof MissingBackpressureException) {
                                checkIfRemainingTimeIsValid();
                            }
                        });
    }

    /**
     * Without auto-login armed, "on_time_expired" is posted with the tick bundle and the session
     * is logged out. Otherwise a new activation is posted to the main looper. autoTempPassLogin is
     * cleared on both paths, so one refreshToken(true) chains at most one extra pass.
     */
    private void onTimerComplete(Bundle b) {
        if (!autoTempPassLogin) {
            fireTempPassEvent("on_time_expired", b);
            autoTempPassLogin = false;
            shouldReAuthenticate = false;
            logout();
        } else {
            new Handler(Looper.getMainLooper()).post(this::triggerTempPassActivation);
        }
        autoTempPassLogin = false;
    }

    private void logout() {
        // Logout is requested from the delegate only when the network is reachable.
        if (ApiHelper.isInternetAvailable()) {
            AdobePassDelegate.getInstance().logout();
        }
    }

    /**
     * Does nothing while auto-login is already armed. With shouldAutoLogin false, the reset
     * request is sent but no local state changes.
     */
    public void refreshToken(boolean shouldAutoLogin) {
        if (autoTempPassLogin) {
            return;
        }

        new RefreshTokenApiWrapper()
                .refreshToken()
                .subscribe(new rx.Subscriber<Response<ResponseBody>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBody) {
                        if (shouldAutoLogin) {
                            TempPassManager.INSTANCE.autoTempPassLogin = true;
                        }
                    }
                });
    }


    /**
     * Called by EventBus for each posted AdobePassEvent; the provider is taken from the event
     * data's "provider" entry when present.
     */
    @SuppressWarnings("unused")
    public void onEvent(AdobePassEvent adobeEvent) {
        final String eventType = adobeEvent.eventType;
        Timber.d("onEvent: %s", eventType);

        IProvider provider = null;
        if ((adobeEvent.eventData != null) && (adobeEvent.eventData.get("provider") != null)) {
            provider = (IProvider) adobeEvent.eventData.get("provider");
        }

        switch (eventType) {
            // This completes an activation that had to log out first.
            case "Logout":
                isLoggedIn = false;
                if (shouldReAuthenticate) {
                    AdobePassDelegate.getInstance().authenticate(new Provider(TempPassConstants.MPVD_ID_TEMP_PASS, TempPassConstants.MPVD_ID_TEMP_PASS, "", ""));
                }
                shouldReAuthenticate = false;
                break;
            case "Authenticated":
                // isLoggedIn tracks only the temp-pass provider; authentication with any other
                // provider sets it to false.
                if (provider != null && provider.getId().equals(TempPassConstants.MPVD_ID_TEMP_PASS)) {
                    isLoggedIn = true;
                    if (isTempPassActivateTriggered) {
                        isTempPassActivateTriggered = false;

                        // Example: 1800 s gives now + 1,800,000 ms. It is persisted so init can
                        // resume the countdown after a restart.
                        expirationDateMillis = System.currentTimeMillis() + TempPassConstants.TIMER_MAX_SECONDS * 1000;
                        remainingTimeSeconds = TempPassConstants.TIMER_MAX_SECONDS;
                        getSharedPreferences().edit().putLong("temp_pass_expiration_date_millis", expirationDateMillis).apply();
                        startTimer();
                        decreaseTempPassesAvailable();
                    }
                } else {
                    isLoggedIn = false;
                }
                break;
            case "NotAuthenticated":
                // A temp-pass rejection while passes remain cancels the pending authentication and
                // disarms auto-login.
                if (provider != null && provider.getId().equals(TempPassConstants.MPVD_ID_TEMP_PASS)) {
                    if (getCurrentTempPassAvailable() > 0) {
                        AdobePassDelegate.getInstance().cancelAuthentication();
                        autoTempPassLogin = false;
                    }
                }
                isLoggedIn = false;
                break;
            case "AuthTracking":
                // Only logs the "trackingData" list; it has no effect on pass state.
                if (adobeEvent.eventData != null) {
                    ArrayList<String> trackingData = (ArrayList<String>) adobeEvent.eventData.get("trackingData");
                    Timber.d("trackingData: " + Arrays.toString(trackingData.toArray()));
                }
                break;
        }
    }


    public boolean isLoggedIn() {
        return isLoggedIn;
    }
}
