// Stand-in for the Iterable SDK's IterableFirebaseInstanceIDService handler (not served): plain.
package com.iterable.iterableapi;

public class IterableFirebaseInstanceIDService {

    public static void handleTokenRefresh() {
    }
}
