/*
 * Shows a frameless full-window dialog for the German locale, with a header, a subheader and two
 * choices. The layout reads the four public strings through the binding's content item. All three
 * clickable containers share one listener: the German choice opens a web page in another app and
 * leaves the dialog open. The English choice and the cancel button both dismiss the dialog.
 */
package com.torderex.sharedcode.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.databinding.DeLocaleOnboardingBinding;

public class DeLocaleDialogFragment extends DialogFragment {

    public static final String TAG = "DeLocaleDialogFragment";

    View.OnClickListener clickListener;

    /**
     * The embedded \n splits each title over two lines. The layout receives these fields through
     * setContentItem(this), so they must stay public.
     */
    public String deHeader = "Nur noch \nx-mal schlafen";
    public String deSubheader = "Die komplett neue NOVA App \nbald auch komplett auf Deutsch";
    public String deInEnglish = "DIE APP SOLANGE AUF ENGLISCH NUTZEN";
    public String deInGerman = "NOVA DEUTSCHLAND IM NETZ BESUCHEN";

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material_NoActionBar);

        // The fragment lifecycle runs onCreate before onCreateView, so this listener is already
        // non-null when it is attached to the three views.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.container_vice_in_german:
                        // ACTION_VIEW with a web URI lets the system pick an app to show it. If no
                        // app can handle it, startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://www.nova-media.example/de"));
                        startActivity(intent);
                        break;

                    case R.id.container_vice_in_english:
                    // Both ids fall through to the same dismiss() call.
                    case R.id.container_cancel_btn:
                        dismiss();
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeLocaleOnboardingBinding deLocaleOnboardingBinding = DeLocaleOnboardingBinding.inflate(inflater, container, false);
        deLocaleOnboardingBinding.setContentItem(this);
        deLocaleOnboardingBinding.containerCancelBtn.setOnClickListener(clickListener);
        deLocaleOnboardingBinding.containerViceInEnglish.setOnClickListener(clickListener);
        deLocaleOnboardingBinding.containerViceInGerman.setOnClickListener(clickListener);

        return deLocaleOnboardingBinding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the style resource used for the dialog window's enter and exit animations.
        params.windowAnimations = R.style.DeepLinkDialog;

        return dialog;
    }

}
