/*
 * A mutable holder of a provider's four strings that can travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep one order (id, name, lightLogo,
 * darkLogo), because the fields are read back by position, not by name.
 */
package com.torderex.sharedcode.utils.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV provider: id, display name and the URLs of its logo for light and dark backgrounds.
 */
public class Provider implements IProvider {
    private String id;
    private String name;
    private String lightLogo;
    private String darkLogo;

    public Provider(String id, String name, String lightLogo, String darkLogo) {
        this.id = id;
        this.name = name;
        this.lightLogo = lightLogo;
        this.darkLogo = darkLogo;
    }

    protected Provider(Parcel in) {
        // Reads in exactly the order writeToParcel writes; changing the order on one side only
        // swaps values without an error, e.g. the name would arrive as the id.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * The platform finds this field by its name when unparcelling, so it must stay a public static
     * final field called CREATOR.
     */
    public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

    @Override
    public String getId() { return id; }
    @Override
    public void setId(String id) { this.id = id; }
    @Override
    public String getName() { return name; }
    @Override
    public void setName(String name) { this.name = name; }
    @Override
    public String getLightLogo() { return lightLogo; }
    @Override
    public void setLightLogo(String lightLogo) { this.lightLogo = lightLogo; }
    @Override
    public String getDarkLogo() { return darkLogo; }
    @Override
    public void setDarkLogo(String darkLogo) { this.darkLogo = darkLogo; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(lightLogo);
        dest.writeString(darkLogo);
    }
}
