/*
 * Hosts a debug configuration screen that reads flags and settings from shared preferences, shows
 * them on switches and labels, and writes them back when the user changes them. onCreate restores
 * each control's state before it attaches that control's listener, so restoring fires no handler.
 * Many handlers store a value and then end the screen, either plainly with finish or through
 * restartApp, which hands the caller an OK result carrying a restart_app flag. Taps on the
 * environment labels go through setEnvironmentTo, which stores the choice, clears saved auth
 * tokens, resets the API, auth and data singletons, and then refreshes the highlight through
 * setSelectedEnvironment.
 */
package com.torderex.sharedcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.notifications.NotificationHelper;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.util.Locale;

public class ConfigActivity extends AppCompatActivity {
    /**
     * Preference store read and written by the handlers below; it is assigned in onCreate, so it
     * stays null until then.
     */
    SharedPreferences preferences;

    /**
     * ButterKnife.bind in onCreate fills every bound view field by id, so no view field may be
     * used before that call.
     */
    @BindView(R.id.en_ca) SwitchCompat enCa;
    @BindView(R.id.fr_ca) SwitchCompat frCa;
    @BindView(R.id.en_us) SwitchCompat enUS;
    @BindView(R.id.en_uk) SwitchCompat enUK;
    @BindView(R.id.de_de) SwitchCompat de;
    @BindView(R.id.instabug) SwitchCompat instabug;
    @BindView(R.id.conviva_staging) SwitchCompat convivaStaging;
    @BindView(R.id.sample_ads_vmap) SwitchCompat sampleAdsVmap;
    @BindView(R.id.ads) SwitchCompat ads;
    @BindView(R.id.api_calls_log) SwitchCompat apiCalls;
    @BindView(R.id.leak_canary_switch) SwitchCompat leakCanarySwitch;
    @BindView(R.id.dev) ViceTextView dev;
    @BindView(R.id.staging) ViceTextView staging;
    @BindView(R.id.prod) ViceTextView prod;
    @BindView(R.id.sample_ads_vpaid) SwitchCompat sampleAdsVpaid;
    @BindView(R.id.sample_display_ads_dfp) SwitchCompat sampleDisplayAdsDfp;
    @BindView(R.id.lock_during_livestream) SwitchCompat lockDuringLivestream;
    @BindView(R.id.lock_post_livestream) SwitchCompat lockPostLivestream;
    @BindView(R.id.lock_pre_livestream) SwitchCompat lockPreLivestream;
    @BindView(R.id.enable_mock_show_states) SwitchCompat mockShowStates;
    @BindView(R.id.user_physical_locale) ViceTextView userPhysicalLocale;
    @BindView(R.id.user_physical_region_code) ViceTextView userPhysicalRegionCode;
    @BindView(R.id.resources_language) ViceTextView resourcesLanguage;
    @BindView(R.id.version) ViceTextView version;
    @BindView(R.id.current_locale) ViceTextView currentLocale;
    @BindView(R.id.easter) ImageView easter;
    @BindView(R.id.reset_temppass) ViceTextView resetTemppass;
    @BindView(R.id.send_test_notif) TextView sendTestNotif;
    @BindView(R.id.send_test_notif_with_image) TextView sendTestNotifWithImage;
    @BindView(R.id.send_test_notif_with_url) TextView sendTestNotifWithURL;
    @BindView(R.id.adobe_environment) SwitchCompat adobeEnvironment;
    @BindView(R.id.edge) SwitchCompat edge;
    @BindView(R.id.custom_image_url_switch) SwitchCompat customImageUrlSwitch;
    @BindView(R.id.custom_image_url_container) RelativeLayout customImageUrlContainer;
    @BindView(R.id.custom_image_url_ed) EditText customImageUrlEditText;
    @BindView(R.id.save_custom_image_url) Button customImageUrlSaveButton;
    @BindView(R.id.clear_custom_image_url) Button customImageUrlClearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_layout);
        // Must run after setContentView so ButterKnife finds the ids in the inflated layout;
        // without it every bound field stays null.
        ButterKnife.bind(this);

        // This store is obtained through the application context and is shared by all the handlers
        // in this screen.
        preferences = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();

        // When nothing is saved, this falls back to the same value the prod label stores, so a
        // fresh install highlights prod.
        String selectedEnvironment = preferences.getString("viceApiEnvironment", ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="));
        // Empty when no API locale was ever saved, which leaves the label blank.
        String currentLocaleValue = preferences.getString("apiLocale", "");
        currentLocale.setText(currentLocaleValue);

        userPhysicalLocale.setText(LocaleHelper.getInstance().getUserPhysicalLocale());
        userPhysicalRegionCode.setText(LocaleHelper.getInstance().getUserPhysicalRegionCode());
        // Shown in lower case, whatever case LocaleHelper returns.
        resourcesLanguage.setText(LocaleHelper.getInstance().getResourcesLanguage().toLowerCase());

        // Highlights the saved environment's label and loads its GIF before any listener exists.
        setSelectedEnvironment(selectedEnvironment);
        version.setText("1.10.3(231)");


        // Each block below copies one saved boolean onto its switch. All default to false except
        // video ads, which default to on. They run before any listener is set, so these setChecked
        // calls do not store a value, restart or finish.
        if (preferences.getBoolean("lockEN_CA", false)) {
            enCa.setChecked(true);
        } else {
            enCa.setChecked(false);
        }

        if (preferences.getBoolean("lockFR_CA", false)) {
            frCa.setChecked(true);
        } else {
            frCa.setChecked(false);
        }

        if (preferences.getBoolean("lockUS", false)) {
            enUS.setChecked(true);
        } else {
            enUS.setChecked(false);
        }

        if (preferences.getBoolean("lockEN_UK", false)) {
            enUK.setChecked(true);
        } else {
            enUK.setChecked(false);
        }

        if (preferences.getBoolean("lockDE", false)) {
            de.setChecked(true);
        } else {
            de.setChecked(false);
        }

        if (preferences.getBoolean("video_ads_enabled", true)) {
            ads.setChecked(true);
        } else {
            ads.setChecked(false);
        }

        if (preferences.getBoolean("api_calls_log_enabled", false)) {
            apiCalls.setChecked(true);
        } else {
            apiCalls.setChecked(false);
        }

        if (preferences.getBoolean("instabug_enabled", false)) {
            instabug.setChecked(true);
        } else {
            instabug.setChecked(false);
        }

        if (preferences.getBoolean("leak_canary_enabled", false)) {
            leakCanarySwitch.setChecked(true);
        } else {
            leakCanarySwitch.setChecked(false);
        }

        if (preferences.getBoolean("conviva_staging", false)) {
            convivaStaging.setChecked(true);
        } else {
            convivaStaging.setChecked(false);
        }

        if (preferences.getBoolean("use_sample_ads_vmap", false)) {
            sampleAdsVmap.setChecked(true);
        } else {
            sampleAdsVmap.setChecked(false);
        }

        if (preferences.getBoolean("use_sample_ads_vpaid", false)) {
            sampleAdsVpaid.setChecked(true);
        } else {
            sampleAdsVpaid.setChecked(false);
        }

        if (preferences.getBoolean("use_sample_display_ads_dfp", false)) {
            sampleDisplayAdsDfp.setChecked(true);
        } else {
            sampleDisplayAdsDfp.setChecked(false);
        }

        // When enabled, the URL editor is shown and prefilled. When disabled, the container keeps
        // the visibility the layout gives it until the switch is toggled.
        if (preferences.getBoolean("custom_image_url_enabled", false)) {
            customImageUrlSwitch.setChecked(true);
            customImageUrlContainer.setVisibility(View.VISIBLE);
            // Reads the store through the activity context this time; custom_image_url defaults to
            // an empty string.
            SharedPreferences prefs = PreferenceManager.getInstance(this).getPrefs();
            String customImageUrl = prefs.getString("custom_image_url", "");
            customImageUrlEditText.setText(customImageUrl);
        } else {
            customImageUrlSwitch.setChecked(false);
        }

        // Stores the video ads flag with apply, then closes with the restart flag.
        ads.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("video_ads_enabled", b).apply();
                restartApp();
            }
        });

        // Checked sets the API locale to English Canada and unchecked sets US. The lock flag
        // follows the switch, and the API and data singletons are reset before the screen closes
        // with the restart flag.
        enCa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                LocaleHelper.getInstance().setApiLocale(b ? Locale.CANADA : Locale.US).commitLocale();
                LocaleHelper.getInstance().lockCountryEN_CA(b);
                ApiWrapper.getInstance().resetInstance();
                DataFetcher.getInstance().resetInstance();
                restartApp();
            }
        });

        // Same steps as the English Canada switch, with French Canada as the checked locale.
        frCa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                LocaleHelper.getInstance().setApiLocale(b ? Locale.CANADA_FRENCH : Locale.US).commitLocale();
                LocaleHelper.getInstance().lockCountryFR_CA(b);
                ApiWrapper.getInstance().resetInstance();
                DataFetcher.getInstance().resetInstance();
                restartApp();
            }
        });

        // Unlike the two Canadian switches, the locale is US whichever way the switch moves; only
        // the lock flag follows its state.
        enUS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                LocaleHelper.getInstance().setApiLocale(Locale.US).commitLocale();
                LocaleHelper.getInstance().lockCountryUS(b);
                ApiWrapper.getInstance().resetInstance();
                DataFetcher.getInstance().resetInstance();
                restartApp();
            }
        });

        // The locale is built from language en and country uk and is set in both switch states;
        // only the lock flag follows the switch.
        enUK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                LocaleHelper.getInstance().setApiLocale(new Locale("en", "uk")).commitLocale();
                LocaleHelper.getInstance().lockCountryUK(b);
                ApiWrapper.getInstance().resetInstance();
                DataFetcher.getInstance().resetInstance();

                restartApp();
            }
        });

        // Same pattern with language de and country de: the locale is set either way and the lock
        // flag follows the switch.
        de.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                LocaleHelper.getInstance().setApiLocale(new Locale("de", "de")).commitLocale();
                LocaleHelper.getInstance().lockCountryDE(b);
                ApiWrapper.getInstance().resetInstance();
                DataFetcher.getInstance().resetInstance();
                restartApp();
            }
        });

        // Logging only closes the screen, without the restart flag.
        apiCalls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("api_calls_log_enabled", b).apply();
                finish();
            }
        });

        // Stores the flag, then closes with the restart flag.
        instabug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("instabug_enabled", b).apply();
                restartApp();
            }
        });

        // Two separate writes: the new value, then a marker set to true on every toggle; nothing
        // in this screen clears that marker.
        convivaStaging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("conviva_staging", b).apply();
                preferences.edit().putBoolean("conviva_staging_switch_changed", true).apply();
                restartApp();
            }
        });

        // The sample ad toggles close the screen plainly, with no restart flag.
        sampleAdsVmap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("use_sample_ads_vmap", b).apply();
                finish();
            }
        });

        leakCanarySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("leak_canary_enabled", b).apply();
                restartApp();
            }
        });

        sampleAdsVpaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("use_sample_ads_vpaid", b).apply();
                finish();
            }
        });

        sampleDisplayAdsDfp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                preferences.edit().putBoolean("use_sample_display_ads_dfp", b).apply();
                finish();
            }
        });

        // Only shows or hides the editor. The URL itself is stored only by the save button.
        customImageUrlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isEnabled) {
                preferences.edit().putBoolean("custom_image_url_enabled", isEnabled).apply();
                if (isEnabled) {
                    customImageUrlContainer.setVisibility(View.VISIBLE);
                } else {
                    customImageUrlContainer.setVisibility(View.GONE);
                }
            }
        });

        // Stores the field text as typed, an empty string included, then closes with the restart
        // flag.
        customImageUrlSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.edit().putString("custom_image_url", customImageUrlEditText.getText().toString()).apply();
                restartApp();
            }
        });

        // Clears the field only; the stored URL stays until save is pressed.
        customImageUrlClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customImageUrlEditText.setText("");
            }
        });

        // Each environment label passes a value resolved by ViceAppSettings.valueOf. The same
        // three keys are matched again in setEnvironmentTo and setSelectedEnvironment, so all of
        // them must stay in step.
        dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnvironmentTo(ViceAppSettings.getInstance().valueOf("RAJXyzYbPWjWfgZWNP9bPtbqlr+TrS2/97Fuze7FDUk="));
            }
        });

        staging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnvironmentTo(ViceAppSettings.getInstance().valueOf("Rvc30ip+95HIi5rXmZZUWp5ZvPfXwbhwoLE7gZ18/QuYMot4uNOVorwkj222W7q4"));
            }
        });

        prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnvironmentTo(ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="));
            }
        });

        resetTemppass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the counter value 4 synchronously, so it is stored before
                // refreshToken runs and the screen finishes.
                preferences.edit().putInt("adobe_temp_pass_counter_key", 4).commit();
                TempPassManager.getInstance().refreshToken(false);
                Toast.makeText(ConfigActivity.this, "Reset Temppass", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        sendTestNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain test notification with the last two arguments null.
                NotificationHelper.setupNotification(ConfigActivity.this, "Northwind Live", "Launching Feb 25!  Join us every Monday to Thursday, live from Northwind\u2019s headquarters in Brooklyn.", null, null);
            }
        });

        sendTestNotifWithImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image variant runs as an async task that also takes an image URL.
                new NotificationHelper.NotificationImageTask(ConfigActivity.this, "Northwind Live", "Launching Feb 25!  Join us every Monday to Thursday, live from Northwind\u2019s headquarters in Brooklyn.", "https://images.northwind.example/shows/sample/lede/sample-image.jpeg").execute();
            }
        });

        sendTestNotifWithURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same helper as the plain test, with only the fifth argument set, to a URL.
                NotificationHelper.setupNotification(ConfigActivity.this, "Northwind Live", "message string", null, "https://google.com");
            }
        });

        // The switch is checked whenever the stored host differs from the default host, including
        // any value other than the two the listener writes.
        String adobeEnvKey = preferences.getString("adobe_environment", "sp.auth.adobe.com");
        adobeEnvironment.setChecked(!adobeEnvKey.equals("sp.auth.adobe.com"));

        // Only stores the host; the screen stays open, with no finish and no restart flag.
        adobeEnvironment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // staging version of adobe auth: sp.auth-staging.adobe.com
                // prod version of adobe auth: sp.auth.adobe.com
                preferences.edit().putString("adobe_environment", isChecked ? "sp.auth-staging.adobe.com" : "sp.auth.adobe.com").apply();
            }
        });

        // Defaults to false. The listener stores the switch state as is and neither finishes nor
        // restarts.
        boolean isEdge = preferences.getBoolean("isEdge", false);
        edge.setChecked(isEdge);
        edge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    preferences.edit().putBoolean("isEdge", true).apply();
                } else {
                    preferences.edit().putBoolean("isEdge", false).apply();
                }
            }
        });
    }

    /**
     * Returns RESULT_OK with the boolean extra restart_app set to true and closes. Acting on the
     * flag is left to whichever activity receives this result.
     */
    private void restartApp() {
        Intent intent = new Intent();
        intent.putExtra("restart_app", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the chosen environment together with a blank session, resets the shared singletons,
     * shows which API is now targeted, updates the highlight, and closes with the restart flag.
     */
    private void setEnvironmentTo(String environment) {
        if (environment == null) return; // hidden value unset here: no environment to store
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("viceApiEnvironment", environment);
        // Blanking both tokens and setting the expiry to -1 drops the saved session together with
        // the environment change.
        editor.putString(AuthWrapper.AUTH_TOKEN_PREFERENCE, "");
        editor.putString(AuthWrapper.REFRESH_TOKEN_PREFERENCE, "");
        editor.putLong(AuthWrapper.AUTH_TOKEN_EXPIRATION_PREFERENCE, -1);
        // Marks the change for later readers; nothing in this screen clears it.
        editor.putBoolean("environmentChanged", true);
        // commit writes synchronously, so all five values are stored before the singletons are
        // reset below.
        editor.commit();

        ApiWrapper.getInstance().resetInstance();
        AuthWrapper.getInstance().resetInstance();
        DataFetcher.getInstance().resetInstance();
        String toastMessage = "";
        // Compares against the same three keys the labels use. For example, tapping staging passes
        // the staging value, the first test fails, and the second sets the STAGING message.
        if (environment.equals(ViceAppSettings.getInstance().valueOf("RAJXyzYbPWjWfgZWNP9bPtbqlr+TrS2/97Fuze7FDUk="))) {
            toastMessage = "Pointing to DEV Api";
        } else if (environment.equals(ViceAppSettings.getInstance().valueOf("Rvc30ip+95HIi5rXmZZUWp5ZvPfXwbhwoLE7gZ18/QuYMot4uNOVorwkj222W7q4"))) {
            toastMessage = "Pointing to STAGING Api";
        } else if (environment.equals(ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="))) {
            toastMessage = "Pointing to PROD Api";
        }

        // Unknown environments get no toast
        if (!toastMessage.isEmpty()) {
            Toast.makeText(ConfigActivity.this, toastMessage, Toast.LENGTH_SHORT).show();
        }
        // Refreshes the highlight and GIF for the new value before the screen finishes.
        setSelectedEnvironment(environment);

        restartApp();
    }

    /**
     * All three labels are reset to transparent first, so only one stays gray. Any value that
     * matches neither staging nor prod, dev included, takes the last branch. selectedEnvironment
     * must be non-null, because equals is called on it.
     */
    private void setSelectedEnvironment(String selectedEnvironment) {
        dev.setBackgroundColor(Color.TRANSPARENT);
        staging.setBackgroundColor(Color.TRANSPARENT);
        prod.setBackgroundColor(Color.TRANSPARENT);
        int easterEggId;

        if (selectedEnvironment.equals(ViceAppSettings.getInstance().valueOf("Rvc30ip+95HIi5rXmZZUWp5ZvPfXwbhwoLE7gZ18/QuYMot4uNOVorwkj222W7q4"))) {
            easterEggId = R.raw.giphy_regret;
            staging.setBackgroundColor(Color.GRAY);
        } else if (selectedEnvironment.equals(ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="))) {
            easterEggId = R.raw.giphy_george;
            prod.setBackgroundColor(Color.GRAY);
        } else {
            easterEggId = R.raw.giphy;
            dev.setBackgroundColor(Color.GRAY);
        }

        // Glide loads the chosen raw resource as an animated GIF into the image view, tied to this
        // activity's lifecycle.
        Glide
                .with(this)
                .asGif()
                .load(easterEggId)
                .into(easter);
    }
}
