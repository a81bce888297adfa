/*
 * Holds configuration ids, visibility flags and a query-parameter map, which
 * getQueryParametersAsJsonString joins into one string.
 */
package com.torderex.sharedcode.networking.domain;

import java.util.Map;

import timber.log.Timber;

public class AppConfiguration {

    public long db_id;
    public String tv_requestor_id;
    public Map<String,String> query_parameters;
    public boolean tv_section_visible;
    public boolean featured_section_visible;

    /**
     * Joins entries in the map's iteration order with "&" between them and no encoding, so {a=1,
     * b=2} gives "a=1&b=2". An empty map gives "", and a null map throws a NullPointerException at
     * entrySet().
     */
    public String getQueryParametersAsJsonString(){
        String queryParametersJsonString = "";
        for(Map.Entry<String, String> entry : query_parameters.entrySet()){
            if(!queryParametersJsonString.isEmpty())
                queryParametersJsonString += "&";

            queryParametersJsonString += entry.getKey()+"="+entry.getValue();
        }
        Timber.d("queryParametersJsonString: "+queryParametersJsonString);
        return queryParametersJsonString;
    }
}
