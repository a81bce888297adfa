// Stand-in for the Adobe Pass AccessEnabler SDK's AccessEnablerService (not served): the service
// class the project names as an Intent target; it does no work.
package com.adobe.adobepass.accessenabler.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccessEnablerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
