/*
 * Settings screen that shows the TV-provider sign-in state, app links, the app version and a cast
 * button. onCreate draws the login section from the auth delegate's current state. While the
 * screen is started, EventBus events in onEvent redraw it when authentication changes. Sign-in
 * starts the provider selector with request code 33, and onActivityResult turns its outcome into a
 * redraw and a result for this activity's caller. Cast listeners clear a stored casting id when
 * playback finishes and show a one-time cast intro overlay. Each click handler also sends an
 * analytics event through handleAnalyticsEvent.
 */
package com.torderex.sharedcode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.ui.MvpdSelectorActivity;
import com.torderex.sharedcode.utils.cast.CastHelper;
import com.torderex.sharedcode.utils.consent.ConsentManager;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SettingsActivity extends BaseCastActivity implements BaseCastActivity.CastSessionListener {
    /**
     * Request code whose OK result, when it carries restart_app, is passed on unchanged to this
     * activity's own caller before finishing.
     */
    private final int CONFIG_REQUEST_CODE = 29;
    /**
     * May be null when no delegate instance exists; onCreate then hides the whole login section.
     */
    IAuthDelegate adobePassDelegate;
    /**
     * Glide manager bound to this activity's lifecycle, created in onCreate and used only to load
     * the provider logo.
     */
    private RequestManager requestManager;

    @BindView(R.id.about_button) ViceTextView about;
    @BindView(R.id.contact_button) ViceTextView contact;
    @BindView(R.id.signin_signout_button) ViceTextView signInSignOut;
    @BindView(R.id.app_version) ViceTextView appVersion;
    @BindView(R.id.provider_logo) ImageView providerLogo;
    @BindView(R.id.parent_layout) FrameLayout parentLayout;
    @BindView(R.id.config) ViceTextView configButtom;
    @BindView(R.id.login_layout) View loginLayout;
    @BindView(R.id.settings_header) ViceTextView header;
    @BindView(R.id.spinner) ProgressBar spinner;
    @BindView(R.id.data_privacy_settings) ViceTextView dataPrivacySettings;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        // Portrait is locked on phones before super.onCreate, so the first layout already uses
        // that orientation; tablets may rotate.
        if( !ViewHelper.isTablet() )
        {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_viceland_settings );

        // Binds the annotated fields from the layout just set, so it must follow setContentView;
        // before it, every @BindView field is null.
        ButterKnife.bind(this);

        setCastSessionListener(this, true);

        requestManager = Glide.with(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The config entry is always hidden here, though it stays in the click binding.
        configButtom.setVisibility( View.GONE);

        adobePassDelegate = AdobePassDelegate.getInstance();

        // An uninitiated delegate is started here and the screen drawn signed-out. A later
        // "Authenticated" event redraws it with the provider. With no requestor id there is no
        // delegate: TV sign-in is not set up and its section is hidden.
        if (adobePassDelegate == null) {
            loginLayout.setVisibility( View.GONE );
        } else if (adobePassDelegate.isInitiated()) {

            if (adobePassDelegate.isAuthenticated()) {
                setupLoginView(adobePassDelegate.getProvider());
            }
            else {
                setupLoginView(null);
            }

        } else {
            adobePassDelegate.init();
            setupLoginView(null);
        }

        // Runs after the views are bound, because the cast state listener reads toolbar's menu.
        prepareCast();

        header.setText( R.string.watch_it_all );
        // The version text is the fixed literal given to the format string, not read from package
        // info as the contact email body is.
        appVersion.setText(getString(R.string.version, "1.10.3"));

        // The privacy settings row appears only when the consent manager is enabled.
        if (!ConsentManager.INSTANCE.isEnabled()) {
            dataPrivacySettings.setVisibility( View.GONE);
        }
    }

    @Override
    protected void prepareCast() {
        super.prepareCast();

        // Cast listeners are set only when the Play Services check passes and a cast context
        // exists; otherwise the screen has no cast callbacks.
        if( CastHelper.checkGooglePlayServices(this) && getCastContext()!= null )
        {
            setRemoteMediaClientListener( new RemoteMediaClient.Listener()
            {
                @Override public void onStatusUpdated()
                {
                    // When the remote player goes idle because the media finished, the stored
                    // castingContentId is cleared. commit() writes it synchronously before
                    // returning.
                    if( getRemoteMediaClient() != null &&
                            getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE &&
                            getRemoteMediaClient().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED )
                    {
                        PreferenceManager.getInstance( ViceApplication.getContext() ).getPrefs().edit()
                                .putString( "castingContentId", null )
                                .commit();
                    }
                }
                @Override
                public void onMetadataUpdated()
                {

                }

                @Override
                public void onQueueStatusUpdated()
                {

                }

                @Override
                public void onPreloadStatusUpdated()
                {

                }

                @Override
                public void onSendingRemoteMediaRequest()
                {

                }

                @Override
                public void onAdBreakStatusUpdated()
                {

                }


            } );

            setCastStateListener( new CastStateListener()
            {
                @Override
                public void onCastStateChanged( int state )
                {
                    // Shows the cast intro overlay at most once: the first time the state reports
                    // available devices while HasShownCastOverlay is unset, after which the flag
                    // is stored as true.
                    if( state != CastState.NO_DEVICES_AVAILABLE &&
                            !PreferenceManager.getInstance( ViceApplication.getContext() ).getPrefs().getBoolean( "HasShownCastOverlay", false ) )
                    {
                        // The visible menu item count is passed along with the decor view to
                        // showCastIntro; the action bar is shown first.
                        int numOfMenuItems = ViewHelper.getVisibleMenuItemCount( toolbar.getMenu() );
                        if (getSupportActionBar() != null) getSupportActionBar().show();
                        ViewHelper.showCastIntro( ( ViewGroup ) getWindow().getDecorView(), numOfMenuItems );
                        PreferenceManager.getInstance( ViceApplication.getContext() ).getPrefs().edit().putBoolean( "HasShownCastOverlay", true ).commit();
                    }
                }
            } );
        }
    }

    @Override
    protected Class getActivityClass()
    {
        // Returns the runtime class of this instance.
        return this.getClass();
    }

    @Override
    protected void onActivityResult (int requestCode, int mResultCode, final Intent data){
        switch (requestCode){
            case CONFIG_REQUEST_CODE:
                // Only an OK result with restart_app true is forwarded; any other result from this
                // request code is ignored and the screen stays open.
                if (mResultCode == Activity.RESULT_OK){
                    if( data.getBooleanExtra( "restart_app", false ) )
                    {
                        Intent i = new Intent();
                        i.putExtra( "restart_app", true );
                        setResult( Activity.RESULT_OK, i );
                        finish();
                    }
                }
                break;
            // Result of the provider selector launched from the sign-in button with request code
            // 33.
            case 33:
                Timber.d("ResultCode: " + mResultCode );
                if (mResultCode == Activity.RESULT_OK){
                    Handler handler = new Handler();
                    // On success, the provider is read one second later; the delayed task then
                    // redraws the login view, logs a sign-in, returns is_authenticated true to the
                    // caller and closes this screen.
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                        Timber.d("login success");
                                        setupLoginView(AdobePassDelegate.getInstance().getProvider());
                                        spinner.setVisibility( View.GONE);
                                        handleAnalyticsEvent("MVPD", "Sign In", new HashMap<>());
                                        Intent i = new Intent();
                                        i.putExtra( "is_authenticated", true );
                                        setResult( Activity.RESULT_OK, i );
                                        finish();
                                }
                            }, 1000);
                } else {
                    // Any non-OK result, such as the user backing out, cancels the pending
                    // authentication in the delegate.
                    adobePassDelegate.cancelAuthentication();
                }
                // Runs at once in both branches, so the spinner is hidden before the delayed
                // success task runs.
                spinner.setVisibility( View.GONE);
                break;

        }

    }

    @Override public boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == android.R.id.home )
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Draws the login section for a provider, or the signed-out prompt when provider is null. It
     * is called from onCreate, from onEvent and from the delayed sign-in task, so each branch sets
     * visibility and listeners fully rather than relying on earlier state.
     */
    public void setupLoginView(IProvider provider){
        Timber.d("setupLoginView - provider: " + (provider != null));
        if (provider != null) {
            if( provider.getName().toLowerCase().equals( "TempPass_VICELAND_30min".toLowerCase() ) )
            {
                loginLayout.setVisibility( View.GONE );
            }
            else if( AdobePassDelegate.getInstance().isTierOneProvider( provider ) )
            {
                providerLogo.setVisibility(View.VISIBLE);
                loginLayout.setVisibility( View.VISIBLE );
                Uri logoUrl = Uri.parse(provider.getDarkLogo());
                requestManager.load( logoUrl )
                        .apply( new RequestOptions().diskCacheStrategy( DiskCacheStrategy.NONE ) )
                        .transition( DrawableTransitionOptions.withCrossFade() )
                        .into(providerLogo);
                // Only this provider id gets a clickable logo: it opens the app store entry
                // through a market: URI and falls back to the web listing when no activity handles
                // market: links.
                if( provider.getId().equals( "Comcast_SSO" ) )
                {
                    providerLogo.setOnClickListener( new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {
                            try
                            {
                                launchActivity( new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.xfinity.cloudtvr")) );
                            }
                            catch( android.content.ActivityNotFoundException anfe )
                            {
                                launchActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=com.xfinity.cloudtvr" ) ) );
                            }
                        }
                    } );
                }
                else
                {
                    // Clears any listener left from an earlier draw, so a logo for another
                    // provider is not clickable.
                    providerLogo.setOnClickListener(null);
                }
            }
            else{
                // Providers that are neither the temp-pass name nor tier one get the signed-in
                // text without a logo.
                providerLogo.setVisibility(View.GONE);
                loginLayout.setVisibility( View.VISIBLE );
            }
            signInSignOut.setText(getString(R.string.signed_in_with, provider.getName()));

        } else {
            providerLogo.setVisibility(View.GONE);
            signInSignOut.setText(getString(R.string.sign_in_with_cable));
            loginLayout.setVisibility( View.VISIBLE );
        }
    }

    /**
     * greenrobot EventBus calls onEvent by name on registered subscribers, by default on the
     * posting thread, so UI changes are wrapped in runOnUiThread. The switch compares eventType
     * with equals, so a null eventType would throw.
     */
    public void onEvent( AdobePassEvent event) {
        String eventType = event.eventType;
        Map<String, Object> data = event.eventData;

        switch (eventType) {
            case "Authenticated":
                Timber.d("AUTHENTICATED");
                // The cast fails with ClassCastException if the provider entry holds another type;
                // a null entry draws the signed-out view.
                IProvider provider = (IProvider) data.get("provider");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupLoginView(provider);
                        spinner.setVisibility( View.GONE);
                    }
                });
                break;
            case "NotAuthenticated":
            case "Logout":
                Timber.d("NOT_AUTHENTICATED");
                // While a temp-pass activation is triggered, sign-out events are ignored, so the
                // screen does not flip to signed-out during that flow.
                if( !TempPassManager.getInstance().isTempPassActivateTriggered )
                {
                    runOnUiThread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            setupLoginView( null );
                            spinner.setVisibility( View.GONE);
                        }
                    } );
                }
                break;
            case "AuthInitiated":
                Timber.d("AUTH_INITIATED");
                Boolean authenticationResult = (Boolean) data.get("isAuthenticated");
                IProvider provider1 = (IProvider) data.get("provider");
                break;
            case "AuthError":
                Timber.d("AUTH_ERROR");
                Integer authErrorType = (Integer) data.get("errorType");
                String authErrorMessage = (String) data.get("errorMessage");
                String authErrorDetails = (String) data.get("errorDetails");

                // Offline, or an error message equal to the delegate's set-requestor error, shows
                // the generic timeout message. Other errors open a dialog titled with the message
                // and using the details as its body.
                if(!ApiHelper.isInternetAvailable() || authErrorMessage.equals(AdobePassDelegate.setRequestorError)){
                    runOnUiThread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ErrorMessageFactory.getInstance().showErrorMessage(SettingsActivity.this, "timeout", null);

                        }
                    } );

                } else {
                    showError( authErrorMessage, authErrorDetails );
                }
                HashMap<String, Object> eventInfo = new HashMap<>();
                eventInfo.put("errorMessage", authErrorMessage);
                // String.valueOf on a missing error type gives the text "null", so the analytics
                // map always holds a string code.
                eventInfo.put("errorCode", String.valueOf(authErrorType));
                handleAnalyticsEvent("MVPD", "Error", eventInfo);
                Timber.d("authErrorType: " + authErrorType);
                Timber.d("authErrorMessage: " + authErrorMessage);
                Timber.d("authErrorDetails: " + authErrorDetails);

                if (authErrorType != null) switch (authErrorType) {
                    default:
                        break;
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // greenrobot EventBus throws when a subscriber registers twice, so registration is
        // guarded.
        if( !EventBus.getDefault().isRegistered(this) )
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered while stopped, so auth events posted in the background are not delivered to
        // this screen; onStart registers again.
        EventBus.getDefault().unregister(this);
    }
    private void showError( final String title, final String message)
    {
        final Context test = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The title is the localized error prefix concatenated with the given title, with
                // no separator added here.
                new AlertDialog.Builder(test)
                        .setTitle(getString(R.string.error)  + title)
                        .setMessage(message)
                        .setPositiveButton(
                                android.R.string.ok, null)
                        .setIcon(
                                android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    @Override
    protected PlayerManager getPlayerManager()
    {
        // This screen plays nothing locally, so it reports no player manager.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tints the route button blue while a cast session is connected and white otherwise; with
        // no session the tint is left unchanged.
        if( getCastSession() != null )
        {
            if( getCastSession().isConnected() )
            {
                ViewHelper.tintMediaRouteButton( ContextCompat.getColor( getApplicationContext(), R.color.cast_blue_background ), getMediaRouteActionProvider() );
            }
            else
            {
                ViewHelper.tintMediaRouteButton( ContextCompat.getColor( getApplicationContext(), R.color.white ), getMediaRouteActionProvider() );
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate( R.menu.menu_cast_only, menu );
        // Attaches the cast button to the media route item of the menu inflated just above.
        setupCastButton( menu, R.id.media_route_menu_item, -1 );
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        super.onConfigurationChanged( newConfig );

        // If the cast intro is showing, it is shown again after a configuration change, with the
        // menu item count recounted for the new layout.
        if( ViewHelper.castIntroShowing )
        {
            int numOfMenuItems = ViewHelper.getVisibleMenuItemCount( toolbar.getMenu() );
            ViewHelper.showCastIntro( ( ViewGroup ) getWindow().getDecorView(), numOfMenuItems );
        }
    }

    @OnClick({R.id.about_button, R.id.data_privacy_settings, R.id.contact_button, R.id.privacy_and_terms_button, R.id.signin_signout_button, R.id.app_version, R.id.config})
    public void onClick(View v) {

        Intent intent;
        // Base analytics fields shared by the click cases; each case adds its own module, item
        // name and index.
        HashMap<String,Object> infoLog = new HashMap<>();
        infoLog.put("pageModuleIndex", "1");
        infoLog.put("category", "AccountSection");
        switch (v.getId()) {
            case R.id.about_button:
                // A specific browser package is tried first; if no activity resolves, the package
                // is cleared so any handler of the URL is used.
                String url = "http://www.channel.example/about";
                intent = new Intent (Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    launchActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    launchActivity(intent);
                }
                infoLog.put("pageModuleName", "About");
                infoLog.put("itemName", "About VICELAND");
                infoLog.put("itemIndex", "2");
                handleAnalyticsEvent("click", "About", infoLog);
                break;
            case R.id.contact_button:
                intent = new Intent(Intent.ACTION_SEND);
                // The body starts with blank lines so the user types above the diagnostics.
                // Example: "AppVersion: 1.2:45", then the SDK level and device model. If the
                // package lookup fails, the body stays empty.
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
                String subject = getResources().getString(R.string.support_request_subject);
                String message = "";
                try {
                    PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
                    String version = pInfo.versionName;
                    int versionCode= pInfo.versionCode;
                    message = "\n\n\n\nAppVersion: "+ version + ":" + versionCode + "\nApiVersion: "
                            + android.os.Build.VERSION.SDK_INT + "\nDeviceModel: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
                } catch (PackageManager.NameNotFoundException e) {
                }
                String picker = getResources().getString(R.string.support_request_picker_title);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                launchActivity(Intent.createChooser(intent, picker));
                infoLog.put("pageModuleName", "About");
                infoLog.put("itemName", "Contact");
                infoLog.put("itemIndex", "5");
                handleAnalyticsEvent("click", "About", infoLog);
                break;
            case R.id.data_privacy_settings:
                // Runs the consent flow against the content root view; true is passed through
                // unchanged.
                ConsentManager.INSTANCE.runConsent( this, findViewById(android.R.id.content), true);
                break;
            case R.id.privacy_and_terms_button:
                String urlLink = "https://www.media.example/en_us/page/privacy-and-terms";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    launchActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);
                    launchActivity(intent);
                }
                infoLog.put("pageModuleName", "About");
                infoLog.put("itemName", "Privacy & Terms");
                infoLog.put("itemIndex", "3");
                handleAnalyticsEvent("click", "About", infoLog);
                break;
            case R.id.signin_signout_button:
                // The current provider decides whether this button signs in or signs out. Both
                // paths need a network connection and show the timeout message when offline.
                if (AdobePassDelegate.getInstance().getProvider() == null) {
                    if(ApiHelper.isInternetAvailable()){
                        intent = new Intent(this, MvpdSelectorActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing selector instance on top of
                        // the stack. Its result returns to onActivityResult under code 33.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        launchActivity(intent, true, 33);
                        handleAnalyticsEvent("MVPD_CLICK", "MVPD_CLICK", infoLog);
                    } else {
                        runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ErrorMessageFactory.getInstance().showErrorMessage(SettingsActivity.this, "timeout", null);

                            }
                        } );
                    }
                } else {

                    if(ApiHelper.isInternetAvailable()){
                        // The spinner stays up until the delegate posts a Logout or
                        // NotAuthenticated event, which redraws the view and hides it in onEvent.
                        spinner.setVisibility( View.VISIBLE );
                        adobePassDelegate.logout();
                    } else {
                        runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ErrorMessageFactory.getInstance().showErrorMessage(SettingsActivity.this, "timeout", null);

                            }
                        } );
                    }
                }
                break;
        }
    }

    private void handleAnalyticsEvent(String eventType, String action, HashMap<String, Object> data){
        // Every event from this screen uses the same section label and a fixed lower-cased site
        // label, with no extra argument and the given data map.
        AnalyticsManager.getInstance().trackEventByType(eventType, "VICE TV - Account Section", "VICE TV".toLowerCase(), action, null, data);
    }

    @Override
    public void onSessionEnded( CastSession session, int error )
    {
        Timber.d( "VicelandFeeds disconnected" );

        // When the session ends, the route button goes back to the white tint used for the
        // disconnected state in onResume.
        ViewHelper.tintMediaRouteButton( ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider() );

    }
}
