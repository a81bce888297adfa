/*
 * Holds a major.minor.patch version, read through Gson from remote config or preferences, and
 * compares it with other versions field by field. toString writes it as JSON, which is the form
 * AppVersionManager stores and later parses back.
 */
package com.torderex.sharedcode.utils.appupdate

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The App Version data object
 */
data class AppVersion(
    @SerializedName("major")
    @Expose
    var major: Int,
    @SerializedName("minor")
    @Expose
    var minor: Int,
    @SerializedName("patch")
    @Expose
    var patch: Int,
) {

    /**
     * Gets whether this is less than the [appVersion] received parameter
     */
    fun isLessThanVersion(appVersion: AppVersion?): Boolean {
        // A null bound never counts as greater, so a missing remote version never triggers an
        // update.
        if (appVersion == null) return false

        // Fields are compared in the order major, minor, patch, and a later field only matters
        // when the earlier ones are equal; 1.10.3 against 1.9.9 is false because 10 > 9.
        if (major < appVersion.major) {
            return true
        } else if (major == appVersion.major) {
            if (minor < appVersion.minor) {
                return true
            } else if (minor == appVersion.minor) {
                if (patch < appVersion.patch) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Gets whether equals with the [appVersion] received parameter
     */
    fun isEqual(appVersion: AppVersion?): Boolean {
        if (appVersion == null) return false

        return major == appVersion.major && minor == appVersion.minor && patch == appVersion.patch
    }

    /**
     * @return The version representation
     */
    override fun toString(): String {
        // The output looks like {"major":1,"minor":10,"patch":3}.
        val gson = GsonBuilder().run {
            create()
        }
        return gson.toJson(this, AppVersion::class.java)
    }
}
