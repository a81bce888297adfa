/*
 * Pairs a type string with one Article, kept in the article field, in a BaseViceModel that reports
 * MustRead as its model class.
 */
package com.torderex.sharedcode.networking.models;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;

public class MustRead extends BaseViceModel {
    public String type;
    public Article article;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Class getModelClass() {
        return MustRead.class;
    }
}
