/*
 * Links one Show to one Topic as a join row that can also travel between Android components as a
 * Parcelable. fillData and getModelByClass let callers set and read the two sides by class, so
 * generic join code works without knowing which side is which. Parceling is handed to
 * Show_TopicParcelablePlease, and CREATOR depends on that helper reading fields in the same order
 * it wrote them.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Show_Topic extends BaseViceJoinModel implements Parcelable
{
    public Show show;
    public Topic topic;

    public void setShow(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public BaseViceModel getModelByClass(Class clazz) {
        // Returns null for any class other than Show or Topic, and also for a side that was never
        // set.
        if(clazz.equals(Show.class)) {
            return this.show;
        }

        if(clazz.equals(Topic.class)) {
            return this.topic;
        }

        return null;
    }

    @Override
    public Class getModelClass() {
        return Show_Topic.class;
    }

    @Override
    public void fillData(BaseViceModel obj1, BaseViceModel obj2, Class clazz1, Class clazz2) {
        // Accepts the pair in either order. If the two classes are not exactly Show and Topic,
        // neither field changes.
        if (clazz1.equals(Show.class) && clazz2.equals(Topic.class)) {
            setShow((Show) obj1);
            setTopic((Topic) obj2);
        } else if(clazz2.equals(Show.class) && clazz1.equals(Topic.class)) {
            setShow((Show) obj2);
            setTopic((Topic) obj1);
        }
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.SHOW_TOPIC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Show_TopicParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<Show_Topic> CREATOR = new Parcelable.Creator<Show_Topic>() {
        public Show_Topic createFromParcel(Parcel source) {
            // Starts from an empty join object and fills it from the parcel.
            Show_Topic target = new Show_Topic();
            Show_TopicParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Show_Topic[] newArray(int size) {
            return new Show_Topic[size];
        }
    };
}
