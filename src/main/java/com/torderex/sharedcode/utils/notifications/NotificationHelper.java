/*
 * Builds and posts local notifications and reports whether the user allows notifications.
 * setupNotification posts on the channel whose ID is the package name, which is the channel
 * createVicelandNotificationChannel registers, so on Android O and later that method has to run
 * before anything is posted. NotificationImageTask downloads an image with Glide off the main
 * thread and then calls setupNotification with the bitmap. When the load fails it passes null, and
 * the notification falls back to the text-only style. The settings helper opens the system page
 * where the user can turn notifications back on.
 */
package com.torderex.sharedcode.utils.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.LaunchActivity;

import java.util.concurrent.ExecutionException;

public class NotificationHelper {

    public static String VICELAND_LIVE_CHANNEL_ID = "VICELAND_LIVE_CHANNEL";
    public static CharSequence VICELAND_LIVE_CHANNEL_NAME = "VICELAND Live";
    public static CharSequence ITERABLE_CHANNEL_NAME = "iterable channel";

    /**
     * Registers a default-importance, vibrating channel whose ID is the package name and whose
     * visible name is ITERABLE_CHANNEL_NAME. Creating a channel that already exists only updates
     * its name, so repeated calls leave the user's settings in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createVicelandNotificationChannel(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(context.getPackageName(), ITERABLE_CHANNEL_NAME, importance);
        mChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Returns true only when the channel exists and the user has not set its importance to none. A
     * missing channel or a missing manager counts as disabled.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel != null) {
                return notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }
        return false;
    }

    /**
     * Reports the app-wide notification switch, independent of any single channel. A null manager
     * counts as disabled.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean arePushNotificationsEnabled(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        return notificationManager != null && notificationManager.areNotificationsEnabled();
    }

    /**
     * On O and later this opens the app's notification settings page directly. Earlier versions
     * have no such page, so it falls back to the app details screen, addressed by a package: URI.
     */
    public static void openNotificationSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent settingsIntent =
                    new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(settingsIntent);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    public static void setupNotification(Context context, String titleString, String messageString, Bitmap bitmap, String pushDeepLink) {
        // The fixed ID 0 means each posted notification replaces the previous one instead of
        // adding another.
        int notifID = 0;

        Intent contentIntent;

        // A non-empty deep link opens whatever activity handles that URI; otherwise a tap
        // relaunches LaunchActivity.
        if (pushDeepLink != null && !pushDeepLink.isEmpty()) {
            contentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushDeepLink));
        } else {
            contentIntent = new Intent(context, LaunchActivity.class);
        }

        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, 0);


        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int notifIcon = R.drawable.viceland_launcher_silhouette;

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getPackageName())
                        .setSmallIcon(notifIcon)
                        .setContentTitle(titleString)
                        .setContentText(messageString)
                        .setSound(alarmSound)
                        .setColor(ContextCompat.getColor(context, R.color.black))
                        .setAutoCancel(true)
                        .setContentIntent(contentPendingIntent);

        // With an image, the expanded view shows the bitmap and repeats the message as its
        // summary. Without one, the expanded view shows the full message text rather than a single
        // truncated line.
        if (bitmap != null) {
            mBuilder
                    .setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setSummaryText(messageString));
        } else {
            mBuilder
                    .setStyle(
                            new NotificationCompat.BigTextStyle()
                                    .bigText(messageString));
        }

        Notification notification = mBuilder.build();

        if (mNotificationManager != null) {
            mNotificationManager.notify(notifID, notification);
        }
    }

    /**
     * Loads the image at the constructor URL in the background and posts the notification on the
     * main thread. The varargs passed to execute are ignored.
     */
    public static class NotificationImageTask extends AsyncTask<String, Void, Bitmap> {

        private String imageURL;
        private Context context;
        private FutureTarget<Bitmap> bitmapFutureTarget;
        private String title;
        private String message;

        public NotificationImageTask(Context context, String title, String message, String url) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.imageURL = url;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // submit() starts the load and returns a future. get() blocks this worker thread until
            // the bitmap arrives or the load fails, and either exception leaves the result null.
            bitmapFutureTarget = Glide.with(context)
                    .asBitmap()
                    .load(imageURL)
                    .submit();
            try {
                return bitmapFutureTarget.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Always posts, even when the image failed, and passes a null deep link so a tap opens
            // LaunchActivity. The future target is then cleared so Glide releases the bitmap it
            // holds.
            setupNotification(context, title, message, bitmap, null);
            if (bitmapFutureTarget != null) {
                Glide.with(context.getApplicationContext()).clear(bitmapFutureTarget);
            }
        }
    }
}
