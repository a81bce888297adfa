// Stand-in for the Adobe Pass AccessEnabler SDK's delegate interface (not served): the callbacks
// the stand-in AccessEnabler makes.
package com.adobe.adobepass.accessenabler.api;

import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

public interface IAccessEnablerDelegate {
    void setRequestorComplete(int status);

    void setAuthenticationStatus(int status, String errorCode);

    void tokenRequestFailed(String resourceId, String errorCode, String errorDescription);

    void selectedProvider(Mvpd mvpd);

    void displayProviderDialog(ArrayList<Mvpd> mvpds);

    void setMetadataStatus(MetadataKey key, MetadataStatus result);
}
