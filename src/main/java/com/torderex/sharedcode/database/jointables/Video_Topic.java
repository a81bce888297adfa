/*
 * Holds one link between a Video and a Topic as a join model and lets it travel in an Android
 * Parcel. fillData and getModelByClass let generic code set and fetch either side by its class.
 * The Parcel methods hand the copying of fields to Video_TopicParcelablePlease.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Video_Topic extends BaseViceJoinModel implements Parcelable {

    public Topic topic;
    public Video video;


    public void setVideo(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public BaseViceModel getModelByClass(Class class1) {
        // Any class other than Video or Topic yields null.
        if (class1.equals(Video.class)) {
            return video;
        } else if (class1.equals(Topic.class)) {
            return topic;
        }
        return null;
    }

    @Override
    public void fillData(BaseViceModel model1, BaseViceModel model2, Class class1, Class class2) {

        // Accepts the two models in either order; if the classes are not exactly Video and Topic,
        // the fields stay unchanged.
        if (class1.equals(Video.class) && class2.equals(Topic.class)) {
            this.setVideo((Video) model1);
            this.setTopic((Topic) model2);
        } else if (class2.equals(Video.class) && class1.equals(Topic.class)) {
            this.setVideo((Video) model2);
            this.setTopic((Topic) model1);
        }
    }



    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Video_TopicParcelablePlease.writeToParcel(this, dest, flags);
    }

    public Video_Topic () {
      //Parcel Constructor
    }

    public static final Parcelable.Creator<Video_Topic> CREATOR = new Parcelable.Creator<Video_Topic>() {
        // Starts from the empty constructor, then reads the fields back in the order writeToParcel
        // wrote them.
        public Video_Topic createFromParcel(Parcel source) {
            Video_Topic target = new Video_Topic();
            Video_TopicParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Video_Topic[] newArray(int size) {
            return new Video_Topic[size];
        }
    };

    @Override
    public Class getModelClass() {
        return Video_Topic.class;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.VIDEO_TOPIC;
    }
}
