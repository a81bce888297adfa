/*
 * Runs a TV-provider picker: a grid of tier-one providers and a searchable list of all providers,
 * fed by the "providers" intent extra or by a "DisplayProviderSelector" event from the auth
 * delegate. Tapping a provider asks the delegate to authenticate with it, and the outcome arrives
 * as EventBus events in onEvent, which closes the screen with RESULT_OK on "Authenticated" and
 * shows dialogs on errors. The search field switches the screen between the grid (idle) and a
 * filtered list (focused, typing or Enter). The shared providers field feeds both the list and the
 * search filter, so search finds nothing until it is set. Events are received only between onStart
 * and onStop, and cast support from the base class tints the route button and shows a one-time
 * intro overlay recorded in shared preferences.
 */
package com.torderex.sharedcode.utils.auth.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.ui.BaseCastActivity;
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
import com.torderex.sharedcode.utils.auth.model.VideoItem;
import com.torderex.sharedcode.utils.cast.CastHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MvpdSelectorActivity extends com.torderex.sharedcode.ui.BaseCastActivity implements com.torderex.sharedcode.ui.BaseCastActivity.CastSessionListener {
    ListView mvpdListView;

    /**
     * Full provider list with blocked providers removed in place by fillProviderList; null until
     * the intent extra or a "DisplayProviderSelector" event supplies it, and every search and list
     * reset reads from it.
     */
    ArrayList<IProvider> providers;
    EditText providerSearch;
    ImageView searchCancel;
    private WeakReference<LinearLayout> weakPickerFrame;
    GridView mvpdGridView;
    /**
     * A non-null adapter marks the tier-one grid as already built; fillTierOneProviderList returns
     * early when it is set, so the grid is built at most once per activity instance.
     */
    MvpdListArrayAdapter mvpdGridAdapter;
    private WeakReference<FrameLayout> weakMvpdFrame;

    private Intent currentIntent;

    Toolbar toolbar;

    private TextView seePassesBtn, tempPassTitle, tempPassSubTitle;
    private TempPassCounterDialog tempPassCounterDialog;

    /**
     * When false, a provider tap only calls checkAuthentication instead of authenticating with the
     * tapped provider; both paths that load providers set it back to true.
     */
    boolean okToAuthenticate = true;
    /**
     * Set after a provider tap so that onResume, 500 ms later, can restart authentication if the
     * delegate still reports not authenticated; cleared once that retry runs.
     */
    boolean isFromMVPDClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so phones start in portrait; tablets are
        // left free to rotate.
        if (!ViewHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvpd_selector);
        setCastSessionListener(this, false);

        ((TextView) findViewById(R.id.auth_window_header)).setText(ViceApplication.getContext().getString(R.string.sign_in_with_your_tv_provider));

        ((TextView) findViewById(R.id.auth_window_header)).setAllCaps(true);

        // A stored expiry of -1 (the default) means none was saved; a stored time earlier than now
        // swaps in the logged-out subheader, e.g. a saved 1000 against a current time of 2000.
        long expirationDate = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getLong("expirationDate", -1);

        if (expirationDate!=-1 && expirationDate < System.currentTimeMillis()) {
            ((TextView) findViewById(R.id.auth_window_subheader)).setText(ViceApplication.getContext().getString(R.string.logged_out_provider_subheader));

        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        seePassesBtn = (TextView) findViewById(R.id.see_pass_btn);
        tempPassTitle = (TextView) findViewById(R.id.temp_pass_title);
        tempPassSubTitle = (TextView) findViewById(R.id.temp_pass_subtitle);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));

        }
        mvpdListView = (ListView) findViewById(R.id.mvpd_list);
        mvpdGridView = (GridView) findViewById(R.id.tier_one_mvpd_grid);
        searchCancel  = (ImageView)findViewById(R.id.search_cancel_button);
        weakPickerFrame = new WeakReference<>((LinearLayout)findViewById(R.id.provider_chooser_frame));
        providerSearch = (EditText) findViewById(R.id.provider_search_bar);
        providerSearch.setHint(ViceApplication.getContext().getString(R.string.find_your_provider_hint));
        weakMvpdFrame=new WeakReference<>((FrameLayout) findViewById(R.id.mvpd_frame));

        // On tablets the provider frame gets 75dp side margins; the existing layout params are
        // changed in place and applied at the next layout pass.
        if(ViewHelper.isTablet()) {
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) weakMvpdFrame.get().getLayoutParams();
            parms.setMargins(ViewHelper.dpToPx(75),0,ViewHelper.dpToPx(75),0);
        }


        // Three handlers drive the search field: the text watcher, the focus listener and the
        // Enter key listener, and all of them swap the grid and list visibility.
        providerSearch.addTextChangedListener(textWatcher);
        providerSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("hasFocus: " + hasFocus);
                // Gaining focus shows the list filtered by the current text; empty text matches
                // every provider, because every normalized name contains the empty string.
                if (hasFocus) {
                    searchCancel.setVisibility(View.VISIBLE);
                    mvpdGridView.setVisibility(View.GONE);
                    mvpdListView.setVisibility(View.VISIBLE);
                    ArrayList<IProvider> searchProviders = getProvidersForSearch(providerSearch.getText().toString());
                    MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(getApplicationContext(), R.layout.mvpd_selector_list_item, searchProviders);
                    mvpdListView.setAdapter(listadapter);
                    mvpdListView.setOnItemClickListener(onItemClickListener);
                    listadapter.notifyDataSetChanged();
                } else {
                    searchCancel.setVisibility(View.GONE);
                    mvpdGridView.setVisibility(View.VISIBLE);
                    mvpdListView.setVisibility(View.GONE);
                    if (providers != null) {
                        MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(getApplicationContext(), R.layout.mvpd_selector_list_item, providers);
                        mvpdListView.setAdapter(listadapter);
                        mvpdListView.setOnItemClickListener(onItemClickListener);
                        listadapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // Setting the text to empty fires the text watcher, which shows the list; the following
        // lines then hide it again and show the grid, so they must run after setText.
        searchCancel.setOnClickListener(v->{
            providerSearch.setText("");
            searchCancel.setVisibility(View.GONE);
            mvpdGridView.setVisibility(View.VISIBLE);
            mvpdListView.setVisibility(View.GONE);
            mvpdGridView.requestFocus();
            if (providers != null) {
                MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(getApplicationContext(), R.layout.mvpd_selector_list_item, providers);
                mvpdListView.setAdapter(listadapter);
                mvpdListView.setOnItemClickListener(onItemClickListener);
                listadapter.notifyDataSetChanged();
            }

            // The keyboard is hidden using whichever view holds focus, because the search field
            // may no longer be focused.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        });
        providerSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter hides the keyboard and clears focus from the field, then shows filtered
                // results for non-empty text or the grid for empty text; returning true consumes
                // Enter so the field does not insert a newline.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Making the view unfocusable drops its current focus, and
                    // setFocusableInTouchMode(true) makes it focusable again so a later tap can
                    // refocus it.
                    providerSearch.setFocusable(false);
                    providerSearch.setFocusableInTouchMode(true);
                    if (!providerSearch.getText().toString().isEmpty()) {
                        searchCancel.setVisibility(View.VISIBLE);
                        mvpdGridView.setVisibility(View.GONE);
                        mvpdListView.setVisibility(View.VISIBLE);

                        ArrayList<IProvider> searchProviders = getProvidersForSearch(providerSearch.getText().toString());
                        MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(getApplicationContext(), R.layout.mvpd_selector_list_item, searchProviders);
                        mvpdListView.setAdapter(listadapter);
                        mvpdListView.setOnItemClickListener(onItemClickListener);
                        listadapter.notifyDataSetChanged();
                    } else {
                        searchCancel.setVisibility(View.GONE);
                        mvpdGridView.setVisibility(View.VISIBLE);
                        mvpdListView.setVisibility(View.GONE);
                        if (providers != null) {
                            MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(getApplicationContext(), R.layout.mvpd_selector_list_item, providers);
                            mvpdListView.setAdapter(listadapter);
                            mvpdListView.setOnItemClickListener(onItemClickListener);
                            listadapter.notifyDataSetChanged();
                        }
                    }
                    return true;
                }

                // Other keys are not consumed, so the EditText still handles normal typing.
                return false;
            }
        });

        // With a non-empty extra the lists are built at once; otherwise the delegate is started
        // (authenticate if already initiated, else init) and the list arrives later as a
        // "DisplayProviderSelector" event.
        ArrayList<IProvider> providers = getIntent().getParcelableArrayListExtra("providers");
        this.providers = providers;

        if (providers != null && providers.size() > 0) {
              okToAuthenticate= true;
            fillProviderList();
            Timber.d("fillTierOneProviderList1: " + IAuthDelegate.tierOneMvpdIds.size());
            fillTierOneProviderList(providers,AdobePassDelegate.getInstance().tierOneMvpdIds);
        } else {

            if (AdobePassDelegate.getInstance().isInitiated()) {
                AdobePassDelegate.getInstance().authenticate();
            } else {
                AdobePassDelegate.getInstance().init();
            }
        }
        prepareCast();
        // Each click on the temp pass button creates and shows a new counter dialog and keeps it
        // in tempPassCounterDialog, where onEvent can dismiss it.
        manageViews(tempPassTitle, tempPassSubTitle, seePassesBtn, view -> {
            if (tempPassCounterDialog != null && !tempPassCounterDialog.isShowing()) {
                tempPassCounterDialog.dismiss();
            }
            tempPassCounterDialog = new TempPassCounterDialog(MvpdSelectorActivity.this);
            tempPassCounterDialog.show();
        });
    }

    private LinearLayout getPickerFrame(){
       return weakPickerFrame.get();
    }

    public void manageViews(TextView titleTextView, TextView subTitleTextView, TextView btn, View.OnClickListener onClickListener) {
        // With no temp passes left the button is disabled, recoloured and relabelled, and the
        // texts change to the no-passes strings; the click listener is attached only when passes
        // remain.
        if (!TempPassManager.getInstance().isPassesAvailable()) {
            btn.setEnabled(false);
            btn.setBackgroundColor(getResources().getColor(R.color.veryLightPink));
            btn.setText(R.string.zero_remaining_passes);
            titleTextView.setText(R.string.dont_have_provider_label_no);
            subTitleTextView.setText(R.string.unlock_temppass_label_no);

        } else {
            btn.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void prepareCast() {
        // The base setup runs first; the listeners below are skipped entirely when Play Services
        // are unavailable or there is no cast context.
        super.prepareCast();
        if (!CastHelper.checkGooglePlayServices(this)) {
            return;
        }
        if (getCastContext() == null) {
            return;
        }
        setRemoteMediaClientListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                if (getRemoteMediaClient() == null)
                    return;

                // Only an idle player whose idle reason is "finished" clears the stored casting
                // content id; commit writes synchronously before returning.
                if (getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE
                        && getRemoteMediaClient().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {

                     // FINISHED
                    SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                    editor.putString("castingContentId", null);
                    editor.commit();

                    // Casting is finished
                }
            }

            @Override
            public void onMetadataUpdated() {
                // MetaData Updated
            }

            @Override
            public void onQueueStatusUpdated() {
                // QueueStatus Updated
            }

            @Override
            public void onPreloadStatusUpdated() {
                // PreloadStatus Updated
            }

            @Override
            public void onSendingRemoteMediaRequest() {
                // SendingRemoteMediaRequest
            }

            @Override
            public void onAdBreakStatusUpdated() {
                // AdBreakStatusUpdated
            }
        });

        setCastStateListener(new CastStateListener() {
            @Override
            public void onCastStateChanged(int state) {
                // Any state other than NO_DEVICES_AVAILABLE means a receiver can be found; the
                // intro overlay is shown once (guarded by the "HasShownCastOverlay" flag), while
                // the button is tinted black on every such change.
                if (state != CastState.NO_DEVICES_AVAILABLE) {

                    if (!PreferenceManager.getInstance(
                            ViceApplication.getContext()).getPrefs().getBoolean("HasShownCastOverlay", false)) {

                        // The count of visible toolbar menu items is passed to showCastIntro along
                        // with the window's decor view.
                        int mediaRouteMenuItemCount = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }
                        ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), mediaRouteMenuItemCount);


                        // record that the cast overlay has been shown once
                        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                        editor.putBoolean("HasShownCastOverlay", true);
                        editor.commit();
                    }
                    ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.black), getMediaRouteActionProvider());


                }
            }
        });
    }

    @Override
    protected PlayerManager getPlayerManager() {
        // This screen plays no media, so it supplies no player manager to the base class.
        return null;
    }

    @Override
    protected Class getActivityClass() {
        // Returns the runtime class, so a subclass reports itself rather than this class.
        return this.getClass();
    }

    /**
     * The work is posted to the UI thread because onEvent runs on whatever thread posted the
     * event. The list is shared, so removing blocked providers here also removes them from search
     * and from later list resets.
     */
    public void fillProviderList() {
        runOnUiThread(() -> {
            for (int i = 0; i < providers.size(); i++) {
                if (AdobePassDelegate.getInstance().isBlockedProvider(providers.get(i))) {
                    providers.remove(providers.get(i));
                    // Stepping back after a removal re-checks the element that shifted into slot
                    // i: for [A(blocked), B], A is removed at i=0, i becomes -1, then 0, and B is
                    // checked.
                    i--;
                }
            }

            MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(ViceApplication.getContext(), R.layout.mvpd_selector_list_item, providers);
            mvpdListView.setAdapter(listadapter);
            mvpdListView.setOnItemClickListener(onItemClickListener);
            listadapter.notifyDataSetChanged();

        });
    }
    /**
     * The grid follows the order of tierOneIds, not allProviders, matching ids case-insensitively
     * and taking only the first match per id; e.g. ids ["X","y"] against providers "x","Y","z"
     * give a grid of x then Y. Matched but blocked ids add nothing. The matching runs on the
     * calling thread, and only the adapter work is posted to the UI thread.
     */
    public void fillTierOneProviderList(ArrayList<IProvider> allProviders, ArrayList<String> tierOneIds) {
        // only fill this once
        if (mvpdGridAdapter != null) {
            return;
        }
        final ArrayList<IProvider> tierOneProviders = new ArrayList<IProvider>();
        for (int i = 0; i < tierOneIds.size(); i++) {
            Timber.d("MVPDSelector teirOneProvider: " + tierOneIds.get(i).toLowerCase());
            for (int c = 0; c < allProviders.size(); c++) {
                Timber.d("MVPDSelector allproviders: " + allProviders.get(c).getId().toLowerCase());
                if (allProviders.get(c).getId().toLowerCase().equals(tierOneIds.get(i).toLowerCase())) {
                    IProvider provider = allProviders.get(c);
                    // The logo setters change the shared provider objects, so the same providers
                    // in the full list carry these logo values too.
                    if (!AdobePassDelegate.getInstance().isBlockedProvider(provider)) {
                        // One specific id gets png logo files; every other tier-one id gets svg
                        // files, both built from the id plus a dark or white suffix.
                        if (tierOneIds.get(i).equals("shawgo")) {
                            provider.setDarkLogo("https://assets.example/mvpd/assets/mobile/" + tierOneIds.get(i) + "_dark.png");
                            provider.setLightLogo("https://assets.example/mvpd/assets/mobile/" + tierOneIds.get(i) + "_white.png");
                        } else {
                            provider.setDarkLogo("https://assets.example/mvpd/assets/mobile/" + tierOneIds.get(i) + "_dark.svg");
                            provider.setLightLogo("https://assets.example/mvpd/assets/mobile/" + tierOneIds.get(i) + "_white.svg");
                        }
                        Timber.d("TierOneProviderLogo: " + provider.getDarkLogo());
                        tierOneProviders.add(provider);
                    }
                    // The inner loop stops at the first id match whether or not the provider was
                    // blocked, so duplicates in allProviders are never added twice.
                    break;
                }
            }
        }
        runOnUiThread(() -> {
            // Skipped once the activity is finishing, so no adapter is attached to views that are
            // being torn down.
            if (isFinishing()) {
                return;
            }
            mvpdGridAdapter = new MvpdListArrayAdapter(ViceApplication.getContext(), R.layout.mvpd_selector_grid_item, tierOneProviders);
            mvpdGridView.setAdapter(mvpdGridAdapter);
            mvpdGridView.setOnItemClickListener(onItemClickListener);
            // The 1-pixel gaps between cells let the black grid background show through as
            // dividers.
            mvpdGridView.setVerticalSpacing(1);
            mvpdGridView.setHorizontalSpacing(1);
            mvpdGridView.setBackgroundColor(Color.BLACK);
            mvpdGridAdapter.notifyDataSetChanged();
            // wrap content
            mvpdGridView.getLayoutParams().height = GridView.LayoutParams.WRAP_CONTENT;
        });
    }

    /**
     * Shared by the grid and every list adapter, so taps behave the same in both views.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {
            // Without a connection nothing is authenticated; a timeout message is shown on the UI
            // thread instead, unless the activity is finishing.
            if (ApiHelper.isInternetAvailable() ) {
                if (!okToAuthenticate) {
                    AdobePassDelegate.getInstance().checkAuthentication();
                    return;
                }
                IProvider provider = (IProvider) parent.getItemAtPosition(position);
                // Entries without an id are ignored instead of being passed to the delegate.
                if (provider.getId() == null) {
                    return;
                }
                AdobePassDelegate.getInstance().authenticate(provider);

                // The flag lets onResume retry authentication if this tap does not end in an
                // authenticated state.
                isFromMVPDClick =true;
                View view2 = getCurrentFocus();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
            }else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()){
                            ErrorMessageFactory.getInstance().showErrorMessage(MvpdSelectorActivity.this, "timeout", null);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A pending authentication is cancelled unless already authenticated, and the activity
        // closes without setResult, so the caller gets the default RESULT_CANCELED.
        if (!AdobePassDelegate.getInstance().isAuthenticated()) {
            AdobePassDelegate.getInstance().cancelAuthentication();

        }
        finish();
    }

    private void showError(final String errorCode, final String errorMessage) {
        // The dialog is built on the UI thread because error events may arrive on another thread;
        // it is skipped when finishing, since a dialog needs a live window. The title shows the
        // error code after "ERROR: ".
        runOnUiThread(() -> {
            if(isFinishing()){
                return;
            }
            new AlertDialog.Builder(MvpdSelectorActivity.this).setTitle("ERROR: " + errorCode).setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
        });
    }

    /**
     * onEvent
     * <p>
     * Handles AdobePass events
     *
     * @param adobePassEvent - Custom EventBus event object
     */
    public void onEvent(AdobePassEvent adobePassEvent) {
        Timber.d("onEvent");
        final String eventType = adobePassEvent.eventType;
        final Map<String, Object> data = adobePassEvent.eventData;
        switch (eventType) {
            // Replaces the shared list with the one in the event and rebuilds the list; the grid
            // is rebuilt only if it was not built before.
            case "DisplayProviderSelector":
                providers = (ArrayList<IProvider>) data.get("providers");
                okToAuthenticate= true;
                fillProviderList();
                Timber.d("fillTierOneProviderList2: " + IAuthDelegate.tierOneMvpdIds.size());
                fillTierOneProviderList(providers,AdobePassDelegate.getInstance().tierOneMvpdIds);
                break;
            case "Authenticated":
                Timber.e("AUTHENTICATED");
                final IProvider provider = (IProvider) data.get("provider");
                // The toast is posted to the UI thread, while setResult and finish below run at
                // once on the event thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (provider != null) {
                            Timber.d("send ProviderAuthed event");
                            Toast.makeText(getApplicationContext(), ViceApplication.getContext().getString(R.string.authenticated) + ": " + provider.getName(), Toast.LENGTH_LONG).show();

                        }
                    }
                });
                if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                    tempPassCounterDialog.dismiss();
                }
                // RESULT_OK with currentIntent is what the caller receives when authentication
                // succeeds.
                setResult(Activity.RESULT_OK, currentIntent);
                finish();
                break;

            case "Authorized":
                Timber.e("AUTHORIZED");
                final String shortMediaToken = (String) data.get("shortMediaToken");

                break;

            case "AuthInitiated":
                Timber.e("AUTH_INITIATED");
                Boolean isAuthenticated = (Boolean) data.get("isAuthenticated");
                // Authentication is started whenever the delegate reports it is initiated,
                // whatever the isAuthenticated value in the event.
                AdobePassDelegate.getInstance().authenticate();
                break;
            case "AuthError":
                                Timber.e("AUTH_ERROR");
                final String currentProvider = (String) data.get("currentProvider");
                final Integer authErrorType = (Integer) data.get("errorType");
                final String authErrorMessage = (String) data.get("errorMessage");
                final String authErrorDetails = (String) data.get("errorDetails");
                Timber.e("currentProvider: " + currentProvider);
                Timber.e("authErrorType: " + authErrorType);
                Timber.e("authErrorMessage: " + authErrorMessage);
                Timber.e("authErrorDetails: " + authErrorDetails);
                // The same message, details and type are sent to Firebase as a bundle and to the
                // event tracker as string attributes.
                Bundle bundle = new Bundle();
                bundle.putString("authErrorMessage", authErrorMessage);
                bundle.putString("authErrorDetails", authErrorDetails);
                bundle.putInt("errorType", authErrorType);
                AnalyticsManager.getInstance().firebaseLogEvent("AuthError", "MvpdSelectorActivity", bundle);

                HashMap<String, Object> attr = new HashMap<>();
                attr.put("errorMessage", authErrorMessage);
                attr.put("errorCode", String.valueOf(authErrorType));

                AnalyticsManager.getInstance().trackEventByType("MVPD", null, "Sample Network".toLowerCase(), "Error", null, attr);
                // Online errors show a dialog with the message as title and the details as body,
                // except for AdobePassDelegate.setRequestorError, which, like being offline, shows
                // the generic timeout message.
                if (ApiHelper.isInternetAvailable() && !authErrorMessage.equals(AdobePassDelegate.setRequestorError)) {
                    showError(authErrorMessage, authErrorDetails);
                } else {
                    runOnUiThread(() -> {
                        if(!isFinishing()) {
                            ErrorMessageFactory.getInstance().showErrorMessage(this, "timeout", null);
                        }
                    });
                }
                break;

            case "NotAuthorized":
                Timber.e("NOT_AUTHORIZED");
                final VideoItem notAuthedVideoItem = (VideoItem) data.get("videoItem");
                final String notAuthedMessageId = (String) data.get("errorCode");
                final String notAuthedMessage = (String) data.get("errorDetails");
                break;

            // Both events only close an open temp pass dialog; the picker itself stays open.
            case "NotAuthenticated":
            case "Logout":
                Timber.e("NOT_AUTHENTICATED");
                if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                    tempPassCounterDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard avoids registering twice, which greenrobot EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here stops event delivery while the activity is not visible; onStart
        // registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow does what back does: cancel a pending authentication if not
            // authenticated, then finish.
            case android.R.id.home:
                if (!AdobePassDelegate.getInstance().isAuthenticated()) {
                    AdobePassDelegate.getInstance().cancelAuthentication();
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu holds only the cast route item, tinted black to match the light toolbar.
        this.getMenuInflater().inflate(R.menu.menu_cast_only, menu);
        setupCastButton(menu, R.id.media_route_menu_item, R.color.black);

        return true;
    }

    TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        // Every text change, including clearing the text, shows the list filtered by the whole
        // current text; clearing it therefore lists every provider.
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            Timber.d("onTextChanged");
            mvpdGridView.setVisibility(View.GONE);
            mvpdListView.setVisibility(View.VISIBLE);
            ArrayList<IProvider> searchProviders = getProvidersForSearch(providerSearch.getText().toString());

            MvpdListArrayAdapter listadapter = new MvpdListArrayAdapter(getApplicationContext(), R.layout.mvpd_selector_list_item, searchProviders);
            mvpdListView.setAdapter(listadapter);
            mvpdListView.setOnItemClickListener(onItemClickListener);
            listadapter.notifyDataSetChanged();


        }

    };

    /**
     * Keeps the order of providers and matches by substring on normalized names; a null providers
     * field gives an empty list. For example, "cafe" matches "Café TV" after normalization.
     */
    public ArrayList<IProvider> getProvidersForSearch (String passedInText) {

        ArrayList<IProvider> searchProviders = new ArrayList<IProvider>();
        if (providers != null) {
            for (int i = 0; i < providers.size(); i++) {
                if (normalizeString(providers.get(i).getName()).contains(normalizeString(passedInText))) {
                    searchProviders.add(providers.get(i));
                }
            }
        }

        return searchProviders;
    }
    /**
     * Lowercases, splits accented letters into base letter plus combining mark (NFD), then drops
     * every non-ASCII character; e.g. "Éclair" becomes "eclair", while letters with no ASCII base
     * are removed entirely.
     */
    public String normalizeString(String input) {
        String noLowercase = input.toLowerCase();
        return Normalizer.normalize(noLowercase, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");

    }

    @Override
    protected void onResume() {
        super.onResume();



        // Half a second after resuming, a provider tap that has not led to authentication restarts
        // the flow; the flag is then cleared, so there is one retry per tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFromMVPDClick&& !AdobePassDelegate.getInstance().isAuthenticated()){
                    Timber.e("isFromMVPDClick....");
                  AdobePassDelegate.getInstance().authenticate();
                    isFromMVPDClick=false;
                }

            }
        },500);

        // With a cast session the route button is tinted blue when connected and black otherwise;
        // with no session the tint is left as it was.
        if (getCastSession() != null) {
            Timber.e("getCastSession not null");
            if (getCastSession().isConnected()) {
                // active cast session; set icon as blue

                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
            } else {
                // no active cast session; set icon as black
                Timber.e("onResume - setting color to black..");
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.black), getMediaRouteActionProvider());

            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An intro overlay that is already on screen is shown again after a configuration change,
        // using the current count of visible menu items.
        if (ViewHelper.castIntroShowing) {
            int mediaRouteMenuItemCount = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), mediaRouteMenuItemCount);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent----------");
        intent.getData();
    }

    @Override
    public void onSessionEnded(CastSession castSession, int i) {
        Timber.d("onSessionEnded");
        // When the cast session ends, the route button goes back to black, matching the
        // disconnected tint set in onResume.
        ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.black), getMediaRouteActionProvider());

    }
}
