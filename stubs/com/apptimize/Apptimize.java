// Stand-in for the Apptimize SDK (com.apptimize), not served: plain, runs no experiments and
// reports nothing.
package com.apptimize;

import android.content.Context;

public class Apptimize {

    public static void setup(Context context, String appKey, ApptimizeOptions options) {
    }

    public static void track(String eventName) {
    }
}
