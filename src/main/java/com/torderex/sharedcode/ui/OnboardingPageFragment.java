/*
 * Shows one onboarding page, chosen by its position argument. The page has a header, a message and
 * a background image picked for phone or tablet and, on tablets, for orientation. newInstance
 * stores the position in the arguments, onCreate reads it back, and onViewCreated fills the views
 * and loads the image with Glide. onConfigurationChanged reloads only the background, and only
 * when the orientation has flipped from the one recorded in isPortrait.
 */
package com.torderex.sharedcode.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.feed.OnboardingInteractor;
import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

public class OnboardingPageFragment extends Fragment {

    /**
     * Page index. Only 0, 1 and 2 have content; any other value leaves the texts unset and
     * backgroundResID at -1.
     */
    int position = 0;
    /**
     * The orientation last used to choose the background. Configuration changes compare against it
     * to skip needless reloads.
     */
    boolean isPortrait = false;
    private Unbinder unbinder;

    @BindView(R.id.imageview_onboarding_bg)
    ImageView onboardingBG;
    @BindView(R.id.textview_onboarding_header)
    TextView header;
    @BindView(R.id.textview_onboarding_dek)
    TextView dek;

    /**
     * The position is kept in the arguments bundle so it survives the system recreating the
     * fragment.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new OnboardingPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws ClassCastException unless the host implements OnboardingInteractor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnboardingInteractor))
            throw new ClassCastException("Current context must implement OnboardingInteractor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments, or a missing key, default to page 0.
        position = (getArguments() != null) ? getArguments().getInt("position", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.onboarding_page_layout, container, false);
        unbinder = ButterKnife.bind(this, layout);

        return layout;
    }

    /**
     * Unbinding clears the view fields once the view is gone. Nulling unbinder makes a repeated
     * call do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (ViewHelper.isPortrait()) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }

        int backgroundResID = -1;

        switch (position) {
            case 0:
                // Example: a tablet in landscape at position 0 gets the tablet landscape read
                // image. Every phone gets the single phone image, whatever its orientation.
                backgroundResID = !ViewHelper.isTablet() ? R.drawable.onboarding_read_phone : ViewHelper.isPortrait() ? R.drawable.onboarding_read_tablet_portrait : R.drawable.onboarding_read_tablet_landscape;
                header.setText(getString(R.string.read).toUpperCase());
                dek.setText(R.string.onboarding_read_message);
                break;
            case 1:
                backgroundResID = !ViewHelper.isTablet() ? R.drawable.onboarding_watch_phone : ViewHelper.isPortrait() ? R.drawable.onboarding_watch_tablet_portrait : R.drawable.onboarding_watch_tablet_landscape;
                header.setText(getString(R.string.watch).toUpperCase());
                dek.setText(R.string.onboarding_watch_message);
                break;
            case 2:
                backgroundResID = !ViewHelper.isTablet() ? R.drawable.onboarding_explore_phone : ViewHelper.isPortrait() ? R.drawable.onboarding_explore_tablet_portrait : R.drawable.onboarding_explore_tablet_landscape;
                header.setText(getString(R.string.explore).toUpperCase());
                dek.setText(R.string.onboarding_explore_message);
                break;
        }

        // Memory caching is skipped and only the decoded resource is cached on disk, so the
        // backgrounds are not held in Glide's memory cache.
        Glide.with(this)
                .load(backgroundResID)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter())
                .into(onboardingBG);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("onConfigurationChanged");
        int newOrientation = newConfig.orientation;

        // Example: starting in portrait with isPortrait true, a rotation to landscape sets it to
        // false and reloads the image. A second landscape change returns early. Any orientation
        // other than portrait counts as landscape.
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isPortrait) {
                return;
            }

            isPortrait = true;
        } else {
            if (!isPortrait) {
                return;
            }

            isPortrait = false;
        }

        // Makes the same image choice as onViewCreated, but leaves the header and message text
        // unchanged.
        int backgroundResID = -1;

        switch (position) {
            case 0:
                backgroundResID = !ViewHelper.isTablet() ? R.drawable.onboarding_read_phone : ViewHelper.isPortrait() ? R.drawable.onboarding_read_tablet_portrait : R.drawable.onboarding_read_tablet_landscape;
                break;
            case 1:
                backgroundResID = !ViewHelper.isTablet() ? R.drawable.onboarding_watch_phone : ViewHelper.isPortrait() ? R.drawable.onboarding_watch_tablet_portrait : R.drawable.onboarding_watch_tablet_landscape;
                break;
            case 2:
                backgroundResID = !ViewHelper.isTablet() ? R.drawable.onboarding_explore_phone : ViewHelper.isPortrait() ? R.drawable.onboarding_explore_tablet_portrait : R.drawable.onboarding_explore_tablet_landscape;
                break;
        }

        Glide.with(this)
                .load(backgroundResID)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter())
                .into(onboardingBG);
    }
}
