// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), effectively not served:
// the callbacks the project overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
