// Stand-in for the Apptimize SDK's ApptimizeOptions (not served): plain.
package com.apptimize;

public class ApptimizeOptions {

    public void setUpdateMetadataTimeout(long timeoutMillis) {
    }
}
