// Stand-in for Conviva 2.x AndroidSystemInterfaceFactory (not served): plain.
package com.conviva.api;

import android.content.Context;

import com.conviva.api.system.SystemInterface;

public class AndroidSystemInterfaceFactory {
    public static SystemInterface buildSecure(Context context) {
        return new SystemInterface();
    }
}
