/*
 * Holds one display module's configuration (list position, module type, presentation type, an
 * extras bundle and a model list) and converts it to and from an Android Bundle. The constructor
 * reads every field with the BUNDLE_* keys. The two export methods write the same keys back, so a
 * bundle from toDataBundle rebuilds an equal coordinator. Bundle.getInt returns 0 for an absent
 * key, so a missing int key arrives as 0, not as the -1 the fields start with.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import android.os.Bundle;

import com.torderex.sharedcode.database.models.BaseViceModel;

import java.util.ArrayList;

public class DisplayModuleCoordinator {

    // bundle config keys used by coordinator
    public static final String BUNDLE_POSITION_IN_LIST = "POSITION_IN_LIST";
    public static final String BUNDLE_MODULE_TYPE = "MODULE_TYPE";
    public static final String BUNDLE_PRESENTATION_TYPE = "PRESENTATION_TYPE";
    public static final String BUNDLE_EXTRAS = "EXTRA_DATA";
    public static final String BUNDLE_DATA_LIST = "DATA_LIST";
    public static final String HEADER_TITLE = "HEADER_TITLE";
    public static final String HAS_LOCKED_CONTENT = "HAS_LOCKED_CONTENT";
    public static final String ACTION = "ACTION";

    // data module types
    public static final int TYPE_HERO = 1;
    public static final int TYPE_LOOPING_LIST = 2;
    public static final int TYPE_CAROUSEL_GRID = 3;
    public static final int TYPE_CAROUSEL_LIST = 4;
    public static final int TYPE_VERTICAL_GRID = 5;
    public static final int TYPE_VERTICAL_LIST = 6;
    public static final int TYPE_SECTION_HEADER = 7;
    public static final int TYPE_SHOW_SORT = 8;
    public static final int TYPE_SINGLE_ITEM = 9;
    public static final int LOADING_ROW = 10;
    public static final int AD_ROW = 11;
    public static final int TYPE_DEFAULT = 12;


    /**
     * The -1 starting values never last past construction, because the only constructor overwrites
     * all three ints from the bundle.
     */
    public int mPositionInList = -1;
    public int mModuleType = -1;
    public int mPresentationType = -1;
    public Bundle configExtras;
    /**
     * toDataBundle casts this wildcard list to a raw ArrayList so that putParcelableArrayList
     * accepts it; the cast skips any compile-time check that the elements are Parcelable.
     */
    public ArrayList<? extends BaseViceModel> mModelList;

    /**
     * Each export call assigns a fresh Bundle here, so a bundle already handed out is not changed
     * by a later call.
     */
    private Bundle internalBundle;

    // data config constructor
    public DisplayModuleCoordinator(Bundle moduleConfig) {

        this.mPositionInList = moduleConfig.getInt(BUNDLE_POSITION_IN_LIST);
        this.mModuleType = moduleConfig.getInt(BUNDLE_MODULE_TYPE);
        this.mPresentationType = moduleConfig.getInt(BUNDLE_PRESENTATION_TYPE);
        // getParcelableArrayList and getBundle return null for an absent key, so mModelList and
        // configExtras can be null after construction.
        this.mModelList = moduleConfig.getParcelableArrayList(BUNDLE_DATA_LIST);
        this.configExtras = moduleConfig.getBundle(BUNDLE_EXTRAS);
    }

    // data bundle including the model list
    public Bundle toDataBundle() {
        internalBundle = new Bundle();
        internalBundle.putInt(BUNDLE_POSITION_IN_LIST, mPositionInList);
        internalBundle.putInt(BUNDLE_MODULE_TYPE, mModuleType);
        internalBundle.putInt(BUNDLE_PRESENTATION_TYPE, mPresentationType);
        internalBundle.putBundle(BUNDLE_EXTRAS, configExtras);
        internalBundle.putParcelableArrayList(BUNDLE_DATA_LIST, (ArrayList) mModelList);
        return internalBundle;
    }

    // presenter bundle without the data list
    public Bundle toPresenterBundle() {
        // Same keys as toDataBundle except BUNDLE_DATA_LIST, so a coordinator built from this
        // bundle has a null mModelList.
        internalBundle = new Bundle();
        internalBundle.putInt(BUNDLE_POSITION_IN_LIST, mPositionInList);
        internalBundle.putInt(BUNDLE_MODULE_TYPE, mModuleType);
        internalBundle.putInt(BUNDLE_PRESENTATION_TYPE, mPresentationType);
        internalBundle.putBundle(BUNDLE_EXTRAS, configExtras);
        return internalBundle;
    }
}
