/*
 * Fills the dialog's annotated view fields by looking up each id in a source view, and clears them
 * again in unbind. The one-argument constructor uses the dialog window's decor view as the source,
 * so it only finds views after the content view has been set. Each lookup throws if the id is
 * absent; a typed lookup also throws if the view has the wrong class, and the field name passed to
 * it appears in the error message. unbind may run only once per binding.
 */
package com.torderex.sharedcode.utils.auth.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class TempPassOverlayDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private TempPassOverlayDialog target;

    @UiThread
    public TempPassOverlayDialog_ViewBinding(TempPassOverlayDialog target) {
        // getWindow() is non-null for a constructed Dialog, and the decor view contains the layout
        // set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TempPassOverlayDialog_ViewBinding(TempPassOverlayDialog target, View source) {
        this.target = target;

        target.tempPassOverlayTime = Utils.findRequiredViewAsType(source, R.id.temp_pass_overlay_time, "field 'tempPassOverlayTime'", TextView.class);
        target.activatePassBtn = Utils.findRequiredViewAsType(source, R.id.activate_pass_btn, "field 'activatePassBtn'", Button.class);
        target.tempPassSavelater = Utils.findRequiredViewAsType(source, R.id.temp_pass_savelater, "field 'tempPassSavelater'", TextView.class);
        // The field is a plain View, so only the id is checked and no class cast is needed.
        target.tempPassSavelaterBtn = Utils.findRequiredView(source, R.id.temp_pass_savelater_layout, "field 'tempPassSavelaterBtn'");
        target.overlayPassCounterText = Utils.findRequiredViewAsType(source, R.id.overlay_pass_counter_text, "field 'overlayPassCounterText'", TextView.class);
        target.overlayPassTitleText = Utils.findRequiredViewAsType(source, R.id.temp_pass_overlay_title, "field 'overlayPassTitleText'", TextView.class);
        target.tempPassAmountOfPassesLayout = Utils.findRequiredViewAsType(source, R.id.amount_of_passes_layout, "field 'tempPassAmountOfPassesLayout'", LinearLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TempPassOverlayDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding no longer holds the dialog
        // once unbind returns.
        this.target = null;

        // Nulling the fields lets the views be garbage-collected while the dialog object is still
        // referenced elsewhere.
        target.tempPassOverlayTime = null;
        target.activatePassBtn = null;
        target.tempPassSavelater = null;
        target.tempPassSavelaterBtn = null;
        target.overlayPassCounterText = null;
        target.overlayPassTitleText = null;
        target.tempPassAmountOfPassesLayout = null;
        target.closeButton = null;
    }
}
