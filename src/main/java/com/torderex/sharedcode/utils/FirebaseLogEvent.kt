/*
 * Sends one analytics event per call. Caller extras go into a fresh Bundle, then context is added:
 * class name, connectivity, locales, fixed version and build strings, device model and SDK level,
 * and Adobe Pass login state. The result goes to the application's Firebase Analytics instance,
 * and nothing is kept between calls.
 */
package com.torderex.sharedcode.utils

import android.os.Build
import android.os.Bundle
import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate

class FirebaseLogEvent {

    companion object FACTORY {

        /**
         * Used to log events in firebase
         */
        fun log(eventName: String, className:String, extras: Bundle?){

            // Get all info for logs
            val bundle = Bundle()
            // Extra bundle
            if (extras != null){
                // Extras are copied first, so any extra using a context key such as "className" is
                // overwritten by the values set below.
                bundle.putAll(extras)
            }
            bundle.putString("className", className)
            bundle.putBoolean("isInternetAvailable", ApiHelper.isInternetAvailable())
            bundle.putString("apiLocale", LocaleHelper.getInstance().getApiLocale().toString())
            bundle.putString("UserPhysicalLocale",LocaleHelper.getInstance().getUserPhysicalLocale())
            bundle.putString("appVersion", "1.9.1(213)")
            bundle.putString("buildType", "RELEASE")
            bundle.putString("deviceModel", Build.MODEL)
            bundle.putString("device", Build.DEVICE)
            bundle.putInt("versionSDK", Build.VERSION.SDK_INT)
            // With no delegate instance, all three auth keys are left out; the provider keys are
            // added only when the user is authenticated.
            if (AdobePassDelegate.getInstance() != null){
                bundle.putBoolean("isAuthenticated", AdobePassDelegate.getInstance().isAuthenticated)
                if (AdobePassDelegate.getInstance().isAuthenticated){
                    bundle.putString("providerId", AdobePassDelegate.getInstance().provider.id)
                    bundle.putString("providerName", AdobePassDelegate.getInstance().provider.name)
                }
            }

            // Log
            ViceApplication.getFirebaseAnalytics().logEvent(eventName, bundle)

        }

    }

}
