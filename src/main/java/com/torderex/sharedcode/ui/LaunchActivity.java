/*
 * Runs the splash screen. It keeps the auth token fresh, resolves the API locale from a
 * geolocation lookup or saved overrides, and then starts HomeFeedsActivity. onCreate registers
 * with EventBus, refreshes auth and starts the remote config fetch. Remote config events
 * ("setup_app", or a failed "fetch_config_completed") call getLocale. When getLocale succeeds, or
 * finds a saved locale to fall back on, it sets hasAppConfig and posts a delayed openHomeActivity.
 * Deep links come in two ways: through onNewIntent for three custom schemes, or through a Branch
 * session in onStart, which sets inturruptInitFlowForBranchDeepLink so the normal launch steps
 * aside. The flags hasAppConfig, hasInitActivityLaunch and isPaused are shared by these callbacks
 * and decide when Home may be started.
 */
package com.torderex.sharedcode.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.networking.locale.LocaleResponse;
import com.torderex.sharedcode.networking.locale.LocaleWrapper;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.EventBus.RemoteConfigEvent;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.appupdate.AppUpdateDialog;
import com.torderex.sharedcode.utils.appupdate.AppVersionManager;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.remoteconfig.RemoteConfigManager;

import de.greenrobot.event.EventBus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import rx.Subscriber;

import timber.log.Timber;

public class LaunchActivity extends AppCompatActivity {

    /**
     * Request code given to the Play services update dialog in onCreate and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES_UPDATE = 9000;
    /**
     * Set by the Branch callback in onStart once it has started Home itself from a canonical URL.
     * openHomeActivity then skips its own launch when there is no intent data, so no second Home
     * is started.
     */
    public boolean inturruptInitFlowForBranchDeepLink;
    /**
     * ImageView bound by ButterKnife in onCreate. When it is non-null, it is the shared element
     * for the "launch_transition_logo" transition.
     */
    @BindView(R.id.launch_logo) public ImageView launchLogo;
    @BindView(R.id.launch_frame) public FrameLayout frameLayout;
    AppUpdateDialog appVersionDialog;
    Locale locale;
    /**
     * True between onPause and onResume. A launch that finds it set is abandoned and
     * hasInitActivityLaunch is cleared, so onResume can try again.
     */
    boolean isPaused = false;
    boolean animationEnded = false;
    /**
     * Set only on API 20 and below when Play services needs an update. While true, the remote
     * config events do not call getLocale, and onActivityResult becomes the way forward.
     */
    boolean needsGooglePlayServicesUpdate = false;
    /**
     * Survives recreation through onSaveInstanceState. When true, onResume runs the version check
     * again, because onPause dismisses any visible update dialog.
     */
    boolean hasShownAppUpdateDialog = false;
    String HAS_SHOWN_APP_UPDATE_DIALOG = "has_shown_app_update_dialog";
    /**
     * Set only by getLocale, either on success or when a saved apiLocale exists. openHomeActivity
     * does nothing until it is true, and once it is true the event handlers stop calling
     * getLocale.
     */
    boolean hasAppConfig = false;
    /**
     * Latch so that only one Home launch is scheduled. It is set before any delay and cleared only
     * when a launch is dropped because the activity is paused.
     */
    boolean hasInitActivityLaunch = false;
    private boolean isDeepLink = false;
    /**
     * Set first in onDestroy. getLocale's retry dialog checks it, because the locale callback can
     * arrive after the activity is gone.
     */
    boolean isDestroyed = false;
    /**
     * Extra added to the Home intent whenever it is started with a scene transition bundle.
     */
    private static final String IS_SHARED_ELEMENT_TRANSITION_ENABLED = "IS_SHARED_ELEMENT_TRANSITION_ENABLED";

    public LaunchActivity() {
        this.inturruptInitFlowForBranchDeepLink = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("OnCreate");
        // A VIEW intent goes through onNewIntent even before super.onCreate. For the three custom
        // schemes, this starts getLocale at once instead of waiting for a remote config event.
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.VIEW")) {
            onNewIntent(getIntent());
        }
        // The launch theme is applied before super.onCreate and setContentView, so the window is
        // built with it.
        setTheme(R.style.AppTheme_Launch);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            hasShownAppUpdateDialog = savedInstanceState.getBoolean(HAS_SHOWN_APP_UPDATE_DIALOG);
        }
        if (!ViewHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Guards against registering twice when the activity is created with the subscription
        // already in place. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.launch_activity_layout);
        ButterKnife.bind(this);
        // On API 21 and above, the frame is padded down by the status bar height less 4 px. On
        // older versions it is pulled up by the full height with a negative top margin instead.
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(R.id.launch_frame).setPadding(0, ViewHelper.getStatusBarHeight() - 4, 0, 0);
        } else {
            // Always true in this branch. If Play services reports
            // SERVICE_VERSION_UPDATE_REQUIRED, the error dialog is shown and SSL setup is skipped.
            // Otherwise the security provider is prepared right away.
            if (Build.VERSION.SDK_INT <= 20) {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    needsGooglePlayServicesUpdate = true;
                    GoogleApiAvailability.getInstance().getErrorDialog(this, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, REQUEST_GOOGLE_PLAY_SERVICES_UPDATE).show();
                } else {
                    initializeSSLContext(getApplicationContext());
                }
            }
            ((FrameLayout.LayoutParams) ((FrameLayout) findViewById(R.id.launch_frame)).getLayoutParams()).topMargin = -ViewHelper.getStatusBarHeight();
        }
        // Called from the main thread, so runOnUiThread runs this at once. It launches nothing
        // unless hasAppConfig has already been set.
        runOnUiThread(new Runnable() {
            public void run() {
                openHomeActivity(false, getIntent());
            }
        });
        // On first launch or after an environment switch, the switch flag is cleared with a
        // synchronous commit, the auth state is dropped and a fresh token is requested.
        // first_launch itself is cleared only in openHomeActivity, so this branch runs again on
        // every start until Home has been opened once.
        if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                "first_launch", true)
                || PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                "environmentChanged", false)) {
            PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putBoolean(
                    "environmentChanged", false).commit();
            AuthWrapper.invalidateAuth();
            AuthWrapper.getInstance().getAuthToken(false);
        } else if (!AuthWrapper.hasValidToken()) {
            String token = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString(
                    AuthWrapper.REFRESH_TOKEN_PREFERENCE, "");
            if (token == null || token.isEmpty()) {
                AuthWrapper.invalidateAuth();
                AuthWrapper.getInstance().getAuthToken(false);
            } else {
                AuthWrapper.getInstance().getAuthToken(false);
            }
        }
        // The fetch is skipped when values were already fetched. Its completion comes back as a
        // RemoteConfigEvent, which onEvent handles.
        RemoteConfigManager.INSTANCE.init();
        if (!RemoteConfigManager.INSTANCE.getHasFetchedRemoteConfigValues()) {
            RemoteConfigManager.INSTANCE.fetchRemoteConfigValues();
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        // Stores the dialog flag under its key before calling super, and onCreate reads it back.
        outState.putBoolean(HAS_SHOWN_APP_UPDATE_DIALOG, hasShownAppUpdateDialog);
        super.onSaveInstanceState(outState);
    }

    /**
     * Chains two inflated AnimatorSets. The logo scale animation runs first, and when it ends it
     * starts the frame animation. When the frame animation ends, it opens Home if the config is
     * ready; otherwise it only records animationEnded.
     */
    private void setupViceNewsLaunchAnimation() {
        final AnimatorSet navAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.vice_news_launch_anim);
        navAnimator.setTarget(this.frameLayout);
        navAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                launchLogo.setImageResource(R.drawable.vice_news_logo_black);
            }

            // If hasAppConfig is still false here, nothing is launched from this listener. The
            // later getLocale callback does the launch instead.
            public void onAnimationEnd(Animator animation) {
                if (hasAppConfig) {
                    openHomeActivity(false, getIntent());
                } else {
                    animationEnded = true;
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnimatorSet logoAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.vice_news_launch_logo_anim_scale);
        logoAnimator.setTarget(this.launchLogo);
        logoAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                navAnimator.start();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        logoAnimator.start();
    }

    /**
     * Requests a TLSv1.2 SSLContext, which only shows whether the algorithm exists. It then asks
     * Play services to install or update the security provider. Every exception is printed and
     * swallowed, so the launch continues either way.
     */
    public static void initializeSSLContext(Context context) {
        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException e2) {
            e2.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Launches HomeFeedsActivity at most once, and only after hasAppConfig. With isDelayed the
     * launch waits 1750 ms. Intent data on deeplinkIntent is forwarded with all its extras and
     * always launches and finishes. Without data the launch is skipped if a Branch link took over
     * or the activity is paused. A launch skipped while paused clears the latch, so onResume
     * tries it again.
     */
    public void openHomeActivity(boolean isDelayed, final Intent deeplinkIntent) {
        timber.log.Timber.d("openHomeActivity");
        // A call before hasAppConfig, or a second call after a launch is scheduled, returns
        // without effect.
        if (hasAppConfig && !hasInitActivityLaunch) {
            // Set before the delay, so calls from onResume or a second locale callback during the
            // 1750 ms wait schedule nothing extra.
            hasInitActivityLaunch = true;
            if (isDelayed) {
                // Every caller in this class runs on the main thread, so the Handler posts back to
                // the main looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ActivityOptionsCompat options;
                        final Intent intent = new Intent(LaunchActivity.this, HomeFeedsActivity.class);
                        // Clearing first_launch here ends the forced auth reset that onCreate
                        // performs on each start until Home is reached.
                        if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                                "first_launch", true)) {
                            PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putBoolean(
                                    "first_launch", false).commit();
                        }
                        // No intent data means a plain launch, which yields to a Branch deep link
                        // or to an activity that is already finishing.
                        if (deeplinkIntent == null || deeplinkIntent.getData() == null) {
                            if (!inturruptInitFlowForBranchDeepLink && !isFinishing()) {
                                // On API 22 and above, the shared-element transition is used, with
                                // the logo as the shared element when it is bound. Otherwise the
                                // transition carries no shared element.
                                if (Build.VERSION.SDK_INT >= 22) {
                                    if (launchLogo != null) {
                                        options = ActivityOptionsCompat.makeSceneTransitionAnimation(LaunchActivity.this, new Pair<View, String>(launchLogo, "launch_transition_logo"));
                                    } else {
                                        options = ActivityOptionsCompat.makeSceneTransitionAnimation(LaunchActivity.this);
                                    }
                                    // A further 300 ms passes before isPaused is checked again. A
                                    // delayed launch therefore starts Home about 2050 ms after the
                                    // locale callback.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            if (!isPaused) {
                                                intent.putExtra(LaunchActivity.IS_SHARED_ELEMENT_TRANSITION_ENABLED, true);
                                                LaunchActivity.this.startActivity(intent, options.toBundle());
                                                // After a transitioned start, the finish is delayed
                                                // by 1500 ms. The plain start on older versions
                                                // finishes at once.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        LaunchActivity.this.finish();
                                                    }
                                                }, 1500);
                                            } else {
                                                // Clearing the latch lets the openHomeActivity call
                                                // in onResume start Home later without any delay.
                                                hasInitActivityLaunch = false;
                                            }
                                        }
                                    }, 300);
                                } else if (!isPaused) {
                                    LaunchActivity.this.startActivity(intent);
                                    LaunchActivity.this.finish();
                                } else {
                                    hasInitActivityLaunch = false;
                                }
                            }
                        } else {
                            // A deep link always launches. It ignores isPaused and the Branch
                            // flag, copies the URI, and copies every extra of the incoming intent
                            // along with isFromDeepLink. putExtra changes the incoming intent
                            // itself, which is the activity's own getIntent() when called from
                            // this class.
                            intent.setData(deeplinkIntent.getData());
                            deeplinkIntent.putExtra("isFromDeepLink", true);
                            intent.putExtras(deeplinkIntent);
                            LaunchActivity.this.startActivity(intent);
                            LaunchActivity.this.finish();
                        }
                    }
                }, 1750);
                return;
            }
            // The immediate path follows the delayed one, but it has no isFinishing check and no
            // extra 300 ms wait.
            final Intent finalIntent = new Intent(this, HomeFeedsActivity.class);
            if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                    "first_launch", true)) {
                PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putBoolean(
                        "first_launch", false).commit();
            }
            if (deeplinkIntent == null || deeplinkIntent.getData() == null) {
                if (!this.inturruptInitFlowForBranchDeepLink) {
                    ActivityOptionsCompat options;
                    // A skipped launch on a paused activity clears the latch in both version
                    // branches, so resume can try again.
                    if (Build.VERSION.SDK_INT >= 22) {
                        if (this.launchLogo != null) {
                            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(this.launchLogo, "launch_transition_logo"));
                        } else {
                            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
                        }
                        if (!this.isPaused) {
                            finalIntent.putExtra(IS_SHARED_ELEMENT_TRANSITION_ENABLED, true);
                            startActivity(finalIntent, options.toBundle());
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    LaunchActivity.this.finish();
                                }
                            }, 1500);
                            return;
                        }
                        hasInitActivityLaunch = false;
                        return;
                    } else if (!this.isPaused) {
                        startActivity(finalIntent);
                        finish();
                        return;
                    } else {
                        hasInitActivityLaunch = false;
                        return;
                    }
                }
                return;
            }
            // This matches the delayed deep-link path: the data and all incoming extras are
            // forwarded, and the activity finishes right after the start.
            finalIntent.setData(deeplinkIntent.getData());
            deeplinkIntent.putExtra("isFromDeepLink", true);
            finalIntent.putExtras(deeplinkIntent);
            startActivity(finalIntent);
            finish();
        }
    }

    /**
     * Subscribes to the country lookup. onNext builds the API Locale, saves the related
     * preferences and launches Home. onError falls back to a saved apiLocale when there is one,
     * and otherwise blocks on a retry dialog. Every path that continues sets hasAppConfig and then
     * calls openHomeActivity(true, ...).
     */
    public void getLocale() {
        LocaleWrapper.getInstance().getLocaleCountry().subscribe(new Subscriber<LocaleResponse>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                timber.log.Timber.d("getLocale - onError" + e.getMessage());
                // With no apiLocale saved, the app cannot go on. The dialog cannot be cancelled:
                // Retry runs getLocale again, and releasing the back key finishes the activity.
                if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("apiLocale", "").isEmpty()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog dialog = new AlertDialog.Builder(LaunchActivity.this).setMessage(R.string.need_network_configure).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    getLocale();
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).create();
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                        LaunchActivity.this.finish();
                                    }
                                    // Returning false leaves the key to the dialog, but
                                    // setCancelable(false) keeps back from dismissing it.
                                    return false;
                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            if (!isDestroyed) {
                                dialog.show();
                            }
                        }
                    });
                    return;
                }
                // An earlier apiLocale exists, so the launch goes ahead on those saved settings.
                hasAppConfig = true;
                runOnUiThread(new Runnable() {
                    public void run() {
                        openHomeActivity(true, getIntent());
                    }
                });
            }

            public void onNext(LocaleResponse localeResponse) {
                timber.log.Timber.d("getLocale");
                // The country code "GB" becomes "uk", which is later upper-cased to "UK". Other
                // codes pass through unchanged.
                String gwCountry = localeResponse.data.country.code;
                if (gwCountry.toLowerCase().equals("gb")) {
                    gwCountry = "uk";
                }
                String gwRegion = localeResponse.data.region.code;
                SharedPreferences.Editor prefeditor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                boolean useDefaultAppBaseLocale = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("defaultAppBaseLocaleUsed", false);
                boolean appBaseLocaleChange = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("AppBaseLocaleChanged", false);
                LocaleHelper.getInstance().getUserPhysicalLocale();
                String physicalLoc;
                // The default "CA" survives only in the lockEN_CA/lockFR_CA branch. Every other
                // branch assigns a country.
                String apiCountry = "CA";
                String apiLanguage;
                // Lock preferences are checked in order: lockDE, then lockEN_CA or lockFR_CA, then
                // lockUS, then lockEN_UK, and the first one set wins. A lock fixes the country,
                // and except for DE, the language comes from LocaleHelper.
                if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                        "lockDE", false)) {
                    apiCountry = "DE";
                    physicalLoc = "DE".toLowerCase();
                    apiLanguage = "de";
                } else if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                        "lockEN_CA", false)
                        || PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                        "lockFR_CA", false)) {
                    apiLanguage = LocaleHelper.getInstance().getLanguage().toLowerCase();
                    physicalLoc = "CA".toLowerCase();
                } else if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                        "lockUS", false)) {
                    apiCountry = "US";
                    physicalLoc = "US".toLowerCase();
                    apiLanguage = LocaleHelper.getInstance().getLanguage().toLowerCase();
                } else if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean(
                        "lockEN_UK", false)) {
                    apiCountry = "UK";
                    physicalLoc = "UK".toLowerCase();
                    apiLanguage = LocaleHelper.getInstance().getLanguage().toLowerCase();
                } else {
                    apiLanguage = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("languagePicked", "");
                    String apiCountryPicked = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("countryCodePicked", "");
                    // With no lock, the picker's choice is used only when languagePickerUsed is
                    // true and both the picked country and language are non-empty. Otherwise the
                    // geolocated country is used.
                    if (!PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("languagePickerUsed",
                            false) || apiCountryPicked.isEmpty() || apiLanguage.isEmpty()) {
                        apiCountry = gwCountry.toUpperCase();
                        if (apiCountry.toUpperCase().equals("CA") && gwRegion.toUpperCase().equals("QC")) {
                            prefeditor.putBoolean("changeAppBaseLocale", true).commit();
                            appBaseLocaleChange = false;
                            useDefaultAppBaseLocale = false;
                            apiLanguage = "fr";
                        } else {
                            apiLanguage = LocaleHelper.getInstance().getLanguage().toLowerCase();
                        }
                    } else {
                        // The picker branch keeps the picked language as stored; only the country
                        // is upper-cased.
                        apiCountry = apiCountryPicked.toUpperCase();
                    }
                    // Without a lock, the physical locale is always the geolocated country, even
                    // when the picker chose another one.
                    physicalLoc = gwCountry.toLowerCase();
                }
                locale = new Locale(apiLanguage, apiCountry);
                LocaleHelper.getInstance().setApiLocale(locale).commitLocale();
                // The TV requestor id is read from ViceAppSettings under a fixed key and is saved
                // with the other preferences below.
                String tvRequestorId = ViceAppSettings.getInstance().valueOf("GiRdJ4yCwVxLQ1DivuYoGA==");
                LocaleHelper.getInstance().setUserPhysicalRegionCode(gwRegion);
                LocaleHelper.getInstance().setUserPhysicalLocale(physicalLoc);
                // For example, Locale.US gives "en_us" after toString().toLowerCase().
                ApiWrapper.getInstance().setApiLocale(locale.toString().toLowerCase());
                timber.log.Timber.d("LocaleSetTo: " + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
                // The application base context is replaced only when neither base-locale flag is
                // set after the branches above.
                if (!(appBaseLocaleChange || useDefaultAppBaseLocale)) {
                    ViceApplication.setApplicationBaseContext(LocaleHelper.getInstance().setAppBaseLocale(ViceApplication.getContext()));
                }
                // These values go into the same editor that may already hold the Quebec flag, and
                // they are written together by the synchronous commit below.
                prefeditor.putBoolean("hasInitConfigs", true);
                prefeditor.putBoolean("tvSectionVisible", false);
                prefeditor.putBoolean("featruedSectionVisible", true);
                prefeditor.putString("tvRequestorId", tvRequestorId);
                prefeditor.commit();
                // The two pass managers are initialized only when a non-empty requestor id came
                // back.
                if (tvRequestorId != null && !tvRequestorId.isEmpty() && !tvRequestorId.equals("")) {
                    AdobePassDelegate.getInstance().init();
                    TempPassManager.init();
                }
                // This is set after the synchronous commit, so the preferences are stored before
                // openHomeActivity can start Home.
                hasAppConfig = true;
                // runOnUiThread moves the launch to the main thread, where the Handler in
                // openHomeActivity gets its looper.
                runOnUiThread(new Runnable() {
                    public void run() {
                        openHomeActivity(true, getIntent());
                    }
                });
            }
        });
    }

    /**
     * Also called directly from onCreate for VIEW intents. Only URIs with the schemes viceapp,
     * vicelandapp or vicenewsapp start getLocale; any other data is ignored here.
     */
    protected void onNewIntent(Intent intent) {
        timber.log.Timber.d("onNewIntent");
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null && (
                data.getScheme().equals("viceapp")
                        || data.getScheme().equals("vicelandapp")
                        || data.getScheme().equals("vicenewsapp")
        )) {
            this.isDeepLink = true;
            getLocale();
        }
    }

    protected void onPause() {
        // isPaused is raised before anything else, so a delayed launch that fires after this point
        // is dropped.
        this.isPaused = true;
        super.onPause();
        if (this.appVersionDialog != null && this.appVersionDialog.isShowing()) {
            this.appVersionDialog.dismiss();
        }
        // Records "Launch" as the current screen with a synchronous commit.
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("screenName", "Launch").commit();
    }

    protected void onResume() {
        // Cleared before the retry below, so the openHomeActivity call is not dropped as paused.
        this.isPaused = false;
        super.onResume();
        // Starts Home at once if the config is ready and an earlier launch was dropped while
        // paused. Otherwise the latch or a missing config makes this a no-op.
        openHomeActivity(false, getIntent());
        if (hasShownAppUpdateDialog) {
            AppVersionManager.INSTANCE.checkVersionUpdate();
        }
    }

    protected void onDestroy() {
        // Set before unregistering, so a locale callback that arrives later will not show its
        // dialog.
        this.isDestroyed = true;
        EventBus.getDefault().unregister(this);
        ViewHelper.unbindDrawables(findViewById(R.id.launch_frame));
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
        // Starts a Branch session on every onStart, using the launching intent's data. The
        // callback ignores a null object and any error.
        Branch.getInstance().initSession(new Branch.BranchUniversalReferralInitListener() {
            public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
                timber.log.Timber.d("OnInitFinished");
                if (branchUniversalObject == null) {
                    return;
                }
                if (error == null) {
                    timber.log.Timber.d("BranchTestBed: referring Branch Universal Object: " + branchUniversalObject.toString());
                    // Each metadata key is logged, and then the link's ~channel, ~feature,
                    // ~campaign and ~tags are stored as utm_source, utm_medium, utm_campaign and
                    // utm_content. apply writes them in the background.
                    for (Object key : branchUniversalObject.getMetadata().keySet().toArray()) {
                        timber.log.Timber.d(key + " : " + branchUniversalObject.getMetadata().get(key));
                    }
                    SharedPreferences.Editor edit = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                    if (branchUniversalObject.getMetadata().containsKey("~channel")) {
                        edit.putString("utm_source", branchUniversalObject.getMetadata().get("~channel"));
                    }
                    if (branchUniversalObject.getMetadata().containsKey("~feature")) {
                        edit.putString("utm_medium", branchUniversalObject.getMetadata().get("~feature"));
                    }
                    if (branchUniversalObject.getMetadata().containsKey("~campaign")) {
                        edit.putString("utm_campaign", branchUniversalObject.getMetadata().get("~campaign"));
                    }
                    if (branchUniversalObject.getMetadata().containsKey("~tags")) {
                        edit.putString("utm_content", branchUniversalObject.getMetadata().get("~tags"));
                    }
                    edit.apply();
                    if (branchUniversalObject.getMetadata().containsKey("$canonical_url")) {
                        String canonicalURLString = branchUniversalObject.getMetadata().get("$canonical_url");
                        if (canonicalURLString.contains("http://")) {
                            canonicalURLString = canonicalURLString.replace("http://", "");
                        }
                        if (canonicalURLString.contains("https://")) {
                            canonicalURLString = canonicalURLString.replace("https://", "");
                        }
                        // Set before starting Home, so openHomeActivity's plain path skips its own
                        // launch. This path does not check isPaused or hasInitActivityLaunch.
                        inturruptInitFlowForBranchDeepLink = true;
                        timber.log.Timber.d("OpeningBranchDeepLing: " + canonicalURLString);
                        final Intent intent = new Intent(LaunchActivity.this, HomeFeedsActivity.class);
                        intent.setData(Uri.parse("vicelandapp://" + canonicalURLString));
                        ActivityOptionsCompat options;
                        // Uses the same transition rules as openHomeActivity: a transitioned start
                        // on API 22 and above is finished after 1500 ms, while older versions
                        // start and finish at once.
                        if (Build.VERSION.SDK_INT >= 22) {
                            if (LaunchActivity.this.launchLogo != null) {
                                options = ActivityOptionsCompat.makeSceneTransitionAnimation(LaunchActivity.this,
                                        new Pair<View, String>(LaunchActivity.this.launchLogo,
                                                "launch_transition_logo"));
                            } else {
                                options = ActivityOptionsCompat.makeSceneTransitionAnimation(LaunchActivity.this);
                            }
                            intent.putExtra(IS_SHARED_ELEMENT_TRANSITION_ENABLED, true);
                            LaunchActivity.this.startActivity(intent, options.toBundle());
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    LaunchActivity.this.finish();
                                }
                            }, 1500);
                            return;
                        }
                        LaunchActivity.this.startActivity(intent);
                        LaunchActivity.this.finish();
                    }
                }
            }
        }, getIntent().getData(), this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK this is the only path to getLocale after a Play services update, since
        // needsGooglePlayServicesUpdate stays true.
        if (requestCode != REQUEST_GOOGLE_PLAY_SERVICES_UPDATE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && !this.hasAppConfig) {
            getLocale();
        }
    }

    /**
     * EventBus delivers RemoteConfigEvent here by method name. The three update events record
     * hasShownAppUpdateDialog and show an AppUpdateDialog of the matching type. Unknown event
     * types are ignored.
     */
    public void onEvent(RemoteConfigEvent firebaseEvent) {
        String string = firebaseEvent.eventType;
        switch (string) {
            case "show_force_update":
                this.hasShownAppUpdateDialog = true;
                this.appVersionDialog = new AppUpdateDialog(this, "force_update");
                this.appVersionDialog.show();
                break;
            case "fetch_config_completed":
                // A successful fetch only runs the version check. In this class, getLocale then
                // waits for "setup_app" or a deep link. A failed fetch goes straight to getLocale
                // unless a Play services update is pending or the config is already known.
                if (firebaseEvent.bundle.getBoolean("is_successful")) {
                    AppVersionManager.INSTANCE.checkVersionUpdate();
                } else if (!this.needsGooglePlayServicesUpdate && !this.hasAppConfig) {
                    getLocale();
                }
                break;
            case "no_longer_supported":
                this.hasShownAppUpdateDialog = true;
                this.appVersionDialog = new AppUpdateDialog(this, "no_longer_supported");
                this.appVersionDialog.show();
                break;
            case "setup_app":
                // Starts locale resolution unless a Play services update is pending or the config
                // is already resolved. This keeps getLocale from running twice.
                if (!(this.needsGooglePlayServicesUpdate || this.hasAppConfig)) {
                    getLocale();
                }
                break;
            case "show_suggest_update":
                this.hasShownAppUpdateDialog = true;
                this.appVersionDialog = new AppUpdateDialog(this, "suggest_update");
                this.appVersionDialog.show();
                break;
            default:
                break;
        }
    }
}
