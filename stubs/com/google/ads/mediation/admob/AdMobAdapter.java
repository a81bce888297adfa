// Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob), not served: only
// the class that keys the network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
