/*
 * Serves a fixed three-page onboarding pager in which each page is an OnboardingPageFragment built
 * for its index.
 */
package com.torderex.sharedcode.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

public class SimpleOnboardingPagerAdapter extends FragmentPagerAdapter {

    public SimpleOnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // The pager asks for a position only when no fragment is attached for it, so this creates
        // pages 0, 1 and 2 on demand.
        return OnboardingPageFragment.newInstance(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // A position at or beyond getCount, such as 3, is removed from the FragmentManager
        // outright, not just detached as the base class does, so it does not linger.
        if (position >= getCount()) {
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            // A fragment no longer attached to a manager returns null here, and then there is
            // nothing to remove.
            if (manager != null) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commit();
            }
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
