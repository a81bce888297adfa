package com.torderex.sharedcode.utils.auth;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.model.IVideoItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TV-provider sign-in as the screens see it. Results arrive as AdobePassEvents on the EventBus.
 */
public interface IAuthDelegate {

    /**
     * Lower-case ids of the providers shown in the tier-one grid, filled from the provider lists.
     */
    ArrayList<String> tierOneMvpdIds = new ArrayList<>();

    void init();

    boolean isInitiated();

    boolean isAuthenticated();

    IProvider getProvider();

    HashMap<String, String> getUserMetadata();

    void authenticate();

    void authenticate(IProvider provider);

    void checkAuthentication();

    void finalizeAuthentication();

    void cancelAuthentication();

    void logout();

    void authorize(String resourceId);

    void authorize(IVideoItem videoItem);

    void checkAuthorization(String resourceId);

    void fetchUserMetadata(ArrayList<String> userAttributes);

    String generateResourceId(String videoTitle, String videoGuid, String videoRating);

    boolean isTierOneProvider(IProvider provider);

    boolean isBlockedProvider(IProvider provider);

    boolean isUpstreamUserIDAvailable();

    boolean isChromeCustomTabsAvailable();

    String getDeviceId();

    HashMap<String, String> getGlobalOptions();

    AccessEnabler getAccessEnabler();

    AccessEnabler getAccessEnablerInstance();
}
