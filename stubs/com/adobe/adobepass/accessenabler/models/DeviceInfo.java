// Stand-in for the Adobe Pass AccessEnabler SDK's device information (not served): the setters the
// project calls before each request; plain.
package com.adobe.adobepass.accessenabler.models;

public class DeviceInfo {

    public void setDeviceType(String deviceType) {
    }

    public void setClientType(String clientType) {
    }

    public void setOs(String os) {
    }
}
