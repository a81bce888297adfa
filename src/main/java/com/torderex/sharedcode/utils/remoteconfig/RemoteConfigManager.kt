/*
 * Wraps the Firebase Remote Config singleton: the object initializer sets a one-hour minimum fetch
 * interval, fetchRemoteConfigValues fetches and activates values, and handleFetchResult announces
 * completion as a RemoteConfigEvent on the default EventBus. Getters read the currently active
 * values; getValueForKey parses a string parameter into a JsonObject that getValueFromJsonObject
 * maps to a class.
 */
package com.torderex.sharedcode.utils.remoteconfig

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torderex.sharedcode.utils.EventBus.RemoteConfigEvent
import de.greenrobot.event.EventBus
import java.lang.ref.SoftReference
import timber.log.Timber

object RemoteConfigManager {

    private var remoteConfig = SoftReference(FirebaseRemoteConfig.getInstance())

    init {
        Timber.d("init...")

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60L) // one hour
            .build()
        remoteConfig.get()!!.setConfigSettingsAsync(configSettings)
    }

    // Setup happens in the object initializer; calling this only forces it to run.
    fun init() {
    }

    fun fetchRemoteConfigValues() {
        remoteConfig.get()!!.fetchAndActivate()
            .addOnCompleteListener(::handleFetchResult)
    }

    var hasFetchedRemoteConfigValues = false

    private fun handleFetchResult(task: Task<*>) {
        if (task.isSuccessful) {
            // The result is true when fetched values were newly activated, and false when the
            // active ones were already current.
            Timber.d("Config params updated: ${(task.result as Boolean?)}");
            Timber.d("Fetch and activate succeeded");
        } else {
            Timber.d("Fetch failed");
        }
        // The event is posted on both success and failure, so subscribers read IS_SUCCESSFUL from
        // the bundle to tell them apart.
        val eventParams = Bundle()
        eventParams.putBoolean(RemoteConfigConstants.IS_SUCCESSFUL, task.isSuccessful)
        EventBus.getDefault()
            .post(
                RemoteConfigEvent(
                    "fetch_config_completed",
                    eventParams
                )
            )
    }

    /**
     * Reads the value as a double and truncates toward zero, so 2.9 yields 2, and a non-numeric
     * string throws.
     */
    fun getIntForKey(key: String): Int = remoteConfig.get()!!.getValue(key).asDouble().toInt()

    fun getBooleanForKey(key: String): Boolean = remoteConfig.get()!!.getValue(key).asBoolean()

    fun getValueForKey(key: String): JsonObject? {
        val jsonObject = remoteConfig.get()!!.getValue(key).asString()
        // Malformed JSON is printed and turned into a null result.
        return try {
            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson<JsonObject>(
                    jsonObject,
                    object : TypeToken<JsonObject>() {

                    }.type
                )

        } catch (e: Exception) {
            e.printStackTrace()
            null

        }
    }

    fun <T> getValueFromJsonObject(jsonObject: JsonObject, propertyKey: String, tClass: Class<T>): T? = try {
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            .fromJson<T>(jsonObject.get(propertyKey), tClass)

    } catch (e: Exception) {
        e.printStackTrace()
        null

    }


}
