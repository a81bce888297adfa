/*
 * Bound service that resets the "Vice_Database" DBFlow database on its own background thread.
 * onCreate starts the HandlerThread and builds a Handler on its looper, clients reach the instance
 * through LruDatabaseBinder.getService and call sanitizeDatabase, which posts the reset to that
 * thread, and onDestroy quits the thread.
 */
package com.torderex.sharedcode.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.torderex.sharedcode.application.ViceApplication;

import timber.log.Timber;

/***
 * Service that resets the app database on a background thread
 */

public class LruDatabaseService extends Service {
    private volatile Handler mHandler;
    private final IBinder mBinder = new LruDatabaseBinder();
    private HandlerThread mBackgroundThread = new HandlerThread("LruCacheDumper", Process.THREAD_PRIORITY_BACKGROUND);
    private long timeLimit = 10*1000;

    @Override
    public void onCreate() {
        // Guards against starting the HandlerThread a second time, which would throw.
        if (mHandler == null) {
            mBackgroundThread.start();
            mHandler = new Handler(mBackgroundThread.getLooper());
        }
        Timber.d("LruDatabaseService onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("LruDatabaseService Started");
        // START_STICKY asks the system to recreate the service if it was started and then killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // quit drops messages not yet run, so a reset posted just before destruction may never
        // execute.
        mBackgroundThread.quit();
        super.onDestroy();
    }

    public void sanitizeDatabase() {
        // Posting returns at once; the reset runs later on the background thread, not on the
        // caller's.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //Sanitize the database
                FlowManager.getDatabase("Vice_Database").reset(ViceApplication.getContext());
            }
        });
    }

    public class LruDatabaseBinder extends Binder {

        public LruDatabaseService getService() {
            return LruDatabaseService.this;
        }
    }
}
