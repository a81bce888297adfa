/*
 * Links one Show to one Contributor as a join row, holding both sides as full model objects
 * reached by getters, setters or a class-based lookup. fillData accepts the pair in either order.
 * The object crosses Android Parcels through a helper that writes the inherited id and
 * last_updated before the two models.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

public class Show_Contributor extends BaseViceJoinModel implements Parcelable {

    /**
     * Builds an empty instance and lets the helper fill it, reading the fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Show_Contributor> CREATOR = new Parcelable.Creator<Show_Contributor>() {
        @Override
        public Show_Contributor createFromParcel(Parcel source) {
            Show_Contributor target = new Show_Contributor();
            Show_ContributorParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Show_Contributor[] newArray(int size) {
            return new Show_Contributor[size];
        }
    };

    public Show show;

    public Contributor contributor;

    public void setShow(Show show){this.show = show;}
    public Show getShow(){return show;}

    public void setContributor(Contributor contributor){this.contributor = contributor;}
    public Contributor getContributor(){return contributor;}

    @Override
    public BaseViceModel getModelByClass(Class modelClass){
        // Returns the side whose class equals the one asked for; any other class, including a
        // subclass, gets null.
        if(modelClass.equals(Show.class)) return show;
        else if(modelClass.equals(Contributor.class)) return contributor;
        else return null;
    }
    /**
     * Each cast assumes the model is an instance of the class passed beside it, otherwise
     * ClassCastException is thrown. If the classes are not Show and Contributor in some order,
     * both fields stay as they were.
     */
    @Override
    public void fillData(BaseViceModel one, BaseViceModel two, Class classOne, Class classTwo){
        /* Cast the models into their proper types */
        if(classOne.equals(Show.class) && classTwo.equals(Contributor.class)){
            this.setShow((Show) one);
            this.setContributor((Contributor) two);

        } else if(classTwo.equals(Show.class) && classOne.equals(Contributor.class)){
            this.setShow((Show) two);
            this.setContributor((Contributor) one);
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Show_ContributorParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Class getModelClass(){return Show_Contributor.class;}

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public int getModelType(){
        return ModelTypeProvider.SHOW_CONTRIBUTOR;
    }
}
