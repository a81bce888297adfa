// Stand-in for the Adobe Pass AccessEnabler SDK's logger (not served): writes to Android's log.
package com.adobe.adobepass.accessenabler.utils;

public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
