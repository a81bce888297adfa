/*
 * Resets the app database once per process by binding LruDatabaseService and calling
 * sanitizeDatabase when the connection arrives. The constructor registers the instance as a
 * DatabaseWrapperBatch listener and prepares the intent and connection; init builds the instance
 * on its first call and then requests the reset, but only when ApiHelper reports internet access.
 * The listener callback onModelUpdated does nothing.
 */
package com.torderex.sharedcode.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torderex.sharedcode.database.DatabaseWrapperBatch;
import com.torderex.sharedcode.utils.viewwidgets.LruDatabaseListener;

import timber.log.Timber;

/*****
 * Singleton that resets the database through LruDatabaseService
 * when a new app session starts
 *
 */
public class LruDatabaseSingleton implements LruDatabaseListener {

    /**
     * Used for bindService; it is the context given to the first init call and is kept for the
     * instance's lifetime.
     */
    private Context mContext;
    private Intent serviceIntent;
    private ServiceConnection serviceConnection;

    private static LruDatabaseSingleton instance;
    private static volatile int refreshCount;
    public final static int REFRESH_LIMIT = 10*1000;


    private LruDatabaseSingleton(Context context) {
        mContext = context;
        DatabaseWrapperBatch.addDatabaseListener(this);
        serviceIntent = new Intent(mContext, LruDatabaseService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                // The cast relies on LruDatabaseService.onBind returning its LruDatabaseBinder.
                LruDatabaseService.LruDatabaseBinder binder = (LruDatabaseService.LruDatabaseBinder) service;
                LruDatabaseService lruDatabaseService = binder.getService();
                //sanitize the database
                lruDatabaseService.sanitizeDatabase();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Timber.d("Disconnecting service");
            }
        };

    }

    /**
     * Later calls ignore their context and return the existing instance, so if the first call
     * happened offline no reset is attempted again in this process.
     */
    public static LruDatabaseSingleton init(Context context) {
        if (LruDatabaseSingleton.instance == null) {
            LruDatabaseSingleton.instance = new LruDatabaseSingleton(context);
            //sanitize the database when first start of the app
            LruDatabaseSingleton.instance.sanitizeNewSession();
        }
        return LruDatabaseSingleton.instance;
    }

    private void sanitizeNewSession() {
        // With no connection the reset is skipped and only logged.
        if (ApiHelper.isInternetAvailable()) {
            Timber.d("Sanitizing new app session");
            // Binding is asynchronous; the reset is triggered from onServiceConnected, after init
            // has returned.
            mContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Timber.d("Cannot sanitize new app session. No data connection available");
        }
    }

    /**
     * Required by LruDatabaseListener; updates reported by DatabaseWrapperBatch cause no action
     * here.
     */
    @Override
    public void onModelUpdated() {
    }
}
