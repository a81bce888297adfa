// Stand-in for the Conviva 2.x client (com.conviva.api), not served with this API: plain, reports
// nothing. Sessions get increasing ids so the project's session bookkeeping runs.
package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;

/**
 * Session ids start at 0 and are never reused, and no method ever throws ConvivaException, even
 * after release() or for an unknown session id.
 */
public class Client {

    public enum AdStream { }

    public enum AdPlayer { }

    public enum AdPosition { PREROLL, MIDROLL, POSTROLL }

    public enum ErrorSeverity { FATAL }

    private int nextSessionId = 0;
    private boolean released;

    public Client(ClientSettings settings, SystemFactory systemFactory) {
    }

    public boolean isInitialized() {
        return !released;
    }

    public void release() throws ConvivaException {
        released = true;
    }

    public int createSession(ContentMetadata metadata) throws ConvivaException {
        return nextSessionId++;
    }

    public void cleanupSession(int sessionId) throws ConvivaException {
    }

    public void releasePlayerStateManager(PlayerStateManager playerStateManager) throws ConvivaException {
    }

    public void updateContentMetadata(int sessionId, ContentMetadata metadata) throws ConvivaException {
    }

    public void attachPlayer(int sessionId, PlayerStateManager playerStateManager) throws ConvivaException {
    }

    public void detachPlayer(int sessionId) throws ConvivaException {
    }

    public void adStart(int sessionId, AdStream adStream, AdPlayer adPlayer, AdPosition adPosition)
            throws ConvivaException {
    }

    public void adEnd(int sessionId) throws ConvivaException {
    }

    public void reportError(int sessionId, String errorMessage, ErrorSeverity severity) throws ConvivaException {
    }
}
