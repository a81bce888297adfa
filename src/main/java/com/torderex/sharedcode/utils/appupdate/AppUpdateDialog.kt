/*
 * Shows a non-cancelable prompt whose buttons and text depend on the update status passed in at
 * construction. onCreate picks the logo, shows or hides the "maybe later" button, sets the
 * description for the status, and then wires up both buttons. The download button opens the store
 * listing, or the web store page as a fallback, and closes the dialog. "Maybe later" records the
 * dismissal in preferences and posts the setup_app event so that start-up continues.
 */
package com.torderex.sharedcode.utils.appupdate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.torderex.sharedcode.R
import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.EventBus.RemoteConfigEvent
import com.torderex.sharedcode.utils.PreferenceManager
import com.torderex.sharedcode.utils.ViewHelper
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView
import de.greenrobot.event.EventBus

/**
 * The App update Dialog widget
 */
class AppUpdateDialog(context: Context, @AppVersionUpdateConstants.AppUpdateStatus var appUpdateStatus: String) : Dialog(context, R.style.AppUpdateDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate always receives a non-null Bundle; an empty one is created when the
        // system passes null.
        var savedInstanceState = savedInstanceState
        if (savedInstanceState == null) {
            savedInstanceState = Bundle()
        }
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps cannot close the dialog, so it only closes through the
        // download or maybe-later handlers.
        this.setCancelable(false)
        this.setContentView(R.layout.dialog_app_update)

        var drawable = R.drawable.vice_thick_white_large
        // The logo height is set in pixels converted from 50dp, and the params are assigned back
        // to the view below so that the change is applied.
        val layoutParams: ViewGroup.LayoutParams = findViewById<AppCompatImageView>(R.id.logo).layoutParams
        layoutParams.height = ViewHelper.dpToPx(50f)
        // The app flavor is "viceland"
        if ("viceland" == "vicenews") {
            drawable = R.drawable.vice_news_logo_white
            layoutParams.height = ViewHelper.dpToPx(40f)
        }
        findViewById<AppCompatImageView>(R.id.logo).layoutParams = layoutParams
        findViewById<AppCompatImageView>(R.id.logo)
            .setImageDrawable(ContextCompat.getDrawable(context!!, drawable))

        // FORCE_UPDATE and NO_LONGER_SUPPORTED hide the maybe-later button, which leaves download
        // as the only way out. A status outside these three branches, such as UP_TO_DATE, keeps
        // the layout's default visibility and texts.
        when (appUpdateStatus) {
            AppVersionUpdateConstants.AppUpdateStatus.FORCE_UPDATE -> {
                findViewById<ViceTextView>(R.id.maybeLaterButton).visibility = View.GONE
                findViewById<ViceTextView>(R.id.appUpdateDescription).text =
                    context!!.getString(R.string.app_force_update_description, "VICE TV")
            }
            AppVersionUpdateConstants.AppUpdateStatus.SUGGEST_UPDATE -> {
                findViewById<ViceTextView>(R.id.maybeLaterButton).visibility = View.VISIBLE
                findViewById<ViceTextView>(R.id.appUpdateDescription).text =
                    context!!.getString(R.string.app_suggest_update_description)
            }
            AppVersionUpdateConstants.AppUpdateStatus.NO_LONGER_SUPPORTED -> {
                findViewById<ViceTextView>(R.id.maybeLaterButton).visibility = View.GONE
                findViewById<ViceTextView>(R.id.appUpdateDescription).text =
                    context!!.getString(R.string.app_no_longer_supported_description)
                // Only this status relabels the download button, because its click opens a
                // different package's store page.
                findViewById<ViceTextView>(R.id.downloadButton).text =
                    context!!.getString(R.string.download_the_vice_app)
            }
        }

        findViewById<ViceTextView>(R.id.downloadButton).setOnClickListener {
            // When the app is no longer supported, the store page of com.torderex.viceforandroid
            // opens. Otherwise this app's own package is used.
            val appPackageName =
                if (appUpdateStatus == AppVersionUpdateConstants.AppUpdateStatus.NO_LONGER_SUPPORTED)
                    "com.torderex.viceforandroid"
                else ViceApplication.getContext()
                    .packageName

            download(appPackageName)
        }
        findViewById<ViceTextView>(R.id.maybeLaterButton).setOnClickListener { later(it) }
    }

    /**
     * Redirects the user to the app's page on the store
     */
    private fun download(appPackageName: String) {
        // The market scheme opens the store app; when no activity handles it,
        // ActivityNotFoundException is caught and the same package is opened on the web store page
        // instead.
        try {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                ), null
            )
        } catch (anfe: ActivityNotFoundException) {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                ), null
            )
        }

        // The dialog closes after the store is launched, whichever branch ran.
        dismiss()
    }

    /**
     * For "maybe later" behavior, dismisses the dialog and setups the app as usual
     */
    private fun later(view: View) {
        // AppVersionManager.checkVersionUpdate reads this flag to stop suggesting the same latest
        // version again.
        PreferenceManager.getInstance(ViceApplication.getContext()).prefs
            .edit().putBoolean("suggested_app_version_update_dismiss", true).apply()
        // setup_app is the same event the manager posts when no prompt is needed, so start-up
        // resumes along the usual path.
        EventBus.getDefault().post(RemoteConfigEvent("setup_app", null))
        dismiss()
    }
}
