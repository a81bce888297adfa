/*
 * Holds a country code and a region code, each in its own inner, non-static class.
 */
package com.torderex.sharedcode.networking.models;

public class LocalCountry {

    public Country country;
    public Region region;


    public class Region {
        public String code;
    }

    public class Country {
        public String code;
    }

}
