/*
 * Shows one app-wide error dialog chosen from an error string. Callers go through the single
 * instance's showErrorMessage, which first checks whether the shared static dialog is already
 * visible on a live activity. If it is not, processErrorMessage builds a new dialog into that
 * static field from the string's content and the caller's context, and the dialog is shown unless
 * the activity is finishing. Because the dialog and builder are static, each new error replaces
 * the previous dialog object. A dialog left behind by a finishing or destroyed activity does not
 * block the next one.
 */
package com.torderex.sharedcode.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;

public class ErrorMessageFactory {
    /**
     * Exact marker string, matched with equals in processErrorMessage; it selects a dialog that a
     * touch outside does not cancel.
     */
    public static final String CONTENT_NOT_FOUND = "content_not_found";

    /**
     * Used whenever a caller passes no listener; it only dismisses, so the OK button closes the
     * dialog with no other effect.
     */
    static DialogInterface.OnClickListener defaultDismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private static AlertDialog.Builder builder;
    private static ErrorMessageFactory instance;
    /**
     * The last dialog built; showErrorMessage reads it to decide whether a new error may replace
     * it, and processErrorMessage overwrites it on each build.
     */
    private static AlertDialog dialog;

    private ErrorMessageFactory() {
    }

    /**
     * Lazily creates the single instance; the instance holds no state of its own, since the
     * builder and dialog are static.
     */
    public static ErrorMessageFactory getInstance() {
        if (instance == null) {
            instance = new ErrorMessageFactory();
        }

        return instance;
    }

    public void showErrorMessage(final Context context, String detailedMessage) {
        // A null listener makes processErrorMessage fall back to defaultDismissListener.
        showErrorMessage(context, detailedMessage, null);
    }

    /**
     * Does nothing while the shared dialog is visible on a live activity, so a second error in the meantime is
     * dropped. The context must be an Activity or the cast throws. Nothing is shown once the
     * activity is finishing.
     */
    public void showErrorMessage(final Context context, String detailedMessage, DialogInterface.OnClickListener dismissListener) {
        if(context == null){
            return;
        }
        if (dialog != null) {
            // A hidden dialog, or one whose activity is finishing or destroyed, is replaced; a
            // visible one on a live activity leaves the new error unshown.
            if (!dialog.isShowing() || isOwnerGone(dialog)){
                processErrorMessage(context, detailedMessage, dismissListener);
                if(!((Activity)context).isFinishing()){
                    dialog.show();
                }
            }
        } else {

            processErrorMessage(context, detailedMessage, dismissListener);
            if(!((Activity)context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Walks the wrapper chain from the dialog's context down to an Activity, since the dialog's
     * context may wrap the activity in one or more layers. If the chain ends at something that is
     * not an Activity, the owner is treated as present and false is returned.
     */
    private static boolean isOwnerGone(AlertDialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }

    private static void processErrorMessage(final Context context, String detailedMessage, DialogInterface.OnClickListener dismissListener) {
        if(context == null){
            return;
        }
        if (dismissListener == null) {
            dismissListener = ErrorMessageFactory.defaultDismissListener;
        }
        builder = new AlertDialog.Builder(context);
        // unexpected / desired
        if (detailedMessage == null) {
            // On an Android Dialog, setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable, overriding the builder's setCancelable(false). This dialog therefore
            // closes on an outside touch or a back press.
            builder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry)).setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message)).setCancelable(false).setNeutralButton(ViceApplication.getContext().getString(R.string.ok).toUpperCase(), dismissListener);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }

        // content fetch error
        else if (detailedMessage.equals(ErrorMessageFactory.CONTENT_NOT_FOUND)) {
            builder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry)).setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message)).setCancelable(false).setNeutralButton(ViceApplication.getContext().getString(R.string.ok).toUpperCase(), dismissListener);
            dialog = builder.create();
            // Unlike the null case, the same text stays on screen here until OK is pressed,
            // because the dialog remains non-cancelable.
            dialog.setCanceledOnTouchOutside(false);

        }

        // server error
        else if (detailedMessage.contains("50") || detailedMessage.contains("40")) {
            builder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry)).setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message)).setCancelable(false).setNeutralButton(ViceApplication.getContext().getString(R.string.ok).toUpperCase(), dismissListener);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);

        }

        // slow or lost connection
        else if (detailedMessage.contains("timeout")) {
            // There is no setCancelable call here, so the builder's default lets a back press
            // cancel this dialog.
            builder.setTitle(ViceApplication.getContext().getString(R.string.offline)).setMessage(ViceApplication.getContext().getString(R.string.offline_message)).setNeutralButton(ViceApplication.getContext().getString(R.string.ok).toUpperCase(), dismissListener);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }

        // forced update required
        else if (detailedMessage.contains("426")) {
            // The update button gets its own listener instead of dismissListener; it opens the
            // store page for this app's package.
            builder.setTitle(ViceApplication.getContext().getString(R.string.update_required).toUpperCase()).setMessage(ViceApplication.getContext().getString(R.string.update_required)).setCancelable(false).setPositiveButton(ViceApplication.getContext().getString(R.string.update_now), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String packageName = context.getPackageName();
                    try {
                        // The market scheme is tried first; when no installed app handles it, the
                        // same details page is opened as a web link.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
            dialog = builder.create(); //cancelable=false, back button disabled
        }

        // content not available in the user's region
        else if (detailedMessage.contains("not_available_in_region")) {

            // Shows the empty_playlist text under the generic apology title.
            builder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry)).setMessage(ViceApplication.getContext().getString(R.string.empty_playlist)).setCancelable(false).setNeutralButton(ViceApplication.getContext().getString(R.string.ok).toUpperCase(), dismissListener);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }

        // other/unexpected
        else {

            // Any message matching none of the tests above, such as "unknown", gets the generic
            // apology.
            builder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry)).setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message)).setCancelable(false).setNeutralButton(ViceApplication.getContext().getString(R.string.ok).toUpperCase(), dismissListener);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

}
