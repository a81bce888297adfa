/*
 * Pairs a type string with one Video in a BaseViceModel; describeContents returns 0, so its parcel
 * form declares no file descriptors.
 */
package com.torderex.sharedcode.networking.models;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;

public class LatestVideo extends BaseViceModel {
    public String type;
    public Video data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Class getModelClass() {
        return LatestVideo.class;
    }
}
