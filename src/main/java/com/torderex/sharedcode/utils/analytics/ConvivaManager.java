/*
 * Wraps one Conviva video analytics client in a process-wide singleton, building it lazily from
 * the application context and rebuilding it whenever it is missing or uninitialized. A playback
 * flow calls createSession with a Video, which turns the video's show, season, episode, channel
 * and contributors into ContentMetadata. The returned id is kept in the static sessionID, and the
 * attach, detach, ad, error and metadata-update calls all pass it to the client. cleanUpSession
 * ends the session and puts sessionID back to -2, the value that means no session. Each
 * ConvivaException is caught and printed rather than thrown to callers.
 */
package com.torderex.sharedcode.utils.analytics;

import android.content.Context;

import com.conviva.api.AndroidSystemInterfaceFactory;
import com.conviva.api.Client;
import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemFactory;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.SystemInterface;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Contribution;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ConvivaManager {

    private static final String METADATA_KEY_SHOW_TITLE = "showTitle";
    private static final String METADATA_KEY_SEASON = "season";
    private static final String METADATA_KEY_EPISODE_NUMBER = "episodeNumber";
    private static final String METADATA_KEY_EPISODE_TITLE = "episodeTitle";
    private static final String METADATA_KEY_CHANNEL = "channel";
    private static final String METADATA_KEY_CONTENT_TYPE = "contentType";
    private static final String METADATA_KEY_VIDEO_TITLE = "videoTitle";
    private static final String METADATA_KEY_CONTENT_ID = "contentId";
    private static final String METADATA_KEY_EMBED_DOMAIN = "embedDomain";
    private static final String METADATA_KEY_AUTOPLAY = "autoplay";
    private static final String METADATA_KEY_HOST_NAME = "hostName";
    private static final String METADATA_KEY_PUBLISH_DATE = "publishDate";
    private static final String METADATA_KEY_SOURCE = "source";
    private static final String METADATA_KEY_DOMAIN = "domain";
    private static final String METADATA_KEY_PLAYER_VENDOR = "playerVendor";
    private static final String METADATA_KEY_PLAYER_VERSION = "playerVersion";
    private static final String METADATA_KEY_APP_VERSION = "applicationVersion";

    /**
     * Passed through ViceAppSettings.valueOf, and the result is the customer key given to
     * ClientSettings.
     */
    private static final String CUSTOMER_KEY = "5BuBz1Bt85+VNWF5KTSNtZCXcBA741EFDGC0OiIif71mhHVWfMKQNFwRilvdvT3R";
    private static final String METADATA_KEY_EMBED_SOURCE = "embedSource";

    /**
     * Holds the one shared manager; getInstance creates it on first use.
     */
    static ConvivaManager instance;
    /**
     * Static and shared by every caller, so only one session is tracked at a time; -2 marks no
     * active session and is also what createSession returns on failure.
     */
    private static int sessionID = -2;
    private Client mClient;

    private ConvivaManager() { }

    public static ConvivaManager getInstance() {
        if (instance == null) {
            synchronized (ConvivaManager.class) {
                instance = new ConvivaManager();
            }
        }
        return instance;
    }

    /**
     * Reuses the cached client unless forceNew is true or the client is null or uninitialized.
     * initClient can return null, so mClient may stay null and the next call tries to build it
     * again.
     */
    public Client getClient(boolean forceNew) {
        if (mClient == null || forceNew || !mClient.isInitialized()) {
            mClient = initClient(ViceApplication.getContext());
        }
        return mClient;
    }

    /**
     * Returns null when the secure Android system interface fails to initialize, so every caller
     * must handle a null client.
     */
    private Client initClient(Context c) {
        SystemInterface si = null;
        Client client = null;

        si = AndroidSystemInterfaceFactory.buildSecure(c);
        if( si.isInitialized() ) {
            SystemSettings ss = new SystemSettings();
            // Turns off SDK logging and stops the SDK from letting uncaught exceptions through.
            ss.logLevel = SystemSettings.LogLevel.NONE;
            ss.allowUncaughtExceptions = false;
            SystemFactory systemFactory = new SystemFactory(si, ss);

            String customerKey = ViceAppSettings.getInstance().valueOf(CUSTOMER_KEY);
            String gatewayUrl = "";
            ClientSettings clientSettings = new ClientSettings(customerKey);
            // Only a non-empty gateway URL replaces the ClientSettings default.
            if (gatewayUrl != null && !gatewayUrl.isEmpty()) {
                clientSettings.gatewayUrl = gatewayUrl;
            }
            client = new Client(clientSettings, systemFactory);
        }
        return client;
    }

    public void release() {
        try {
            Client client = getClient(false);
            if (client != null) {
                client.release();
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new id in sessionID and also returns it. Both the unavailable-client path and the
     * exception path set and return -2.
     */
    public int createSession(Video videoMetadata, ContentMetadata.StreamType streamType) {
        Client client = getClient(false);
        if (client == null || !client.isInitialized()) {
            return (sessionID = -2);
        }

        try {
            Timber.d("createSession");
            // Blank metadata comes back when any required part of the video is missing, and a
            // session is still created with it.
            ContentMetadata metadata = getConvivaContentMetadata(videoMetadata, streamType);
            return (sessionID = getClient(false).createSession(metadata));

        } catch (ConvivaException e) {
            e.printStackTrace();
        }
        return (sessionID = -2);
    }

    /**
     * Does nothing unless a session is active. sessionID is reset only after cleanupSession and
     * the player-state release succeed; if either throws, the old id is kept.
     */
    public void cleanUpSession(PlayerStateManager psm) {
        try {
            if (sessionID != -2) {
                getClient(false).cleanupSession(sessionID);
                if (psm != null) {
                    getClient(false).releasePlayerStateManager(psm);
                }
                sessionID = -2;
            }
        }
        catch(ConvivaException e){
            e.printStackTrace();
        }
    }

    public int getSessionID() {
        return sessionID;
    }

    /**
     * Sends the update with the current sessionID, even when that is -2.
     */
    public void updateConvivaContentMetadata(ContentMetadata metadata) {
        Client client = getClient(false);
        if (client == null || !client.isInitialized()) {
            return;
        }

        try {
            Timber.d("updateConvivaContentMetadata");
            getClient(false).updateContentMetadata(sessionID, metadata);

        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty ContentMetadata if the video, its show, channel, episode or the episode's
     * season is null, because every field below dereferences them.
     */
    private static ContentMetadata getConvivaContentMetadata(Video video, ContentMetadata.StreamType streamType) {
        Timber.d("getConvivaContentMetadata");
        ContentMetadata convivaPlayer = new ContentMetadata();
        if ((video == null) || (video.getShow() == null) || (video.getChannel() == null) || (video.getEpisode() == null) || (video.getEpisode().getSeason() == null)) {
            return convivaPlayer;
        }

        // Show "Foo", season 2, episode 5, title "Bar", id "x9" give "Foo | 2 5 | Bar | x9".
        convivaPlayer.assetName = video.getShow().title + " | " + video.getEpisode().getSeason().season_number + " " + video.getEpisode().episode_number + " | "+  video.title + " | " + video.id;
        convivaPlayer.viewerId = "N/A";
        convivaPlayer.applicationName = PlayerManager.USER_AGENT;
        // The cast drops any fractional part of the duration.
        convivaPlayer.duration = (int) video.duration;
        convivaPlayer.streamType = streamType;

        // The stored viceApiEnvironment preference becomes the domain field, and the given default
        // is used when it is unset.
        String environment = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("viceApiEnvironment",
                "W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU=");

        Map<String, String> convivaFields = new HashMap<>();
        convivaFields.put(METADATA_KEY_CHANNEL, video.getChannel().name);
        convivaFields.put(METADATA_KEY_CONTENT_ID, video.id);
        convivaFields.put(METADATA_KEY_CONTENT_TYPE, video.video_type);
        convivaFields.put(METADATA_KEY_EPISODE_TITLE, video.title);
        convivaFields.put(METADATA_KEY_VIDEO_TITLE, video.title);
        convivaFields.put(METADATA_KEY_EPISODE_NUMBER, String.valueOf(video.getEpisode().episode_number));
        convivaFields.put(METADATA_KEY_SEASON, String.valueOf(video.getEpisode().getSeason().season_number));
        convivaFields.put(METADATA_KEY_SHOW_TITLE, video.getShow().title);
        // The embed fields are always empty and autoplay is always reported as "true".
        convivaFields.put(METADATA_KEY_EMBED_DOMAIN, "");
        convivaFields.put(METADATA_KEY_EMBED_SOURCE, "");
        convivaFields.put(METADATA_KEY_AUTOPLAY, "true");
        convivaFields.put(METADATA_KEY_HOST_NAME, ConvivaManager.getHostContributor(video.contributions));
        convivaFields.put(METADATA_KEY_PUBLISH_DATE, ConvivaManager.formatPublishDate(video));
        convivaFields.put(METADATA_KEY_SOURCE, video.url);
        convivaFields.put(METADATA_KEY_DOMAIN, environment);
        convivaFields.put(METADATA_KEY_PLAYER_VENDOR, "ExoPlayer");
        convivaFields.put(METADATA_KEY_PLAYER_VERSION, "2.9.2");
        convivaFields.put(METADATA_KEY_APP_VERSION, ApiHelper.getUserAgent());

        convivaPlayer.custom = convivaFields;

        return convivaPlayer;
    }

    /**
     * The Date constructor reads publish_date as milliseconds since the epoch. The pattern uses a
     * 12-hour clock with an AM/PM marker, in the default locale and time zone.
     */
    private static String formatPublishDate(Video video) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

        Date date = new Date(video.publish_date);

        return simpleDate.format(date);
    }

    /**
     * Returns the full name of the first contribution whose role, lowercased, is "host". An empty
     * list or no host gives "N/A".
     */
    private static String getHostContributor(List<Contribution> contributions) {
        String hostContributorName = "N/A";

        for (int i = 0; i < contributions.size(); i++) {
            Contribution contribution = contributions.get(i);
            if (contribution.role.toLowerCase().equals("host")) {
                hostContributorName = contribution.contributor.full_name;
                break;
            }
        }

        return hostContributorName;
    }

    /**
     * Skips the call for a null player state manager or a null client but does not check
     * sessionID.
     */
    public void attachPlayer(PlayerStateManager playerStateManager) {
        Timber.d("attachPlayer");

        try {
            Client client = getClient(false);
            if (playerStateManager != null && client != null) {
                client.attachPlayer(sessionID, playerStateManager);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches using whatever sessionID holds, with no check for -2.
     */
    public void detachPlayer() {
        Timber.d("detachPlayer");

        try {
            Client client = getClient(false);
            if (client != null) {
                client.detachPlayer(sessionID);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped only when the client is missing or uninitialized or sessionID equals -2.
     */
    public void adStart(Client.AdStream adStream, Client.AdPlayer adPlayer, Client.AdPosition adPosition){
        try {
            Client client = getClient(false);
            if (client != null && client.isInitialized() && sessionID != -2) {
                client.adStart(sessionID, adStream, adPlayer, adPosition);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same guard as adStart: a live, initialized client and an active session.
     */
    public void adEnded() {
        try {
            Client client = getClient(false);
            if (client != null && client.isInitialized() && sessionID != -2) {
                client.adEnd(sessionID);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message is replaced before it is sent, so the client never gets a blank
     * error.
     */
    public void reportError(String errorMessage, Client.ErrorSeverity errorSeverity) {
        Timber.d("reportError: " + errorMessage);

        if (errorMessage == null || errorMessage.isEmpty()) {
            errorMessage = "Unexpected Error.";
        }

        try {
            Client client = getClient(false);
            if (client != null) {
                client.reportError(sessionID, errorMessage, errorSeverity);
            }
        }
        catch (ConvivaException e) {
            e.printStackTrace();
        }
    }
}
