/*
 * Returns true only when the provider's id exactly matches the id string of an MVPD enum entry,
 * and false for a null provider, a null or empty id, or no match.
 */
package com.torderex.sharedcode.utils.auth.ap.concurrency

import com.torderex.sharedcode.utils.auth.model.IProvider

class ConcurrencyUtil {

    companion object FACTORY {

        fun isValidMVPD(provider: IProvider?): Boolean {
            provider?.id?.let {
                if (it.isNotEmpty()) {
                    // The comparison is exact and case-sensitive, so "spectrum" does not match
                    // SPECTRUM.
                    MVPD.values().forEach { mvpd ->
                        if (mvpd.id == provider.id) {
                            return true
                        }
                    }
                }
            }
            return false
        }



    }

    enum class MVPD(val id: String) {

        CHARTER("Charter_Direct"),
        SPECTRUM("Spectrum")

    }

}
