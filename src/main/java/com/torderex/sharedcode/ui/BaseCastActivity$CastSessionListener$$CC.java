/*
 * Gives each Cast session callback a static method that takes the listener first, then that
 * callback's arguments, and does nothing, so calling any of them leaves listener and session
 * unchanged.
 */
package com.torderex.sharedcode.ui;

import com.google.android.gms.cast.framework.CastSession;

public abstract class BaseCastActivity$CastSessionListener$$CC {
    public static void onSessionStarted(BaseCastActivity.CastSessionListener _this, CastSession session, String sessionId) {
    }

    /**
     * The error code is ignored here, so a session that ends with an error is handled exactly like
     * a normal end.
     */
    public static void onSessionEnded(BaseCastActivity.CastSessionListener _this, CastSession session, int error) {
    }

    public static void onSessionStarting(BaseCastActivity.CastSessionListener _this, CastSession session) {
    }

    public static void onSessionResuming(BaseCastActivity.CastSessionListener _this, CastSession session, String sessionId) {
    }

    public static void onSessionStartFailed(BaseCastActivity.CastSessionListener _this, CastSession session, int error) {
    }

    public static void onSessionEnding(BaseCastActivity.CastSessionListener _this, CastSession session) {
    }

    /**
     * wasSuspended is ignored, so every resume behaves the same.
     */
    public static void onSessionResumed(BaseCastActivity.CastSessionListener _this, CastSession session, boolean wasSuspended) {
    }

    public static void onSessionResumeFailed(BaseCastActivity.CastSessionListener _this, CastSession session, int error) {
    }

    public static void onSessionSuspended(BaseCastActivity.CastSessionListener _this, CastSession session, int reason) {
    }
}
