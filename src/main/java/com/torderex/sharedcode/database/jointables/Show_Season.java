/*
 * Join row pairing one Show with one Season, holding both as model objects. fillData takes the two
 * models in either order, and getModelByClass returns one side by exact class. Parcel support goes
 * through a helper that writes id, last_updated, show and season in that order.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Show_Season extends BaseViceJoinModel implements Parcelable {

    /**
     * Creates a blank instance and lets the helper read the fields back in write order.
     */
    public static final Parcelable.Creator<Show_Season> CREATOR = new Parcelable.Creator<Show_Season>() {
        @Override
        public Show_Season createFromParcel(Parcel source) {
            Show_Season target = new Show_Season();
            Show_SeasonParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Show_Season[] newArray(int size) {
            return new Show_Season[size];
        }
    };

    public Show show;

    public Season season;

    public void setShow(Show show){this.show = show;}
    public Show getShow(){return show;}

    public void setSeason(Season season){this.season = season;}
    public Season getSeason(){return season;}

    @Override
    public BaseViceModel getModelByClass(Class modelClass){
        // Exact class match only; a subclass or an unrelated class returns null.
        if(modelClass.equals(Show.class)) return show;
        else if(modelClass.equals(Season.class)) return season;
        else return null;
    }
    /**
     * Each cast trusts its paired class argument and throws ClassCastException if the model is
     * another type. A pair that is not Show and Season in some order leaves both fields untouched.
     */
    @Override
    public void fillData(BaseViceModel one, BaseViceModel two, Class classOne, Class classTwo){
        /* Cast the models into their proper types */
        if(classOne.equals(Show.class) && classTwo.equals(Season.class)){
            this.setShow((Show) one);
            this.setSeason((Season) two);

        } else if(classTwo.equals(Show.class) && classOne.equals(Season.class)){
            this.setShow((Show) two);
            this.setSeason((Season) one);
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Show_SeasonParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Class getModelClass(){return Show_Season.class;}

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public int getModelType(){
        return ModelTypeProvider.SHOW_SEASON;
    }
}
