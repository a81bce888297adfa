/*
 * Mutable bean holding a video's id, media, thumbnail and poster strings, title, resource id and
 * protection flag, exposed to other code through IVideoItem. Only getVideoId and getResourceId are
 * marked as overrides; the remaining accessors are plain getters and setters that store values
 * unchanged, with no validation or null handling.
 */
package com.torderex.sharedcode.utils.auth.model;

public class VideoItem implements IVideoItem {
    private String videoId;
    private String video;
    private String thumbnail;
    private String poster;
    private String title;
    private String resourceId;
    private boolean isProtected;

    @Override
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVideo() { return video; }
    public void setVideo(String videoUrl) { this.video = videoUrl; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnailUrl) { this.thumbnail = thumbnailUrl; }
    public String getPoster() { return poster; }
    public void setPoster(String posterUrl) { this.poster = posterUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean getIsProtected() { return isProtected; }
    public void setIsProtected(boolean isProtected) { this.isProtected = isProtected; }
    @Override
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
}
