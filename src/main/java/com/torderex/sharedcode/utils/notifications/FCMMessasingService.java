/*
 * Receives Firebase Cloud Messaging callbacks and hands both incoming messages and token refreshes
 * to the Iterable SDK, logging each through Timber. The class does no message handling of its own.
 */
package com.torderex.sharedcode.utils.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iterable.iterableapi.IterableFirebaseInstanceIDService;
import com.iterable.iterableapi.IterableFirebaseMessagingService;

import timber.log.Timber;

public class FCMMessasingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("onMessageReceived");
        IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        // The new token string is only logged here and is not passed to the Iterable call.
        IterableFirebaseInstanceIDService.handleTokenRefresh();
        Timber.d("onNewToken: " + s);
    }
}
