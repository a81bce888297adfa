/*
 * Copies a ScreensResponse to and from an Android Parcel: four strings in the order id, slug,
 * name, platform_scope, then items as one Serializable. readFromParcel must read in exactly the
 * order writeToParcel writes, so a new field needs the same position in both.
 */
package com.torderex.sharedcode.networking.domain;

import android.os.Parcel;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions"})
public class ScreensResponseParcelablePlease {

    public static void writeToParcel(ScreensResponse target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeString(target.slug);
        dest.writeString(target.name);
        dest.writeString(target.platform_scope);
        dest.writeSerializable(target.items);
    }

    public static void readFromParcel(ScreensResponse target, Parcel in) {
        target.id = in.readString();
        target.slug = in.readString();
        target.name = in.readString();
        target.platform_scope = in.readString();
        target.items = (ArrayList<ScreensResponse.ModuleItem>) in.readSerializable();
    }

}
