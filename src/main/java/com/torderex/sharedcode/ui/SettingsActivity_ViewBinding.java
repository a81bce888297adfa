/*
 * Wires the settings screen's layout into SettingsActivity by resource id, filling its view fields
 * and sending clicks on seven views to its one onClick method. The constructor does all lookups
 * once, against a root view. For each clickable view it also keeps a private reference, so unbind
 * can later detach that view's listener. unbind nulls the activity's fields and removes every
 * listener, and works only once, because it clears target first.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private SettingsActivity target;

  /**
   * These view references exist only so unbind can clear their click listeners;
   * privacyAndTermsButton has no matching field on the activity at all.
   */
  private View aboutButton;

  private View contactButton;

  private View signInSignOutButton;

  private View appVersionButton;

  private View configButton;

  private View dataPrivacySettingsButton;

  private View privacyAndTermsButton;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found untyped, cast for the field, and
    // the same instance receives the listener and is stored for unbind.
    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.settings_header, "field 'header'", ViceTextView.class);
    // The quoted description is used only in the exception Utils throws when the id is absent or
    // the cast fails.
    view = Utils.findRequiredView(source, R.id.about_button, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about_button, "field 'about'", ViceTextView.class);
    aboutButton = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards to the same onClick, so the activity must tell them apart by the
        // passed view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_button, "field 'contact' and method 'onClick'");
    target.contact = Utils.castView(view, R.id.contact_button, "field 'contact'", ViceTextView.class);
    contactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_signout_button, "field 'signInSignOut' and method 'onClick'");
    target.signInSignOut = Utils.castView(view, R.id.signin_signout_button, "field 'signInSignOut'", ViceTextView.class);
    signInSignOutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_version, "field 'appVersion' and method 'onClick'");
    target.appVersion = Utils.castView(view, R.id.app_version, "field 'appVersion'", ViceTextView.class);
    appVersionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // providerLogo has no click handler, so no view reference is stored for it.
    target.providerLogo = Utils.findRequiredViewAsType(source, R.id.provider_logo, "field 'providerLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.config, "field 'configButtom' and method 'onClick'");
    target.configButtom = Utils.castView(view, R.id.config, "field 'configButtom'", ViceTextView.class);
    configButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    // loginLayout is kept as a plain View with no cast, so any widget type at that id is accepted.
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    view = Utils.findRequiredView(source, R.id.data_privacy_settings, "field 'dataPrivacySettings' and method 'onClick'");
    target.dataPrivacySettings = Utils.castView(view, R.id.data_privacy_settings, "field 'dataPrivacySettings'", ViceTextView.class);
    dataPrivacySettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; there is no activity field, so unbind clears just this
    // listener.
    view = Utils.findRequiredView(source, R.id.privacy_and_terms_button, "method 'onClick'");
    privacyAndTermsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field nulled before clearing, so a repeated unbind hits
    // the guard and throws.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that runs later sees null in these fields and must not assume the
    // views are still there.
    target.parentLayout = null;
    target.header = null;
    target.about = null;
    target.contact = null;
    target.signInSignOut = null;
    target.appVersion = null;
    target.providerLogo = null;
    target.configButtom = null;
    target.toolbar = null;
    target.spinner = null;
    target.loginLayout = null;
    target.dataPrivacySettings = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable.
    aboutButton.setOnClickListener(null);
    aboutButton = null;
    contactButton.setOnClickListener(null);
    contactButton = null;
    signInSignOutButton.setOnClickListener(null);
    signInSignOutButton = null;
    appVersionButton.setOnClickListener(null);
    appVersionButton = null;
    configButton.setOnClickListener(null);
    configButton = null;
    dataPrivacySettingsButton.setOnClickListener(null);
    dataPrivacySettingsButton = null;
    privacyAndTermsButton.setOnClickListener(null);
    privacyAndTermsButton = null;
  }
}
