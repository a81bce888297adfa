/*
 * Tests the provider selector screen opened with no extras. open prepares the pass counter and
 * requestor in prefs, gives the delegate the stub server's US provider lists, then builds the
 * activity and waits for its grid adapter. The grid lists the first-tier providers and the list
 * shows all providers but the one the server blocks, in adapter order. The see-passes button
 * follows the stored pass counter: with passes left it opens TempPassCounterDialog, and with none
 * it is disabled.
 */
package com.torderex.sharedcode.utils.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.TextView;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassWrapper;
import com.torderex.sharedcode.utils.auth.ap.model.ProvidersResponse;
import com.torderex.sharedcode.utils.auth.model.IProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpdSelectorActivityTest {

    /**
     * Kept so tearDown can finish the activity's lifecycle. It stays null when open throws before
     * the activity is built, hence the null check below.
     */
    private ActivityController<MvpdSelectorActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.reset();
    }

    /**
     * Account, Settings and the cast screens open the selector with no extras. The requestor and
     * its config are hidden settings (unset here), so the test sets the requestor on the delegate's
     * AccessEnabler, and gives the delegate the stub server's US lists the way init() does for a
     * known requestor.
     */
    private MvpdSelectorActivity open(int passes) throws Exception {
        AppTestSupport.start();
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit()
                .putString("tvRequestorId", "test-requestor").putInt("adobe_temp_pass_counter_key", passes).commit();
        IAuthDelegate delegate = AdobePassDelegate.getInstance();
        delegate.getAccessEnabler().setRequestor("test-requestor");
        ShadowLooper.idleMainLooper();
        // Blocks until the wrapper's US provider lists arrive from the stub server.
        ProvidersResponse lists = StubServerApplication.await(AdobePassWrapper.getInstance().getEnUSProviders());
        // handleProviders is private, so it is found and called by reflection. A change to its
        // name or its parameter type makes getDeclaredMethod throw NoSuchMethodException.
        Method handleProviders = AdobePassDelegate.class.getDeclaredMethod("handleProviders", ProvidersResponse.class);
        handleProviders.setAccessible(true);
        handleProviders.invoke(delegate, lists);

        controller = Robolectric.buildActivity(MvpdSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MvpdSelectorActivity.class)).setup();
        MvpdSelectorActivity activity = controller.get();
        // mvpdGridAdapter is filled after setup returns, so open waits until the field is non-null
        // before any test reads the views.
        StubServerApplication.awaitValue(() -> activity.mvpdGridAdapter);
        return activity;
    }

    /**
     * Collects each item's display name in adapter order, so the equality checks also test
     * ordering. Every item is cast to IProvider.
     */
    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((IProvider) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void listsTierOneAndAllProvidersAndSearchFiltersThem() throws Exception {
        MvpdSelectorActivity activity = open(4);

        assertEquals(List.of("CableCo", "FiberNet", "Metro TV"), names(activity.mvpdGridView.getAdapter()));
        // the stub server's blocked provider is left out
        assertEquals(List.of("CableCo", "FiberNet", "Metro TV", "Hometown Cable", "North Cable", "Prairie Net", "Télécâble"),
                names(activity.mvpdListView.getAdapter()));

        // "CABLE" keeps CableCo, Hometown Cable, North Cable and Télécâble and drops FiberNet,
        // Metro TV and Prairie Net. So the match ignores letter case, and Télécâble shows it also
        // ignores the accent on â.
        activity.providerSearch.setText("CABLE");
        assertEquals(List.of("CableCo", "Hometown Cable", "North Cable", "Télécâble"), names(activity.mvpdListView.getAdapter()));

        TextView seePasses = activity.findViewById(R.id.see_pass_btn);
        assertTrue(seePasses.isEnabled());
        // With four passes stored, the button is enabled and a click makes TempPassCounterDialog
        // the latest dialog, shown.
        seePasses.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TempPassCounterDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void seePassesIsDisabledWithNoPassesLeft() throws Exception {
        MvpdSelectorActivity activity = open(0);

        TextView seePasses = activity.findViewById(R.id.see_pass_btn);
        assertFalse(seePasses.isEnabled());
        // With the counter at 0, the button text is the zero_remaining_passes string rather than a
        // count.
        assertEquals(activity.getString(R.string.zero_remaining_passes), seePasses.getText().toString());
    }
}
