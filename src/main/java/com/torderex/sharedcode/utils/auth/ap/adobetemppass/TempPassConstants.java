/*
 * Compile-time settings for the temporary pass: with use2MinPass false, the 30-minute pass id, an
 * 1800-second timer and a 120-second warning are selected. MAX_PASSES is both the starting pass
 * count and the request retry count.
 */
package com.torderex.sharedcode.utils.auth.ap.adobetemppass;

public final class TempPassConstants {
    private static final String MPVD_ID_TEMP_PASS_2M = "TempPass_2min";
    private static final String MPVD_ID_TEMP_PASS_30M = "TempPass_VICELAND_30min";
    private static final boolean use2MinPass = false;
    public static final String MPVD_ID_TEMP_PASS = use2MinPass ? MPVD_ID_TEMP_PASS_2M : MPVD_ID_TEMP_PASS_30M;
    static final int TIMER_MAX_SECONDS = use2MinPass ? 120 : 60 * 30;
    static final int WARNING_TIME_SECONDS = use2MinPass ? 30 :  2 * 60;

    static final int MAX_PASSES = 4;
}
