/*
 * Bound service that writes model lists to the database on one background thread. onCreate starts
 * the HandlerThread and creates mHandler on its looper, clients reach the instance through
 * CachingBinder.getService, and saveRecordList posts each save as a task, so saves run one at a
 * time in call order, off the caller's thread.
 */
package com.torderex.sharedcode.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import com.torderex.sharedcode.database.DatabaseWrapperBatch;
import com.torderex.sharedcode.database.models.BaseViceModel;

import java.util.ArrayList;

import timber.log.Timber;

public class CachingService extends Service {
    private final IBinder mBinder = new CachingBinder();
    private HandlerThread mBackgroundThread = new HandlerThread("CachingThread", Process.THREAD_PRIORITY_BACKGROUND);
    private Handler mHandler;

    public CachingService(){
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        // The null check keeps the thread from being started twice, which Thread.start would
        // reject with an exception.
        if (mHandler == null){
            mBackgroundThread.start();
            mHandler = new Handler(mBackgroundThread.getLooper());
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // quitSafely lets saves that are already due run and then stops the looper; anything
        // posted after that is dropped.
        mBackgroundThread.quitSafely();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Service Started");
        return Service.START_STICKY;
    }

    public <T extends BaseViceModel> void saveRecordList(
            final ArrayList<T> unsavedRecords, final Class<T> modelClass) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null list is skipped on the background thread instead of being passed on.
                if (unsavedRecords != null) {
                    DatabaseWrapperBatch.saveRecordList(unsavedRecords, modelClass);
                }
            }
        });
    }

    public class CachingBinder extends Binder {
        public CachingService getService(){
            return CachingService.this;
        }
    }
}
