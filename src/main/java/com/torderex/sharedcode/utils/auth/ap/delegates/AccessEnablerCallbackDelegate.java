/*
 * Turns each AccessEnabler callback into an AdobePassEvent posted on the default EventBus, with
 * its details in a HashMap. Shared state picks the event type: isInitiated separates startup
 * results from later ones, isLoggingOut marks the next failed status as the answer to a logout,
 * and currentProvider is copied into outgoing events and cleared on logout. Providers are built by
 * ProviderFactory with the tier-one id list, and any Mvpd it returns null for is left out.
 */
package com.torderex.sharedcode.utils.auth.ap.delegates;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.auth.ap.model.ProviderFactory;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.model.IVideoItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Receives the AccessEnabler's callbacks and posts each one as an AdobePassEvent. Until init has
 * finished (initiated), authentication results and the selected provider go out as "Internal"
 * events, which AdobePassDelegate chains into initiated(); afterwards the screens get
 * "Authenticated", "NotAuthenticated" or "Logout".
 */
public abstract class AccessEnablerCallbackDelegate implements IAccessEnablerDelegate {

    /**
     * Set to true only in initiated and nowhere reset in this class; while false, authentication
     * results carry isAuthenticated and take the Internal event names.
     */
    protected boolean isInitiated = false;
    protected IProvider currentProvider;
    protected IVideoItem videoItem;
    /**
     * Not set in this class; while true, the next unsuccessful authentication status after
     * initiation is posted as Logout and clears the flag.
     */
    protected boolean isLoggingOut = false;
    protected ArrayList<String> blockedMvpdIds = new ArrayList<>();
    protected ArrayList<String> customProviderIds = new ArrayList<>();
    /**
     * Lower-case ids whose logos ProviderFactory builds from the asset URL pattern.
     */
    private ArrayList<String> tierOneIds;

    /**
     * The list reference itself is kept, so later changes to that list reach every following
     * ProviderFactory call; until this is called, null is passed.
     */
    protected void setTierOneMvpdIds(ArrayList<String> tierOneIds) {
        this.tierOneIds = tierOneIds;
    }

    @Override
    public void setRequestorComplete(int status) {
        Timber.d("setRequestorComplete: %d", status);
        if (status == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS) {
            post("InternalSetRequestorComplete", new HashMap<>());
        } else {
            // A failed requestor setup goes out as AuthError, with the raw status as errorType and
            // setRequestorError as the message.
            dispatchAuthError(status, AdobePassDelegate.setRequestorError, null);
        }
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        Timber.d("setAuthenticationStatus: %d, %s", status, errorCode);
        // Only ACCESS_ENABLER_STATUS_SUCCESS counts as authenticated; every other status goes to
        // the not-authenticated branches.
        boolean authenticated = status == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS;
        HashMap<String, Object> data = new HashMap<>();
        data.put("errorCode", errorCode);
        if (!isInitiated) {
            data.put("isAuthenticated", authenticated);
            post(authenticated ? "InternalAuthenticated" : "InternalNotAuthenticated", data);
        } else if (authenticated) {
            data.put("provider", currentProvider);
            post("Authenticated", data);
        } else if (isLoggingOut) {
            // the status that answers logout()
            isLoggingOut = false;
            // Clearing the provider makes later events and dispatchAuthError report no provider
            // until the field is set again.
            currentProvider = null;
            post("Logout", data);
        } else {
            data.put("provider", currentProvider);
            post("NotAuthenticated", data);
        }
    }

    @Override
    public void tokenRequestFailed(String resourceId, String errorCode, String errorDescription) {
        Timber.d("tokenRequestFailed: %s, %s", resourceId, errorCode);
        HashMap<String, Object> data = new HashMap<>();
        data.put("resourceId", resourceId);
        // The field's current videoItem is sent alongside the resourceId the SDK reports.
        data.put("videoItem", videoItem);
        data.put("errorCode", errorCode);
        data.put("errorDetails", errorDescription);
        post("NotAuthorized", data);
    }

    @Override
    public void selectedProvider(Mvpd mvpd) {
        IProvider provider = ProviderFactory.createProvider(mvpd, tierOneIds);
        HashMap<String, Object> data = new HashMap<>();
        data.put("provider", provider);
        // A null provider becomes InternalNoProvider, so startup still gets an answer when no
        // provider is selected.
        post(provider != null ? "InternalGotProvider" : "InternalNoProvider", data);
    }

    @Override
    public void displayProviderDialog(ArrayList<Mvpd> mvpds) {
        ArrayList<IProvider> providers = new ArrayList<>();
        // Mvpds that ProviderFactory cannot turn into a provider are skipped, so the list can be
        // shorter than mvpds or empty; an empty list is still posted.
        for (Mvpd mvpd : mvpds) {
            IProvider provider = ProviderFactory.createProvider(mvpd, tierOneIds);
            if (provider != null) {
                providers.add(provider);
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("providers", providers);
        post("DisplayProviderSelector", data);
    }

    @Override
    public void setMetadataStatus(MetadataKey key, MetadataStatus result) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("result", result);
        post("Metadata", data);
    }

    /**
     * Ends the startup chain: from here on the delegate counts as initiated.
     */
    protected void initiated(Boolean isAuthenticated, IProvider provider, String errorCode) {
        Timber.d("initiated: %s", isAuthenticated);
        // The flag is set before posting, so a subscriber delivered on the posting thread already
        // sees the delegate as initiated.
        isInitiated = true;
        currentProvider = provider;
        HashMap<String, Object> data = new HashMap<>();
        data.put("isAuthenticated", isAuthenticated);
        data.put("provider", provider);
        data.put("errorCode", errorCode);
        post("AuthInitiated", data);
    }

    protected void dispatchAuthError(int errorType, String errorMessage, String errorDetails) {
        Timber.d("dispatchAuthError: %d, %s", errorType, errorMessage);
        HashMap<String, Object> data = new HashMap<>();
        // Only the provider's id is sent, or null when no provider is known.
        data.put("currentProvider", currentProvider != null ? currentProvider.getId() : null);
        data.put("errorType", errorType);
        data.put("errorMessage", errorMessage);
        data.put("errorDetails", errorDetails);
        post("AuthError", data);
    }

    private void post(String eventType, HashMap<String, Object> eventData) {
        // Posted from whatever thread the SDK calls back on; each subscriber's EventBus thread
        // mode decides where it is delivered.
        EventBus.getDefault().post(new AdobePassEvent(eventType, eventData));
    }
}
