package com.torderex.sharedcode.utils.appupdate

import androidx.annotation.StringDef

/**
 * Container that holds our app version update event types
 */
 class AppVersionUpdateConstants {
     /**
     * The possible app version status
     */
    @StringDef(
        AppUpdateStatus.FORCE_UPDATE,
        AppUpdateStatus.SUGGEST_UPDATE,
        AppUpdateStatus.NO_LONGER_SUPPORTED,
        AppUpdateStatus.UP_TO_DATE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AppUpdateStatus {
        companion object {
            const val FORCE_UPDATE = "force_update"
            const val SUGGEST_UPDATE = "suggest_update"
            /**
             * This value is also posted as a RemoteConfigEvent type by checkAppDeprecation.
             */
            const val NO_LONGER_SUPPORTED = "no_longer_supported"
            const val UP_TO_DATE = "up_to_date"
        }
    }
}
