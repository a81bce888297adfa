/*
 * A dialog anchored to the bottom of the screen and sized to fill the space left below the player
 * and toolbar. manageViewsAndListeners picks its texts and button actions from one of three Type
 * strings. It must be called after onCreate has run, which Android does on the first show(),
 * because the views are bound there; updateCountDown has the same requirement. Button handlers
 * call TempPassManager to activate or refresh, open the video detail screen with a free-episodes
 * flag, or post a TempPassEvent on the EventBus, and all but sign-in dismiss the dialog. The
 * toolbar height is looked up once and kept in a static field shared by every instance.
 */
package com.torderex.sharedcode.utils.auth.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.EventBus.TempPassEvent;
import com.torderex.sharedcode.utils.Exoplayer.PlayerHelper;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;

import de.greenrobot.event.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TempPassOverlayDialog extends Dialog {

    /**
     * Height in dp used when the platform dimension cannot be found.
     */
    private static final int DEFAULT_TOOLBAR_HEIGHT = 56;
    /**
     * -1 means not yet computed; being static, the value is shared by all dialogs for the life of
     * the process.
     */
    private static int toolBarHeight = -1;

    @BindView(R.id.temp_pass_overlay_time)
    TextView tempPassOverlayTime;
    @BindView(R.id.activate_pass_btn)
    Button activatePassBtn;
    @BindView(R.id.temp_pass_savelater)
    TextView tempPassSavelater;
    @BindView(R.id.temp_pass_savelater_layout)
    View tempPassSavelaterBtn;
    @BindView(R.id.overlay_pass_counter_text)
    TextView overlayPassCounterText;
    @BindView(R.id.temp_pass_overlay_title)
    TextView overlayPassTitleText;
    @BindView(R.id.amount_of_passes_layout)
    LinearLayout tempPassAmountOfPassesLayout;
    @BindView(R.id.close_button)
    ImageButton closeButton;


    public TempPassOverlayDialog(@NonNull Context context) {
        super(context, R.style.OverlayDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_temppass_overlay);
        // Binding has to follow setContentView so that the annotated views exist in the window.
        ButterKnife.bind(this);
        resetWindowSize();

        closeButton.setOnClickListener(btn -> dismiss());
    }

    /**
     * A null type throws a NullPointerException from the string switch; an unknown type sets only
     * the three texts and attaches no button actions.
     */
    public void manageViewsAndListeners(@StringRes int title, @StringRes int activateBtnStrRes, @StringRes int saveLaterStrRes, String type) {
        Context context = ViceApplication.getContext();
        overlayPassTitleText.setText(context.getString(title));
        activatePassBtn.setText(context.getString(activateBtnStrRes));
        tempPassSavelater.setText(context.getString(saveLaterStrRes));

        switch (type) {
            // Both timed cases show the remaining pass count and send save-later to free content;
            // they differ only in the activate action and in whether the countdown stays visible.
            case Type.PASS_RUNS_OUT_IN:
            case Type.TIME_EXPIRED:
                int passesLeft = TempPassManager.getInstance().getCurrentTempPassAvailable();
                tempPassAmountOfPassesLayout.setVisibility(View.VISIBLE);
                overlayPassCounterText.setText(String.valueOf(passesLeft));
                tempPassSavelaterBtn.setOnClickListener(this::findFreeStuff);

                // In the expired case, the activate button starts a new activation and the
                // countdown text is hidden; in the runs-out case it refreshes the token and the
                // countdown stays.
                if (type.equals(Type.TIME_EXPIRED)) {
                    activatePassBtn.setOnClickListener(this::activatePass);
                    tempPassOverlayTime.setVisibility(View.GONE);
                } else {
                    activatePassBtn.setOnClickListener(this::autoActivatePass);
                }
                break;

            // In this case the two buttons swap roles: activate opens free content and save-later
            // posts the sign-in event. The countdown view is reused for a fixed message.
            case Type.OUT_OF_PASSES:
                activatePassBtn.setOnClickListener(this::findFreeStuff);
                tempPassSavelaterBtn.setOnClickListener(this::signIn);
                tempPassAmountOfPassesLayout.setVisibility(View.GONE);
                tempPassOverlayTime.setText(ViceApplication.getContext().getString(R.string.but_you_can_watch_new_shows_every_week_for_free));
                tempPassOverlayTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tempPassOverlayTime.setTypeface(TypefaceManager.obtaintTypeface(getContext(), 7));
                tempPassOverlayTime.setAllCaps(false);
                // The cast assumes the view's parent is a LinearLayout; the params object is
                // changed in place rather than set again.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tempPassOverlayTime.getLayoutParams();
                layoutParams.topMargin = ViewHelper.dpToPx(15);
                break;
        }
    }

    private void resetWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        attr.gravity = Gravity.BOTTOM;
        // The height equals screen height minus player height minus toolbar height, for example
        // 1920 − 608 − 168 = 1144 px. With BOTTOM gravity this fills exactly the area below the
        // player.
        attr.height = display.getHeight() - PlayerHelper.getPlayerHeight() - getToolBarHeight(getContext());

        window.setAttributes(attr);
    }

    /**
     * Starts a fresh activation, whereas autoActivatePass refreshes the existing token with true.
     */
    private void activatePass(View v) {
        TempPassManager.getInstance().triggerTempPassActivation();
        dismiss();
    }

    private void autoActivatePass(View v) {
        TempPassManager.getInstance().refreshToken(true);
        dismiss();
    }

    private void findFreeStuff(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("freeEpisodes", true);
        // A tablet opens the tablet detail screen. The same bundle goes both into the extras under
        // "feedContextBundle" and into startActivity's options.
        final Intent intent = new Intent(getContext(), ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);
        intent.putExtra("feedContextBundle", bundle);
        getContext().startActivity(intent, bundle);
        dismiss();
    }

    /**
     * Leaves the dialog open; only posts an event that some EventBus subscriber must handle.
     */
    private void signIn(View v) {
        EventBus.getDefault().post(new TempPassEvent("mvpd_start", null));
    }

    /**
     * Time formatting comes from TempPassManager; the text is updated only while the countdown
     * view is visible.
     */
    public void updateCountDown(long seconds) {
        tempPassOverlayTime.setText(TempPassManager.getInstance().secondsToFormattedTime(seconds));
    }

    // Cached after the first lookup; falls back to the default height when the system dimension is missing
    private static int getToolBarHeight(Context context) {
        // A stored value of 0 or less is not treated as cached, so the lookup runs again.
        if (toolBarHeight > 0) return toolBarHeight;
        Resources resources = context.getResources();
        // Looks up the platform dimension by name; getIdentifier returns 0 when none exists, which
        // selects the dp fallback.
        int resourceId = resources.getIdentifier("action_bar_size", "dimen", "android");
        toolBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : (int) convertDpToPixel(context, DEFAULT_TOOLBAR_HEIGHT);
        return toolBarHeight;
    }

    private static float convertDpToPixel(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes the later int cast round rather than truncate: 56 dp at density 3 gives
        // 168.5, which casts to 168.
        return dp * scale + 0.5f;
    }

    @StringDef({
            Type.PASS_RUNS_OUT_IN,
            Type.TIME_EXPIRED,
            Type.OUT_OF_PASSES
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // The switch matches on these string values, and @StringDef lets lint flag callers that
        // pass any other string.
        String PASS_RUNS_OUT_IN = "time_runs_out_in";
        String TIME_EXPIRED = "time_expired";
        String OUT_OF_PASSES = "out_of_passes";
    }
}
