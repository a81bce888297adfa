/*
 * Extends the Cast expanded-controller screen, choosing its controls from a stream type saved in
 * shared preferences under "streamType", which defaults to buffered. For a live stream, the seek
 * bar, timing text, play/pause button and every button slot are hidden. Otherwise button slot 1
 * becomes an info button that closes this screen and opens VideoDetailActivity for the content id
 * stored under "castingContentId". The options menu adds a media route button through
 * CustomCastButtonFactory.
 */
package com.torderex.sharedcode.utils.cast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.MenuItemCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.PreferenceManager;

public class ExpandedControlsActivity extends ExpandedControllerActivity {
    private MenuItem mMediaRouteMenuItem;
    private CustomMediaRouteActionProvider mMenuCustomMediaRouteActionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = ViceApplication.getContext();
        SharedPreferences prefs = PreferenceManager.getInstance(context).getPrefs();
        final int streamType = prefs.getInt("streamType", MediaInfo.STREAM_TYPE_BUFFERED);
        if (streamType == MediaInfo.STREAM_TYPE_LIVE) {
            hideAllControls();
        }
        else {
            // Slot 1 of the controller's button slots is repurposed as the info button, with
            // info_video as Glide's error drawable.
            ImageView infoButton = getButtonImageViewAt(1);
            Glide.with(this).load("").apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.info_video)).into(infoButton);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandedControlsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The content id is read from preferences at tap time, and an empty
                            // string is passed if none is stored. The activity finishes before
                            // starting the detail screen, so this controller is not left on the
                            // back stack.
                            Intent intent = new Intent(ExpandedControlsActivity.this, VideoDetailActivity.class);
                            Context context = ViceApplication.getContext();
                            SharedPreferences prefs = PreferenceManager.getInstance(context).getPrefs();
                            intent.putExtra("contentId", prefs.getString("castingContentId", ""));
                            finish();
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Looks up views by the ids of the Cast expanded-controller layout and hides them. The button
     * slots are set to INVISIBLE rather than GONE, so they keep their layout space.
     */
    private void hideAllControls() {
        View controls = findViewById(R.id.seek_bar_controls);
        View startText = findViewById(R.id.start_text);
        View playPause = findViewById(R.id.button_play_pause_toggle);
        View liveDisplay = findViewById(R.id.live_stream_indicator);
        View progressBar = findViewById(R.id.seek_bar);
        //set gone for view
        liveDisplay.setVisibility(View.GONE);
        startText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        playPause.setVisibility(View.GONE);
        controls.setVisibility(View.GONE);
        for (int i = 0; i < getButtonSlotCount(); i++) {
                getButtonImageViewAt(i).setVisibility(ImageView.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super runs first so the base activity's menu setup still happens before this menu is
        // inflated.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_detail_cast_only, menu);
        CustomCastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        mMediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
        // The cast succeeds only if the menu item's action provider is a
        // CustomMediaRouteActionProvider; any other provider type throws ClassCastException.
        mMenuCustomMediaRouteActionProvider = (CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(mMediaRouteMenuItem);
        mMediaRouteMenuItem.setTitle(getString(R.string.media_route_menu_title));
        return true;
    }
}
