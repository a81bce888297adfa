/*
 * Holds a type string and a nested Video over BaseViceModel's fields. getModelClass returns
 * Trending.class and describeContents returns 0.
 */
package com.torderex.sharedcode.networking.models;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;

public class Trending extends BaseViceModel {
    public String type;
    public Video data;

    public Class getModelClass() {
        return Trending.class;
    }

    public int describeContents() {
        return 0;
    }
}
