/*
 * Connects each PhoneHero view field to its child view by id and can later null them all again.
 * The constructor looks up every id in a source view and checks the view's type. Unbind clears the
 * target's fields and drops the target, so it can run only once per binding.
 */
package com.torderex.sharedcode.ui.video.heroview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.PlaylistBlock;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class PhoneHero_ViewBinding implements Unbinder {
  private PhoneHero target;

  /**
   * Uses the hero itself as the root in which the ids are looked up.
   */
  public PhoneHero_ViewBinding(PhoneHero target) {
    this(target, target);
  }

  public PhoneHero_ViewBinding(PhoneHero target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, using the quoted
    // field name in the message, so binding stops at the first bad view.
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", LinearLayout.class);
    target.condensedFrame = Utils.findRequiredViewAsType(source, R.id.condensed_frame, "field 'condensedFrame'", FrameLayout.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.hero_show_title_text_view, "field 'showTitle'", ViceTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.hero_title_text_view, "field 'title'", ViceTextView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
    target.condensedMetaLayout = Utils.findRequiredViewAsType(source, R.id.condensed_meta_layout, "field 'condensedMetaLayout'", LinearLayout.class);
    target.expandableMetadata = Utils.findRequiredViewAsType(source, R.id.expandable_metadata, "field 'expandableMetadata'", LinearLayout.class);
    target.descriptionContent = Utils.findRequiredViewAsType(source, R.id.description_content, "field 'descriptionContent'", ViceTextView.class);
    target.descriptionContentExpand = Utils.findRequiredViewAsType(source, R.id.description_content_expand, "field 'descriptionContentExpand'", ViceTextView.class);
    target.runtimeContent = Utils.findRequiredViewAsType(source, R.id.runtime_content, "field 'runtimeContent'", ViceTextView.class);
    target.runtimeTitle = Utils.findRequiredViewAsType(source, R.id.runtime_title, "field 'runtimeTitle'", ViceTextView.class);
    target.channel_layout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'channel_layout'", LinearLayout.class);
    target.channelContent = Utils.findRequiredViewAsType(source, R.id.channel_content, "field 'channelContent'", ViceTextView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'channelTitle'", ViceTextView.class);
    target.contributionsTitle = Utils.findRequiredViewAsType(source, R.id.contributions_title, "field 'contributionsTitle'", ViceTextView.class);
    target.contributionsList = Utils.findRequiredViewAsType(source, R.id.contributions_content, "field 'contributionsList'", ListView.class);
    target.contributionsFrame = Utils.findRequiredViewAsType(source, R.id.contributions_frame, "field 'contributionsFrame'", LinearLayout.class);
    target.ratingTitle = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'ratingTitle'", ViceTextView.class);
    target.ratingContent = Utils.findRequiredViewAsType(source, R.id.rating_content, "field 'ratingContent'", ViceTextView.class);
    target.playlistBlock = Utils.findRequiredViewAsType(source, R.id.playlist_block, "field 'playlistBlock'", PlaylistBlock.class);
    target.hideContentLayout = Utils.findRequiredViewAsType(source, R.id.hide_content_layout, "field 'hideContentLayout'", LinearLayout.class);
    target.hideContentButton = Utils.findRequiredViewAsType(source, R.id.hide_content_button, "field 'hideContentButton'", ViceTextView.class);
  }

  @Override
  public void unbind() {
    PhoneHero target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call reaches the
    // check above.
    this.target = null;

    // Each of the 22 fields assigned in the constructor is set back to null here, so the hero no
    // longer holds its child views.
    target.layoutFrame = null;
    target.condensedFrame = null;
    target.showTitle = null;
    target.title = null;
    target.showImage = null;
    target.condensedMetaLayout = null;
    target.expandableMetadata = null;
    target.descriptionContent = null;
    target.descriptionContentExpand = null;
    target.runtimeContent = null;
    target.runtimeTitle = null;
    target.channel_layout = null;
    target.channelContent = null;
    target.channelTitle = null;
    target.contributionsTitle = null;
    target.contributionsList = null;
    target.contributionsFrame = null;
    target.ratingTitle = null;
    target.ratingContent = null;
    target.playlistBlock = null;
    target.hideContentLayout = null;
    target.hideContentButton = null;
  }
}
