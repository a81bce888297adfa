/*
 * SerializedName maps the hyphenated JSON keys tier-1 and custom-providers onto valid Java field
 * names; blocked keeps its own name.
 */
package com.torderex.sharedcode.utils.auth.ap.model;

import com.google.gson.annotations.SerializedName;

public class ProvidersResponse {
    @SerializedName("tier-1")
    public String[] tier1;

    @SerializedName("custom-providers")
    public CustomProvider[] customProviders;

    public String[] blocked;
}
