/*
 * Wires a TabbedContainerFragment's pager and tab strip to views found by id under a given root,
 * and nulls both fields on unbind. Each lookup is required, so a layout missing either id fails in
 * the constructor instead of leaving a field null.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.LockableViewPager;

public class TabbedContainerFragment_ViewBinding implements Unbinder {
    private TabbedContainerFragment target;

    public TabbedContainerFragment_ViewBinding(TabbedContainerFragment target, View source) {
        this.target = target;

        target.fragmentPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'fragmentPager'", LockableViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TabbedContainerFragment target = this.target;
        // A second unbind throws because the first one nulled target, so binding again needs a new
        // instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentPager = null;
        target.tabLayout = null;
    }
}
