package com.torderex.sharedcode.utils.auth.ap;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import timber.log.Timber;

/**
 * Work queue for AccessEnabler requests: each enqueued intent (addressed to the SDK's
 * AccessEnablerService, its operation in the extras) is handed on to that service in turn.
 */
public class CustomAccessEnablerService extends JobIntentService {

    private static final int JOB_ID = 1034;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, CustomAccessEnablerService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Timber.d("onHandleWork: %s", intent.getComponent());
        startService(intent);
    }
}
