package com.torderex.sharedcode.utils.consent

/**
 * Object representing a User Consent
 * Contains the id, the consent purpose description, the consent type
 *  and a boolean determining whether it is for a vendor.
 *
 */

data class UserConsent(var id: String, var name: String? = null, var type: ConsentType, var isIABVendor: Boolean = false, var isGranted: Boolean = false)
