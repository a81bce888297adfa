/*
 * Connects ConfigActivity's view fields to the views of its layout and later clears them again.
 * The two-argument constructor looks up each view by id under the given root and assigns it to the
 * matching field. Those fields are typed as text views, switches, an image, an edit field, buttons
 * or a layout. The one-argument constructor uses the activity's window as that root. unbind() may
 * run only once, and it nulls exactly the 37 fields that the constructor filled.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ConfigActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private ConfigActivity target;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // The decor view is the root of the whole window, so every id placed through the activity's
    // content view can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with this id under source and casts it to the given class. If the
    // id is absent or the view has another type, it throws at once, and the message names the
    // quoted field. A layout change that drops or retypes a view therefore fails here, not later
    // as a null field.
    target.currentLocale = Utils.findRequiredViewAsType(source, R.id.current_locale, "field 'currentLocale'", ViceTextView.class);
    target.userPhysicalLocale = Utils.findRequiredViewAsType(source, R.id.user_physical_locale, "field 'userPhysicalLocale'", ViceTextView.class);
    target.userPhysicalRegionCode = Utils.findRequiredViewAsType(source, R.id.user_physical_region_code, "field 'userPhysicalRegionCode'", ViceTextView.class);
    target.resourcesLanguage = Utils.findRequiredViewAsType(source, R.id.resources_language, "field 'resourcesLanguage'", ViceTextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", ViceTextView.class);
    target.dev = Utils.findRequiredViewAsType(source, R.id.dev, "field 'dev'", ViceTextView.class);
    target.staging = Utils.findRequiredViewAsType(source, R.id.staging, "field 'staging'", ViceTextView.class);
    target.prod = Utils.findRequiredViewAsType(source, R.id.prod, "field 'prod'", ViceTextView.class);
    target.resetTemppass = Utils.findRequiredViewAsType(source, R.id.reset_temppass, "field 'resetTemppass'", ViceTextView.class);
    target.easter = Utils.findRequiredViewAsType(source, R.id.easter, "field 'easter'", ImageView.class);
    target.enCa = Utils.findRequiredViewAsType(source, R.id.en_ca, "field 'enCa'", SwitchCompat.class);
    target.enUS = Utils.findRequiredViewAsType(source, R.id.en_us, "field 'enUS'", SwitchCompat.class);
    target.frCa = Utils.findRequiredViewAsType(source, R.id.fr_ca, "field 'frCa'", SwitchCompat.class);
    target.enUK = Utils.findRequiredViewAsType(source, R.id.en_uk, "field 'enUK'", SwitchCompat.class);
    // The field name and the id differ here: field de is bound to the id de_de.
    target.de = Utils.findRequiredViewAsType(source, R.id.de_de, "field 'de'", SwitchCompat.class);
    target.apiCalls = Utils.findRequiredViewAsType(source, R.id.api_calls_log, "field 'apiCalls'", SwitchCompat.class);
    target.instabug = Utils.findRequiredViewAsType(source, R.id.instabug, "field 'instabug'", SwitchCompat.class);
    // These three are bound as plain TextView rather than ViceTextView, so only TextView members
    // are reachable through these fields.
    target.sendTestNotif = Utils.findRequiredViewAsType(source, R.id.send_test_notif, "field 'sendTestNotif'", TextView.class);
    target.sendTestNotifWithImage = Utils.findRequiredViewAsType(source, R.id.send_test_notif_with_image, "field 'sendTestNotifWithImage'", TextView.class);
    target.sendTestNotifWithURL = Utils.findRequiredViewAsType(source, R.id.send_test_notif_with_url, "field 'sendTestNotifWithURL'", TextView.class);
    target.customImageUrlSwitch = Utils.findRequiredViewAsType(source, R.id.custom_image_url_switch, "field 'customImageUrlSwitch'", SwitchCompat.class);
    target.customImageUrlEditText = Utils.findRequiredViewAsType(source, R.id.custom_image_url_ed, "field 'customImageUrlEditText'", EditText.class);
    target.customImageUrlSaveButton = Utils.findRequiredViewAsType(source, R.id.save_custom_image_url, "field 'customImageUrlSaveButton'", Button.class);
    target.customImageUrlClearButton = Utils.findRequiredViewAsType(source, R.id.clear_custom_image_url, "field 'customImageUrlClearButton'", Button.class);
    target.customImageUrlContainer = Utils.findRequiredViewAsType(source, R.id.custom_image_url_container, "field 'customImageUrlContainer'", RelativeLayout.class);
    target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", SwitchCompat.class);
    target.adobeEnvironment = Utils.findRequiredViewAsType(source, R.id.adobe_environment, "field 'adobeEnvironment'", SwitchCompat.class);
    target.edge = Utils.findRequiredViewAsType(source, R.id.edge, "field 'edge'", SwitchCompat.class);
    target.convivaStaging = Utils.findRequiredViewAsType(source, R.id.conviva_staging, "field 'convivaStaging'", SwitchCompat.class);
    target.sampleAdsVmap = Utils.findRequiredViewAsType(source, R.id.sample_ads_vmap, "field 'sampleAdsVmap'", SwitchCompat.class);
    target.sampleAdsVpaid = Utils.findRequiredViewAsType(source, R.id.sample_ads_vpaid, "field 'sampleAdsVpaid'", SwitchCompat.class);
    target.sampleDisplayAdsDfp = Utils.findRequiredViewAsType(source, R.id.sample_display_ads_dfp, "field 'sampleDisplayAdsDfp'", SwitchCompat.class);
    target.mockShowStates = Utils.findRequiredViewAsType(source, R.id.enable_mock_show_states, "field 'mockShowStates'", SwitchCompat.class);
    target.lockPreLivestream = Utils.findRequiredViewAsType(source, R.id.lock_pre_livestream, "field 'lockPreLivestream'", SwitchCompat.class);
    target.lockDuringLivestream = Utils.findRequiredViewAsType(source, R.id.lock_during_livestream, "field 'lockDuringLivestream'", SwitchCompat.class);
    target.lockPostLivestream = Utils.findRequiredViewAsType(source, R.id.lock_post_livestream, "field 'lockPostLivestream'", SwitchCompat.class);
    // Any field added to the constructor needs a matching null assignment in unbind(), or the
    // activity keeps holding that view after unbinding.
    target.leakCanarySwitch = Utils.findRequiredViewAsType(source, R.id.leak_canary_switch, "field 'leakCanarySwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before nulling the fields means a second call
    // sees null and throws instead of silently doing nothing.
    ConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected even if the activity
    // object lives on. Any field read after this returns null.
    target.currentLocale = null;
    target.userPhysicalLocale = null;
    target.userPhysicalRegionCode = null;
    target.resourcesLanguage = null;
    target.version = null;
    target.dev = null;
    target.staging = null;
    target.prod = null;
    target.resetTemppass = null;
    target.easter = null;
    target.enCa = null;
    target.enUS = null;
    target.frCa = null;
    target.enUK = null;
    target.de = null;
    target.apiCalls = null;
    target.instabug = null;
    target.sendTestNotif = null;
    target.sendTestNotifWithImage = null;
    target.sendTestNotifWithURL = null;
    target.customImageUrlSwitch = null;
    target.customImageUrlEditText = null;
    target.customImageUrlSaveButton = null;
    target.customImageUrlClearButton = null;
    target.customImageUrlContainer = null;
    target.ads = null;
    target.adobeEnvironment = null;
    target.edge = null;
    target.convivaStaging = null;
    target.sampleAdsVmap = null;
    target.sampleAdsVpaid = null;
    target.sampleDisplayAdsDfp = null;
    target.mockShowStates = null;
    target.lockPreLivestream = null;
    target.lockDuringLivestream = null;
    target.lockPostLivestream = null;
    target.leakCanarySwitch = null;
  }
}
