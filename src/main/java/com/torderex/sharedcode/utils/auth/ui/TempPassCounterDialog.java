/*
 * Displays the TempPassManager singleton's count of remaining temp passes, read once when the
 * dialog is created. The close button only dismisses; the use button asks TempPassManager to
 * activate a pass and then dismisses.
 */
package com.torderex.sharedcode.utils.auth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;

/**
 * Shows how many temp passes are left and lets the user start one.
 */
public class TempPassCounterDialog extends Dialog {

    public TempPassCounterDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_temppass_counter);
        ((TextView) findViewById(R.id.temp_pass_counter_text)).setText(String.valueOf(TempPassManager.getInstance().getCurrentTempPassAvailable()));
        findViewById(R.id.close_button).setOnClickListener(v -> dismiss());
        findViewById(R.id.use_pass_btn).setOnClickListener(v -> {
            // Activation is requested before dismissing, so it runs even though the dialog closes
            // right after.
            TempPassManager.getInstance().triggerTempPassActivation();
            dismiss();
        });
    }
}
