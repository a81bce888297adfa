package com.torderex.sharedcode.utils.analytics

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.EventBus.ConsentsUpdateEvent
import com.torderex.sharedcode.utils.consent.ConsentManager
import de.greenrobot.event.EventBus
import timber.log.Timber

/**
 * The Facebook Analytics manager
 */
object FacebookAnalyticsManager {

    private var trackingEnabled: Boolean = false
    private var logger: AppEventsLogger? = null

    /**
     * Registers for consent updates
     */
    fun init() {
        // Registering the same subscriber twice with EventBus would fail, so repeated init calls
        // are skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Updates the settings with the user consent
     */
    fun onEvent(event: ConsentsUpdateEvent) {
        // Only consent updates of type 0 rerun setup. Other types leave the current tracking state
        // unchanged.
        if (event.type == ConsentsUpdateEvent.Type.CONSENTS_UPDATE) {
            setup()
        }
    }

    /**
     * Validates the consents for set up the facebook manager
     */
    private fun setup() {
        Timber.d("setupFacebook")

        val target = ConsentManager.checkConsentById("C0005")
        val advertising =
            ConsentManager.checkConsentById("C0004")

        // Both consents are required. If either is missing, tracking is disabled and every log
        // call becomes a no-op.
        if (target && advertising) {
            Timber.d("setupFacebook - enabled")
            // This must be set before logAppActivatedEvent, which returns early while the flag is
            // false.
            trackingEnabled = true

            // Init the facebook ecosystem
            FacebookSdk.sdkInitialize(ViceApplication.getContext())
            AppEventsLogger.activateApp(ViceApplication.getContext())
            FacebookSdk.setIsDebugEnabled(false)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)

            // Init the logger instance
            logger = AppEventsLogger.newLogger(ViceApplication.getContext())

            logAppActivatedEvent()
        } else {
            // A logger created earlier is kept, but it goes unused while the flag is false.
            trackingEnabled = false
        }
    }

    /**
     * Logs an event when a user views content
     */
    fun logContentViewed(contentInfo: Bundle) {
        // The flag also guards the logger, which stays null until setup has enabled tracking.
        if (!trackingEnabled) {
            return
        }
        logger!!.logEvent("fb_mobile_content_view", contentInfo)
    }

    /**
     * Logs an event when the app is activated
     */
    fun logAppActivatedEvent() {
        if (!trackingEnabled) {
            return
        }
        logger!!.logEvent("fb_mobile_activate_app")
    }
}
