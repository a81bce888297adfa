// Stand-in for the Adobe Pass AccessEnabler SDK (com.adobe.adobepass.accessenabler), not served:
// a plain sign-in service that lets the code run and never authenticates a provider by itself.
// It has no login pages: once a requestor is set, an authentication request offers the providers
// of its small provider set (the provider dialog), every authentication check and token request
// reports "User Not Authenticated", every authorization fails, no provider is ever selected, and
// user metadata has no value. Callbacks reach the delegate on the main thread, as the SDK's do.
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adobe.adobepass.accessenabler.models.DeviceInfo;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccessEnabler {

    public static final int ACCESS_ENABLER_STATUS_ERROR = 0;
    public static final int ACCESS_ENABLER_STATUS_SUCCESS = 1;
    public static final String USER_NOT_AUTHENTICATED_ERROR = "User Not Authenticated";
    public static final String PROVIDER_NOT_SELECTED_ERROR = "Provider not Selected Error";

    private static AccessEnabler currentInstance;

    /** The providers offered for any requestor: id, display name, logo URL. */
    private static final String[][] PROVIDERS = {
            {"cableco", "CableCo", ""}, {"fibernet", "FiberNet", ""}, {"metrotv", "Metro TV", ""},
            {"hometown", "Hometown Cable", ""}, {"oldcable", "Old Cable", ""},
            {"northcable", "North Cable", ""}, {"prairienet", "Prairie Net", ""}, {"telecable", "Télécâble", ""}};

    // read by the project through reflection
    private final String deviceId = UUID.randomUUID().toString();
    private final HashMap<String, String> globalOptions = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AccessEnablerContext context = new AccessEnablerContext();
    private IAccessEnablerDelegate delegate;
    private String requestorId;

    public static class Factory {
        public static synchronized AccessEnabler getInstance(Context context, String environment,
                                                             String softwareStatement, String redirectUrl)
                throws AccessEnablerException {
            if (currentInstance == null) {
                currentInstance = new AccessEnabler();
            }
            return currentInstance;
        }
    }

    private static AccessEnabler getCurrentInstance() {
        return currentInstance;
    }

    private AccessEnabler() {
    }

    public void setDelegate(IAccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public AccessEnablerContext getContext() {
        return context;
    }

    public void setRequestor(String requestorId) {
        setRequestor(requestorId, null);
    }

    public void setRequestor(String requestorId, List<String> urls) {
        this.requestorId = requestorId;
        post(() -> delegate.setRequestorComplete(
                requestorId != null ? ACCESS_ENABLER_STATUS_SUCCESS : ACCESS_ENABLER_STATUS_ERROR));
    }

    public void checkAuthentication() {
        notAuthenticated(USER_NOT_AUTHENTICATED_ERROR);
    }

    public void getAuthentication(boolean forceAuthn, Map<String, Object> genericData) {
        if (requestorId == null) {
            notAuthenticated(USER_NOT_AUTHENTICATED_ERROR);
        } else {
            ArrayList<Mvpd> mvpds = new ArrayList<>();
            for (String[] p : PROVIDERS) {
                mvpds.add(new Mvpd(p[0], p[1], p[2]));
            }
            post(() -> delegate.displayProviderDialog(mvpds));
        }
    }

    public void setSelectedProvider(String mvpdId) {
        // no provider has a login page here, so a selection never ends in an authentication
        notAuthenticated(mvpdId == null ? PROVIDER_NOT_SELECTED_ERROR : USER_NOT_AUTHENTICATED_ERROR);
    }

    public void getSelectedProvider() {
        post(() -> delegate.selectedProvider(null));
    }

    public void getAuthenticationToken() {
        notAuthenticated(USER_NOT_AUTHENTICATED_ERROR);
    }

    public void logout() {
        notAuthenticated(USER_NOT_AUTHENTICATED_ERROR);
    }

    public void getAuthorization(String resourceId) {
        post(() -> delegate.tokenRequestFailed(resourceId, USER_NOT_AUTHENTICATED_ERROR,
                "No provider is authenticated."));
    }

    public void checkAuthorization(String resourceId) {
        getAuthorization(resourceId);
    }

    public void getMetadata(MetadataKey key) {
        post(() -> delegate.setMetadataStatus(key, null));
    }

    private void notAuthenticated(String errorCode) {
        post(() -> delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, errorCode));
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (delegate != null) {
                callback.run();
            }
        });
    }

    public static class AccessEnablerContext {
        private final DeviceInfo deviceInfo = new DeviceInfo();

        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }
    }
}
