/*
 * Exposes two identifiers for a video item: a video id and a resource id.
 */
package com.torderex.sharedcode.utils.auth.model;

public interface IVideoItem {
	public String getVideoId();
	public String getResourceId();
}
