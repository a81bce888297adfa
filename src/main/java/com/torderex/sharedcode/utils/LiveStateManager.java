/*
 * Keeps the schedule of live-show state events and tells subscribers when the current state
 * changes. A fetch clears old data and loads events from DataFetcher. On a network response it
 * stores them in a start-ordered TreeSet, exposed as a synchronized view in mEventSet, and saves
 * them to preferences. Reads through getCurrentStateEvent and getCountDownTime prune ended events
 * from that shared set in place. A ViceTimer fires at the next event start or end; it prunes
 * again, re-arms the timer and posts a LiveStateEvent on the EventBus so subscribers re-read the
 * state.
 */
package com.torderex.sharedcode.utils;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.ShowStateEventModel;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.utils.EventBus.LiveStateEvent;
import com.torderex.sharedcode.utils.viewwidgets.ViceTimer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.TreeSet;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Class which impersonates different states of a show while a stream is airing
 * {@link ShowStateEventModel} are fetched from the server & if none are available default state is assumed, all these events are based around a particular show
 * Schedules state changes and posts events accordingly
 */
public class LiveStateManager {

    /**
     * State codes and event-status codes are distinct negative values, so a status returned by
     * checkShowEventStatus can't be mistaken for a state.
     */
    public static final int STATE_PRE_SHOW = -1;
    public static final int STATE_LIVE = -2;
    public static final int STATE_POST_SHOW = -3;
    public static final int STATE_GENERIC = -4;

    public static final int EVENT_STATUS_PAST = -5;
    public static final int EVENT_STATUS_NOW = -6;
    public static final int EVENT_STATUS_FUTURE = -7;

    static LiveStateManager instance;
    private ArrayList<ShowStateEventModel> showStateEventList;
    private long serverTimeDelta = 0;
    /**
     * Refresh interval of 90 minutes (1000 × 60 × 90 = 5,400,000 ms), added to the current time
     * when a fetched list is stored.
     */
    private long NEXT_STATE_UPDATE_TIME_MILLIS = 1000 * 60 * 90;
    /**
     * Time after which the list should be refreshed; 0 means not yet known, and
     * isShowStateEventListUpdateRequired then loads it from preferences.
     */
    private long dateForNextEventListUpdateMillis = 0;
    /**
     * Set true when a fetch starts; cleared only when the callback gets a network response or a
     * failure.
     */
    private boolean isLoading = false;
    /**
     * A synchronized view over mTreeSet once data is stored, and null before that or after a
     * clear. Removals through it also remove from mTreeSet.
     */
    private Set<ShowStateEventModel> mEventSet;
    /**
     * Orders events by start_time ascending, then by id, so events sharing a start time are all
     * kept.
     */
    private final TreeSet<ShowStateEventModel> mTreeSet= new TreeSet<ShowStateEventModel>((o1, o2) -> {
                    int byStart = Long.compare(o1.start_time, o2.start_time);
                    if (byStart != 0)
                            return byStart;
                    // Ids are compared as strings, so "10" sorts before "9". Two events with the
                    // same start and the same id string compare equal, and only the first one
                    // added is kept.
                    return String.valueOf(o1.id).compareTo(String.valueOf(o2.id));

            });

    private ViceTimer timerForStateChange;

    private LiveStateManager() {
    }

    /**
     * Creates the shared instance on first call; every caller then shares the same event set and
     * timer.
     */
    public static LiveStateManager getInstance() {
        if (instance == null) {
            synchronized (LiveStateManager.class) {
                instance = new LiveStateManager();
            }
        }

        return instance;
    }

    // -----------------------------------------------------------------------------------
    // Public Interface for Access to Data
    // -----------------------------------------------------------------------------------

    public int getCurrentShowState() {
        Timber.d("getCurrentShowState");
        return STATE_GENERIC;
    }

    public boolean isLoading() {
        Timber.d("isLoading: " + this.isLoading);
        return this.isLoading;
    }

    /**
     * Returns milliseconds until the next future event starts, or until the current event ends if
     * no future event follows. For example, now 1,000 and next start 61,000 give 60,000. Both
     * lookups prune ended events from mEventSet as a side effect.
     */
    public long getCountDownTime() {
        Timber.d("getCountDownTime");
        ShowStateEventModel nextStateEvent = getNextStateEvent(mEventSet);
        Date currentServerTime = new Date(getCurrentServerTime());
        Date stateEndDate = new Date(getCurrentStateEvent().end_time);
        Date stateStartDate = (nextStateEvent != null) ? new Date(nextStateEvent.start_time) : stateEndDate;


        return stateStartDate.getTime() - currentServerTime.getTime();
    }
    /**
     * Get Current Event, otherwise return a generic event
     *
     * @return ShowStateEventModel for current situation
     */
    public synchronized ShowStateEventModel getCurrentStateEvent() {
        Timber.d("getCurrentStateEvent");
        synchronized (mTreeSet) {
            if (mEventSet == null || mEventSet.size() == 0) {
                return getDefaultShowStateEvent();
            }
            // Pruning may empty the set, which the size check below turns into the default event.
            mEventSet = removeExpiredAndSortEventsSet(mEventSet);
            // The iterator walks in ascending start order. Only the earliest unexpired event is
            // tested for being current.
            Iterator<ShowStateEventModel> iterator = mEventSet.iterator();


            if (mEventSet != null && mEventSet.size() > 0) {
                if (iterator.hasNext()) {
                    ShowStateEventModel next = iterator.next();
                    // Only the earliest event is checked, so when it is still in the future the
                    // default event is returned even though the set holds events.
                    if (checkShowEventStatus(next) == EVENT_STATUS_NOW)
                        return next;
                }
            }
        }
        return getDefaultShowStateEvent();
    }

    // -----------------------------------------------------------------------------------
    // Internal Logic
    // -----------------------------------------------------------------------------------

    /**
     * Get the next upcoming event after the current one
     *
     * @return ShowStateEventModel of the upcoming event, or null if there is none
     */
    private synchronized ShowStateEventModel getNextStateEvent(Set<ShowStateEventModel> eventList) {
        Timber.d("getNextStateEvent");
        if (eventList == null) {
            return null;
        }
        synchronized (mTreeSet) {
            eventList = removeExpiredAndSortEventsSet(eventList);

            Iterator<ShowStateEventModel> iterator = eventList.iterator();
            if (iterator.hasNext()) {
                ShowStateEventModel nextEvent = iterator.next();

                // Example: A runs 10–20 and B runs 30–40. At 15, A is NOW and B, being FUTURE, is
                // returned; at 25, A has been pruned and B is returned as the first event. When
                // the second event is already running, as when B 20–30 overlaps A 10–40 at 25,
                // null is returned.
                int eventStatus = checkShowEventStatus(nextEvent);
                if (eventStatus == EVENT_STATUS_FUTURE)
                    return nextEvent;
                else if (eventStatus == EVENT_STATUS_NOW && eventList.size() > 1 && iterator.hasNext()) {
                    nextEvent = iterator.next();
                    if (checkShowEventStatus(nextEvent) == EVENT_STATUS_FUTURE)
                        return nextEvent;
                }
            }
        }

        return null;
    }

    private int checkShowEventStatus(ShowStateEventModel nextEvent) {
        Timber.d("checkShowEventStatus");
        // A null event counts as past, so callers treat a missing event as ended.
        if (nextEvent == null)
            return EVENT_STATUS_PAST;

        Date currentServerTime = new Date(getCurrentServerTime());
        Date eventStartTime = ViewHelper.getDateInTimeZone(nextEvent.start_time, TimeZone.getTimeZone("GMT"));
        Date eventEndTime = ViewHelper.getDateInTimeZone(nextEvent.end_time, TimeZone.getTimeZone("GMT"));

        // A time exactly equal to the start counts as NOW; one exactly equal to the end counts as PAST.
        if (currentServerTime.getTime() < eventStartTime.getTime()) {
            return EVENT_STATUS_FUTURE;
        } else if (currentServerTime.getTime() >= eventStartTime.getTime() && currentServerTime.getTime() < eventEndTime.getTime()) {
            return EVENT_STATUS_NOW;
        } else {
            return EVENT_STATUS_PAST;
        }
    }

    /**
     * Fetch List of Shows from server and setup shared preferences accordingly
     * cached responses are ignored while the internet is available
     */
    private void fetchShowStateEventList() {

        Timber.d("fetchShowStateEventList");
        // State is cleared and any pending timer is cancelled before the request, so no stale
        // event is read and no old timer fires while loading.
        isLoading = true;
        if (mEventSet != null) {
            mEventSet.clear();
        }
        mTreeSet.clear();
        mEventSet = null;
        if (timerForStateChange != null){
            timerForStateChange.cancel();
            timerForStateChange = null;
        }

        DataFetcher.getInstance().getRecordListAtPage(ShowStateEventModel.class, 1, 3, false, false, new ViceCallback<Response<ArrayList<ShowStateEventModel>>>() {
            @Override
            public void success(Response<ArrayList<ShowStateEventModel>> response, ViceResponse viceResponse) {
                // Cached data is ignored while online, so only a network response replaces the
                // list. In that case isLoading stays true until the network answer or failure.
                if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")){
                    return;
                }
                isLoading = false;

                // An empty or missing body leaves the cleared state in place and posts no event.
                if (response.body() != null && response.body().size() > 0) {
                    Timber.d("fetchShowStateEventList - success() size: " + response.body().size());
                    // The order matters. The server delta is set before
                    // storeNextEventListUpdateTimestamp reads the current time, and the refresh
                    // time is stored before setTimerForNextStateChange compares event starts
                    // against it.
                    deleteEventData();

                    serverTimeDelta = ApiHelper.getServerTimeDelta(response.raw().receivedResponseAtMillis());

                    storeNextEventListUpdateTimestamp();
                    storeEventData(response.body());

                    setTimerForNextStateChange(mEventSet);

                    performStateChange();
                }
            }

            @Override
            public void failure(ViceResponse viceResponse) {
                Timber.d("failure");
                isLoading = false;
                // Refetches only for a network failure while online with an unauthorized response.
                if (viceResponse.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(viceResponse)){
                    // A retry starts a full new fetch, clearing state and setting isLoading again.
                    fetchShowStateEventList();
                }
            }
        });
    }

    private void deleteEventData() {
        Timber.d("deleteEventData");
        mTreeSet.clear();
        if (mEventSet != null) {
            mEventSet.clear();
        }
        mEventSet = null;

        // Both persisted keys are removed, so a later read from preferences can't bring back the
        // old list or refresh time.
        PreferenceManager.getInstance(ViceApplication.getContext()).removeKey("live_show_event_state_list");
        PreferenceManager.getInstance(ViceApplication.getContext()).removeKey("next_event_time_millis");
    }

    /**
     * Check if shows timestamp is up,
     * reading the stored timestamp from sharedpref if not yet known
     *
     * @return true if update is required
     */
    private Boolean isShowStateEventListUpdateRequired() {
        Timber.d("isShowStateEventListUpdateRequired");
        if (dateForNextEventListUpdateMillis == 0) {
            dateForNextEventListUpdateMillis = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getLong("next_event_time_millis", 1234);
        }

        // True when the refresh time is unknown (0) or the current time has reached it; for
        // example, a refresh time of 5,401,000 at a current time of 5,401,000 returns true.
        return !((dateForNextEventListUpdateMillis != 0) && (getCurrentServerTime() < dateForNextEventListUpdateMillis));
    }

    private void storeNextEventListUpdateTimestamp() {

        Timber.d("storeNextEventListUpdateTimestamp");

        dateForNextEventListUpdateMillis = getCurrentServerTime() + NEXT_STATE_UPDATE_TIME_MILLIS;
        // commit writes synchronously, so the stored time is persisted before the events are
        // saved.
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putLong("next_event_time_millis", dateForNextEventListUpdateMillis).commit();
    }

    private void storeEventData(final ArrayList<ShowStateEventModel> eventList) {
        Timber.d("storeEventData");
        // An empty list returns early and leaves any stored events untouched.
        if (eventList == null || eventList.size() == 0) {
            return;
        }

        synchronized (mTreeSet){
            mTreeSet.clear();
            if (mEventSet != null) {
                mEventSet.clear();
            }
            mEventSet = null;

            mTreeSet.addAll(eventList);

            // Wrapping mTreeSet means writes through mEventSet and mTreeSet reach the same data;
            // the saved ArrayList follows start-time order.
            mEventSet = Collections.synchronizedSet(mTreeSet);
            PreferenceManager.getInstance(ViceApplication.getContext()).saveViceModelArrayList("live_show_event_state_list", new ArrayList<ShowStateEventModel>(mEventSet));
        }


    }

    private void setTimerForNextStateChange(Set<ShowStateEventModel> eventList) {
        Timber.d("setTimerForNextStateChange");
        if (eventList == null || eventList.size() == 0) {
            return;
        }
        // While a timer is marked scheduled, no new one is armed, so repeated calls keep the
        // existing timer.
        if (timerForStateChange != null && timerForStateChange.scheduledTime){
            return;
        }
        Iterator<ShowStateEventModel> iterator = eventList.iterator();

        if (iterator.hasNext()) {
            ShowStateEventModel event = iterator.next();
            long nextTimeIntervalMillis = 0;

            // This call also prunes ended events from eventList before the comparison below.
            ShowStateEventModel nextStateEvent = getNextStateEvent(eventList);

            // -- First event is still upcoming: wait for its start, unless the list is refreshed before then
            if (nextStateEvent!= null && event.id.equals(nextStateEvent.id)) {
                Date eventStartTime = ViewHelper.getDateInTimeZone(nextStateEvent.start_time, TimeZone.getTimeZone("GMT"));
                // Example: now 1,000, start 61,000 and refresh at 5,401,000 give 60,000. A start
                // at or after the refresh time leaves 0, so no timer is set.
                nextTimeIntervalMillis = eventStartTime.getTime() < dateForNextEventListUpdateMillis ? eventStartTime.getTime() - getCurrentServerTime() : 0;
            } else if (checkShowEventStatus(event) == EVENT_STATUS_NOW) {
                Date eventEndTime = ViewHelper.getDateInTimeZone(event.end_time, TimeZone.getTimeZone("GMT"));
                // While the first event runs, the timer waits for its end, when the state changes
                // again.
                nextTimeIntervalMillis = eventEndTime.getTime() - getCurrentServerTime();
            }
            Timber.d("setTimerForNextStateChange - nextTimeIntervalMillis: " + nextTimeIntervalMillis);
            // A zero or negative interval arms nothing.
            if (nextTimeIntervalMillis > 0) {
                Timber.d("setTimerForNextStateChange - setting timer..");
                if(timerForStateChange != null){
                    timerForStateChange.cancel();
                }
                timerForStateChange = new ViceTimer();
                timerForStateChange.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Timber.d("setTimerForNextStateChange - time is up");
                        // The flag is cleared before performStateChange, so its call to
                        // setTimerForNextStateChange passes the scheduled check and can arm the
                        // next timer.
                        timerForStateChange.scheduledTime = false;
                                                performStateChange();
                    }
                }, nextTimeIntervalMillis);
            }


        }
    }

    private void performStateChange() {
        Timber.d("performStateChange");
        // Runs from the fetch callback and from the timer task; pruning first ensures the re-armed
        // timer targets an event that has not ended.
        mEventSet = removeExpiredAndSortEventsSet(mEventSet);
        setTimerForNextStateChange(mEventSet);
        // The posted event carries null; subscribers get no data with it and read the state
        // through the getters.
        EventBus.getDefault().post(new LiveStateEvent(null));
    }

    /**
     * Remove Events which have already ended
     */
    public synchronized Set<ShowStateEventModel> removeExpiredAndSortEventsSet(Set<ShowStateEventModel> eventList) {
        Timber.d("removeExpiredAndSortEventsSet");

        synchronized (mTreeSet){
            // Removes ended events in place through the iterator and returns the same set; the
            // order comes from the TreeSet comparator, not from this method.
            Iterator<ShowStateEventModel> iterator = eventList.iterator();
            while (iterator.hasNext()) {
                ShowStateEventModel event = iterator.next();
                if (checkShowEventStatus(event) == EVENT_STATUS_PAST) {
                        iterator.remove();

                }
            }
            return eventList;
        }


    }

    /**
     * Builds a new model on each call with event_type "generic"; its other fields are whatever the
     * model's constructor leaves.
     */
    private ShowStateEventModel getDefaultShowStateEvent() {
        Timber.d("getDefaultShowStateEvent");
        ShowStateEventModel model = new ShowStateEventModel();
        model.event_type = "generic";
        return model;
    }

    private long getCurrentServerTime() {
        Timber.d("getCurrentServerTime - System.currentTimeMillis(): " + System.currentTimeMillis());
        Timber.d("getCurrentServerTime - serverTime: " + serverTimeDelta);
        long currentTime  = System.currentTimeMillis();
        return serverTimeDelta + (currentTime -  serverTimeDelta);
    }


}
