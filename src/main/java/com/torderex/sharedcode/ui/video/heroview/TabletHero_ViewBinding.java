/*
 * Binding object that ButterKnife.bind(TabletHero) locates by class name: the constructor looks up
 * each child view by id in source and assigns it to the matching TabletHero field, and unbind sets
 * those fields back to null. findRequiredViewAsType fails with an IllegalStateException, naming
 * the quoted field, when a view is missing or of another type, so every id listed here must exist
 * in the inflated layout.
 */
package com.torderex.sharedcode.ui.video.heroview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class TabletHero_ViewBinding implements Unbinder {
    private TabletHero target;

    public TabletHero_ViewBinding(TabletHero target) {
        // Using the target as source makes the lookup search TabletHero's own children.
        this(target, target);
    }

    public TabletHero_ViewBinding(TabletHero target, View source) {
        this.target = target;

        target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", LinearLayout.class);
        target.showTitle = Utils.findRequiredViewAsType(source, R.id.hero_show_title_text_view, "field 'showTitle'", ViceTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.hero_title_text_view, "field 'title'", ViceTextView.class);
        target.descriptionContent = Utils.findRequiredViewAsType(source, R.id.description_content, "field 'descriptionContent'", ViceTextView.class);
        target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", ViceTextView.class);
        target.hostRole = Utils.findRequiredViewAsType(source, R.id.host_role, "field 'hostRole'", ViceTextView.class);
        target.ratingContent = Utils.findRequiredViewAsType(source, R.id.rating_content, "field 'ratingContent'", ViceTextView.class);
        target.heroFrame = Utils.findRequiredViewAsType(source, R.id.hero_frame, "field 'heroFrame'", FrameLayout.class);
        target.channelHead = Utils.findRequiredViewAsType(source, R.id.channel_head, "field 'channelHead'", ViceTextView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", ViceTextView.class);
        // The divider is only used as a plain View, so no type check is made.
        target.channelHostDivider = Utils.findRequiredView(source, R.id.channel_host_divider, "field 'channelHostDivider'");
    }

    @Override
    public void unbind() {
        TabletHero target = this.target;
        // target doubles as a one-shot flag: the first unbind clears it, so a second call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutFrame = null;
        target.showTitle = null;
        target.title = null;
        target.descriptionContent = null;
        target.hostName = null;
        target.hostRole = null;
        target.ratingContent = null;
        target.heroFrame = null;
        target.channelHead = null;
        target.channelName = null;
        target.channelHostDivider = null;
    }
}
