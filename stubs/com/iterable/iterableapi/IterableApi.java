// Stand-in for the Iterable SDK (com.iterable.iterableapi, 3.0.x API), not served: plain, sends
// nothing.
package com.iterable.iterableapi;

import android.content.Context;

public class IterableApi {

    public static void initialize(Context context, String apiKey, IterableConfig config) {
    }
}
