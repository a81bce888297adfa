// Stand-in for the Krux SDK's KruxSegments callback (not served).
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String segments);
}
