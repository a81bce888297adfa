/*
 * Turns off the shifting behaviour of a BottomNavigationView by writing false to the private
 * mShiftingMode field of its menu view through reflection, then switching shifting off on each
 * item and setting its checked state again so the view redraws.
 */
package com.torderex.sharedcode.utils;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

import timber.log.Timber;

public class BottomNavigationViewHelper {
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the menu view is child 0 of the navigation view; anything else makes the cast
        // throw ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // If the field is absent, the exception also skips the item loop, so nothing changes
            // and only a log line records it.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Timber.e("Unable to get shift mode field " + e);
        } catch (IllegalAccessException e) {
            Timber.e("Unable to change value of shift mode " + e);
        }
    }
}
