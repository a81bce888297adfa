/*
 * Builds a BottomNavigationView on the app theme, adds four items, runs
 * BottomNavigationViewHelper.disableShiftMode on it, and checks that the menu view still holds all
 * four items in their original order.
 */
package com.torderex.sharedcode.utils;

import com.torderex.sharedcode.AppTestSupport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationViewHelperTest {

    @Test
    public void disableShiftModeKeepsEveryItemInPlaceOnTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view's context is wrapped in R.style.AppTheme, so it is built with the app's theme
        // attributes rather than the plain activity's.
        BottomNavigationView view = new BottomNavigationView(new ContextThemeWrapper(activity, R.style.AppTheme));
        for (int i = 0; i < 4; i++) {
            view.getMenu().add(0, i, i, "tab " + i);
        }

        BottomNavigationViewHelper.disableShiftMode(view);

        // The menu view is the first child of the navigation view. Reading item 2's title checks
        // that the items kept their order.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        assertEquals(4, menuView.getChildCount());
        assertEquals("tab 2", ((BottomNavigationItemView) menuView.getChildAt(2)).getItemData().getTitle());
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
