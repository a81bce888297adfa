// Stand-in for the Cast SDK (com.google.android.gms.cast.framework.media.widget): the full-screen cast
// controller. Its views are built in code (the SDK's layout resources are not here); the ids the app looks
// up (seek_bar_controls, start_text, seek_bar, live_stream_indicator, button_play_pause_toggle) are taken
// from the app's resources by name. It shows a toolbar with the title, the position and a seek bar, a
// play/pause button between four button slots, and a live label for live streams; it finishes once the
// session ends.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

import java.util.Locale;

/**
 * Acts on media only through play, pause and seek on the session's current RemoteMediaClient.
 * Nothing here fills the four button slots, so they stay empty ImageViews unless the app sets
 * them; the SDK puts its default buttons in them.
 */
public class ExpandedControllerActivity extends AppCompatActivity {
    private static final int SLOT_COUNT = 4;

    private UIMediaController uiMediaController;
    private final ImageView[] slots = new ImageView[SLOT_COUNT];
    private Toolbar toolbar;
    private TextView startText;
    private TextView endText;
    private SeekBar seekBar;
    private TextView liveIndicator;
    private ImageButton playPause;
    private RemoteMediaClient progressClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        root.addView(toolbar);
        setSupportActionBar(toolbar);

        liveIndicator = new TextView(this);
        liveIndicator.setId(MiniControllerFragment.idNamed(this, "live_stream_indicator"));
        liveIndicator.setText("LIVE");
        root.addView(liveIndicator);

        LinearLayout seekBarControls = new LinearLayout(this);
        seekBarControls.setId(MiniControllerFragment.idNamed(this, "seek_bar_controls"));
        seekBarControls.setGravity(Gravity.CENTER_VERTICAL);
        startText = new TextView(this);
        startText.setId(MiniControllerFragment.idNamed(this, "start_text"));
        seekBar = new SeekBar(this);
        seekBar.setId(MiniControllerFragment.idNamed(this, "seek_bar"));
        endText = new TextView(this);
        seekBarControls.addView(startText);
        seekBarControls.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        seekBarControls.addView(endText);
        root.addView(seekBarControls);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        playPause = new ImageButton(this);
        playPause.setId(MiniControllerFragment.idNamed(this, "button_play_pause_toggle"));
        for (int i = 0; i < SLOT_COUNT; i++) {
            slots[i] = new ImageView(this);
            if (i == SLOT_COUNT / 2) {
                buttons.addView(playPause);
            }
            buttons.addView(slots[i]);
        }
        root.addView(buttons);
        setContentView(root);

        uiMediaController = new UIMediaController(this);
        playPause.setOnClickListener(v -> {
            RemoteMediaClient client = uiMediaController.getRemoteMediaClient();
            if (client != null && client.isPlaying()) {
                client.pause();
            } else if (client != null) {
                client.play();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                startText.setText(formatMs(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                RemoteMediaClient client = uiMediaController.getRemoteMediaClient();
                if (client != null) {
                    client.seek(bar.getProgress());
                }
            }
        });
        uiMediaController.bindViewToUIController(root, new UIController() {
            @Override
            public void onMediaStatusUpdated() {
                update();
            }
        });
        update();
    }

    private void update() {
        RemoteMediaClient client = uiMediaController.getRemoteMediaClient();
        if (client == null) {
            // the session ended
            finish();
            return;
        }
        if (client != progressClient) {
            progressClient = client;
            client.addProgressListener((progressMs, durationMs) -> {
                seekBar.setMax((int) durationMs);
                seekBar.setProgress((int) progressMs);
                endText.setText(formatMs(durationMs));
            }, 1000);
        }
        MediaInfo info = client.getMediaInfo();
        MediaMetadata metadata = info == null ? null : info.getMetadata();
        setTitle(metadata == null ? null : metadata.getString(MediaMetadata.KEY_TITLE));
        liveIndicator.setVisibility(info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE ? View.VISIBLE : View.GONE);
        seekBar.setMax((int) client.getStreamDuration());
        seekBar.setProgress((int) client.getApproximateStreamPosition());
        endText.setText(formatMs(client.getStreamDuration()));
        playPause.setImageResource(client.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiMediaController.dispose();
    }

    public int getButtonSlotCount() {
        return SLOT_COUNT;
    }

    public ImageView getButtonImageViewAt(int slotIndex) {
        return slots[slotIndex];
    }

    private static String formatMs(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
