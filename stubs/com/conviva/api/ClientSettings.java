// Stand-in for Conviva 2.x ClientSettings (not served): plain; the gateway URL field.
package com.conviva.api;

public class ClientSettings {
    public String gatewayUrl;

    public ClientSettings(String customerKey) {
    }
}
