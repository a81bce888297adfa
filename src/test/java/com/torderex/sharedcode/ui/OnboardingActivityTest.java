package com.torderex.sharedcode.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void pagesAdvanceAndTheLastOpensHome() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = onboarding.findViewById(R.id.viewpager_onboarding);
        View gotIt = onboarding.findViewById(R.id.got_it_button);
        assertEquals(View.GONE, gotIt.getVisibility());

        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gotIt.getVisibility());

        gotIt.performClick();
        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeFeedsActivity.class.getName(), home.getComponent().getClassName());
    }
}
