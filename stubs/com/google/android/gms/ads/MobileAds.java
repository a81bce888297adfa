// Stand-in for Google Mobile Ads' MobileAds (not served): plain, starts no ad SDK.
package com.google.android.gms.ads;

public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
