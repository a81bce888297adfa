package com.torderex.sharedcode.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Class used to keep a Singleton Locale state.
 * <p>
 * The current Singleton Locale is initialized from Shared Preferences. A selected Locale can be set
 * before committing it to Shared Preferences.
 */
public class LocaleHelper {

    /**
     * Keys are compared with lowercased locale strings. Locale("en", "CA").toString() is "en_CA",
     * which lowercases to "en_ca".
     */
    public static final String LOCALE_EN_US = "en_us";
    public static final String LOCALE_EN_CA = "en_ca";
    public static final String LOCALE_FR_CA = "fr_ca";
    public static final String LOCALE_EN_UK = "en_uk";
    public static final String LOCALE_DE = "de";
    private static LocaleHelper helper;

    private Locale currentApiLocale;
    private Locale selectedApiLocale;
    private String userPhysicalRegionCode;
    private String userPhysicalLocale;
    private String userPhysicalCountry;

    /**
     * Splits a locale string into language, country and variant groups.
     */
    private final static Pattern localeMatcher =
            Pattern.compile("^([^_]*)(_([^_]*)(_#(.*))?)?$");
    SharedPreferences preferences;

    /**
     * Matched against the stored physical locale after upper-casing, so "de" matches "DE". The
     * lockCountry methods store "ca", "us", "uk" or "de".
     */
    String[] euCountries = {"BE", "EL", "LT", "PT", "BG", "ES", "LU", "RO", "CZ", "FR",
            "HU", "SI", "DK", "HR", "MT", "SK", "DE", "IT", "NL", "FI", "EE", "CY", "AT",
            "SE", "IE", "LV", "PL", "UK", "CH", "NO", "IS", "LI"};

    /**
     * Restores the committed locale from "apiLocale". Empty gives US. en_us, en_ca, fr_ca and de
     * are parsed by getLocale. en_uk gives Locale("en", "uk"), whose country reads back as "UK".
     * Every other value gives US.
     */
    private LocaleHelper(Context context) {
        preferences = PreferenceManager.getInstance(context).getPrefs();
        // try to retrieve the current locale stored into the preferences table
        String apiLocale = preferences.getString("apiLocale", "");
        // if locale is not set, default is US
        if (apiLocale.isEmpty()) {
            currentApiLocale = Locale.US;
            selectedApiLocale = Locale.US;
        } else {
            switch(apiLocale.toLowerCase()) {
                case LOCALE_EN_US:
                case LOCALE_EN_CA:
                case LOCALE_FR_CA:
                case LOCALE_DE:
                    // The switch compares in lower case, but the original string is parsed.
                    // "en_CA" gives Locale("en", "CA").
                    currentApiLocale = getLocale(apiLocale);
                    selectedApiLocale = currentApiLocale;
                    break;
                default:
                { // on default we just fall through to en_us unless en_uk
                    if (apiLocale.toLowerCase().equals(LOCALE_EN_UK)) {
                        currentApiLocale = new Locale("en", "uk");
                        selectedApiLocale = currentApiLocale;
                    } else {
                        currentApiLocale = Locale.US;
                        selectedApiLocale = Locale.US;
                    }
                }
            }
        }
    }

    /**
     * Hyphens count as underscores. "en-CA" gives language "en" and country "CA", and anything
     * after "_#" becomes the variant. Returns null for an empty tag or one that does not match,
     * e.g. "a_b_c".
     */
    private Locale getLocale(String tag) {
        Locale locale = null;

        Matcher m = localeMatcher.matcher(tag.replace('-', '_'));
        if (m.find()) {
            // When the language is also empty, the empty else leaves locale null.
            if (TextUtils.isEmpty(m.group(5)))
                if (TextUtils.isEmpty(m.group(3)))
                    if (!TextUtils.isEmpty(m.group(1)))
                        locale = new Locale(m.group(1));
                    else;
                else
                    locale = new Locale(m.group(1), m.group(3));
            else
                locale = new Locale(m.group(1), m.group(3), m.group(5));
        }

        return locale;
    }

    /**
     * Standard getInstance() call from a Singleton class.
     *
     * @return the Singleton instance of the Helper class
     */
    public static LocaleHelper getInstance() {
        return getInstance(ViceApplication.getContext());
    }

    /**
     * Standard getInstance() call from a Singleton class.
     * <p>
     * The instance is built from the shared preferences.
     *
     * @param context the caller's context
     * @return the Singleton instance of the Helper class
     */
    public static LocaleHelper getInstance(Context context) {
        // Only the first caller's context is used. Later contexts are ignored.
        if (helper == null) {
            helper = new LocaleHelper(context);
        }
        return helper;
    }

    /**
     * Standard getter for the current set Locale.
     *
     * @return currentApiLocale The current Locale set on the Helper
     */
    public Locale getApiLocale() {
        return currentApiLocale;
    }

    /**
     * Standard getter for the selected Locale. The selected Locale is the one
     * selected but not committed to shared preferences.
     *
     * @return selectedApiLocale The selected Locale set on the Helper
     */
    public Locale getSelectedApiLocale() {
        return selectedApiLocale;
    }

    /**
     * Changes only the selected locale. The current locale and preferences stay as they are until
     * commitLocale, and discardLocale reverts. Returns the singleton for chaining.
     */
    public LocaleHelper setApiLocale(Locale locale) {
        selectedApiLocale = locale;
        return helper;
    }

    private Locale getDeviceLocale() {
        Locale newLocale;
        // From N on, the first entry of the system locale list stands for the device locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            newLocale = localeList.get(0);
        } else {
            //noinspection deprecation
            newLocale = Resources.getSystem().getConfiguration().locale;
        }
        return newLocale;
    }

    /**
     * Commits the selected Locale as the current one and stores it in the shared preferences.
     */
    public void commitLocale() {
        currentApiLocale = selectedApiLocale;
        // Stored as Locale.toString(), e.g. "en_CA", which the constructor reads back
        // case-insensitively. A stored "de" reads back as German.
        preferences.edit().putString("apiLocale", currentApiLocale.toString()).commit();
    }


    /**
     * Each lockCountry method sets its own flag, clears the other four, records the physical
     * locale code and resets both base-locale flags. Every put is a separate synchronous commit.
     */
    public void lockCountryEN_CA(boolean setLocked) {
        preferences.edit().putBoolean("lockEN_CA", setLocked).commit();
        preferences.edit().putBoolean("lockFR_CA", false).commit();
        preferences.edit().putBoolean("lockUS", false).commit();
        preferences.edit().putBoolean("lockEN_UK", false).commit();
        preferences.edit().putBoolean("lockDE", false).commit();
        preferences.edit().putString("userPhysicalLocale", "ca").commit();
        preferences.edit().putBoolean("AppBaseLocaleChanged", false).commit();
        preferences.edit().putBoolean("defaultAppBaseLocaleUsed", false).commit();

    }

    public void lockCountryFR_CA(boolean setLocked) {
        preferences.edit().putBoolean("lockFR_CA", setLocked).commit();
        preferences.edit().putBoolean("lockEN_CA", false).commit();
        preferences.edit().putBoolean("lockUS", false).commit();
        preferences.edit().putBoolean("lockEN_UK", false).commit();
        preferences.edit().putBoolean("lockDE", false).commit();
        preferences.edit().putString("userPhysicalLocale", "ca").commit();
        preferences.edit().putBoolean("AppBaseLocaleChanged", false).commit();
        preferences.edit().putBoolean("defaultAppBaseLocaleUsed", false).commit();
    }

    public void lockCountryUS(boolean setLocked) {
        preferences.edit().putBoolean("lockUS", setLocked).commit();
        preferences.edit().putBoolean("lockEN_CA", false).commit();
        preferences.edit().putBoolean("lockFR_CA", false).commit();
        preferences.edit().putBoolean("lockEN_UK", false).commit();
        preferences.edit().putBoolean("lockDE", false).commit();
        preferences.edit().putString("userPhysicalLocale", "us").commit();
        preferences.edit().putBoolean("AppBaseLocaleChanged", false).commit();
        preferences.edit().putBoolean("defaultAppBaseLocaleUsed", false).commit();
    }

    public void lockCountryUK(boolean setLocked) {
        preferences.edit().putBoolean("lockEN_UK", setLocked).commit();
        preferences.edit().putBoolean("lockUS", false).commit();
        preferences.edit().putBoolean("lockEN_CA", false).commit();
        preferences.edit().putBoolean("lockFR_CA", false).commit();
        preferences.edit().putBoolean("lockDE", false).commit();
        preferences.edit().putString("userPhysicalLocale", "uk").commit();
        preferences.edit().putBoolean("AppBaseLocaleChanged", false).commit();
        preferences.edit().putBoolean("defaultAppBaseLocaleUsed", false).commit();
    }

    public void lockCountryDE(boolean setLocked) {
        preferences.edit().putBoolean("lockDE", setLocked).commit();
        preferences.edit().putBoolean("lockEN_UK", false).commit();
        preferences.edit().putBoolean("lockUS", false).commit();
        preferences.edit().putBoolean("lockEN_CA", false).commit();
        preferences.edit().putBoolean("lockFR_CA", false).commit();
        preferences.edit().putString("userPhysicalLocale", "de").commit();
        preferences.edit().putBoolean("AppBaseLocaleChanged", false).commit();
        preferences.edit().putBoolean("defaultAppBaseLocaleUsed", false).commit();
    }

    /**
     * Discards the changes made on the selected Locale if the commitLocale() method is not called.
     */
    public void discardLocale() {
        selectedApiLocale = currentApiLocale;
    }

    /**
     * Getter for the current Language set on the Helper
     *
     * @return The language in 2 char format
     */
    public String getLanguage() {
        // Cuts at the first underscore if there is one. Otherwise the language is returned
        // unchanged.
        String language = currentApiLocale.getLanguage();
        if (language.contains("_")) {
            language = language.substring(0, language.indexOf("_"));
        } else {
            language = currentApiLocale.getLanguage();
        }
        return language;
    }

    /**
     * Returns null when the current locale is none of the five keys, e.g. "fr_fr".
     */
    public String getEdition(Context context) {
        String edition_name = null;
        switch (currentApiLocale.toString().toLowerCase()) {
            case LOCALE_DE:
                edition_name = context.getResources().getText(R.string.german_de).toString();
                break;
            case LOCALE_EN_CA:
                edition_name = context.getResources().getText(R.string.english_ca).toString();
                break;
            case LOCALE_EN_UK:
                edition_name = context.getResources().getText(R.string.english_uk).toString();
                break;
            case LOCALE_EN_US:
                edition_name = context.getResources().getText(R.string.english_us).toString();
                break;
            case LOCALE_FR_CA:
                edition_name = context.getResources().getText(R.string.french_ca).toString();
                break;
        }
        return edition_name;
    }

    /**
     * Sets the default locale and updates the resources to the given language
     *
     * @param context The caller's context
     * @param language The language
     * @return the context with the updated resources
     */
    public Context setLocaleResource(Context context, String language) {
        // Only the language is applied, and any country is dropped. setDefault changes the
        // process-wide default locale.
        Locale newLocale = new Locale(language);
        Locale.setDefault(newLocale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, newLocale);
        } else {
            return updateResourcesLegacy(context, newLocale);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResources(Context context, Locale locale) {
        // Works on a copy, so the context's own configuration stays unchanged. Callers must use
        // the returned context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        // Pre-N path: updates this context's resources in place and returns the same context.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public String getResourcesLanguage() {
        String language = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = ViceApplication.getContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = ViceApplication.getContext().getResources().getConfiguration().locale.getLanguage();
        }

        return language;
    }
    
    /**
     * An explicit language-picker choice wins. Next comes the one-shot "changeAppBaseLocale" flag,
     * which is cleared before the current API language is applied. Otherwise the context is
     * returned unchanged. These edits use apply, so they are written asynchronously.
     */
    public Context setAppBaseLocale(Context baseContext) {
        Timber.d("setAppBaseLocale");
        SharedPreferences.Editor editor = preferences.edit();
        String userPick = preferences.getString("languagePicked", "");
        if ((preferences.getBoolean("languagePickerUsed", false)) && (!userPick.isEmpty())) {
            editor.putBoolean("AppBaseLocaleChanged", true);
            editor.putBoolean("defaultAppBaseLocaleUsed", false);
            editor.apply();
            return setLocaleResource(baseContext, userPick);
        } else if (preferences.getBoolean("changeAppBaseLocale", false)) {
            editor.putBoolean("changeAppBaseLocale", false).apply();
            return setLocaleResource(baseContext, getInstance().getLanguage().toLowerCase());
        } else {
            editor.putBoolean("AppBaseLocaleChanged", false);
            editor.putBoolean("defaultAppBaseLocaleUsed", true);
            editor.apply();
            return baseContext;
        }
    }

    public String getUserPhysicalRegionCode() {
        // A null or empty value is re-read from preferences, so an empty stored value is looked up
        // on every call.
        if ((userPhysicalRegionCode == null) || (userPhysicalRegionCode.isEmpty())) {
            userPhysicalRegionCode = preferences.getString("userPhysicalRegionCode", "");
        }
        return userPhysicalRegionCode;
    }

    public String getUserPhysicalLocale() {
        if ((userPhysicalLocale == null) || (userPhysicalLocale.isEmpty())) {
            userPhysicalLocale = preferences.getString("userPhysicalLocale", "");
        }
        return userPhysicalLocale;
    }

    public void setUserPhysicalRegionCode(String regionCode) {
        userPhysicalRegionCode = regionCode;
        preferences.edit().putString("userPhysicalRegionCode", userPhysicalRegionCode).commit();
    }

    public String getUserPhysicalCountry() {
        if ((userPhysicalCountry == null) || (userPhysicalCountry.isEmpty())) {
            userPhysicalCountry = preferences.getString("userPhysicalCountry", "");
        }
        return userPhysicalCountry;
    }

    public void setUserPhysicalCountry(String country) {
        userPhysicalCountry = country;
        preferences.edit().putString("userPhysicalCountry", userPhysicalCountry).commit();
    }

    public void setUserPhysicalLocale(String locale) {
        userPhysicalLocale = locale;
        preferences.edit().putString("userPhysicalLocale", locale).commit();
    }

    public Boolean isUserPhysicalLocaleFromEU() {
        // Empty or unknown codes give false. "us" is not in the list.
        boolean result = Arrays.asList(euCountries).contains(getUserPhysicalLocale().toUpperCase());
        Timber.e("isUserPhysicalLocaleFromEU - result: " + result);
        return result;
    }

    public Boolean isUserPhysicalLocaleFromUS() {
        boolean result = getUserPhysicalLocale().toUpperCase().equals("US");
        Timber.e("isUserPhysicalLocaleFromUS - result: " + result);
        return result;
    }

}
