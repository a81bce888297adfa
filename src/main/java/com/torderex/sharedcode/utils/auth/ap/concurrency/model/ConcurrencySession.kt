/*
 * Holds a session's date, expiration and location as strings, which Gson maps from JSON fields of
 * the same names.
 */
package com.torderex.sharedcode.utils.auth.ap.concurrency.model

import com.google.gson.annotations.SerializedName

data class ConcurrencySession(

        @SerializedName("date")
        var date: String,

        @SerializedName("expiration")
        var expiration: String,

        @SerializedName("location")
        var location: String
)
