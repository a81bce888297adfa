// Stand-in for the Cast SDK (com.google.android.gms.cast.framework): starts a CastSession when the stand-in
// device's route is selected and ends it when the route is unselected, telling its listeners each step.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private final Runnable stateChanged;
    private CastSession session;

    SessionManager(Runnable stateChanged) {
        this.stateChanged = stateChanged;
    }

    /**
     * sessionClass is ignored, so every listener hears every session, unlike the Cast SDK, which
     * passes a listener only sessions of the class it registered with.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        listeners.remove(listener);
    }

    /** The connected (or connecting) session, null when there is none. */
    public CastSession getCurrentCastSession() {
        return session;
    }

    boolean isConnecting() {
        return session != null && !session.isConnected();
    }

    /**
     * Starting never fails here, so listeners never hear onSessionStartFailed, nor any resume or
     * suspend callback.
     */
    void startSession(String deviceName) {
        final CastSession starting = new CastSession(new CastDevice(deviceName), UUID.randomUUID().toString());
        session = starting;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(starting);
        }
        stateChanged.run();
        // the receiver app launches and the media channel connects asynchronously
        handler.post(() -> {
            if (session != starting) {
                return;
            }
            starting.connect();
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(starting, starting.getSessionId());
            }
            stateChanged.run();
        });
    }

    void endSession() {
        final CastSession ending = session;
        if (ending == null) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(ending);
        }
        session = null;
        ending.disconnect();
        stateChanged.run();
        handler.post(() -> {
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionEnded(ending, 0);
            }
        });
    }

    void release() {
        listeners.clear();
        endSession();
    }
}
