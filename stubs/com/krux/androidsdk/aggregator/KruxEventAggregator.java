// Stand-in for the Krux SDK's KruxEventAggregator (vendor-distributed, not served): plain. It
// contacts no server, so it never delivers segments to the callback.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;

public class KruxEventAggregator {

    public static void initialize(Context context, String configId, KruxSegments segmentsCallback, boolean debug) {
    }

    public static void fireEvent(String eventUid, Bundle attributes) {
    }
}
