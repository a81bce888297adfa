/*
 * Runs the app from its launcher intent against the stub server and follows it screen by screen,
 * as a walkthrough rather than a check, since it asserts nothing. Each started activity is built
 * and resumed, then the main looper and real time advance in 100 ms steps until that screen starts
 * another activity or 15 s pass. Each screen's visible texts are printed and its decor view is
 * drawn to a PNG. A screen that starts nothing but shows the onboarding skip button gets clicked.
 * The walk ends once no next activity appears, or after 300 screens, and tearDown resets the
 * shared statics.
 */
package com.torderex.sharedcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): runs the app in its host from the manifest's launcher intent against the stub
 * server, follows the screens it opens, and prints each screen's visible texts and draws it to
 * target/start/NAME.png. It asserts nothing; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The intent is null once a screen starts nothing, which ends the walk; 300 is only a
        // ceiling for an app that keeps opening screens.
        for (int step = 0; step < 300 && intent != null; step++) {
            // setup() takes the activity through create, start and resume, so its first layout and
            // any work posted from onCreate already exist.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // Sleeping before each idle lets background threads finish network work and post to
            // the main looper, which idleFor then runs; 150 steps of 100 ms give a screen up to 15
            // s.
            for (int wait = 0; wait < 150 && intent == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Drawn after the wait, so content that loaded during it is in the picture.
            show(screen);
            // a first run's onboarding, which a new user skips
            View skip = screen.findViewById(R.id.container_skip_btn);
            // A click happens only when the screen started nothing by itself.
            if (intent == null && skip != null) {
                skip.performClick();
                intent = AppTestSupport.nextStartedActivity(5000);
            }
        }
    }

    /**
     * The PNG is named after the activity's simple name, so a later screen of the same class
     * overwrites the earlier file.
     */
    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // A fixed 1080×1920 pass, exactly sized, makes every picture the same size whatever
        // display Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/start on the first run and does nothing when it exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + file);
    }

    /**
     * Any view that is not VISIBLE is skipped with its whole subtree; e.g. two shown TextViews
     * reading "Skip" and "Next" give " [Skip] [Next]".
     */
    static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @After
    public void tearDown() {
        // Waits for running Rx work and clears the statics that outlive a test, so the next test
        // starts clean.
        AppTestSupport.reset();
    }
}
