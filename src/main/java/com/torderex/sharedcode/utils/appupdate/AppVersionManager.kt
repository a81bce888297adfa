/*
 * Decides whether the running build must update, should update, is deprecated or can start
 * normally, and reports the outcome by posting a RemoteConfigEvent on the default EventBus.
 * checkAppDeprecation reads the flavor's remote config object and either posts the deprecation
 * event or calls checkVersionUpdate. checkVersionUpdate loads the minimum and latest versions into
 * a shared map and then reads appUpdateStatus. appUpdateStatus only sees versions that an earlier
 * getAppVersionsFromRemoteConfig call loaded, so it must come after that load. For suggested
 * updates, preferences remember the last suggested version and whether it was dismissed.
 */
package com.torderex.sharedcode.utils.appupdate

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.EventBus.RemoteConfigEvent
import com.torderex.sharedcode.utils.PreferenceManager
import com.torderex.sharedcode.utils.remoteconfig.RemoteConfigManager
import de.greenrobot.event.EventBus
import java.util.HashMap
import timber.log.Timber

/**
 * The App version manager
 */
object AppVersionManager {

    /**
     * Caches the remote minimum and latest versions under the keys "minimum" and "latest"; a
     * stored value may be null.
     */
    private val appVersions = HashMap<String, AppVersion?>()

    /**
     * @return Gets the installed app update status
     */
    @get:AppVersionUpdateConstants.AppUpdateStatus
    val appUpdateStatus: String
        get() {
            val appVersion: AppVersion = getCurrentAppVersion()
            val minVersion: AppVersion? = getMinimumVersion()
            val lastVersion: AppVersion? = getLatestVersion()

            // Minimum is checked first, so being below it forces an update even when the build is
            // also below latest. With current 1.10.3, a minimum of 1.11.0 gives FORCE_UPDATE; with
            // no minimum and a latest of 1.10.4, the result is SUGGEST_UPDATE.
            return if (appVersion.isLessThanVersion(minVersion)) {
                AppVersionUpdateConstants.AppUpdateStatus.FORCE_UPDATE
            } else if (appVersion.isLessThanVersion(lastVersion)) {
                AppVersionUpdateConstants.AppUpdateStatus.SUGGEST_UPDATE
            } else {
                AppVersionUpdateConstants.AppUpdateStatus.UP_TO_DATE
            }
        }

    /**
     * Checks if the application was discontinued
     */
    fun checkAppDeprecation() {
        val appVersionRemoteConfigKey = getAppVersionRemoteConfigKey()
        val appVersionObject: JsonObject? =
            RemoteConfigManager.getValueForKey(appVersionRemoteConfigKey)

        // When there is no remote object or no app_is_deprecated key, nothing is posted and the
        // version check is not started from here.
        if (appVersionObject == null || !appVersionObject.has("app_is_deprecated")) return

        val appIsDeprecated =
            RemoteConfigManager.getValueFromJsonObject(appVersionObject, "app_is_deprecated", Int::class.java)

        // Null or 0 moves on to the version check, 1 posts NO_LONGER_SUPPORTED, and any other
        // number posts nothing.
        if (appIsDeprecated == null || appIsDeprecated == 0) {
            checkVersionUpdate()
        } else if (appIsDeprecated == 1) {
            EventBus.getDefault()
                .post(RemoteConfigEvent(AppVersionUpdateConstants.AppUpdateStatus.NO_LONGER_SUPPORTED, null))
        }
    }

    /**
     * @return Gets the minimum app version allowed
     */
    fun getMinimumVersion(): AppVersion? {
        return appVersions.get("minimum")
    }

    /**
     * @return Gets the latest app version
     */
    fun getLatestVersion(): AppVersion? {
        return appVersions.get("latest")
    }

    /**
     * @return The current app version
     */
    fun getCurrentAppVersion(): AppVersion {
        var strVersion: String = "1.10.3"
        // A "-DEBUG" suffix is removed before splitting, so "1.10.3-DEBUG" parses like "1.10.3"
        // into 1, 10 and 3.
        strVersion = strVersion.replace("-DEBUG", "")
        val version: List<String> = strVersion.split(".")

        return AppVersion(version[0].toInt(), version[1].toInt(), version[2].toInt())
    }

    /**
     * Checks if the current is updated
     */
    fun checkVersionUpdate() {
        // The cache must be refreshed before appUpdateStatus is read, because that getter only
        // consults appVersions.
        getAppVersionsFromRemoteConfig(
            RemoteConfigManager.getValueForKey(
                getAppVersionRemoteConfigKey()
            )
        )
        when (appUpdateStatus) {
            AppVersionUpdateConstants.AppUpdateStatus.FORCE_UPDATE -> {
                EventBus.getDefault()
                    .post(RemoteConfigEvent("show_force_update", null))
            }

            AppVersionUpdateConstants.AppUpdateStatus.SUGGEST_UPDATE -> {
                val latestSuggestedAppVersion: AppVersion? = getAppVersionFromString(
                    PreferenceManager.getInstance(ViceApplication.getContext())
                        .getString("last_suggested_app_version_update", null)
                )
                val suggestedAppVersionUpdateDismissed: Boolean =
                    PreferenceManager.getInstance(ViceApplication.getContext())
                        .getBoolean("suggested_app_version_update_dismiss", false)

                // If the latest version is newer than the one last suggested, or none is stored
                // yet, the dismissal flag is cleared, the new latest is stored as JSON and the
                // prompt is shown. getLatestVersion is non-null here, because SUGGEST_UPDATE
                // requires a non-null latest.
                if (latestSuggestedAppVersion == null || latestSuggestedAppVersion.isLessThanVersion(
                        getLatestVersion()
                    )
                ) {
                    PreferenceManager.getInstance(ViceApplication.getContext())
                        .putBoolean("suggested_app_version_update_dismiss", false)
                    PreferenceManager.getInstance(ViceApplication.getContext()).putString(
                        "last_suggested_app_version_update",
                        getLatestVersion().toString()
                    )
                    EventBus.getDefault()
                        .post(RemoteConfigEvent("show_suggest_update", null))
                } else {
                    // The same latest version is shown again only if the user did not tap maybe
                    // later. If it was dismissed, or if the stored version is newer than latest,
                    // the app sets up normally; for example, stored 1.11.0, latest 1.11.0 and
                    // dismissed posts setup_app.
                    if (latestSuggestedAppVersion.isEqual(getLatestVersion()) && !suggestedAppVersionUpdateDismissed) {
                        PreferenceManager.getInstance(ViceApplication.getContext())
                            .putBoolean("suggested_app_version_update_dismiss", false)
                        EventBus.getDefault()
                            .post(RemoteConfigEvent("show_suggest_update", null))
                    } else {
                        EventBus.getDefault()
                            .post(RemoteConfigEvent("setup_app", null))
                    }
                }
            }
            AppVersionUpdateConstants.AppUpdateStatus.UP_TO_DATE -> {
                EventBus.getDefault().post(RemoteConfigEvent("setup_app", null))
            }
        }
    }

    /**
     * Loads the minimum and latest versions from the remote config object
     */
    private fun getAppVersionsFromRemoteConfig(appVersionObject: JsonObject?) {
        // A null object leaves the previous cache untouched; otherwise the map is cleared first so
        // that a key missing from this object does not keep an older value.
        appVersionObject ?: return

        appVersions.clear()

        if (appVersionObject.has("minimum")) {
            val minVersion: AppVersion? = RemoteConfigManager.getValueFromJsonObject(
                appVersionObject,
                "minimum",
                AppVersion::class.java
            )
            Timber.d("minimum: $minVersion")
            appVersions["minimum"] = minVersion
        }
        if (appVersionObject.has("latest")) {
            val lastVersion: AppVersion? = RemoteConfigManager.getValueFromJsonObject(
                appVersionObject,
                "latest",
                AppVersion::class.java
            )
            Timber.d("latest: $lastVersion")
            appVersions.put(
                "latest",
                lastVersion
            )
        }
    }

    /**
     * Gets the current app config RC key
     */
    private fun getAppVersionRemoteConfigKey(): String {
        // The app flavor is "viceland"
        if ("viceland" == "vicenews") {
            return "vicenews_android_app_versions"
        } else if ("viceland" == "viceland") {
            return "viceland_android_app_versions"
        }
        return "vice_android_app_versions"
    }

    /**
     * @return The [AppVersion] instance from the given [value]
     */
    fun getAppVersionFromString(value: String?): AppVersion? {
        try {
            // Null and empty strings yield null, and so does any parse failure, which is caught
            // and printed. A null result makes checkVersionUpdate treat the latest version as
            // never suggested.
            if (value == null || value == "") {
                return null
            } else {
                // Only @Expose fields are read, which covers all three AppVersion fields.
                val gson: Gson =
                    GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                val type = object : TypeToken<AppVersion>() {

                }.getType()

                return gson.fromJson(value, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Does nothing
     */
    fun int() {}
}
