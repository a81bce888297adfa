/*
 * Walks through the first-run onboarding. A fresh Home finishes and starts the onboarding, which
 * is then built from that intent. With a US default locale the pages lead to a got-it button that
 * ends on Home. With a German default locale a locale notice offers German, English and cancel,
 * and skip then ends on Home. Both paths must leave onboarding marked done so that a second Home
 * stays open. The JVM default locale is captured per instance and restored in tearDown because the
 * tests change it.
 */
package com.torderex.sharedcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.PreferenceManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppTestSupport.reset();
    }

    /** A first run's Home hands on to the onboarding, which it opens. */
    private OnboardingActivity firstRunOnboarding() {
        ActivityController<HomeFeedsActivity> home = Robolectric.buildActivity(HomeFeedsActivity.class).setup();
        assertTrue(home.get().isFinishing());
        // The start is read straight from Home's shadow, since Home starts onboarding during
        // setup.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        home.pause().stop().destroy();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        // Idling runs pending main-thread work, such as a fragment transaction, before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return onboarding;
    }

    /** The onboarding ends on Home, with onboarding marked done: Home then stays. */
    private static void assertEndsOnHome(OnboardingActivity onboarding) {
        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeFeedsActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(PreferenceManager.getInstance(onboarding).getPrefs().getBoolean(HomeFeedsActivity.ONBOARDING_DONE, false));
        // A Home built from the intent the onboarding started must not finish, because
        // ONBOARDING_DONE is now set.
        ActivityController<HomeFeedsActivity> again = Robolectric.buildActivity(HomeFeedsActivity.class, home).setup();
        assertFalse(again.get().isFinishing());
        again.pause().stop().destroy();
    }

    @Test
    public void pagesAdvanceAndTheLastOpensHome() {
        Locale.setDefault(Locale.US);
        OnboardingActivity onboarding = firstRunOnboarding();
        // With the US locale no locale notice is added.
        assertNull(onboarding.getSupportFragmentManager().findFragmentByTag(DeLocaleDialogFragment.TAG));
        ViewPager pager = onboarding.findViewById(R.id.viewpager_onboarding);
        View gotIt = onboarding.findViewById(R.id.got_it_button);
        // Got-it stays hidden at first; two page steps from the starting page bring it into view.
        assertEquals(View.GONE, gotIt.getVisibility());

        // smoothScroll false jumps straight to each page, so a single looper idle applies both
        // changes.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gotIt.getVisibility());

        gotIt.performClick();
        assertEndsOnHome(onboarding);
    }

    @Test
    public void germanFirstRunShowsTheLocaleNoticeWithItsThreeChoices() {
        // The German default locale is what makes the onboarding add the locale notice.
        Locale.setDefault(Locale.GERMANY);
        OnboardingActivity onboarding = firstRunOnboarding();
        DialogFragment notice = (DialogFragment) onboarding.getSupportFragmentManager().findFragmentByTag(DeLocaleDialogFragment.TAG);
        assertNotNull(notice);
        View view = notice.getView();
        DeLocaleDialogFragment texts = (DeLocaleDialogFragment) notice;
        // Each choice text must be found in the notice's view; the choice string also serves as
        // the failure message.
        for (String choice : new String[]{texts.deInGerman, texts.deInEnglish}) {
            assertNotNull(choice, AppTestSupport.findText(view, choice, true));
        }
        assertTrue(view.findViewById(R.id.container_cancel_btn).isShown());

        // The German choice starts a VIEW intent; the English choice then removes the notice once
        // the looper is idled.
        view.findViewById(R.id.container_vice_in_german).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(onboarding).getNextStartedActivity().getAction());
        view.findViewById(R.id.container_vice_in_english).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(onboarding.getSupportFragmentManager().findFragmentByTag(DeLocaleDialogFragment.TAG));

        // Skip on the onboarding screen itself ends the flow, the same way got-it does on the
        // other path.
        onboarding.findViewById(R.id.container_skip_btn).performClick();
        assertEndsOnHome(onboarding);
    }
}
