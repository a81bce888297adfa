/*
 * Wraps the OneTrust headless SDK in a singleton. On first access it creates the SDK, registers
 * itself as the event listener, and reads the storage location and domain ID from app settings.
 * runConsent either opens the preference center or starts the SDK. When started, the SDK shows the
 * banner if it reports that one is needed; otherwise the object broadcasts the fixed list of four
 * vendor and five purpose consents. Every SDK UI callback is relayed to the greenrobot EventBus as
 * a ConsentsUpdateEvent carrying allConsents. checkConsentById asks the SDK for the status of a
 * vendor or purpose, but returns true for every ID outside the EU and US or when the kill switch
 * is set.
 */
package com.torderex.sharedcode.utils.consent

import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.EventBus.ConsentsUpdateEvent
import com.torderex.sharedcode.utils.LocaleHelper
import com.torderex.sharedcode.utils.PreferenceManager
import com.torderex.sharedcode.utils.ViceAppSettings
import com.torderex.sharedcode.utils.remoteconfig.RemoteConfigManager
import de.greenrobot.event.EventBus
import timber.log.Timber

object ConsentManager : OTEventListener(){

    /**
     * 1000 * 60 gives 60,000 ms, which is one minute.
     */
    private val MESSAGE_TIME_OUT: Long = 1000 * 60
    var isInitialized: Boolean = false
    /**
     * Of the code here, only the start-failure callback writes this flag, and it sets it to false.
     */
    var isShowingPM: Boolean = false//logical variable to track if preferenceCenter is on/off by user

    //----consents storage ------
    internal var allConsents: ArrayList<UserConsent> = arrayListOf(
          // Vendors
  UserConsent(id=ConsentConstants.GOOGLE_AD_MANAGER_GPDR_CONSENT_ID, type = ConsentType.VENDOR, isGranted = true),
  UserConsent(id=ConsentConstants.TEADS_GPDR_CONSENT_ID, type = ConsentType.VENDOR, isGranted = true),
  UserConsent(id=ConsentConstants.FACEBOOK_GPDR_CONSENT_ID, type = ConsentType.VENDOR, isGranted = false),
  UserConsent(id=ConsentConstants.COM_SCORE_GPDR_CONSENT_ID, type = ConsentType.VENDOR, isGranted = false),
  // Purpose
  UserConsent(id=ConsentConstants.PURPOSE_NECESSARY_CONSENT, type = ConsentType.PURPOSE),
  UserConsent(id=ConsentConstants.PURPOSE_PERFORMANCE_CONSENT, type = ConsentType.PURPOSE),
  UserConsent(id=ConsentConstants.PURPOSE_FUNCTIONAL_CONSENT, type = ConsentType.PURPOSE),
  UserConsent(id=ConsentConstants.PURPOSE_TARGETING_CONSENT, type = ConsentType.PURPOSE),
  UserConsent(id=ConsentConstants.PURPOSE_SOCIAL_MEDIA_CONSENT, type = ConsentType.PURPOSE))

    /**
     * setupBuilder sets this to false when the remote config flag is on; from then on
     * checkConsentById returns true for every ID.
     */
    var isEnabled: Boolean = true //this is a killSwitch flag for entire SDK

    //service type that handles the consent
    enum class ServiceType {
        /**
         * GDPR applies to EU locations and CCPA to US locations; UNDEFINED is the value before
         * setupBuilder runs.
         */
        CCPA, GDPR, UNDEFINED
    }

    /**
     * Only setupBuilder writes this. If the location is neither EU nor US, the previous value is
     * kept.
     */
    var SERVICE_TYPE: ServiceType = ServiceType.UNDEFINED

    /**
     * init always assigns this, but callers use ?.let. With a null SDK, runConsent does nothing
     * and checkConsentStatus returns false.
     */
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    /**
     * Both are filled by prepareConsentValues in init and passed as the first two arguments to
     * startSDK.
     */
    private var STORAGE_LOCATION = ""
    private var DOMAIN_ID = "" // vice domain ID from Onetrust

    /**
     * The init block runs the first time the object is accessed, so ViceApplication must already
     * be able to supply a context by then.
     */
    init {
        otPublishersHeadlessSDK = OTPublishersHeadlessSDK(ViceApplication.getContext())

        // ---- as Documented - to track events you must adding your class with "OTEventListener" inheritance, and this line:
        otPublishersHeadlessSDK!!.addEventListener(this)

        // This must run before setupBuilder, because startSDK reads STORAGE_LOCATION and
        // DOMAIN_ID; placing it in init guarantees that order.
        prepareConsentValues()
    }

    /**
     * When showPM is true, the preference center opens on the already created SDK without calling
     * startSDK. When it is false, the full start path in setupBuilder runs.
     */
    fun runConsent(activity: AppCompatActivity, view: Any?, showPM: Boolean) {
        Timber.d("runConsent")
        otPublishersHeadlessSDK?.let {
            if(showPM) {
                it.showPreferenceCenterUI(activity)
            } else {
                setupBuilder(activity, view, showPM)
            }
        }
    }

    private fun prepareConsentValues() {
    // Both values are looked up with opaque keys; orEmpty turns a missing value into an empty
    // string.
    STORAGE_LOCATION = ViceAppSettings.getInstance().valueOf("QC2GB3V3/cyzgpaD5g0JlwNaHkSMztNg39kbhya2gFk=").orEmpty()
    DOMAIN_ID = ViceAppSettings.getInstance().valueOf("S5VdjQu2irtuPk/vibFqUx45LRrKODkp/P2Tvb5s7Mp1vUfeBhVkwyX7i91F+ETE").orEmpty()
    }

    private fun setupBuilder(activity: AppCompatActivity, view: Any?, showBanner: Boolean) {
        Timber.d("setupBuilder")

        // When the remote flag is on, consent handling is switched off, the current list is
        // broadcast so subscribers can go ahead, and the SDK is never started.
        if(RemoteConfigManager.getBooleanForKey("vice_android_consent_manager_disabled")) {
            isEnabled = false
            notifyConsentsUpdated(allConsents)
            return
        }

        val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
            .build()

        otPublishersHeadlessSDK?.let {
            //determine serviceType according to phone location
            if(LocaleHelper.getInstance().isUserPhysicalLocaleFromEU()) {
                SERVICE_TYPE = ServiceType.GDPR
            } else if(LocaleHelper.getInstance().isUserPhysicalLocaleFromUS()) {
                SERVICE_TYPE = ServiceType.CCPA
            }

            // startSDK reports back through the callback, so the banner decision and any broadcast
            // happen only after it responds.
            it.startSDK(STORAGE_LOCATION,
                DOMAIN_ID,
                LocaleHelper.getInstance().getResourcesLanguage(),
                sdkParams,
                object : OTCallback {
                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        // If a banner is shown, the broadcast comes later from the banner or
                        // preference center callbacks; if no banner is needed, the list is
                        // broadcast at once.
                        if (it.shouldShowBanner()) {
                            it.setupUI(activity, 0)
                        } else {
                            notifyConsentsUpdated(allConsents)
                        }
                    }

                    // No event is posted on failure, so subscribers get no CONSENTS_UPDATE from
                    // this start.
                    override fun onFailure(otErrorResponse: OTResponse) {
                        Timber.e("otErrorResponse: $otErrorResponse")
                        isShowingPM = false
                    }
                })
        }
    }

    /**
     * The checks run in order: region, then kill switch, then lookup. For example, a device
     * outside the EU and US asking for C0004 gets true without calling the SDK. In the EU with the
     * kill switch off, 89 is found as a VENDOR and the SDK decides, while an unlisted ID such as
     * 999 returns false.
     */
    fun checkConsentById(id: String): Boolean {
        if(!LocaleHelper.getInstance().isUserPhysicalLocaleFromEU() && !LocaleHelper.getInstance().isUserPhysicalLocaleFromUS()) {
            return true
        }
        if(!isEnabled) { //return true if killSwitch is pressed
            return true
        }
        allConsents.forEach {
            if(it.id == id) {
                return checkConsentStatus(it)
            }
        }
        return false
    }

    /**
     * Returns the first entry whose id matches, or null if there is none. Unlike checkConsentById,
     * it applies no region or kill-switch rule.
     */
    fun getConsentById(id: String): UserConsent? {
        allConsents.forEach {
            if(it.id == id) {
                return it
            }
        }
        return null
    }

    /**
     * A status of 1 from the SDK counts as granted, and any other value, such as 0, gives false. A
     * null SDK falls through to false.
     */
    private fun checkConsentStatus(userConsent: UserConsent): Boolean {
        when(userConsent.type) {
            ConsentType.VENDOR -> {
                otPublishersHeadlessSDK?.let {
                    if(it.getConsentStatusForSDKId(userConsent.id) == 1) {
                        return true
                    } else {
                        return false
                    }
                }
            }
            ConsentType.PURPOSE -> {
                otPublishersHeadlessSDK?.let {
                    if (it.getConsentStatusForGroupId(userConsent.id) == 1) {
                        return true
                    } else {
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * Reads the IAB strings stored under the constants' keys in the app's preferences, with an
     * empty string as the default.
     */
    private fun getCCPAConsentString(): String? {
        return PreferenceManager.getInstance(ViceApplication.getContext()).prefs.getString(ConsentConstants.IAB_US_PRIVACY_STRING,"")
    }
    private fun getGDPRConsentString(): String? {
        return PreferenceManager.getInstance(ViceApplication.getContext()).prefs.getString(ConsentConstants.IAB_TCF_TC_STRING, "")
    }

    /**
     * The kill switch, the no-banner start, and every accept, reject or confirm callback all post
     * through here, so subscribers get a single event type for any settled consent state.
     */
    internal fun notifyConsentsUpdated(allConsents: ArrayList<UserConsent>) {
        Timber.d("notifyConsentsUpdated")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.CONSENTS_UPDATE, allConsents))
    }

    //-----------OT callback handling: distribute to EventBus same events from OT
    /** event type code Mapping:
     * 0-> Consents is updated and the Banner should be disappear
     * 1-> onShowBanner()
     * 2-> onHideBanner()
     * 3-> onShowPreferenceCenter()
     * 4-> onHidePreferenceCenter()
     * 5-> onShowVendorList()
     * 6-> onHideVendorList()
     * */
    override fun onShowBanner() {
        // Show and hide callbacks post their own event types so the UI can follow the SDK views;
        // only decision callbacks post CONSENTS_UPDATE.
        Timber.d("onShowBanner")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.SHOW_BANNER, allConsents))
    }

    override fun onHideBanner() {
        Timber.d("onHideBanner")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.HIDE_BANNER, allConsents))
    }

    override fun onBannerClickedAcceptAll() {
        Timber.d("onBannerClickedAcceptAll")
        notifyConsentsUpdated(allConsents)
    }

    override fun onBannerClickedRejectAll() {
        Timber.d("onBannerClickedRejectAll")
        notifyConsentsUpdated(allConsents)
    }

    override fun onShowPreferenceCenter() {
        Timber.d("onShowPreferenceCenter")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.SHOW_PREFERENCE_CENTER, allConsents))
    }

    override fun onHidePreferenceCenter() {
        Timber.d("onHidePreferenceCenter")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.HIDE_PREFERENCE_CENTER, allConsents))
    }

    override fun onPreferenceCenterAcceptAll() {
        Timber.d("onPreferenceCenterAcceptAll")
        notifyConsentsUpdated(allConsents)
    }

    override fun onPreferenceCenterRejectAll() {
        Timber.d("onPreferenceCenterRejectAll")
        notifyConsentsUpdated(allConsents)
    }

    override fun onPreferenceCenterConfirmChoices() {
        Timber.d("onPreferenceCenterConfirmChoices")
        notifyConsentsUpdated(allConsents)
    }

    override fun onShowVendorList() {
        Timber.d("onShowVendorList")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.SHOW_VENDOR_LIST, allConsents))
    }

    override fun onHideVendorList() {
        Timber.d("onHideVendorList")
        EventBus.getDefault().post(ConsentsUpdateEvent(ConsentsUpdateEvent.Type.HIDE_VENDOR_LIST, allConsents))
    }

    override fun onVendorConfirmChoices() {
        Timber.d("onVendorConfirmChoices")
        notifyConsentsUpdated(allConsents)
    }

    /**
     * This callback and the per-item toggle callbacks below only log. Subscribers therefore hear
     * of individual changes only after the user confirms, or accepts or rejects everything.
     */
    override fun allSDKViewsDismissed(id: String?) {
        Timber.d("allSDKViewsDismissed")
    }

    override fun onVendorListVendorConsentChanged(id: String?, status: Int) {
        Timber.d("onVendorListVendorConsentChanged")
    }

    override fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {
        Timber.d("onVendorListVendorLegitimateInterestChanged")
    }

    override fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {
        Timber.d("onPreferenceCenterPurposeConsentChanged")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, status: Int) {
        Timber.d("onPreferenceCenterPurposeLegitimateInterestChanged")
    }
}
