/*
 * Contract for hero views that display a video, optionally with its show.
 */
package com.torderex.sharedcode.ui.video.heroview;

import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;

public interface VideoHeroInterface {
    void setVideo(Video video, Show show);
}
