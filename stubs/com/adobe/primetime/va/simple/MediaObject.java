// Stand-in for Adobe Media Heartbeat's MediaObject (not served): a plain holder of values.
package com.adobe.primetime.va.simple;

import java.util.HashMap;

public class MediaObject extends HashMap<String, Object> {

    public void setValue(String key, Object value) {
        put(key, value);
    }
}
