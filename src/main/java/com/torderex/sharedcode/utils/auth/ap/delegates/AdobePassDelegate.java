/*
 * Wraps the Adobe Pass AccessEnabler as one shared IAuthDelegate. getInstance builds it from the
 * stored tvRequestorId, and the constructor picks the production or staging statement from the
 * adobe_environment preference and registers for EventBus events. A caller then runs init, which
 * sets the requestor and loads provider lists. Enabler results arrive in onEvent, which chains
 * checkAuthentication, getSelectedProvider and finally initiated. Actions such as authenticate,
 * authorize and logout refresh device info and reach the enabler only once isInitiated is set;
 * otherwise they dispatch an init error.
 */
package com.torderex.sharedcode.utils.auth.ap.delegates;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerException;
import com.adobe.adobepass.accessenabler.api.AccessEnablerService;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.utils.Log;
import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair;
import com.adobe.adobepass.accessenabler.utils.Utils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.segment.analytics.Analytics;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.auth.IAuthConfig;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.CustomAccessEnablerService;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ap.concurrency.ConcurrencyManager;
import com.torderex.sharedcode.utils.auth.ap.model.AdobePassConfig;
import com.torderex.sharedcode.utils.auth.ap.model.CustomProvider;
import com.torderex.sharedcode.utils.auth.ap.model.ProvidersResponse;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.model.IVideoItem;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Holds authentication state built from events: isAuthenticated stays null until the first
 * authentication result, and userMetadata collects metadata replies keyed by attribute name.
 */
public class AdobePassDelegate extends AccessEnablerCallbackDelegate implements IAuthDelegate {

    public static final int MVPD_PICKER = 33;
    public static final int MVPD_LOGIN = 34;
    public static final String REDIRECT_URL = "com.viceland";
    /**
     * The single shared delegate; volatile so that a value written inside the synchronized block
     * in getInstance(IAuthConfig) is seen by threads that read it outside the lock.
     */
    private static volatile IAuthDelegate instance;
    /**
     * Static so that getInstance can inspect it; it is replaced on each construction and is null
     * when the stored requestor id matches neither configured id.
     */
    private static IAuthConfig config;
    private AccessEnabler accessEnabler;
    public static final String PRODUCTION_URL = "sp.auth.adobe.com";
    public static final String STAGING_URL = "sp.auth-staging.adobe.com";
    public static final String ADOBE_SERVICES_ENDPOINT = "/adobe-services";
    /**
     * Error code from the last InternalAuthenticated or InternalNotAuthenticated event, kept until
     * the provider lookup finishes and then passed to initiated.
     */
    private String authNErrorCode;
    private static final String CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    private HashMap<String, String> userMetadata = new HashMap<>();
    /**
     * Copy of the attributes asked for in the last fetchUserMetadata call; its size is the target
     * that the reply counter must reach before a concurrency session starts.
     */
    private ArrayList<String> customUserMetadataAttributes;
    /**
     * Number of counted custom metadata replies in the current round; reset to 0 once a session is
     * created.
     */
    private int customUserMetadataSize = 0;
    /**
     * Resolved from string resources when the class loads, so the application context must already
     * exist by then; authInitError is the title used by every not-initiated error below.
     */
    public static String setRequestorError = ViceApplication.getContext().getString(R.string.set_requestor_fail);
    public static String authInitError = ViceApplication.getContext().getString(R.string.api_not_initiated);
    /**
     * Three states: null until an authentication result arrives, then true or false;
     * isAuthenticated() maps null to false.
     */
    private Boolean isAuthenticated;
    /**
     * Enabler statements for each environment, resolved through ViceAppSettings.valueOf when the
     * class loads; the constructor picks one of them.
     */
    public static final String ACCESS_ENABLER_STATEMENT_STAGING = ViceAppSettings.getInstance().valueOf("mYPXuiTtiNrFxaV1T9LUyZXIzjvbba4UzfM1XrKixOJnp4zPIONerZiMSirG8n7vBZAkg3jUiBGxj5TiMSnZ3vPqMTE6CIOPWeCVjRtHzXwIiwBk6t4D6XSFBRq4OGQ3/DBf85FXW0tggtOVyhaFfoHwF7RMOXO/0JyXAntjo6PSvZ/EIKLz6kZBZbd4k6SAaM833UvR2y05z1r/pTOd9h2nlxlSrRe/ZDXN6oi1UUkViGKKgxLK5f+R3S26L4o9pxtv3BYRNp8fsFQC4fo0LVUHsISxVfGiereAulPjpbCf7432N+KFTmL2xWL1jMQoRYQPnddveLoDM0B4qHlcgEr3ghqSsC+gfna1UNpfOzjxNyx7yVNuX1NuttScdkW0bD7QWI4ITImxnqAjhsuqxryEezZpzEqZ6y1cGkAoUfCCpAgZ0x3dsOBDKGwPkr190LUBk4IUNaHpha9s4AuVcSSgUpBzNfYCPo8BQqKZ3b4+X+t2R17yG5eGBImksAxqHMq6VaCs5Viu4KKnkuoVLxQGEc4tQd/V59mnTgJ66d99ExY9RAGzl2nnG4R2uOUbUmqRrZ7urSGbvt8L4F3sUdL0BP+pfXrUzuSQ9KGrjlCwCw3aGB38I76hNaLr9Le22wINTkAvMAwdrDyYAJd41OIwe6kHp7jrCF0Fzeho5bE=");
    public static final String ACCESS_ENABLER_STATEMENT_PROD = ViceAppSettings.getInstance().valueOf("mYPXuiTtiNrFxaV1T9LUyToURh1HeZkdL3qGBqqEBDzUaSN3DSdxDCU5ROuKdAX2oUbKJXKxnc/KP6sV0N0j4OtvyKsh3Dqi0fFjLr5Gx+B1QLmcZ5XpGxSOmzJ1cPRUaNskTJ/pmsMg07UswjnC3sejnj5BrJxsGF+w0zqQt4gS655FMZtlmirkhUHPsN0Hbju2VqM/eOvw3dnXyrZGZSwFmnyvpBdx7nJXqSZVKIDPmRrikqxEsTZLfUyB420Lh6avGTeELK8diDugQHmash6qmFGbdbEox1ILNIvYyJvHsgeNtDoUS2O5N2WBGCaG1OxkjnfuKR23UvIRQfkNWhqwmKOZ8SYlM0VWUeWzQIl/nKsUQV99HjmSW4cFO82HR/vAQkjQiyoOVM6p7/qf3mrxycGx2XjXhulx5qOZLzZxs2nEiCyHJO8PCNCsdBIOy8w5s5mO91VxE1BiL6jMIBAyR3Lfmu0adwCE+5fYsaemlPwxkboC06vsf1OpVFFlPnaan8My8HviTOhiuYO9yuyK7HXNNKMDgZOQVx1jhHlV0LpQC/Et55lHHKB9ES/5uJIM9GQIPdBcubeQaLUv+Mh6uVj1AagACz1UujwC09/pNUsLUjoFZIaGn5Gnvl7dTsXmLNGVsXFmw0176GhoUPdVbsTz3KkWd0KklcfZxz4=");
    /**
     * Read once at class load and defaults to the production host, so a later change to the
     * adobe_environment preference takes effect only in a new process.
     */
    private static final String adobeEnvironment = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("adobe_environment", PRODUCTION_URL);

    /**
     * Throws AccessEnablerException from the enabler factory; getInstance(IAuthConfig) catches it
     * and leaves instance as it was.
     */
    private AdobePassDelegate(IAuthConfig config) throws AccessEnablerException {
        AdobePassDelegate.config = config;
        String accessEnablerStatement = isAdobeProductionEnvironment() ? ACCESS_ENABLER_STATEMENT_PROD : ACCESS_ENABLER_STATEMENT_STAGING;
        accessEnabler = AccessEnabler.Factory.getInstance(ViceApplication.getContext(), adobeEnvironment, accessEnablerStatement, REDIRECT_URL);
        // The delegate is attached right after creation so that the enabler's callbacks reach this
        // object from the first call on.
        accessEnabler.setDelegate(this);
        // EventBus throws when the same object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Exact string match against the production host, so the staging host or any other stored
     * value counts as non-production.
     */
    public static boolean isAdobeProductionEnvironment() {
        return adobeEnvironment.equals(PRODUCTION_URL);
    }

    /**
     * Returns null until a non-empty tvRequestorId is stored. Once built, the instance is returned
     * without reading the preference again, even if it changes later.
     */
    public static IAuthDelegate getInstance() {
        if (instance == null) {
            String tvRequestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
            if (tvRequestorId != null && !tvRequestorId.isEmpty()) {
                // config may be null here when the stored id matches neither known requestor, and
                // the delegate is still built with it.
                config = getViceIAuthConfig();
                instance = getInstance(config);
            }
        }
        return instance;
    }

    /**
     * Double-checked creation under the class lock. It also rebuilds when the static config is
     * null, so a delegate built without a config is replaced on the next call through this
     * overload. If construction throws, the previous instance, possibly null, is returned.
     */
    private static IAuthDelegate getInstance(IAuthConfig config) {
        if (instance == null || AdobePassDelegate.config == null) {
            synchronized (AdobePassDelegate.class) {
                if (instance == null || AdobePassDelegate.config == null) {
                    try {
                        instance = new AdobePassDelegate(config);
                    } catch (AccessEnablerException e) {
                        Timber.e("AccessEnablerException: " + e.getMessage());
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // Sets the requestor and starts the provider-list fetch; the rest of initialisation
        // continues in onEvent once InternalSetRequestorComplete arrives. Nothing happens when
        // config is null, and any exception is only logged.
        Timber.d("init");
        try {
            if (config != null) {
                setDeviceInfo();
                // Production passes only the requestor id; other environments also pass the
                // configured endpoints.
                if (isAdobeProductionEnvironment()) {
                    accessEnabler.setRequestor(config.getRequestorId());
                } else {
                    accessEnabler.setRequestor(config.getRequestorId(), config.getEndpoints());
                }
                getTierOneMvpds();
            }
        } catch (Exception e) {
            Timber.d("Caught exception setting accessEnabler requestor: %s", e.getMessage());
        }
    }

    @Override
    public boolean isInitiated() {
        return this.isInitiated;
    }

    @Override
    public boolean isAuthenticated() {
        if (isAuthenticated == null) {
            return false;
        }
        return isAuthenticated.booleanValue();
    }

    @Override
    public IProvider getProvider() {
        // A provider is reported only after initialisation and a true authentication result; an
        // unknown (null) result also yields null.
        if (!isInitiated || isAuthenticated == null || !isAuthenticated) {
            return null;
        }
        return this.currentProvider;
    }

    @Override
    public HashMap<String, String> getUserMetadata() {
        // Returns the live map, not a copy, so later Metadata events keep writing into what
        // callers hold.
        return userMetadata;
    }

    @Override
    public void authenticate() {
        Timber.d("authenticate");
        if (isInitiated) {
            // Device info is refreshed before every enabler call in this class.
            setDeviceInfo();
            accessEnabler.getAuthentication(false, null);
        } else {
            // The code 10 and both strings are the same on every not-initiated path in this class.
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    @Override
    public void checkAuthentication() {
        if (isInitiated) {
            setDeviceInfo();
            accessEnabler.checkAuthentication();
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    @Override
    public void authenticate(IProvider provider) {
        if (isInitiated) {
            Timber.d("authenticate provider, provider: %s", provider.getName());
            // Stored before the selection is sent, so the provider is already known when the
            // enabler answers; provider must be non-null because its name is logged first.
            currentProvider = provider;
            setDeviceInfo();
            accessEnabler.setSelectedProvider(currentProvider.getId());
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    /**
     * Builds a work intent carrying op_code 7 and the id, and queues it on
     * CustomAccessEnablerService instead of calling the enabler directly.
     */
    private void setSelectedProvider(String mvpd_id) {
        Intent eIntent = new Intent(ViceApplication.getContext(), AccessEnablerService.class);
        Bundle data = new Bundle();
        data.putInt("op_code", 7);
        data.putString("mvpd_id", mvpd_id);
        eIntent.putExtras(data);
        CustomAccessEnablerService.enqueueWork(ViceApplication.getContext(), eIntent);
    }

    /**
     * Does nothing before the enabler exists; otherwise writes fixed mobile and android values
     * into the enabler's device info.
     */
    private void setDeviceInfo() {
        if (accessEnabler != null) {
            accessEnabler.getContext().getDeviceInfo().setDeviceType("mobile");
            accessEnabler.getContext().getDeviceInfo().setClientType("android");
            accessEnabler.getContext().getDeviceInfo().setOs("Android");
        }
    }

    @Override
    public void finalizeAuthentication() {
        Timber.d("finalizeAuthentication");
        if (isInitiated) {
            accessEnabler.getAuthenticationToken();
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    @Override
    public AccessEnabler getAccessEnabler() {
        return this.accessEnabler;
    }

    @Override
    public boolean isChromeCustomTabsAvailable() {
        boolean cct; //true if declared any tab resources in the Resources
        // Three checks in order: the AccessEnabler resource class must load, the use_cct boolean
        // resource must be true, and Chrome must expose a service for the custom tabs action.
        // Failing any of them returns false.
        try {
            Class.forName("com.adobe.adobepass.accessenabler.R");
            cct = ViceApplication.getContext().getResources().getBoolean(R.bool.use_cct); //return the boolean value for the use_cct resource
        } catch (ClassNotFoundException cnfe) {
            Log.d("AccessEnabler", "Resources not available");
            return false;
        }
        //else return false if not declared any custom tabs
        if (!cct) {
            return false;
        }
        Intent emptyActionIntent = new Intent(CUSTOM_TABS_CONNECTION);
        // Restricting the query to the Chrome package means other browsers that support custom
        // tabs are not counted.
        emptyActionIntent.setPackage("com.android.chrome");
        List<ResolveInfo> details = ViceApplication.getContext().getPackageManager().queryIntentServices(emptyActionIntent, 0);
        return (details != null && !details.isEmpty());
    }

    @Override
    public void cancelAuthentication() {
        Timber.d("cancelAuthentication, isInitiated: %s", isInitiated);
        if (isInitiated) {
            // Clears the local provider, then sends a null selection to the enabler.
            currentProvider = null;
            setDeviceInfo();
            accessEnabler.setSelectedProvider(null);
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    @Override
    public void logout() {
        Timber.d("logout");
        if (isInitiated) {
            // Set before the enabler call so that the flag is already true when logout callbacks
            // arrive.
            isLoggingOut = true;
            setDeviceInfo();
            accessEnabler.logout();
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    @Override
    public void authorize(String resourceId) {
        Timber.d("authorize: %s", resourceId);
        if (isInitiated) {
            setDeviceInfo();
            accessEnabler.getAuthorization(resourceId);
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    @Override
    public void authorize(IVideoItem videoItem) {
        Timber.d("authorize videoItem");
        // Kept on the delegate before authorising; videoItem must be non-null because its resource
        // id is read next.
        this.videoItem = videoItem;
        authorize(videoItem.getResourceId());
    }

    @Override
    public void checkAuthorization(String resourceId) {
        if (isInitiated) {
            setDeviceInfo();
            accessEnabler.checkAuthorization(resourceId);
        } else {
            dispatchAuthError(10, authInitError, ViceApplication.getContext().getString(R.string.auth_init_error_message));
        }
    }

    /**
     * Receives AdobePassEvent posts from the default EventBus. Initialisation runs as a chain:
     * InternalSetRequestorComplete triggers checkAuthentication; either internal authentication
     * result stores the flag and error code and asks for the selected provider; then
     * InternalGotProvider or InternalNoProvider hands the stored values to initiated.
     */
    public void onEvent(AdobePassEvent e) {
        final String eventType = e.eventType;
        final Map<String, Object> eventData = e.eventData;
        Timber.d("onEvent: %s", eventType);
        switch (eventType) {
            case "InternalSetRequestorComplete":
                setDeviceInfo();
                accessEnabler.checkAuthentication();
                break;
            case "InternalAuthenticated":
                // Both internal authentication outcomes are handled the same way; the outcome
                // itself comes from the event data.
                isAuthenticated = (Boolean) e.eventData.get("isAuthenticated");
                authNErrorCode = (String) e.eventData.get("errorCode");
                setDeviceInfo();
                accessEnabler.getSelectedProvider();
                break;
            case "InternalNotAuthenticated":
                isAuthenticated = (Boolean) e.eventData.get("isAuthenticated");
                authNErrorCode = (String) e.eventData.get("errorCode");
                setDeviceInfo();
                accessEnabler.getSelectedProvider();
                break;
            case "InternalGotProvider":
                IProvider provider = (IProvider) e.eventData.get("provider");
                // Uses the isAuthenticated and authNErrorCode values saved by the previous step,
                // so this event has to follow an authentication result.
                initiated(isAuthenticated, provider, authNErrorCode);
                break;
            case "InternalNoProvider":
                provider = (IProvider) e.eventData.get("provider");
                initiated(isAuthenticated, provider, authNErrorCode);
                break;
            case "AdvancedStatus":
                if (e.eventData != null) {
                    Timber.d("AdvancedStatus - Id: " + (String) e.eventData.get("id") + " - Message: " + (String) e.eventData.get("messsage"));
                }
                break;
            case "AuthTracking":
                if (e.eventData != null) {
                    // Unchecked cast: trackingData must be an ArrayList of strings.
                    Timber.d("trackingData: " + Arrays.toString(((ArrayList<String>) e.eventData.get("trackingData")).toArray()));
                }
                break;
            case "Authenticated":
                // A public authentication success sets the flag directly and takes the provider
                // from the event.
                isAuthenticated = true;
                currentProvider = (IProvider) e.eventData.get("provider");
                // upstreamUserID is requested only when concurrency is enabled. Its reply does not
                // count toward the metadata counter below.
                if (ConcurrencyManager.INSTANCE.isEnabled()) {
                    MetadataKey key = new MetadataKey(3);
                    key.addArgument(new SerializableNameValuePair("user_metadata_name", "upstreamUserID"));
                    getMetadata(key);
                }
                break;
            case "Metadata":
                MetadataKey key = (MetadataKey) e.eventData.get("key");
                Object result = e.eventData.get("result");
                MetadataStatus adobeResult = (MetadataStatus) result;
                // Only replies that carry a user_metadata_name argument and a result are stored.
                // The stored value is String.valueOf of the user metadata result, so a null result
                // is stored as the text null.
                if (key.getArgument("user_metadata_name") != null && adobeResult != null) {
                    userMetadata.put(key.getArgument("user_metadata_name"), String.valueOf(adobeResult.getUserMetadataResult()));
                    // start the session once all requested custom attributes have arrived; the
                    // upstream user id reply is not counted
                    if (ConcurrencyManager.INSTANCE.isEnabled() && !key.getArgument("user_metadata_name").equals("upstreamUserID")
                            && customUserMetadataAttributes.size() == ++customUserMetadataSize) {
                        // Example: with attributes [a, b] requested, reply a raises the counter to
                        // 1 (size 2, no session) and reply b raises it to 2, which matches and
                        // creates the session. Because of the && chain, the counter grows only
                        // when concurrency is enabled and the reply is not upstreamUserID.
                        ConcurrencyManager.INSTANCE.createSession();
                        // The counter starts again at 0 for the next round.
                        customUserMetadataSize = 0;
                    }
                }
                break;
            case "Logout":
            case "NotAuthenticated":
                // While temporary pass activation is under way, logout and not-authenticated
                // events leave isAuthenticated unchanged.
                if (TempPassManager.getInstance().isTempPassActivateTriggered)
                    return;
                isAuthenticated = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void fetchUserMetadata(ArrayList<String> userAttributes) {
        // Copied so the target count for the Metadata counter stays fixed at the requested size,
        // whatever happens later to the caller's list. One metadata request goes out per
        // attribute; when the enabler is null nothing is sent, but the list is still stored.
        this.customUserMetadataAttributes = new ArrayList<>(userAttributes);
        Timber.d("getUserMetadata");
        if (accessEnabler != null) {
            for (String key : customUserMetadataAttributes) {
                MetadataKey metadataKey = new MetadataKey(3);
                metadataKey.addArgument(new SerializableNameValuePair("user_metadata_name", key));
                getMetadata(metadataKey);
            }
        }
    }

    /**
     * Used for both the custom attributes and the upstreamUserID lookup; replies come back as
     * Metadata events.
     */
    public void getMetadata(MetadataKey key) {
        accessEnabler.getMetadata(key);
    }

    /**
     * Maps the stored tvRequestorId to a requestor id and token. Only two configured ids are
     * recognised, and a missing or unrecognised id returns null. The config also carries the
     * environment host read at class load.
     */
    public static IAuthConfig getViceIAuthConfig() {
        Timber.d("getViceIAuthConfig");
        String tvRequestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        if (tvRequestorId == null) {
            return null;
        }
        String requestorId;
        String smartAgentToken;
        if (tvRequestorId.equals(ViceAppSettings.getInstance().valueOf("GiRdJ4yCwVxLQ1DivuYoGA=="))) {
            requestorId = ViceAppSettings.getInstance().valueOf("GiRdJ4yCwVxLQ1DivuYoGA==");
            smartAgentToken = ViceAppSettings.getInstance().valueOf("WFYvCy8uPsH300sG/NTTxQ0MxG5kKlVlbdehJEQ9GcU/itGD2gNDRStxTymzpZmj70OgNupP8c9ANS1ARN+1giGJNdoJVYEwB8yiwd0MiyJ8aH/D2PnRAt1V6WOmWyglIo4/xM9u5DhvYRxSsfN9pQjpx5Rsoh6Q3+/vhOlxz9uz+mJUhsUT/r8j2yUprJkHrr5ksdToIErLaotVxgqNGZzvPKSudR83RwzJguIa/lI=");
        } else if (tvRequestorId.equals(ViceAppSettings.getInstance().valueOf("EJvCNhsYd/srXeJTW/USCA=="))) {
            requestorId = ViceAppSettings.getInstance().valueOf("EJvCNhsYd/srXeJTW/USCA==");
            smartAgentToken = ViceAppSettings.getInstance().valueOf("ETVS44FU37gky27W2mK7HDhEja/Af0fYhAQ49ms5e6/M4KPVpfW+CZwiVokhQ9V1bWnh4O7yhqX321MsgOJs6z0GeaNhSpvBQc8ElGtXH4YYDQPV6V4PyRJpJnVzvAmcbOodWfH4pUHnAlYpDofAtYbJvyk0O2aZ38poYPXfSJZYwl6e4tGXhZB+/n/0KxypNOpdyllbVLI7vNfDM0+xBgO5bTSmoOp9rOLmkcf5lIG4y/4eOemTL8TleQYveuMluQVIfFVgn9NGSza/vQxkTC6MN5ZFzKwfcAs0yeGnvZ4wBrlfZv6oKBe09FF8r5uRXDT6ylC0YIATKEfeE3mDzhLvrMmwnlC2cxcAPTzv7adIfdp6N3ef8KJmJRNvRue2FFKe1G3KbQ+ZUp8GYoRWnLaODVXQJgHTyua//tRlU/epMyjDuMJ0RqSqHU+0ltSxOmd6X4utCm1QBtBNx6r+I0mSwWsKVCGqqq+7OliAkOBn+dz5poDy3zi+r9Jv2+7YO6SC0ucrg7sgmEFUAX3xJ8Pdu77M7aWAijpZ90ps9rWonoNNmuTTwHjbOZ2d19niEXdphprqLxWCzewjDQt9GwTE6ZThVFPS9paCGs+i1Md+admhuWWRXDsbyGTG1z6E1TO+oAepkw5yJsnuULNYul+YmcPJG8TYKKo4GNlg2/mWEI1Vtxc2gf5mpukqE5UFfgHjF4XT86bkTxfSeFaC7NxhO5aJ1cJwnl23DnA3FbuW/H4Sp0lvOG2a4usrSE8L/3DwuIssv0r1z8B783IbozcA6nAwQZWVPtv4dznJ6tYitO6sYdk8WAwRzuoDwz0DNAs3/+Ax6+ur22cbFas0TKWpuRXcFMmrHSuNq8CKJ8qqEGJY0GIQd7wp/VIV4vG9YsdiBanxepggaxmBRpaNmQ==");
        } else {
            return null;
        }
        Timber.d("getViceIAuthConfig: adobeEnvironment: %s", adobeEnvironment);
        Timber.d("getViceIAuthConfig: requestorId: %s", requestorId);
        return new AdobePassConfig(requestorId, smartAgentToken, adobeEnvironment);
    }

    public void getTierOneMvpds() {
        Timber.d("getTierOneMvpds");
        String tvRequestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        if (tvRequestorId == null) {
            return;
        }
        // Chooses the provider feed by the same comparison as getViceIAuthConfig; an unrecognised
        // id fetches nothing.
        if (!tvRequestorId.equals("") && tvRequestorId.equals(ViceAppSettings.getInstance().valueOf("EJvCNhsYd/srXeJTW/USCA=="))) {
            //canada
            AdobePassWrapper.getInstance().getCAProviders().subscribe(new Subscriber<ProvidersResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Fetch failures are only logged, and the current provider lists stay as they
                    // were.
                    Timber.e("onError - error: " + e.getMessage());
                }

                @Override
                public void onNext(final ProvidersResponse providersResponse) {
                    // Each response updates the stored lists through handleProviders.
                    handleProviders(providersResponse);
                }
            });
        } else if (!tvRequestorId.equals("") && tvRequestorId.equals(ViceAppSettings.getInstance().valueOf("GiRdJ4yCwVxLQ1DivuYoGA=="))) {
            //us
            AdobePassWrapper.getInstance().getEnUSProviders().subscribe(new Subscriber<ProvidersResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e("onError - error: " + e.getMessage());
                }

                @Override
                public void onNext(final ProvidersResponse providersResponse) {
                    handleProviders(providersResponse);
                }
            });
        }
    }

    /**
     * Updates three id lists from one response. A list is cleared only when its new array is
     * non-empty, so a null or empty array keeps the previous ids. For example, tier1 = [] leaves
     * tierOneMvpdIds untouched, yet setTierOneMvpdIds is still called with it.
     */
    private void handleProviders(ProvidersResponse providersResponse) {
        Timber.d("handleProviders");
        //tier1
        if (providersResponse.tier1 != null) {
            ArrayList<String> arrayTierOne = new ArrayList<>(Arrays.asList(providersResponse.tier1));
            if (arrayTierOne.size() > 0) {
                tierOneMvpdIds.clear();
            }
            for (int i = 0; i < arrayTierOne.size(); i++) {
                tierOneMvpdIds.add(arrayTierOne.get(i));
                Timber.d("MVPDSelector (String)arrayTierOne.get(i): %s", arrayTierOne.get(i));
            }
            setTierOneMvpdIds(tierOneMvpdIds);
        }
        //blocked
        if (providersResponse.blocked != null) {
            ArrayList<String> blocked = new ArrayList<>(Arrays.asList(providersResponse.blocked));
            if (blocked.size() > 0) {
                blockedMvpdIds.clear();
            }
            blockedMvpdIds.addAll(blocked);
        }
        //customProviders
        if (providersResponse.customProviders != null) {
            ArrayList<CustomProvider> customProvidersArrayList = new ArrayList<>(Arrays.asList(providersResponse.customProviders));
            if (customProvidersArrayList.size() > 0) {
                customProviderIds.clear();
            }
            for (int i = 0; i < customProvidersArrayList.size(); i++) {
                // Stores the nested id value of each custom provider, appended in response order.
                customProviderIds.add(customProvidersArrayList.get(i).id.value);
            }
        }
    }

    /**
     * Asks Google Play services to install or update the security provider. Both Play services
     * failures are printed, not thrown, so callers go on with the existing provider.
     */
    public static void initializeSSLContext(Context mContext) {
        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            ProviderInstaller.installIfNeeded(mContext.getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTierOneProvider(IProvider provider) {
        // Compares the lower-cased provider id, so a stored tier one id matches only when it is
        // written in lower case.
        return tierOneMvpdIds.contains(provider.getId().toLowerCase());
    }

    @Override
    public boolean isBlockedProvider(IProvider provider) {
        // Same lower-case comparison as isTierOneProvider, against the blocked list.
        return blockedMvpdIds.contains(provider.getId().toLowerCase());
    }

    @Override
    public String generateResourceId(String videoTitle, String videoGuid, String videoRating) {
        String resourceIdTemplate = readXmlFromFile();
        String requestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", "");
        String urlEncodedTitle = videoTitle != null ? URLEncoder.encode(videoTitle) : "";
        videoRating = videoRating == null || videoRating.equals("") ? "TV-MA" : videoRating;
        resourceIdTemplate = resourceIdTemplate.replace("{{requestorId}}", requestorId).replace("{{urlEncodedTitle}}", urlEncodedTitle).replace("{{guid}}", videoGuid).replace("{{rating}}", videoRating);
        Timber.d("ResourceId: %s", resourceIdTemplate);
        return resourceIdTemplate;
    }

    /**
     * readLine drops line terminators, so the template lines are joined with no separators.
     * Returns an empty string when the asset cannot be opened or read.
     */
    private String readXmlFromFile() {
        String xmlContent = "";
        try {
            InputStream inputStream = ViceApplication.getContext().getAssets().open("web/resourceId.xml");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                xmlContent = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.d("File not found: %s", e.toString());
        } catch (IOException e) {
            Timber.d("Can not read file: %s", e.toString());
        }
        return xmlContent;
    }

    @Override
    public String getDeviceId() {
        // Reads the enabler's private deviceId field by reflection; getDeclaredField searches only
        // the runtime class itself, not its superclasses. Any failure, a null enabler included,
        // falls back to the SHA-256 hash of the Segment anonymous id.
        String deviceId;
        try {
            Field field = accessEnabler.getClass().getDeclaredField("deviceId");
            field.setAccessible(true);
            deviceId = (String) field.get(accessEnabler);
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = Utils.hash(Analytics.with(ViceApplication.getContext()).getAnalyticsContext().traits().anonymousId(), "sha-256");
        }
        return deviceId;
    }

    @Override
    public HashMap<String, String> getGlobalOptions() {
        HashMap<String, String> hashmap = new HashMap<>();
        try {
            // Same reflection approach. When found, the returned map is the enabler's own object
            // rather than a copy, so edits to it reach the enabler. A new empty map is returned
            // when the field is absent or is not a HashMap.
            Field field = accessEnabler.getClass().getDeclaredField("globalOptions");
            field.setAccessible(true);
            Object object = field.get(accessEnabler);
            if (object instanceof HashMap) {
                hashmap = (HashMap) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashmap;
    }

    @Override
    public boolean isUpstreamUserIDAvailable() {
        if (userMetadata != null) {
            String upstreamUserID = getInstance().getUserMetadata().get("upstreamUserID");
            // The text null is rejected because the Metadata handler stores String.valueOf of a
            // null result as that string.
            if (upstreamUserID != null && !upstreamUserID.isEmpty() && !upstreamUserID.equals("null")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AccessEnabler getAccessEnablerInstance() {
        try {
            // getCurrentInstance is invoked with a null receiver, which works only for a static
            // method; any reflection failure returns null.
            final Method getCurrentInstance = accessEnabler.getClass().getDeclaredMethod("getCurrentInstance");
            getCurrentInstance.setAccessible(true);
            return (AccessEnabler) getCurrentInstance.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
