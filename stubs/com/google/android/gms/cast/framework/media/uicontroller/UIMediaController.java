// Stand-in for the Cast SDK (com.google.android.gms.cast.framework.media.uicontroller): follows the current
// cast session's RemoteMediaClient and tells each bound UIController when its media status changes (and
// when a session starts or ends).
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports every change to bound controllers only through onMediaStatusUpdated, including a session
 * starting or ending. The SDK's UIController also has onSessionConnected and onSessionEnded
 * callbacks, which this stub neither declares nor calls. So a controller here learns that a
 * session ended by finding getRemoteMediaClient() null when it is notified.
 */
public class UIMediaController implements SessionManagerListener<CastSession>, RemoteMediaClient.Listener {
    private final SessionManager sessionManager;
    private final List<UIController> controllers = new ArrayList<>();
    private RemoteMediaClient client;

    public UIMediaController(Activity activity) {
        sessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        sessionManager.addSessionManagerListener(this, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        attach(session != null ? session.getRemoteMediaClient() : null);
    }

    public void bindViewToUIController(View view, UIController controller) {
        controllers.add(controller);
        if (client != null) {
            controller.onMediaStatusUpdated();
        }
    }

    /** The current session's client, null when there is no connected session. */
    public RemoteMediaClient getRemoteMediaClient() {
        return client;
    }

    public void dispose() {
        attach(null);
        sessionManager.removeSessionManagerListener(this, CastSession.class);
        controllers.clear();
    }

    private void attach(RemoteMediaClient newClient) {
        if (client != null) {
            client.removeListener(this);
        }
        client = newClient;
        if (client != null) {
            client.addListener(this);
        }
    }

    private void notifyControllers() {
        for (UIController controller : new ArrayList<>(controllers)) {
            controller.onMediaStatusUpdated();
        }
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        attach(session.getRemoteMediaClient());
        notifyControllers();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        attach(session.getRemoteMediaClient());
        notifyControllers();
    }

    @Override
    public void onSessionEnding(CastSession session) {
        attach(null);
        notifyControllers();
    }

    @Override
    public void onStatusUpdated() {
        notifyControllers();
    }

    @Override
    public void onMetadataUpdated() {
        notifyControllers();
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }

    @Override
    public void onQueueStatusUpdated() {
    }

    @Override
    public void onPreloadStatusUpdated() {
    }

    @Override
    public void onSendingRemoteMediaRequest() {
    }

    @Override
    public void onAdBreakStatusUpdated() {
    }
}
