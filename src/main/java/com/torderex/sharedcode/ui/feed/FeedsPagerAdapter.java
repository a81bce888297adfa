/*
 * Pages a caller-supplied list of fragments, one page per element, on top of
 * FragmentStatePagerAdapter. Titles come from casting each fragment to TaggedFragment and asking
 * for its tab name. setFeeds swaps the list and notifies the pager; since getItemPosition marks
 * every page as gone, all pages are rebuilt. destroyItem also removes fragments whose position
 * falls past the end of the new list.
 */
package com.torderex.sharedcode.ui.feed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;

import java.util.List;

public class FeedsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and replaceable; getItem and getCount read it without a null check, so it has to be
     * non-null whenever the pager asks for pages.
     */
    public List<Fragment> feeds;

    public FeedsPagerAdapter(FragmentManager fm, List<Fragment> feeds) {
        super(fm);
        this.feeds = feeds;
    }


    @Override
    public Fragment getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or element yields an empty title; any element that does not implement
        // TaggedFragment throws ClassCastException here.
        return feeds != null && feeds.get(position) != null ? ((TaggedFragment) feeds.get(position)).getTabName() : "";
    }

    public void setFeeds(List<Fragment> feeds) {
        this.feeds = feeds;
        // Notifying after the swap makes the pager ask getItemPosition for each page and rebuild
        // them against the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        super.destroyItem(container, position, object);
        // Remove fragments for positions no longer in the feed list
        if (position >= getCount()) {
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            // Removal runs only when the fragment still has a manager and is exactly STARTED; in
            // any other lifecycle state it is not removed here.
            if (manager != null && fragment.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove(fragment);
                trans.commit();
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // Returning POSITION_NONE for every object makes each notifyDataSetChanged destroy and
        // recreate all pages, so a list passed to setFeeds shows even where positions are
        // unchanged.
        return POSITION_NONE;
    }
}
