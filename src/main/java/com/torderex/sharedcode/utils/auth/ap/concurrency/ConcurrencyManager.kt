/*
 * Tracks one stream-concurrency session for the signed-in user. createSession posts a new session,
 * stores the date, expires and location headers in currentSession, and starts a one-second timer
 * that sends a keep-alive after 80% of the session lifetime. Each successful keep-alive rewrites
 * the expiry and date, recomputes the interval and restarts the timer, so the loop continues until
 * a failure, an invalid session or terminateSession stops it. Results reach listeners only as
 * ConcurrencySessionEvent posts on the default EventBus. If init has not loaded metadata, session
 * requests are sent with an empty field map.
 */
package com.torderex.sharedcode.utils.auth.ap.concurrency

import com.torderex.sharedcode.R
import com.torderex.sharedcode.application.ViceApplication
import com.torderex.sharedcode.utils.EventBus.ConcurrencySessionEvent
import com.torderex.sharedcode.utils.PreferenceManager
import com.torderex.sharedcode.utils.ViewHelper
import com.torderex.sharedcode.utils.auth.ap.concurrency.model.ConcurrencySession
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate
import de.greenrobot.event.EventBus
import okhttp3.ResponseBody
import retrofit2.Response
import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.MissingBackpressureException
import rx.schedulers.Schedulers
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

object ConcurrencyManager {

    val isEnabled = true
    /**
     * This is true from the moment the create request is sent until its onNext or onError runs,
     * and createSession returns immediately while it is set.
     */
    var isCreatingSession = false
    /**
     * This guards the delete request in the same way, so a second terminateSession during an
     * in-flight delete sends nothing.
     */
    var terminatingSession = false
    var currentSession: ConcurrencySession? = null
    /**
     * Holds the number of seconds from the last session start or renewal until the next
     * keep-alive. The value -1 means no timer should run, and startTimer returns at once on it.
     */
    var keepAliveIntervalSeconds: Long = -1
    private var timerSubscription: Subscription? = null
    /**
     * This is null until fetchMetadata receives a reply.
     */
    var metadata: ArrayList<String>? = null

    fun init() {
        fetchMetadata()
    }

    /**
     * An error leaves metadata as it was. A non-2xx reply has a null body, so metadata is reset to
     * null and that null is also handed to the preferences save.
     */
    private fun fetchMetadata() {
        Timber.d("fetchMetadata")
        ConcurrencyApiWrapper.getMetadata().subscribe(object : Subscriber<Response<ArrayList<String>>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(response: Response<ArrayList<String>>) {
                metadata = response.body()
                PreferenceManager.getInstance(ViceApplication.getContext()).saveStringArrayList("concurrency_metadata_array", metadata)
            }
        })
    }

    /**
     * Returns without posting any event when the user is not authenticated, a create is already in
     * flight, the user metadata is empty, or the provider id or upstreamUserID is missing. A
     * still-valid session is terminated first, but its delete is asynchronous and the create
     * request does not wait for it.
     */
    fun createSession() {
        Timber.d("createSession - isAuthenticated: " + AdobePassDelegate.getInstance().isAuthenticated)
        if (!AdobePassDelegate.getInstance().isAuthenticated) return
        if (isCreatingSession) return

        //terminate current open session before creating a new one
        if (isCurrentSessionValid()) {
            terminateSession()
        }

        //get user meta data
        val userMetadata = AdobePassDelegate.getInstance().getUserMetadata()
        if (userMetadata == null || userMetadata.size <= 0) return

        val resourceId = AdobePassDelegate.getInstance().getProvider().getId()
        val upstreamUserID = userMetadata["upstreamUserID"]
        if (upstreamUserID.isNullOrEmpty()) return
        if (resourceId.isNullOrEmpty()) return

        // The flag is set only after every check passes, so an early return never leaves it stuck
        // at true.
        isCreatingSession = true
        //start session creation
        ConcurrencyApiWrapper.createSession(resourceId!!, upstreamUserID!!, getSessionMetadata()).subscribe(object : Observer<Response<ResponseBody>> {
            override fun onError(error: Throwable) {
                Timber.e("onError")
                isCreatingSession = false
                var errorMap: MutableMap<String, Any> = HashMap<String, Any>();
                errorMap.put("error_message", error.message ?: error.toString())
                EventBus.getDefault().post(ConcurrencySessionEvent("session_error", errorMap))
            }

            override fun onNext(response: Response<ResponseBody>) {
                isCreatingSession = false

                when (response.code()) {
                    // success
                    200, 201, 202, 203 -> {
                        Timber.d("onNext - success: " + response.headers())
                        // date and expires feed calculateKeepLiveInterval, and location is later
                        // passed as the session argument to keepAliveSession and deleteSession.
                        currentSession = ConcurrencySession(response.headers().get("date")!!, response.headers().get("expires")!!, response.headers().get("location")!!)
                        EventBus.getDefault().post(ConcurrencySessionEvent("session_created", null))
                        // The interval must be computed before startTimer is called, because
                        // startTimer does nothing while keepAliveIntervalSeconds is -1.
                        calculateKeepLiveInterval()
                        startTimer()
                    }
                    // error
                    else -> {
                        Timber.d("onNext - error: " + response.headers())
                        // On a non-2xx reply such as 409, currentSession is left unchanged and no
                        // timer is started.
                        onSessionFailed(response.code(), response.message())
                    }
                }
            }

            override fun onCompleted() {

            }
        })
    }

    // current session failed
    // -> post error events for account conflicts and other errors
    internal fun onSessionFailed(errorCode: Int, errorMessage: String) {

        // Both branches below overwrite error_message with a localized string, so the HTTP message
        // passed in never reaches listeners, while error_code stays in the map.
        Timber.d("onSessionFailed - errorCode: " + errorCode)
        var errorMap: MutableMap<String, Any> = HashMap<String, Any>();
        errorMap.put("error_code", errorCode)
        errorMap.put("error_message", errorMessage)

        // Code 409 becomes a "session_conflict" event, and every other code, including 5xx,
        // becomes "session_error".
        when (errorCode) {
            //conflict - max concurrency exceeded
            HttpURLConnection.HTTP_CONFLICT -> {
                var errorTitle = ViceApplication.getContext().getString(R.string.fck_thats_too_many_streams)
                errorMap.put("error_title", errorTitle)
                var errorMessage = ViceApplication.getContext().getString(R.string.your_tv_provider_only_allows_up_to_2_streams_at_a_time)
                errorMap.put("error_message", errorMessage)

                EventBus.getDefault().post(ConcurrencySessionEvent("session_conflict", errorMap))

            }

            //other errors
            else -> {
                var errorTitle = ViceApplication.getContext().getString(R.string.shit_sorry)
                errorMap.put("error_title", errorTitle)
                var errorMessage = ViceApplication.getContext().getString(R.string.we_are_unable_to_play_this_video_right_now)
                errorMap.put("error_message", errorMessage)
                EventBus.getDefault().post(ConcurrencySessionEvent("session_error", errorMap))
            }
        }
    }

    fun terminateSession() {
        Timber.d("terminateSession")
        // The timer is stopped before any check, so calling this for an expired session still
        // halts renewals even though no delete is sent.
        if (timerSubscription != null) stopTimer()

        if (!isCurrentSessionValid() || terminatingSession) return

        //get user meta data
        val userMetadata = AdobePassDelegate.getInstance().getUserMetadata()
        if (userMetadata == null || userMetadata.size <= 0) return

        val resourceId = AdobePassDelegate.getInstance().getProvider().getId()
        val upstreamUserID = userMetadata["upstreamUserID"]
        if (upstreamUserID.isNullOrEmpty()) return
        if (resourceId.isNullOrEmpty()) return

        terminatingSession = true
        // This snapshot is compared by identity in onNext, so a session that createSession stored
        // while the delete was in flight is a different object and is kept.
        val session = currentSession
        //start session termination delete call
        ConcurrencyApiWrapper.deleteSession(resourceId!!, upstreamUserID!!, currentSession!!.location).subscribe(object : Subscriber<Response<ResponseBody>>() {
            override fun onCompleted() {

            }

            override fun onError(error: Throwable) {
                // The flag is released so that a later terminateSession can retry the delete.
                terminatingSession = false
            }

            // Any response, whatever its code, clears the deleted session if it is still current. On onError the session is kept.
            override fun onNext(response: Response<ResponseBody>) {
                terminatingSession = false
                if (currentSession === session) {
                    currentSession = null
                    keepAliveIntervalSeconds = -1
                }
            }
        })

    }

    /**
     * A session counts as valid when its location is non-empty and its expires header, parsed with
     * an HTTP-date pattern into createdTime, has not yet passed.
     */
    fun isCurrentSessionValid(): Boolean {

        if (currentSession == null) return false
        if (currentSession!!.location.isNullOrEmpty()) return false

        // check expiration date
        val currentTime = System.currentTimeMillis()
        val createdTime = ViewHelper.dateInMillis(currentSession!!.expiration, "EEE, dd MMM yyyy HH:mm:ss zzz")
        // Equal times still count as valid.
        if (currentTime <= createdTime) return true
        return false
    }

    /**
     * The reference is kept after unsubscribing, and a repeat call does nothing because of the
     * isUnsubscribed check.
     */
    private fun stopTimer() {
        Timber.d("stopTimer")
        if (timerSubscription != null) {
            if (!timerSubscription!!.isUnsubscribed) {
                timerSubscription!!.unsubscribe()
            }
        }
    }

    internal fun startTimer() {
        if (keepAliveIntervalSeconds == -1.toLong()) return
        if (timerSubscription != null) stopTimer()

        // interval(0, 1, SECONDS) emits 0 immediately and then 1, 2 and so on once a second. With
        // an interval of 30, the tick carrying 30 arrives about 30 seconds later and triggers the
        // keep-alive, and an interval of 0 or less fires on the first tick. observeOn runs this
        // callback, and so keepAliveCall, on the main thread.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ timeSec ->
            // the timer will continue to increment until unsubscribed. we unsubscribe and send
            // the keep alive call once the interval has passed.
            if (timeSec >= keepAliveIntervalSeconds) {
                // The interval is reset before the call so that a restart cannot reuse the old
                // value, and keepAliveCall's success path computes a fresh one.
                keepAliveIntervalSeconds = -1
                stopTimer()
                keepAliveCall()
            }
        }, {
            // On a MissingBackpressureException the interval is recalculated and the timer restarted.
            if (it is MissingBackpressureException) {
                calculateKeepLiveInterval()
                startTimer()
            }
        })
    }

    internal fun calculateKeepLiveInterval() {
        if (currentSession == null) return
        val expirationBegin = ViewHelper.dateInMillis(currentSession!!.expiration, "EEE, dd MMM yyyy HH:mm:ss zzz")
        val dateBegin = ViewHelper.dateInMillis(currentSession!!.date, "EEE, dd MMM yyyy HH:mm:ss zzz")
        // The product is truncated to milliseconds and then divided to whole seconds. For example,
        // date 12:00:00 and expires 12:30:00 give 1,800,000 ms × 0.8 = 1,440,000 ms, which is 1440
        // s. If expires is not after date, the result is 0 or negative and the timer fires at
        // once.
        keepAliveIntervalSeconds = ((expirationBegin - dateBegin) * 0.8).toLong() / 1000
    }

    private fun keepAliveCall() {
        // soon as the call returns new expires and date headers - recalculate and set the new time
        Timber.d("keepAliveCall")

        // if session is invalid - terminate session and display error
        if (!isCurrentSessionValid() || AdobePassDelegate.getInstance().getProvider() == null) {
            // For an expired session, terminateSession only stops the timer and sends no delete,
            // and the event carries no data map.
            terminateSession()
            EventBus.getDefault().post(ConcurrencySessionEvent("session_error", null))
            return
        }

        val userMetadata = AdobePassDelegate.getInstance().getUserMetadata()
        // These early returns end the keep-alive loop silently, because the timer is already
        // stopped and no event is posted.
        if (userMetadata == null || userMetadata.size <= 0) return

        val resourceId = AdobePassDelegate.getInstance().getProvider().getId()
        val upstreamUserID = userMetadata["upstreamUserID"]
        if (upstreamUserID.isNullOrEmpty()) return
        if (resourceId.isNullOrEmpty()) return

        ConcurrencyApiWrapper.keepAliveSession(resourceId!!, upstreamUserID!!, currentSession!!.location, getSessionMetadata()).subscribe(object : Subscriber<Response<ResponseBody>>() {
            override fun onCompleted() {

            }

            // A network failure ends the loop, since no timer is restarted and currentSession
            // stays as it is.
            override fun onError(error: Throwable) {
                var errorMap: MutableMap<String, Any> = HashMap<String, Any>();
                errorMap.put("error_message", error.message ?: error.toString())
                EventBus.getDefault().post(ConcurrencySessionEvent("session_error", errorMap))
            }

            override fun onNext(response: Response<ResponseBody>) {
                when (response.code()) {

                    // success
                    200, 201, 202, 203 -> {
                        Timber.d("onNext - success: " + response.headers())
                        // The session is updated in place instead of being replaced, so the
                        // identity check in terminateSession's callback still matches it.
                        currentSession!!.expiration = response.headers().get("expires")!!
                        currentSession!!.date = response.headers().get("date")!!
                        calculateKeepLiveInterval()
                        startTimer()
                    }

                    // error
                    else -> {
                        Timber.d("onNext - error: " + response.headers())
                        // As in createSession, a non-2xx reply such as 409 goes through
                        // onSessionFailed, and renewals stop.
                        onSessionFailed(response.code(), response.message())
                    }
                }
            }
        })
    }

    /**
     * Builds the form fields by looking up each name from metadata in the user's metadata and
     * skipping names that have no value. The result is an empty map when metadata has not loaded.
     */
    private fun getSessionMetadata(): HashMap<String, String> {
        val map = HashMap<String, String>()

        if (metadata != null) {
            val metaData = AdobePassDelegate.getInstance().getUserMetadata()
            for (field in metadata!!) {
                var value: String?
                value = metaData!![field]

                // value.equals(null) is Kotlin's nullable equals and is true when value is null,
                // so the !! is reached only for a non-null value. A missing, empty or "null"
                // hba_status is therefore sent as "true".
                if (field == "hba_status" && (value.equals(null) || value.equals("null") || value!!.isEmpty())) {
                    value = "true"
                }

                if (value != null) map.put(field, value)
            }
        }

        return map
    }

}
