/*
 * Drives the account tab of the home screen under Robolectric. A TV requestor id is stored and
 * onboarding is marked done, then the account item is selected in the bottom bar. The test checks
 * the privacy-and-terms label, taps the sign-in button and expects the provider selector activity
 * to open. AppTestSupport.start and reset bracket the test.
 */
package com.torderex.sharedcode.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.ui.MvpdSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void accountTabShowsSignInAndOpensProviderPicker() {
        // The sign-in block is offered only with a TV requestor id from the remote settings.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit()
                .putString("tvRequestorId", "requestor").putBoolean(HomeFeedsActivity.ONBOARDING_DONE, true).commit();
        // ONBOARDING_DONE is set before Home is built; on a first run Home would finish and start
        // the onboarding instead.
        HomeFeedsActivity home = Robolectric.buildActivity(HomeFeedsActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_account);
        // Idling the main looper runs the pending tab switch, so the account views exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View signIn = home.findViewById(R.id.signin_signout_button);
        assertEquals("Privacy and Terms", ((TextView) home.findViewById(R.id.privacy_and_terms_button)).getText().toString());
        // Drains every activity start recorded so far, so the next start read can only come from
        // the sign-in tap.
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) { }
        signIn.performClick();

        // The selector start is read through AppTestSupport with a bound of 3000 rather than
        // straight from the shadow, so a start that comes later is still seen.
        Intent started = AppTestSupport.nextStartedActivity(3000);
        assertEquals(MvpdSelectorActivity.class.getName(), started.getComponent().getClassName());
    }
}
