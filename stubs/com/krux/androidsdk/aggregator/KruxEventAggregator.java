// Stand-in for the Krux SDK's KruxEventAggregator (vendor-distributed, not served): plain. It
// contacts no server, so it never delivers segments to the callback. In debug mode it logs each
// fired event, as the SDK's debug mode does.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class KruxEventAggregator {

    private static boolean debug;

    public static void initialize(Context context, String configId, KruxSegments segmentsCallback, boolean debug) {
        KruxEventAggregator.debug = debug;
    }

    public static void fireEvent(String eventUid, Bundle attributes) {
        if (debug) {
            Log.d("KruxEventAggregator", "fireEvent " + eventUid + " " + attributes);
        }
    }
}
