/*
 * Gathers the IDs used for consent lookups. The C000x values are purpose group IDs and the numeric
 * strings are vendor SDK IDs, and ConsentManager checks both. The last two constants are the
 * preference keys that hold the IAB TCF and US privacy strings.
 */
package com.torderex.sharedcode.utils.consent

class ConsentConstants {

    companion object FACTORY {
        const val PURPOSE_NECESSARY_CONSENT = "C0001"
        const val PURPOSE_PERFORMANCE_CONSENT = "C0002"
        const val PURPOSE_FUNCTIONAL_CONSENT = "C0003"
        const val PURPOSE_TARGETING_CONSENT = "C0004"
        const val PURPOSE_SOCIAL_MEDIA_CONSENT = "C0005"
        const val GOOGLE_AD_MANAGER_GPDR_CONSENT_ID = "755"  // Google ad manager
        const val TEADS_GPDR_CONSENT_ID = "132"  // tead
        const val FACEBOOK_GPDR_CONSENT_ID = "89" // facebook
        const val COM_SCORE_GPDR_CONSENT_ID = "77"   // Comscore
        const val IAB_TCF_TC_STRING = "IABTCF_TCString"
        const val IAB_US_PRIVACY_STRING = "IABUSPrivacy_String"
    }

}
