package com.torderex.sharedcode.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.DeLocaleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeLocaleOnboardingBindingTest {

    @Test
    public void cardLayoutGivesTheBindingItsViewsAndTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme))
                .inflate(R.layout.de_locale_onboarding_card_layout, null, false);

        DeLocaleOnboardingBinding binding = new DeLocaleOnboardingBindingImpl(null, root);
        DeLocaleDialogFragment notice = new DeLocaleDialogFragment();
        binding.setContentItem(notice);
        binding.executePendingBindings();

        assertSame(root, binding.getRoot());
        assertEquals(R.id.container_vice_in_german, binding.containerViceInGerman.getId());
        assertEquals(notice.deInGerman, ((TextView) binding.containerViceInGerman.getChildAt(0)).getText().toString());
        assertEquals(notice.deInEnglish, ((TextView) binding.containerViceInEnglish.getChildAt(0)).getText().toString());
    }
}
