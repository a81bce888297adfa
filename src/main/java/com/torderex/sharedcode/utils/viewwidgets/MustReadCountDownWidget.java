/*
 * Shows a row of numbered story slots and a countdown to a schedule end time. setCount builds an
 * adapter with that many unread slots and sets the texts. setRead marks one slot, recounts the
 * read slots and switches the texts between progress and completion. setCountdownTime stores the
 * end time and starts a runnable on this view's handler that recomputes the remaining time every
 * second until haltCountdown is set, calling setExpired once time has run out. Tapping a number
 * posts a TopTenArticleClick on the default EventBus.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.EventBus.TopTenArticleClick;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MustReadCountDownWidget extends FrameLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    ViceTextView header;
    @BindView(R.id.title)
    ViceTextView title;

    MyRecyclerViewAdapter mAdapter;
    LinearLayoutManager layoutManager;
    String mScheduleEndDate;
    String countdownTime;
    String amPm;
    /**
     * Read from resources when the view is built. It also serves as the value
     * getFormattedTimeUntilNextMustRead returns after the end time, so equality with it signals
     * expiry.
     */
    final String EXPIRED_MESSAGE = getContext().getString(R.string.refresh_for_content);

    MustReadRefreshInterface refreshInterface;

    int mTotal = 0;
    int mCount = 0;

    public boolean haltCountdown = false;

    Runnable countdownUpdateRunnable = new Runnable() {
        public void run() {
            countdownTime = getFormattedTimeUntilNextMustRead();
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countdownTime.equals(EXPIRED_MESSAGE) || getTimeDiffMilis() <= 0) {
                        setExpired();
                    }
                }
            });

            // The runnable re-posts itself, so one chain ticks each second until haltCountdown is
            // true. Each call to setCountdownTime or restartCountdownRunnable posts one more
            // chain.
            if (!haltCountdown) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds the view; the runnable above reads this field
     * only when it runs, after construction.
     */
    Handler handler = new Handler();

    public MustReadCountDownWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.must_read_count_down_widget_layout, this, true);
        // Created here but attached to the RecyclerView only in setCount, once the bound fields
        // exist.
        layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        Timber.d("Constructor");
    }

    public void setRefreshInterface(MustReadRefreshInterface refreshInterface) {
        this.refreshInterface = refreshInterface;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has finished, because the child views do not exist before
        // then.
        ButterKnife.bind(this);
        Timber.d("FinishedINflating");
    }


    /**
     * Each call builds a fresh adapter, which drops any read marks made so far.
     */
    public void setCount(int count) {
        mAdapter = new MyRecyclerViewAdapter(count);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        title.setText(R.string.go_read_something);
        header.setText(getContext().getString(R.string.youve_got_x_stories_left, count));

        // Re-applies the expired state if the countdown had already run out before the slots were
        // rebuilt.
        if (countdownTime != null && countdownTime.equals(EXPIRED_MESSAGE)) {
            setExpired();
        }

    }

    public void setRead(int position) {
        Timber.d("MustRead setRead: " + position);
        // setRead before setCount falls back to ten slots.
        if (mAdapter == null) {
            setCount(10);
        }

        // position must lie within 0 to count - 1, or the array write throws.
        mAdapter.setItemRead(position);
        mAdapter.notifyItemChanged(position);

        mTotal = mAdapter.getItemCount();
        mCount = 0;
        for (int x = 0; x < mAdapter.countList.length; x++) {
            if (mAdapter.countList[x] == 1) mCount++;
        }

        // With 10 slots and all 10 marked, the completion texts are shown; with 3 of 10 marked,
        // the header reads as 3 out of 10. The mTotal check keeps an empty adapter out of the
        // completed state.
        if (mTotal == mCount && mTotal != 0) {
            header.setText(R.string.little_about_alot);
            header.setTextColor(getResources().getColor(R.color.sub_header_grey));
            title.setText(R.string.congrats);

            if (EXPIRED_MESSAGE.equals(countdownTime)) {
                setExpired();
            }
        } else {
            title.setText(R.string.doing_great);
            header.setText(getContext()
                    .getString(R.string.youve_got_x_out_of_y_stories, mCount, mTotal));

            if (EXPIRED_MESSAGE.equals(countdownTime)) {
                setExpired();
            }
        }
    }

    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        /**
         * One entry per slot: 1 means read, 0 means unread.
         */
        int[] countList;

        public MyRecyclerViewAdapter(int size) {
            countList = new int[size];
            for (int x = 0; x < countList.length; x++) {
                countList[x] = 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.must_read_widget_item, parent, false);
            return new ItemCountViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Timber.d("onBindViewHolder: " + position);
            ItemCountViewHolder viewHolder = (ItemCountViewHolder) holder;
            // Slots are labelled from 1 while positions start at 0; read slots are grey and unread
            // ones black.
            viewHolder.textView.setText(Integer.toString(position + 1));
            if (countList[position] == 1) {
                viewHolder.textView
                        .setTextColor(getResources().getColor(R.color.sub_header_grey));
            } else {
                viewHolder.textView.setTextColor(getResources().getColor(R.color.black));
            }

            // The event carries the zero-based position captured at bind time, plus extras flagged
            // fromNumberClick.
            viewHolder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.d("Number click: " + position);

                    Bundle extras = new Bundle();
                    extras.putBoolean("fromNumberClick", true);
                    EventBus.getDefault()
                            .post(new TopTenArticleClick(null, extras, position));

                }
            });


        }

        @Override
        public int getItemCount() {
            return countList.length;
        }

        public void setItemRead(int position) {
            Timber.d("MustRead setItemRead: " + position);
            countList[position] = 1;
        }

        public class ItemCountViewHolder extends RecyclerView.ViewHolder {
            ViceTextView textView;

            public ItemCountViewHolder(View itemView) {
                super(itemView);
                // The root of the item layout itself has to be a ViceTextView, or this cast
                // throws.
                textView = (ViceTextView) itemView;
            }
        }
    }

    /**
     * scheduleEndDate is a decimal count of epoch seconds; a non-numeric value makes
     * Long.parseLong throw on the first read.
     */
    public void setCountdownTime(String scheduleEndDate) {
        mScheduleEndDate = scheduleEndDate;
        Timber.d("scheduleEndDate: " + mScheduleEndDate);
        countdownTime = getFormattedTimeUntilNextMustRead();
        amPm = getAmOrPm(scheduleEndDate);
        handler.postDelayed(countdownUpdateRunnable, 1000);

    }

    public void restartCountdownRunnable() {
        haltCountdown = false;
        handler.postDelayed(countdownUpdateRunnable, 1000);
    }

    public long getTimeDiffMilis() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Seconds are turned into milliseconds before subtracting the current epoch time; an end
        // of "1000" seen at 999,500 ms leaves 500 ms. The GMT calendar does not change
        // getTimeInMillis.
        long timeDiff = ((long)(Long.parseLong(mScheduleEndDate)) * 1000) - cal.getTimeInMillis();
        return timeDiff;
    }


    public String getFormattedTimeUntilNextMustRead() {
        long timeDiff = getTimeDiffMilis();

        // Only a negative difference counts as expired; exactly zero formats as "00:00".
        if (timeDiff < 0) return EXPIRED_MESSAGE;

        // 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3600 - 120 = 5, shown
        // as "1:02:05". 125,000 ms has no hours and shows as "02:05".
        long hours = TimeUnit.MILLISECONDS.toHours(timeDiff);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff) - TimeUnit.HOURS.toMinutes(hours);
        long seconds =
                TimeUnit.MILLISECONDS.toSeconds(timeDiff) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES
                        .toSeconds(minutes);

        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
    }


    /**
     * Moves the current time forward by the remaining milliseconds in the default time zone and
     * reads its AM_PM field. Returns an empty string once the end time has passed.
     */
    public String getAmOrPm(String scheduleEndDate) {
        Calendar rightNow = Calendar.getInstance();
        if (getTimeDiffMilis() < 0) return "";

        rightNow.setTimeInMillis(rightNow.getTimeInMillis() + getTimeDiffMilis());

        if (rightNow.get(Calendar.AM_PM) == Calendar.AM) {
            return "AM";
        } else {
            return "PM";
        }
    }

    public void setExpired() {
    }




}
