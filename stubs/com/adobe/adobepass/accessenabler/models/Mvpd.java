// Stand-in for the Adobe Pass AccessEnabler SDK's Mvpd (a TV provider; not served). Its string
// form joins the fields with "(^)", the logo URL being the third.
package com.adobe.adobepass.accessenabler.models;

public class Mvpd {

    private final String id;
    private final String displayName;
    private final String logoUrl;

    public Mvpd(String id, String displayName, String logoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.logoUrl = logoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return id + "(^)" + displayName + "(^)" + logoUrl + "(^)";
    }
}
