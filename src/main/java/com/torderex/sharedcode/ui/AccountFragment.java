/*
 * Builds the settings screen, which covers the provider sign-in and sign-out section, an edition
 * picker, web, email and store links, and analytics for each tap. onCreateView inflates and binds
 * the layout, then hides the login section or fills it through handleSettingsView and
 * setupSettingsView. A sign-in tap opens the provider selector with request code 33, and
 * onActivityResult later redraws the section from the delegate's provider. Confirming a new
 * edition in the picker dialog commits the locale, writes preferences and relaunches the app. The
 * edition labels are instance fields read from resources when the fragment is constructed, so the
 * application context must already exist then.
 */
package com.torderex.sharedcode.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.CustomTypefaceSpan;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.ui.MvpdSelectorActivity;
import com.torderex.sharedcode.utils.remoteconfig.RemoteConfigManager;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import timber.log.Timber;

public class AccountFragment extends Fragment implements TaggedFragment {
    /**
     * Returned by getFragmentTag.
     */
    public String TAG = "AccountFragment";

    /**
     * Filled only by newInstance, so a fragment created any other way, for example by the
     * no-argument constructor, reports the empty default from getTabName.
     */
    public String TAB_NAME = "";

    /**
     * Factory that creates the fragment and sets its tab label from the settings string resource.
     */
    public static AccountFragment newInstance() {
        AccountFragment f = new AccountFragment();
        f.TAB_NAME = ViceApplication.getContext().getString(R.string.settings);
        return f;
    }

    private final String debugLocaleLockedMsg = "You have locale lock: `ON`. Please disable this or lock desired locale manually";
    /**
     * Used only for the config screen, which is started from the host activity, so its result goes
     * to the activity's onActivityResult and not to this fragment's.
     */
    private final int CONFIG_REQUEST_CODE = 29;

    /**
     * Set only in onCreateView when a requestor id is stored and the physical locale is not "ca";
     * otherwise it stays null. onActivityResult and the sign-out branch of onClick call it without
     * a null check.
     */
    IAuthDelegate adobePassDelegate;


    @BindView(R.id.parent_layout)
    FrameLayout parentLayout;

    @BindView(R.id.account_layout)
    LinearLayout accountLayout;

    @BindView(R.id.login_layout)
    LinearLayout loginLayout;

    @BindView(R.id.contact_button)
    ViceTextView contact;

    @BindView(R.id.apps)
    ViceTextView apps;

    @BindView(R.id.signin_signout_button)
    ViceTextView signInSignOut;

    @BindView(R.id.language_button)
    ViceTextView language;

    @BindView(R.id.config)
    ViceTextView configButtom;

    @BindView(R.id.about_button)
    ViceTextView about;

    @BindView(R.id.privacy_and_terms_button)
    ViceTextView privacyAndTermsButton;

    @BindView(R.id.app_version)
    ViceTextView appVersion;

    @BindView(R.id.magazine_button)
    ViceTextView magazine;

    @BindView(R.id.spinner)
    ProgressBar spinner;

    @BindView(R.id.language_header)
    TextView languageHeader;

    @BindView(R.id.provider_logo)
    ImageView providerLogo;

    @BindView(R.id.settings_header)
    ViceTextView header;

    @BindView(R.id.language_section_header)
    ViceTextView languageSection;

    @BindView(R.id.about_section_header)
    ViceTextView aboutHeader;

    @BindView(R.id.more_apps_section_header)
    ViceTextView moreAppsHeader;

    @BindView(R.id.magazine_section_header)
    ViceTextView magazineHeader;

    @BindView(R.id.more_apps_vice)
    LinearLayout moreAppsVice;

    @BindView(R.id.more_apps_viceland)
    LinearLayout moreAppsViceland;

    @BindView(R.id.more_apps_card)
    CardView moreAppsCard;

    @BindView(R.id.magazine_card)
    CardView magazineCard;

    @BindView(R.id.language_card)
    CardView languageCard;

    @BindView(R.id.about_card)
    CardView aboutCard;




    /**
     * Developer id used by the "apps" entry and as the store fallback in handleMarketAppUrlById.
     */
    final String viceDeveloperId = "VICE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_fragment_layout, container, false);

        // Must run before any bound view field is touched, because ButterKnife fills them from the
        // inflated view.
        ButterKnife.bind(this, view);

        // On tablets the card column gets 15dp of left and top margin, and the language row gets
        // wider padding.
        if(ViewHelper.isTablet()) {
            ((FrameLayout.LayoutParams) accountLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);
            language.setPadding(ViewHelper.dpToPx(15), ViewHelper.dpToPx(16), ViewHelper.dpToPx(30), ViewHelper.dpToPx(16));
            ((FrameLayout.LayoutParams) accountLayout.getLayoutParams()).topMargin = ViewHelper.dpToPx(15);
        }

        // The label shows this fixed string and does not read the installed package version,
        // unlike the support email body built in onClick.
        String version = "1.10.3";
        appVersion.setText("Version " + version);

        contact.setText(ViceApplication.getContext().getString(R.string.contact));

        aboutHeader.setText(ViceApplication.getContext().getString(R.string.about).toUpperCase());
        about.setText(ViceApplication.getContext().getString(R.string.about));

        apps.setText(ViceApplication.getContext().getString(R.string.more_apps));

        magazineHeader.setText(ViceApplication.getContext().getString(R.string.magazine));
        magazine.setText(ViceApplication.getContext().getString(R.string.subscribe));


        // The stored requestor id decides whether the provider sign-in section appears at all; it
        // is null when the key was never written.
        final String requestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        // Missing and empty ids are both treated as "no sign-in support".
        if(requestorId == null || requestorId.isEmpty() || requestorId.equals("")) {
            hideLoginLayout();
        } else {
            // Users physically in "ca" never see the login section on this path.
            if (LocaleHelper.getInstance().getUserPhysicalLocale().equals("ca")) {
                hideLoginLayout();
            }  else {
                // The delegate is fetched only here, once sign-in is known to apply.
                adobePassDelegate = AdobePassDelegate.getInstance();

                // Selects between filling the sign-in section and hiding it, based on the physical
                // locale and the lowercased API locale string such as "en_ca".
                if ((LocaleHelper.getInstance().getUserPhysicalLocale().equals("ca")) && (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_ca") || LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("fr_ca"))) {
                   handleSettingsView();
                } else if ((LocaleHelper.getInstance().getUserPhysicalLocale().equals("ca")) && (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us"))) {
                    hideLoginLayout();
                } else {
                    handleSettingsView();
                }
            }
        }

        // Both rows are hidden whatever the branches above decided.
        languageCard.setVisibility(View.GONE);
        configButtom.setVisibility(View.GONE);

        // The second store entry is shown only outside the "ca" physical locale.
        if(!LocaleHelper.getInstance().getUserPhysicalLocale().toLowerCase().equals("ca")) moreAppsViceland.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Puts the sign-in section in its starting state. An initiated and authenticated delegate
     * shows its provider. An initiated but unauthenticated one shows the signed-out state. An
     * uninitiated one is initialized first and then shown signed out. Requires adobePassDelegate
     * to be set.
     */
    private void handleSettingsView() {
        if (adobePassDelegate.isInitiated()) {
            if (adobePassDelegate.isAuthenticated()) {
                setupSettingsView(adobePassDelegate.getProvider());
            } else {
                setupSettingsView(null);
            }
        } else {
            adobePassDelegate.init();
            setupSettingsView(null);
        }
    }

    /**
     * hide login layout
     */
    private void hideLoginLayout() {
        // Also raises the about card's top margin to 10dp, since the login block above it is gone.
        loginLayout.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) aboutCard.getLayoutParams()).topMargin = ViewHelper.dpToPx(10);
    }


    /**
     * Handle the opening of Google Play
     * @param id String, either a package name or a developer id
     * @param byDeveloperId boolean, whether the `id` param is a developer id or not
     */
    private void handleMarketAppUrlById(String id, boolean byDeveloperId) {
        // A byDeveloperId call with "VICE" opens .../store/apps/developer?id=VICE. A package call
        // with "com.torderex.viceland" opens .../store/apps/details?id=com.torderex.viceland.
        try {
            // If no app handles the https store link, the catch below retries with the developer
            // page for viceDeveloperId.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/"+(byDeveloperId?"developer":"details")+"?id=" + id));
            startActivity(intent);
        }catch(ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+viceDeveloperId));
            startActivity(intent);
        }
    }

    /**
     * Activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 33 matches the selector activity launch in onClick; all other codes are
        // logged only.
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityREsult: " + requestCode + " : " + resultCode);
        if (requestCode == 33) {
            // The spinner stays up until setupSettingsView or the cancel branch hides it.
            spinner.setVisibility(View.VISIBLE);
            if (resultCode == Activity.RESULT_OK) {
                // Waits 1000 ms before reading the provider, and the handler runs on the thread
                // that created it, here the main thread. setupSettingsView redraws the section
                // from whatever the delegate holds by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("login success");
                        setupSettingsView(AdobePassDelegate.getInstance().getProvider());
                        spinner.setVisibility(View.GONE);

                    }
                }, 1000);

            } else {
                // Any result other than RESULT_OK, such as the user backing out, cancels the
                // pending authentication.
                adobePassDelegate.cancelAuthentication();
                spinner.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Redraws the sign-in section for a provider, or for null meaning signed out. Null gives the
     * "watch all the shows" header, a sign-in label and no logo. A provider gives a header of the
     * signed-in message followed by its uppercase name. The button then ends on the sign-out
     * label, because the later setText on it wins. The spinner is always hidden.
     */
    public void setupSettingsView(final IProvider provider) {

        Timber.d("setupSettingsView - provider: " + (provider != null));

        spinner.setVisibility(View.GONE);

        if (provider == null) {
            header.setText(ViceApplication.getContext().getResources().getText(R.string.watch_all_the_shows).toString().toUpperCase());
            providerLogo.setVisibility(View.GONE);
            signInSignOut.setText(ViceApplication.getContext().getString(R.string.sign_in_header).toUpperCase());

        } else {
            // For a provider named "Acme", the header reads the signed_in_message text followed
            // directly by "ACME", with no separator added here.
            header.setText(ViceApplication.getContext().getResources().getString(R.string.signed_in_message) + provider.getName().toUpperCase());
            signInSignOut.setText(ViceApplication.getContext().getResources().getString(R.string.signed_in_message) + provider.getName().toUpperCase());

            // Only tier-one providers get a logo. The dark logo URL is loaded with Glide, which
            // caches the decoded resource on disk and cross-fades it in.
            if (AdobePassDelegate.getInstance().isTierOneProvider(provider)) {
                providerLogo.setVisibility(View.VISIBLE);
                Uri providerUri = Uri.parse(provider.getDarkLogo());
                Glide.with(this)
                        .load(providerUri)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(providerLogo);

                // Only this provider id makes the logo clickable. It opens a store listing with
                // the market: scheme first and falls back to the https store page when no app
                // handles market: links.
                if(provider.getId().equals("Comcast_SSO")) {
                    providerLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xfinity.cloudtvr")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xfinity.cloudtvr")));
                            }
                        }
                    });
                } else {
                    // Clears any listener left from an earlier provider, so a logo for another
                    // tier-one provider is not clickable.
                    providerLogo.setOnClickListener(null);
                }
            } else {
                providerLogo.setVisibility(View.GONE);
            }


            // Overrides the provider text set on this button above.
            signInSignOut.setText(ViceApplication.getContext().getString(R.string.sign_out).toUpperCase());
        }
    }



    @Override
    public int getFragmentType() {
        return 5;
    }

    /**
     * get fragment tag
     * @return String
     */
    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Get tab name
     * @return String
     */
    @Override
    public String getTabName() { return TAB_NAME; }

    /**
     * On live state change
     */
    @Override
    public void onLiveStateChange() {}

    @Override
    public void networkAction(boolean isOnline) {}

    /**
     * One handler for every bound row. It dispatches on the view id, and most cases log an
     * analytics event through handleEvent after starting their intent.
     */
    @OnClick({R.id.signin_signout_button, R.id.contact_button, R.id.config, R.id.about_button, R.id.magazine_button, R.id.more_apps_vice, R.id.more_apps_viceland,R.id.apps, R.id.privacy_and_terms_button,R.id.language_button})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.signin_signout_button:
                // With no provider the tap means sign in: the selector opens as a single-top,
                // clear-top activity, and its result returns here as request code 33.
                if(AdobePassDelegate.getInstance().getProvider() == null) {
                    final Intent loginIntent = new Intent(getContext(), MvpdSelectorActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivityForResult(loginIntent, 33);
                    handleEvent("AccountSection | Click | Sign in To Watch", "Sign in To Watch");
                } else {
                    // Sign-out runs only when the network is reachable. Otherwise a "timeout"
                    // error message is shown on the UI thread.
                    if (ApiHelper.isInternetAvailable()) {
                        spinner.setVisibility(View.VISIBLE);
                        adobePassDelegate.logout();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ErrorMessageFactory.getInstance().showErrorMessage(getContext(), "timeout", null);
                            }
                        });
                    }
                }
                break;

            case R.id.language_button:
                // Builds the edition picker from the editions string array. The list is copied
                // into an ArrayList because Arrays.asList is fixed-size and would throw on remove.
                Resources resoures = ViceApplication.getContext().getResources();
                String editionsArray[] = resoures.getStringArray(R.array.editions);
                ArrayList<String> _tempClone = new ArrayList<>();
                _tempClone.addAll(Arrays.asList(editionsArray));

                //remove german edition
                _tempClone.remove(GERMAN_DE);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.LanguageDialog);
                LinearLayout llayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.language_picker, null);

                final ListView editions = (ListView) llayout.findViewById(R.id.listview);
                // The adapter receives the list as a CharSequence array, and getView styles and
                // pre-checks each row.
                final LanguagePickerAdapter languageListAdaper = new LanguagePickerAdapter(getContext(), R.layout.langauge_picker_item, (CharSequence[]) _tempClone.toArray(new CharSequence[_tempClone.size()]));
                editions.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                editions.setAdapter(languageListAdaper);

                final LocaleHelper localeHelper = LocaleHelper.getInstance();

                // A row tap only stages a locale on the helper. Nothing is committed until OK.
                // Locale("en", "uk") has toString "en_UK", which the OK handler lowercases to
                // "en_uk".
                editions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String _type_edition = (String) languageListAdaper.getItem(position);
                        if (_type_edition.equals(ENGLISH_US)) {
                            localeHelper.setApiLocale(Locale.US);
                        } else if (_type_edition.equals(ENGLISH_UK)) {
                            localeHelper.setApiLocale(new Locale("en", "uk"));
                        } else if (_type_edition.equals(ENGLISH_CA)) {
                            localeHelper.setApiLocale(Locale.CANADA);
                        } else if (_type_edition.equals(FRENCH_CA)) {
                            localeHelper.setApiLocale(Locale.CANADA_FRENCH);
                        }else if (_type_edition.equals(GERMAN_DE)) {
                            localeHelper.setApiLocale(Locale.GERMAN);
                        }
                    }
                });

                builder.setView(llayout);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // OK acts only when the selected locale differs from the API
                                // locale, compared as lowercased strings. Otherwise the dialog
                                // just closes.
                                if (!localeHelper.getSelectedApiLocale().toString().toLowerCase().equals(localeHelper.getApiLocale().toString().toLowerCase())) {
                                    localeHelper.commitLocale();
                                    // The API client gets the lowercased locale string, for
                                    // example "en_ca".
                                    ApiWrapper.getInstance().setApiLocale(localeHelper.getApiLocale().toString().toLowerCase());
                                    SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                                    editor.putBoolean("languagePickerUsed", true);
                                    editor.putString("languagePicked", LocaleHelper.getInstance().getLanguage().toLowerCase());

                                    String editionPicked = "";
                                    // Maps the committed locale to a country code and an edition
                                    // label. Locale.US gives "en_us", so "US" and ENGLISH_US.
                                    // Locale.GERMAN has toString "de". An unmatched value leaves
                                    // editionPicked empty and writes no country code.
                                    switch (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase()) {
                                        case "en_us":
                                            editor.putString("countryCodePicked", "US");
                                            editionPicked = ENGLISH_US;
                                            break;

                                        case "en_ca":
                                            editor.putString("countryCodePicked", "CA");
                                            editionPicked = ENGLISH_CA;
                                            break;

                                        case "fr_ca":
                                            editor.putString("countryCodePicked", "CA");
                                            editionPicked = FRENCH_CA;
                                            break;

                                        case "en_uk":
                                            editor.putString("countryCodePicked", "UK");
                                            editionPicked = ENGLISH_UK;
                                            break;

                                        case "de":
                                            editor.putString("countryCodePicked", "DE");
                                            editionPicked = GERMAN_DE;
                                            break;
                                    }

                                    language.setText(editionPicked);

                                    editor.putBoolean("AppBaseLocaleChanged", false);
                                    editor.putBoolean("defaultAppBaseLocaleUsed", false);

                                    // apply writes the preferences asynchronously, before the
                                    // restart below.
                                    editor.apply();
                                    //Reset the fetch values here, to force restart
                                    RemoteConfigManager.INSTANCE.setHasFetchedRemoteConfigValues(false);
                                    // Relaunches the app from its launch intent with CLEAR_TOP,
                                    // NEW_TASK and CLEAR_TASK, which starts a fresh task. The
                                    // current activity is then finished, so the new locale applies
                                    // everywhere.
                                    Intent mStartActivity = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    // With editionPicked "English (US)", the event label becomes
                                    // "AccountSection | Click | Edition - English (US)".
                                    handleEvent("AccountSection | Click | Edition - {edition}".replace("{edition}",editionPicked), "Edition - {edition}".replace("{edition}",editionPicked));

                                    getActivity().startActivity(mStartActivity);
                                    getActivity().finish();
                                }

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel throws away the locale staged by row taps.
                                localeHelper.discardLocale();
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                builder.setPositiveButton(R.string.ok, onClickListener);
                builder.setNegativeButton(R.string.cancel, onClickListener);

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                // The buttons and title are looked up only after show(), because the AlertDialog
                // creates its views when it is shown.
                TextView messageText = (TextView) llayout.findViewById(R.id.message);
                // button1 and button2 are the framework ids for the positive and negative buttons.
                Button btPositive = (Button) alertDialog.findViewById(android.R.id.button1);
                Button btNegative = (Button) alertDialog.findViewById(android.R.id.button2);
                TextView titleTextView = (TextView)alertDialog.findViewById(R.id.alertTitle);

                messageText.setText(ViceApplication.getContext().getString(R.string.language_message));


                messageText.setTypeface(TypefaceManager.obtaintTypeface(getContext(), TypefaceManager.HELVETICA_NEUE_REGULAR));
                btPositive.setTypeface(TypefaceManager.obtaintTypeface(getContext(), TypefaceManager.HELVETICA_NEUE_REGULAR));
                btNegative.setTypeface(TypefaceManager.obtaintTypeface(getContext(), TypefaceManager.HELVETICA_NEUE_REGULAR));
                titleTextView.setTypeface(TypefaceManager.obtaintTypeface(getContext(), TypefaceManager.HELVETICA_NEUE_BOLD));


                btNegative.setTextColor(Color.parseColor("#999999"));
                btPositive.setTextColor(getResources().getColor(R.color.black));
                messageText.setTextColor(Color.parseColor("#999999"));
                titleTextView.setTextColor(getResources().getColor(R.color.sub_header_grey));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                ((LinearLayout.LayoutParams)messageText.getLayoutParams()).bottomMargin = ViewHelper.dpToPx(20);
                break;

            case R.id.about_button:

                // Only the exact Canadian French default locale gets the French page; every other
                // locale gets the English one.
                Locale currentLocale = Locale.getDefault();
                String aboutUrl = "https://www.company.example/en_us/page/about";
                if (currentLocale.equals(Locale.CANADA_FRENCH)) {
                    aboutUrl = "https://www.company.example/fr_ca/page/a-propos";
                }
                Intent intentAbout = new Intent(Intent.ACTION_VIEW, Uri.parse(aboutUrl));
                intentAbout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Asks one browser package first. If it is missing, ActivityNotFoundException is
                // caught and the package is cleared, so any app that handles the URL can open it.
                intentAbout.setPackage("com.android.chrome");
                try {
                    // A detached fragment has no activity, so the link is silently skipped but the
                    // event is still logged.
                    if (getActivity() != null) {
                        getActivity().startActivity(intentAbout);
                    }
                } catch (ActivityNotFoundException e) {
                    intentAbout.setPackage(null);
                    if (getActivity() != null) {
                        getActivity().startActivity(intentAbout);
                    }
                }
                handleEvent("AccountSection | Click | About", "About");
                break;

            case R.id.privacy_and_terms_button:
                // Same locale choice and browser fallback as the about case.
                Locale currentLocale2 = Locale.getDefault();
                String termUrl = "https://www.company.example/en_us/page/privacy-and-terms";
                if (currentLocale2.equals(Locale.CANADA_FRENCH)) {
                    termUrl = "https://www.company.example/fr/page/privacy-and-terms";
                }
                Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(termUrl));
                termsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                termsIntent.setPackage("com.android.chrome");
                try {
                    if (getActivity() != null) {
                        getActivity().startActivity(termsIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    termsIntent.setPackage(null);
                    if (getActivity() != null) {
                        getActivity().startActivity(termsIntent);
                    }
                }
                handleEvent("AccountSection | Click | Terms & Conditions", "Terms & Conditions");

                break;

            case R.id.contact_button:
                // Opens a chooser of email apps addressed through a mailto: URI, with a fixed
                // subject resource.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.setType("plain/text");
                Uri data = Uri.parse("mailto:app@company.example");
                emailIntent.setData(data);
                final String subject = ViceApplication.getContext().getString(R.string.support_request_subject);
                String body = "";
                try {
                    PackageManager manager = getActivity().getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                    String model = Build.MANUFACTURER + " " + Build.MODEL;
                    // The body starts with blank lines for the user's text, followed by version
                    // name:code, SDK level and manufacturer plus model, e.g. "AppVersion: 2.0:40".
                    body = "\n\n\n\nAppVersion: " + info.versionName + ":" + info.versionCode + "\nApiVersion: " + Build.VERSION.SDK_INT + "\nDeviceModel: " + model;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package info lookup fails, the email is sent with an empty body.
                    Timber.d("Package NameNotFound" + e.getMessage());
                }
                String titleSend = ViceApplication.getContext().getResources().getString(R.string.support_request_picker_title);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(emailIntent, titleSend));

                handleEvent("AccountSection | Click | Contact", "Contact");
                break;

            case R.id.magazine_button:

                // Uses the same browser-then-any-handler fallback as the about case.
                Intent magazineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://checkout.subscriptiongenius.com/company.example/"));
                magazineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                magazineIntent.setPackage("com.android.chrome");
                try {
                    if (getActivity() != null) {
                        getActivity().startActivity(magazineIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    magazineIntent.setPackage(null);
                    if (getActivity() != null) {
                        getActivity().startActivity(magazineIntent);
                    }
                }
                handleEvent("AccountSection | Click | Subscribe", "Subscribe");
                break;

            case R.id.more_apps_vice:
                // Both entries open a store details page by package name; neither logs an
                // analytics event.
                handleMarketAppUrlById("com.torderex.viceforandroid", false);
                break;

            case R.id.more_apps_viceland:
                handleMarketAppUrlById("com.torderex.viceland", false);
                break;

            case R.id.apps:
                String appId = viceDeveloperId;
                // Opens the developer listing instead of a single app page.
                handleMarketAppUrlById(appId,true);
                handleEvent("AccountSection | Click | More Apps", "More Apps");
                break;
            case R.id.config:
                // Started from the activity with CONFIG_REQUEST_CODE, so the result does not reach
                // this fragment's onActivityResult.
                if(getActivity() != null) getActivity().startActivityForResult(new Intent(getContext(),ConfigActivity.class), CONFIG_REQUEST_CODE);
                break;
        }
    }

    /**
     * Sends one analytics event under the "AccountSection" category and the "Account Section"
     * screen. label is the full event name and action becomes the event label. Each event also
     * carries the lowercased API locale and the current provider from AnalyticsHelper.
     */
    public void handleEvent(String label, String action) {
        AnalyticsManager.getInstance().trackEvent(label,
                new AnalyticsDataBuilder().setScreeName("Account Section")
                        .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                        .setMvpd(AnalyticsHelper.getProvider())
                        .setLabel(action)
                        .setCategory("AccountSection").build());
    }


    /**
     * Edition labels are read from resources at construction. The picker compares rows against
     * them, and the OK handler shows and logs them.
     */
    public final String ENGLISH_US = ViceApplication.getContext().getResources().getText(R.string.english_us).toString();
    public final String ENGLISH_UK = ViceApplication.getContext().getResources().getText(R.string.english_uk).toString();
    public final String ENGLISH_CA = ViceApplication.getContext().getResources().getText(R.string.english_ca).toString();
    public final String FRENCH_CA = ViceApplication.getContext().getResources().getText(R.string.french_ca).toString();
    public final String GERMAN_DE = ViceApplication.getContext().getResources().getText(R.string.german_de).toString();

    /**
     * A custom adapter for an editions chooser
     */
    public class LanguagePickerAdapter extends ArrayAdapter {

        /**
         * Raw ArrayAdapter over the edition labels; each row layout must hold a CheckedTextView
         * with id text1.
         */
        public LanguagePickerAdapter(Context context, int resource, CharSequence[] items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row's first two characters are set in bold and the rest in regular weight.
            // Labels shorter than two characters make setSpan throw.
            View view = super.getView(position, convertView, parent);
            CheckedTextView tv = (CheckedTextView) view.findViewById(android.R.id.text1);

            SpannableStringBuilder sb = new SpannableStringBuilder(tv.getText().toString());

            sb.setSpan(new CustomTypefaceSpan("", TypefaceManager.obtaintTypeface(getContext(), TypefaceManager.HELVETICA_NEUE_BOLD)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new CustomTypefaceSpan("", TypefaceManager.obtaintTypeface(getContext(), TypefaceManager.HELVETICA_NEUE_REGULAR)), 2, tv.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tv.setText(sb, TextView.BufferType.SPANNABLE);
            tv.setTextColor(Color.BLACK);
            // The row matching the current edition is checked. In single-choice mode
            // setItemChecked unchecks any other row, and a null edition leaves nothing checked.
            String editionStr = LocaleHelper.getInstance().getEdition(getContext());
            if (editionStr != null) {
                if (tv.getText().toString().equals(editionStr)) {
                    ListView editions = (ListView) parent;
                    editions.setItemChecked(position, true);
                }
            }
            return view;
        }
    }


}
