// Stand-in for the Cast SDK (com.google.android.gms.cast.framework.media.widget): the mini controller shown
// while media is cast. Its views are built in code (the SDK's layout resources are not here); the view ids
// the app looks up (container_current) are taken from the app's resources by name. It shows the title and
// a play/pause button in the last of its three button slots, hides itself while nothing is cast, and
// opens the expanded controller activity of the CastOptions when tapped.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

/**
 * Shows only the title beside three slots, and the last slot is always the play/pause control. The
 * first two slots stay empty ImageViews. The SDK's mini controller also shows an image and a
 * subtitle, and lets the layout's attributes choose what each slot holds.
 */
public class MiniControllerFragment extends Fragment {
    private static final int SLOT_COUNT = 3;

    private UIMediaController uiMediaController;
    private ImageView[] slots;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        uiMediaController = new UIMediaController(requireActivity());

        FrameLayout root = new FrameLayout(context);
        RelativeLayout current = new RelativeLayout(context);
        current.setId(idNamed(context, "container_current"));
        root.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setId(View.generateViewId());
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        slots = new ImageView[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            slots[i] = new ImageView(context);
            buttons.addView(slots[i]);
        }
        RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        buttonsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        current.addView(buttons, buttonsParams);

        TextView title = new TextView(context);
        title.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.START_OF, buttons.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        current.addView(title, titleParams);

        final ImageView playPause = slots[SLOT_COUNT - 1];
        playPause.setOnClickListener(v -> {
            RemoteMediaClient client = uiMediaController.getRemoteMediaClient();
            if (client != null && client.isPlaying()) {
                client.pause();
            } else if (client != null) {
                client.play();
            }
        });
        current.setOnClickListener(v -> openExpandedController(v.getContext()));

        root.setVisibility(View.GONE);
        uiMediaController.bindViewToUIController(root, new UIController() {
            @Override
            public void onMediaStatusUpdated() {
                RemoteMediaClient client = uiMediaController.getRemoteMediaClient();
                MediaInfo info = client == null ? null : client.getMediaInfo();
                root.setVisibility(info == null ? View.GONE : View.VISIBLE);
                MediaMetadata metadata = info == null ? null : info.getMetadata();
                title.setText(metadata == null ? null : metadata.getString(MediaMetadata.KEY_TITLE));
                playPause.setImageResource(client != null && client.isPlaying()
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiMediaController != null) {
            uiMediaController.dispose();
        }
    }

    public UIMediaController getUIMediaController() {
        return uiMediaController;
    }

    public int getButtonSlotCount() {
        return SLOT_COUNT;
    }

    public ImageView getButtonImageViewAt(int slotIndex) {
        return slots[slotIndex];
    }

    private void openExpandedController(Context context) {
        CastMediaOptions mediaOptions = CastContext.getSharedInstance(context).getCastOptions().getCastMediaOptions();
        String activity = mediaOptions == null ? null : mediaOptions.getExpandedControllerActivityClassName();
        if (activity != null && uiMediaController.getRemoteMediaClient() != null) {
            startActivity(new Intent().setClassName(context, activity));
        }
    }

    static int idNamed(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
