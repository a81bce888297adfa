// Stand-in for the OneTrust headless SDK (com.onetrust.otpublishers.headless), not served: plain.
// It downloads no consent configuration and has no banner or preference-center UI, so starting
// succeeds without a banner to show, and no consent is ever recorded: every status is -1
// ("no consent given"), the value the SDK reports before the user has chosen. Asked to show the
// preference center, it tells the added listeners that the preference center is shown.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {

    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
                         OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("success", 200, "started without downloaded data"));
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void setupUI(FragmentActivity activity, int uiType) {
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onShowPreferenceCenter();
        }
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return -1;
    }

    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }
}
