// Stand-in for the Nielsen App SDK's IAppNotifier callback (com.nielsen.app.sdk, vendor-distributed,
// not served).
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
