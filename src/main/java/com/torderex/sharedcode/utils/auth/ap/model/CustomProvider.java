/*
 * Describes one entry of ProvidersResponse.customProviders; displayName and id both reuse
 * ProviderInfo, which pairs a visible flag with a string value.
 */
package com.torderex.sharedcode.utils.auth.ap.model;

public class CustomProvider {
    public ProviderInfo displayName;
    public CustomProvider.ProviderInfo id;
    public CustomProvider.IFrameRequired iFrameRequired;
    public String vice_auth_url;
    public String vice_client_id;
    public String vice_redirect_url;

    public class ProviderInfo{
        public boolean visible;
        public String value;
    }

    /**
     * Same visible flag as ProviderInfo, but value is a boolean instead of a string.
     */
    public class IFrameRequired{
        public boolean visible;
        public boolean value;
    }
}
