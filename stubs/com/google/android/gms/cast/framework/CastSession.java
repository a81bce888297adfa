// Stand-in for the Cast SDK (com.google.android.gms.cast.framework): a session with the stand-in cast
// device. It connects when its route is selected and has a RemoteMediaClient while connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final CastDevice castDevice;
    private final String sessionId;
    private RemoteMediaClient remoteMediaClient;

    CastSession(CastDevice castDevice, String sessionId) {
        this.castDevice = castDevice;
        this.sessionId = sessionId;
    }

    public boolean isConnected() {
        return remoteMediaClient != null;
    }

    /** null unless connected */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    String getSessionId() {
        return sessionId;
    }

    void connect() {
        remoteMediaClient = new RemoteMediaClient();
    }

    void disconnect() {
        if (remoteMediaClient != null) {
            remoteMediaClient.release();
            remoteMediaClient = null;
        }
    }
}
