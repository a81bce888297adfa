/*
 * Hosts onboarding. On first creation it adds MainOnboardingFragment and, for a German default
 * locale, shows DeLocaleDialogFragment. As the OnboardingInteractor, it saves the done flag and
 * opens HomeFeedsActivity when onboarding ends.
 */
package com.torderex.sharedcode.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.ui.feed.OnboardingInteractor;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;

import java.util.Locale;

public class OnboardingActivity extends AppCompatActivity implements OnboardingInteractor {

    private static final String IS_SHARED_ELEMENT_TRANSITION_ENABLED = "IS_SHARED_ELEMENT_TRANSITION_ENABLED";

    /**
     * The done flag is written with apply() before the launch, so the write is asynchronous. On
     * Lollipop and later, the launch uses a scene transition and marks the intent with
     * IS_SHARED_ELEMENT_TRANSITION_ENABLED.
     */
    @Override
    public void onFinishedOnboarding() {
        PreferenceManager.getInstance(this).getPrefs().edit().putBoolean(HomeFeedsActivity.ONBOARDING_DONE, true).apply();
        Intent intent = new Intent(OnboardingActivity.this, HomeFeedsActivity.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions scene = ActivityOptions.makeSceneTransitionAnimation(OnboardingActivity.this);

            intent.putExtra(IS_SHARED_ELEMENT_TRANSITION_ENABLED, true);
            ActivityCompat.startActivity(OnboardingActivity.this, intent, scene.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Phones are locked to portrait. Tablets may rotate, and OnboardingPageFragment then picks
        // the matching background.
        if (!ViewHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The theme is set before super.onCreate so that it applies to the window and the content
        // view.
        setTheme(R.style.OnboardingAppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_onboarding, new MainOnboardingFragment()).commit();
        }

        // If the device locale is German, show the German locale dialog
        if (savedInstanceState == null && (Locale.getDefault().equals(Locale.GERMAN) || Locale.getDefault().equals(Locale.GERMANY))) {
            // Locale.equals needs an exact match. A default of de or de_DE shows the dialog, but
            // de_AT does not. The dialog appears only on first creation.
            new DeLocaleDialogFragment().show(getSupportFragmentManager(), "DeLocaleDialogFragment");
        }
    }
}
