/*
 * Host callbacks for a feed screen: full-screen enter and exit notices, plus access to its toolbar
 * and to the Cast context, session and remote media client.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torderex.sharedcode.utils.cast.CastMarginInterface;

public interface FeedsListener extends CastMarginInterface {
    void onGoToFullScreen();
    void onReturnFromFullScreen();
    Toolbar getToolbar();
    CastContext getCastContext();
    CastSession getCastSession();
    RemoteMediaClient getRemoteMediaClient();
}
