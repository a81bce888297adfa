/*
 * Shows a media item's play duration next to a play or lock icon, or a now-playing label in its
 * place, inside a bordered container. The constructor inflates the layout into the view itself and
 * keeps the XML attribute values in fields. onFinishInflate binds the child views with ButterKnife
 * and then replays those fields through the setters. Every setter writes to a bound child view, so
 * none of them may be called before that binding has run.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;

/**
 * Custom view for duration of media item.
 */
public class PlayDurationWidgetView extends FrameLayout {

    @BindView(R.id.play_duration_text)
    public ViceTextView playDurationText;
    @BindView(R.id.duration_display)
    public LinearLayout durationDisplay;
    @BindView(R.id.play_duration_image)
    public ImageView playDurationImage;
    @BindView(R.id.now_playing_display)
    public ViceTextView nowPlayingText;
    @BindView(R.id.left_border)
    public View leftBorder;
    @BindView(R.id.bottom_border)
    public View bottomBorder;
    @BindView(R.id.play_duration_container)
    FrameLayout playDurationContainer;

    public String playDuration;
    public boolean locked = false;
    public float playDurationTextSize;

    public PlayDurationWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.play_duration_widget_view, this, true);

        // Attributes are read by their index within the PlayDurationWidgetView styleable: index 1
        // is the duration string, index 2 the text size with 12 as default, and index 0 the locked
        // flag with false as default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayDurationWidgetView);

        playDuration = typedArray.getString(1);
        playDurationTextSize = typedArray.getFloat(2, 12);
        locked = typedArray.getBoolean(0, false);

        // The TypedArray must be recycled once it has been read, and must not be used after this.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come first, because the three setter calls below dereference the bound
        // views and would throw while those fields are still null.
        ButterKnife.bind(this);

        setPlayDurationText(playDuration);
        setPlayDurationTextSize(playDurationTextSize);
        setVideoLocked(locked);
    }

    /*
     * Set video duration text.
     */
    public void setPlayDurationText(String durationText) {
        // The raw value is stored even when it is hidden, so a null attribute simply leaves the
        // text GONE.
        playDuration = durationText;

        //we only want to show the duration text if it shows a duration (i.e. 3:23), but not if it shows date/time string (i.e. ON JULY 7TH)
        if (playDuration != null && !playDuration.isEmpty() && playDuration.contains(":")) {
            playDurationText.setVisibility(VISIBLE);
            playDurationText.setText(playDuration);
        } else {
            playDurationText.setVisibility(GONE);
        }
    }

    public void setVideoLocked(boolean isLocked) {
        locked = isLocked;
        // Only the image resource changes here; the icon stays visible unless hidePlayButton has
        // set it GONE.
        if (locked) {
            playDurationImage.setImageResource(R.drawable.locked_content);
        } else {
            playDurationImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }
    }

    public void setPlayDurationTextSize(float size) {
        playDurationText.setTextSize(size);
    }

    /**
     * Sets the now playing indicator appropriately
     */
    public void setNowPlaying(boolean isNowPlaying) {
        nowPlayingText.setText(ViceApplication.getContext().getString(R.string.now_playing).toUpperCase());
        // The duration block and the now-playing label are never shown together: true hides
        // durationDisplay and shows the label, and false does the reverse.
        durationDisplay.setVisibility(isNowPlaying ? GONE : VISIBLE);
        nowPlayingText.setVisibility(isNowPlaying ? VISIBLE : GONE);
    }

    /**
     * Hides the left and bottom borders.
     */
    public void hideBorders() {
        leftBorder.setVisibility(GONE);
        bottomBorder.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Hides the play button.
     */
    public void hidePlayButton() {
        playDurationImage.setVisibility(GONE);
    }

    public void changeWidgetHeight(int heightInPx) {
        ViewGroup.LayoutParams params = playDurationContainer.getLayoutParams();
        // This changes the existing params object and sets it again, which requests a layout
        // so the new height is applied.
        params.height = heightInPx;
        playDurationContainer.setLayoutParams(params);
    }
}
