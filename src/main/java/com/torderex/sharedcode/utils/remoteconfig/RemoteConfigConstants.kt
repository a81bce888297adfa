/*
 * Holds Remote Config parameter names used as lookup keys, and the Bundle key IS_SUCCESSFUL under
 * which RemoteConfigManager records whether a fetch succeeded before posting its completion event.
 */
package com.torderex.sharedcode.utils.remoteconfig

class RemoteConfigConstants {

    companion object {
        const val VICE_APP_VERSION = "vice_android_app_versions"
        const val VICELAND_APP_VERSION = "viceland_android_app_versions"
        const val VICENEWS_APP_VERSION = "vicenews_android_app_versions"
        const val VICE_CONSENT_MANAGER_DISABLED = "vice_android_consent_manager_disabled"
        const val HIDE_POPULAR_CONTENT = "vice_android_hide_popular_content"
        const val APP_IS_DEPRECATED = "app_is_deprecated"

        //Parameters for EventBus Analytics

        const val IS_SUCCESSFUL = "is_successful"
    }

}
