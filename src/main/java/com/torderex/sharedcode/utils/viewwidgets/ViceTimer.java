package com.torderex.sharedcode.utils.viewwidgets;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer that records, in a public flag, whether any of its six scheduling overloads has succeeded.
 * Each override sets the flag only after the superclass call returns, so a call that throws leaves
 * the flag unchanged. That happens, for example, on a cancelled timer or a negative delay. Nothing
 * in this class resets the flag to false.
 */
public class ViceTimer extends Timer {
    public boolean scheduledTime = false;

    @Override
    public void schedule(TimerTask task, long delay) {
        super.schedule(task, delay);

        scheduledTime = true;
    }

    @Override
    public void schedule(TimerTask task, Date when) {
        super.schedule(task, when);

        scheduledTime = true;
    }

    @Override
    public void scheduleAtFixedRate(TimerTask task, long delay, long period) {
        super.scheduleAtFixedRate(task, delay, period);

        scheduledTime = true;
    }

    @Override
    public void schedule(TimerTask task, long delay, long period) {
        super.schedule(task, delay, period);

        scheduledTime = true;
    }

    @Override
    public void schedule(TimerTask task, Date firstTime, long period) {
        super.schedule(task, firstTime, period);

        scheduledTime = true;
    }

    @Override
    public void scheduleAtFixedRate(TimerTask task, Date firstTime, long period) {
        super.scheduleAtFixedRate(task, firstTime, period);

        scheduledTime = true;
    }
}
