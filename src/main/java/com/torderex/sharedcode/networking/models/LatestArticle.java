/*
 * Pairs a type string with one Article in a BaseViceModel; describeContents returns 0, so its
 * parcel form declares no file descriptors.
 */
package com.torderex.sharedcode.networking.models;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;

public class LatestArticle extends BaseViceModel {
    public String type;
    public Article data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Class getModelClass() {
        return LatestArticle.class;
    }
}
