// Stand-in for the Cast SDK (com.google.android.gms.cast.framework.media): the media channel of a cast
// session. There is no receiver here, so this client plays the receiver's part: it takes what is loaded,
// keeps the player state and the stream position (advanced by the clock while playing), ends a buffered
// stream at its duration, and reports each change to its listeners on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteMediaClient {

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<ProgressListener, Long> progressListeners = new LinkedHashMap<>();
    private final Runnable finish = () -> setStatus(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED);
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            for (ProgressListener listener : new ArrayList<>(progressListeners.keySet())) {
                listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
            }
            if (isPlaying()) {
                handler.postDelayed(this, progressPeriod());
            }
        }
    };

    private MediaStatus status;
    private double playbackRate = 1.0;
    // position at positionTime (elapsed realtime)
    private long position;
    private long positionTime;
    private boolean released;

    /** Made by the stand-in CastSession when it connects. */
    public RemoteMediaClient() {
    }

    /**
     * Unlike the Cast SDK, whose load, play, pause and seek return a PendingResult with the
     * receiver's answer, these return nothing, and a call after release is dropped silently.
     */
    public void load(MediaLoadRequestData request) {
        Boolean autoplay = request.getAutoplay();
        load(request.getMediaInfo(), autoplay == null || autoplay, request.getCurrentTime(), request.getPlaybackRate());
    }

    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        // Custom data in the options is not passed on; the Cast SDK sends it to the receiver with
        // the load.
        load(mediaInfo, options.getAutoplay(), options.getPlayPosition(), options.getPlaybackRate());
    }

    private void load(MediaInfo mediaInfo, boolean autoplay, long startMs, double rate) {
        if (released) {
            return;
        }
        // Only loads tell listeners onSendingRemoteMediaRequest here; the Cast SDK tells them
        // before every request, play, pause and seek included.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSendingRemoteMediaRequest();
        }
        playbackRate = rate > 0 ? rate : 1.0;
        position = Math.max(0, startMs);
        positionTime = SystemClock.elapsedRealtime();
        status = new MediaStatus(mediaInfo, MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_NONE);
        // the receiver answers the load asynchronously
        handler.post(() -> {
            if (released) {
                return;
            }
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onMetadataUpdated();
            }
            setStatus(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
        });
    }

    public void play() {
        if (status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED) {
            setStatus(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
        }
    }

    public void pause() {
        if (isPlaying()) {
            setStatus(MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
        }
    }

    public void seek(long positionMs) {
        if (status == null || status.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            return;
        }
        long duration = getStreamDuration();
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        positionTime = SystemClock.elapsedRealtime();
        setStatus(status.getPlayerState(), MediaStatus.IDLE_REASON_NONE);
    }

    public boolean isPlaying() {
        return status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    public MediaInfo getMediaInfo() {
        return status == null ? null : status.getMediaInfo();
    }

    public int getPlayerState() {
        return status == null ? MediaStatus.PLAYER_STATE_UNKNOWN : status.getPlayerState();
    }

    public int getIdleReason() {
        return status == null ? MediaStatus.IDLE_REASON_NONE : status.getIdleReason();
    }

    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null || info.getStreamDuration() < 0 ? 0 : info.getStreamDuration();
    }

    public long getApproximateStreamPosition() {
        if (status == null) {
            return 0;
        }
        long at = position;
        if (isPlaying()) {
            at += (long) ((SystemClock.elapsedRealtime() - positionTime) * playbackRate);
        }
        long duration = getStreamDuration();
        return duration > 0 ? Math.min(at, duration) : at;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addProgressListener(ProgressListener listener, long periodMs) {
        if (listener == null) {
            return;
        }
        progressListeners.put(listener, periodMs);
        handler.removeCallbacks(progress);
        if (isPlaying()) {
            handler.postDelayed(progress, progressPeriod());
        }
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
        if (progressListeners.isEmpty()) {
            handler.removeCallbacks(progress);
        }
    }

    /** The session ended: the receiver stops and nothing more is reported. */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        progressListeners.clear();
    }

    /**
     * Every progress listener is called at the shortest period any of them asked for; the Cast SDK
     * calls each at its own period.
     */
    private long progressPeriod() {
        long period = Long.MAX_VALUE;
        for (long p : progressListeners.values()) {
            period = Math.min(period, p);
        }
        return Math.max(1, period);
    }

    private void setStatus(int playerState, int idleReason) {
        if (released || status == null) {
            return;
        }
        position = getApproximateStreamPosition();
        positionTime = SystemClock.elapsedRealtime();
        status = new MediaStatus(status.getMediaInfo(), playerState, idleReason);
        handler.removeCallbacks(finish);
        handler.removeCallbacks(progress);
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            long duration = getStreamDuration();
            if (duration > 0) {
                handler.postDelayed(finish, (long) Math.max(0, (duration - position) / playbackRate));
            }
            if (!progressListeners.isEmpty()) {
                handler.postDelayed(progress, progressPeriod());
            }
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
    }
}
