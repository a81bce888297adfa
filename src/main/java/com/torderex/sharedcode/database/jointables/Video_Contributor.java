/*
 * Links one Video to one Contributor as a join row that can be parceled between Android
 * components. Generic join code sets the pair with fillData and reads either side by class with
 * getModelByClass, without caring about argument order. Parcel reading and writing are handed to
 * Video_ContributorParcelablePlease, and CREATOR relies on that helper reading back in the order
 * it wrote.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Video_Contributor extends BaseViceJoinModel implements Parcelable {
    public Video video;
    public Contributor contributor;

    public void setVideo(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }

    public void setContributor(Contributor contributor) {
        this.contributor = contributor;
    }

    public Contributor getContributor() {
        return contributor;
    }

    @Override
    public Class getModelClass() {
        return Video_Contributor.class;
    }

    @Override
    public BaseViceModel getModelByClass(Class clazz) {
        // Asking for any class besides Video or Contributor returns null, as does asking for a
        // side not yet set.
        if(clazz.equals(Video.class)) {
            return this.video;
        }

        if(clazz.equals(Contributor.class)) {
            return this.contributor;
        }

        return null;
    }

    @Override
    public void fillData(BaseViceModel obj1, BaseViceModel obj2, Class clazz1, Class clazz2) {
        // Both argument orders are accepted. For any other pair of classes, the call leaves both
        // fields untouched.
        if (clazz1.equals(Video.class) && clazz2.equals(Contributor.class)) {
            setVideo((Video) obj1);
            setContributor((Contributor) obj2);
        } else if(clazz2.equals(Video.class) && clazz1.equals(Contributor.class)) {
            setVideo((Video) obj2);
            setContributor((Contributor) obj1);
        }
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.VIDEO_CONTRIBUTOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Video_ContributorParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<Video_Contributor> CREATOR = new Parcelable.Creator<Video_Contributor>() {
        public Video_Contributor createFromParcel(Parcel source) {
            // Creates an empty object and lets the helper fill every field from the parcel.
            Video_Contributor target = new Video_Contributor();
            Video_ContributorParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Video_Contributor[] newArray(int size) {
            return new Video_Contributor[size];
        }
    };
}
