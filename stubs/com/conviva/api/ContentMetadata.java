// Stand-in for Conviva 2.x ContentMetadata (not served): the fields the project fills in.
package com.conviva.api;

import java.util.Map;

public class ContentMetadata {

    public enum StreamType { VOD }

    public String assetName;
    public String viewerId;
    public String applicationName;
    public String streamUrl;
    public int duration;
    public StreamType streamType;
    public Map<String, String> custom;
}
