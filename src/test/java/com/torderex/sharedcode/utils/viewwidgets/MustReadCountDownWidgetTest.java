/*
 * Checks that MustReadCountDownWidget counts down to an end time given in epoch seconds, then
 * shows the refresh message while its header keeps the story count it was given. The widget is
 * built with null attributes and onFinishInflate is called by hand, as it is not inflated from a
 * layout.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MustReadCountDownWidgetTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void theCountdownTurnsIntoTheRefreshMessageAtItsEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MustReadCountDownWidget widget = new MustReadCountDownWidget(activity, null);
        widget.onFinishInflate();
        // The count 4 fills youve_got_x_stories_left in the header, which is checked after the
        // countdown ends.
        widget.setCount(4);

        // The end time is in seconds; one second ahead counts down as "00:00" or "00:01".
        widget.setCountdownTime(Long.toString(System.currentTimeMillis() / 1000 + 1));
        assertTrue(widget.countdownTime, widget.countdownTime.matches("00:0[01]"));
        // At most 30 rounds. Each sleeps 100 ms of real time and advances the looper 1 s, so both
        // real time and looper time pass the end time.
        for (int waited = 0; waited < 30 && !widget.EXPIRED_MESSAGE.equals(widget.countdownTime); waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(activity.getString(R.string.refresh_for_content), widget.countdownTime);
        // setExpired changes nothing on the widget: the count it was given stays.
        assertEquals(activity.getString(R.string.youve_got_x_stories_left, 4), widget.header.getText().toString());
        // haltCountdown is set only after every check has run.
        widget.haltCountdown = true;
    }
}
