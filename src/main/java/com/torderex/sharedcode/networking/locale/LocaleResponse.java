/*
 * Holds one LocalCountry in a public data field, nothing else.
 */
package com.torderex.sharedcode.networking.locale;

import com.torderex.sharedcode.networking.models.LocalCountry;

public class LocaleResponse {
    public LocalCountry data;
}
