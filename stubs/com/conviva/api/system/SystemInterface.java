// Stand-in for Conviva 2.x SystemInterface (not served): plain, always ready.
package com.conviva.api.system;

public class SystemInterface {
    public boolean isInitialized() {
        return true;
    }
}
