/*
 * Binds an AccountFragment's views from a source view and later clears them. The constructor looks
 * up each view by id, stores it into the matching fragment field with a type check, and gives ten
 * of them a debouncing click listener. All ten forward to the fragment's single onClick, which has
 * to tell the clicks apart by view. unbind reverses this: it nulls the fragment fields, detaches
 * the ten listeners, and may run only once per binding.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set by the constructor and cleared by unbind, which uses the null to
   * detect a second call.
   */
  private AccountFragment target;

  /**
   * Each of these ten fields keeps a view that received a click listener, so unbind can remove the
   * listener after the fragment's own field for that view has already been set to null.
   */
  private View configViewRef;
  private View moreAppsViceViewRef;
  private View aboutViewRef;
  private View languageViewRef;
  private View magazineViewRef;
  private View privacyViewRef;
  private View contactViewRef;
  private View signInSignOutViewRef;
  private View appsViewRef;
  private View moreAppsVicelandViewRef;

  /**
   * Must run on the main thread, with source containing every id used below. A missing id or a
   * view of the wrong class makes a lookup throw, leaving the fields bound before it set.
   */
  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class.
    // The quoted text names the field in the exception message when the view is missing or has
    // another type.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.settings_header, "field 'header'", ViceTextView.class);
    target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_section_header, "field 'aboutHeader'", ViceTextView.class);
    target.magazineHeader = Utils.findRequiredViewAsType(source, R.id.magazine_section_header, "field 'magazineHeader'", ViceTextView.class);
    target.moreAppsHeader = Utils.findRequiredViewAsType(source, R.id.more_apps_section_header, "field 'moreAppsHeader'", ViceTextView.class);
    target.languageSection = Utils.findRequiredViewAsType(source, R.id.language_section_header, "field 'languageSection'", ViceTextView.class);
    target.moreAppsCard = Utils.findRequiredViewAsType(source, R.id.more_apps_card, "field 'moreAppsCard'", CardView.class);
    target.magazineCard = Utils.findRequiredViewAsType(source, R.id.magazine_card, "field 'magazineCard'", CardView.class);
    View view;
    // Clickable views are first found as plain Views and then cast with castView, because one
    // lookup result feeds the field, the stored reference and the listener. The description names
    // both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.config, "field 'configButtom' and method 'onClick'");
    target.configButtom = Utils.castView(view, R.id.config, "field 'configButtom'", ViceTextView.class);
    configViewRef = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a callback posted to
    // the main thread re-enables it, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick sees which of the ten views fired.
        target.onClick(p0);
      }
    });
    // Plain lookups are interleaved with clickable ones; the order only decides which missing view
    // is reported first.
    target.languageCard = Utils.findRequiredViewAsType(source, R.id.language_card, "field 'languageCard'", CardView.class);
    target.languageHeader = Utils.findRequiredViewAsType(source, R.id.language_header, "field 'languageHeader'", TextView.class);
    target.aboutCard = Utils.findRequiredViewAsType(source, R.id.about_card, "field 'aboutCard'", CardView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", ViceTextView.class);
    target.providerLogo = Utils.findRequiredViewAsType(source, R.id.provider_logo, "field 'providerLogo'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    // This view and moreAppsViceland below are LinearLayouts rather than text views. The class
    // given to castView must match the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.more_apps_vice, "field 'moreAppsVice' and method 'onClick'");
    target.moreAppsVice = Utils.castView(view, R.id.more_apps_vice, "field 'moreAppsVice'", LinearLayout.class);
    moreAppsViceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_button, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about_button, "field 'about'", ViceTextView.class);
    aboutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_button, "field 'language' and method 'onClick'");
    target.language = Utils.castView(view, R.id.language_button, "field 'language'", ViceTextView.class);
    languageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.magazine_button, "field 'magazine' and method 'onClick'");
    target.magazine = Utils.castView(view, R.id.magazine_button, "field 'magazine'", ViceTextView.class);
    magazineViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The stored reference is named privacyViewRef, while the field is privacyAndTermsButton;
    // unbind clears it under that name.
    view = Utils.findRequiredView(source, R.id.privacy_and_terms_button, "field 'privacyAndTermsButton' and method 'onClick'");
    target.privacyAndTermsButton = Utils.castView(view, R.id.privacy_and_terms_button, "field 'privacyAndTermsButton'", ViceTextView.class);
    privacyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_button, "field 'contact' and method 'onClick'");
    target.contact = Utils.castView(view, R.id.contact_button, "field 'contact'", ViceTextView.class);
    contactViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_signout_button, "field 'signInSignOut' and method 'onClick'");
    target.signInSignOut = Utils.castView(view, R.id.signin_signout_button, "field 'signInSignOut'", ViceTextView.class);
    signInSignOutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apps, "field 'apps' and method 'onClick'");
    target.apps = Utils.castView(view, R.id.apps, "field 'apps'", ViceTextView.class);
    appsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_apps_viceland, "field 'moreAppsViceland' and method 'onClick'");
    target.moreAppsViceland = Utils.castView(view, R.id.more_apps_viceland, "field 'moreAppsViceland'", LinearLayout.class);
    moreAppsVicelandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local and the field is cleared before any other work, so a second
    // call finds null and throws IllegalStateException instead of clearing again.
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the views; fragment code that reads
    // these fields after unbind gets null.
    target.parentLayout = null;
    target.header = null;
    target.aboutHeader = null;
    target.magazineHeader = null;
    target.moreAppsHeader = null;
    target.languageSection = null;
    target.moreAppsCard = null;
    target.magazineCard = null;
    target.configButtom = null;
    target.languageCard = null;
    target.languageHeader = null;
    target.aboutCard = null;
    target.appVersion = null;
    target.providerLogo = null;
    target.spinner = null;
    target.loginLayout = null;
    target.accountLayout = null;
    target.moreAppsVice = null;
    target.about = null;
    target.language = null;
    target.magazine = null;
    target.privacyAndTermsButton = null;
    target.contact = null;
    target.signInSignOut = null;
    target.apps = null;
    target.moreAppsViceland = null;

    // Listeners are removed through the stored views, since the fragment fields are already null
    // by now. This also drops each listener's captured reference to the fragment.
    configViewRef.setOnClickListener(null);
    configViewRef = null;
    moreAppsViceViewRef.setOnClickListener(null);
    moreAppsViceViewRef = null;
    aboutViewRef.setOnClickListener(null);
    aboutViewRef = null;
    languageViewRef.setOnClickListener(null);
    languageViewRef = null;
    magazineViewRef.setOnClickListener(null);
    magazineViewRef = null;
    privacyViewRef.setOnClickListener(null);
    privacyViewRef = null;
    contactViewRef.setOnClickListener(null);
    contactViewRef = null;
    signInSignOutViewRef.setOnClickListener(null);
    signInSignOutViewRef = null;
    appsViewRef.setOnClickListener(null);
    appsViewRef = null;
    moreAppsVicelandViewRef.setOnClickListener(null);
    moreAppsVicelandViewRef = null;
  }
}
