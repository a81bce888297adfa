package com.torderex.sharedcode.utils.auth.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TempPassOverlayDialogTest {

    private Activity activity;
    private TempPassOverlayDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new TempPassOverlayDialog(activity);
        dialog.show();
    }

    private TextView text(int id) {
        return dialog.findViewById(id);
    }

    // the "play" (warning) event, then a "tick": the texts BaseCastActivity sets
    @Test
    public void warningShowsPassesLeftAndTheCountdown() {
        dialog.manageViewsAndListeners(R.string.your_pass_runs_out_in, R.string.use_a_free_pass, R.string.find_free_stuff, TempPassOverlayDialog.Type.PASS_RUNS_OUT_IN);
        dialog.updateCountDown(75);

        assertEquals(activity.getString(R.string.your_pass_runs_out_in), text(R.id.temp_pass_overlay_title).getText().toString());
        assertEquals(String.valueOf(TempPassManager.getInstance().getCurrentTempPassAvailable()), text(R.id.overlay_pass_counter_text).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.amount_of_passes_layout).getVisibility());
        assertEquals("28:45", text(R.id.temp_pass_overlay_time).getText().toString());
    }

    // "on_time_expired" with passes left
    @Test
    public void expiryWithPassesLeftHidesTheCountdown() {
        dialog.manageViewsAndListeners(R.string.want_to_keep_watching, R.string.use_a_free_pass, R.string.find_free_stuff, TempPassOverlayDialog.Type.TIME_EXPIRED);

        assertEquals(activity.getString(R.string.want_to_keep_watching), text(R.id.temp_pass_overlay_title).getText().toString());
        assertEquals(activity.getString(R.string.use_a_free_pass), text(R.id.activate_pass_btn).getText().toString());
        assertEquals(View.GONE, text(R.id.temp_pass_overlay_time).getVisibility());
    }

    // "on_time_expired" with no pass left
    @Test
    public void expiryWithNoPassLeftOffersFreeShowsAndSignIn() {
        dialog.manageViewsAndListeners(R.string.you_have_run_out_of_passes, R.string.find_free_stuff, R.string.sign_in_with_a_tv_provider, TempPassOverlayDialog.Type.OUT_OF_PASSES);

        assertEquals(activity.getString(R.string.you_have_run_out_of_passes), text(R.id.temp_pass_overlay_title).getText().toString());
        assertEquals(activity.getString(R.string.but_you_can_watch_new_shows_every_week_for_free), text(R.id.temp_pass_overlay_time).getText().toString());
        assertEquals(activity.getString(R.string.sign_in_with_a_tv_provider), text(R.id.temp_pass_savelater).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.amount_of_passes_layout).getVisibility());
    }
}
