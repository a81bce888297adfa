/*
 * Defines the callbacks that video and ad-player code uses to drive its host screen. The host
 * plays the next video, hides the spinner, and shows or hides the playlist, toolbar, info window
 * and menu. It also reports ad start and finish, and exposes the ad player and tracker manager.
 */
package com.torderex.sharedcode.UI.Video;

import com.ixdenor.analytics.mobile.IMATrackerManager;
import com.torderex.sharedcode.UI.Video.adplayer.ImaPlayer;

public interface PlayerControlInterface {

    public void autoPlayNextVideo();
    public void hideVideoSpinner();
    public boolean getVideoActivityIsInForeground();
    public boolean isTabletDisplay();
    public IMATrackerManager getMoatTracker();
    public ImaPlayer getImaPlayer();
    public void showPlaylist();
    public void hidePlaylist();
    public void hideToolbar();
    public void showToolbar();
    public boolean isPlaylistShowing();
    void setPlaylistIsShowing(boolean playlistIsShowing);
    void hideInfoWindow();
    void showInfoWindow();
    boolean isInfoWindowShowing();
    void hideMenu();
    void showMenu();
    void adStart();
    void adFinished();

}
