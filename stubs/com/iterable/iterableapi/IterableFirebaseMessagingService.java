// Stand-in for the Iterable SDK's IterableFirebaseMessagingService handlers (not served): plain,
// claims no message, so the app's own handling goes on.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService {

    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
