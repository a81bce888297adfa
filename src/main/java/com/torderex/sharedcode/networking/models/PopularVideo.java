/*
 * Pairs a type string and a nested Video with BaseViceModel's shared fields. getModelClass reports
 * this class, and describeContents returns 0, which marks no file descriptors.
 */
package com.torderex.sharedcode.networking.models;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;

public class PopularVideo extends BaseViceModel {

  public String type;
  public Video data;

  @Override
  public Class getModelClass() {
    return PopularVideo.class;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
