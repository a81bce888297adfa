/*
 * A feed row that shows a sort button and lets the user pick how shows are ordered from a
 * single-choice dialog. The current choice lives in currentDisplayState and is also written into
 * the shared feed context bundle under "sortAction", so a rebuilt row starts from the same choice
 * in bindContent. The bundle flag "vicelandSort" selects between a two-option list (latest, A–Z)
 * and a four-option list (channel, A–Z, latest, topic), and list positions map to the action
 * constants differently in each. The frame click that opens the dialog is only wired inside
 * displaySort, which builds the dialog, marks the current option and handles picks.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.databinding.ShowSortBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

public class ShowSortItem extends FrameLayout implements ContentBinder {
    /**
     * Action codes 100–103, passed to listener.onAction and stored in the bundle under
     * "sortAction".
     */
    public static final int SORT_BY_NAME_ACTION = 100;
    public static final int SORT_BY_TIME_ACTION = 101;
    public static final int SORT_BY_TOPIC_ACTION = 102;
    public static final int SORT_BY_CHANNEL_ACTION = 103;
    /**
     * -1 means the sort has not yet been read from the bundle; the first bindContent replaces it.
     */
    int currentDisplayState = -1;
    /**
     * Rebuilt on every displaySort call; the frame click listener shows whichever dialog was built
     * last.
     */
    AlertDialog dialog;
    ShowSortBinding sortBinding;
    Actionable.ActionListener listener;
    ListPopupWindow popupWindow;
    /**
     * Label for the current sort, rewritten by settitle; an action code settitle does not know
     * leaves the previous label in place.
     */
    public String title;
    /**
     * Shared with the feed and written to with putInt on each new pick, so the choice outlives
     * this view. It must be non-null, because bindContent and displaySort read it without a check.
     */
    Bundle feedContextBundle;
    public ShowSortItem(Context context, AttributeSet attrs, Bundle feedContextBundle) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        sortBinding = ShowSortBinding.inflate(inflater,this,true);
        this.feedContextBundle = feedContextBundle;
    }
    @Override
    public void bindContent(int viewType, Object item, Bundle sectionBundle, int position) {
        // Only the first bind reads the bundle, and a missing key defaults to sort by time. Later
        // binds keep the in-memory state, which is already written back to the bundle whenever it
        // changes.
        if (currentDisplayState == -1) {
            currentDisplayState = feedContextBundle.getInt("sortAction", SORT_BY_TIME_ACTION);
        }
        settitle(currentDisplayState);
        // Runs after settitle, so title is already current when the binding receives this view.
        sortBinding.setContentItem(this);
        // Center the sort button with a fixed width
        ((LinearLayout.LayoutParams)sortBinding.sortButtonFrame.getLayoutParams()).width = ViewHelper.dpToPx(300);
        ((LinearLayout.LayoutParams)sortBinding.sortButtonFrame.getLayoutParams()).gravity = Gravity.CENTER;
    }
    /**
     * Renders each option row in a bold font. The row layout must contain a CheckedTextView with
     * id android.R.id.text1, or getView fails.
     */
    public class ShowSortPickerAdapter extends ArrayAdapter {

        public ShowSortPickerAdapter(Context context, int resource, CharSequence[] arr) {
            super(context, resource, arr);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The super call reuses convertView and fills in the option text. The font is set on
            // every call, so recycled rows keep it too.
            View itemView = super.getView(position, convertView, parent);
            CheckedTextView checkedTextView = itemView.findViewById(android.R.id.text1);
            checkedTextView.setTypeface(TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/HelveticaNeue-Bold.ttf"));

            return itemView;
        }
    };
    /**
     * The parameter shadows the field. It may be remapped below, and only then copied into the
     * field, so later clicks compare against the remapped value.
     */
    public void displaySort(Actionable.ActionListener listener, int currentDisplayState) {
        this.listener = listener;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.LanguageDialog);
        builder.setTitle(ViceApplication.getContext().getString(R.string.sort_shows_by));
        LayoutInflater inflater = (LayoutInflater) ViceApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.language_picker, null);
        final ListView seasonList = (ListView) layout.findViewById(R.id.listview);
        ShowSortPickerAdapter adapter;
        CharSequence[] arr;
        // Viceland list: position 0 is latest (TIME) and 1 is A–Z (NAME). Otherwise 0 is channel,
        // 1 is A–Z, 2 is latest and 3 is topic.
        if (feedContextBundle.getBoolean("vicelandSort")) {
                arr= new CharSequence[]{
                    ViceApplication.getContext().getString(R.string.latest_caps),
                    ViceApplication.getContext().getString(R.string.a_through_z)
            };
            adapter = new ShowSortPickerAdapter(getContext().getApplicationContext(), R.layout.langauge_picker_item, arr);
        }
        //Normal VICE logic
        else {
                    arr= new CharSequence[]{
                     ViceApplication.getContext().getString(R.string.channel_caps),
                     ViceApplication.getContext().getString(R.string.a_through_z),
                     ViceApplication.getContext().getString(R.string.latest_caps),
                     ViceApplication.getContext().getString(R.string.topic_caps)
            };
            adapter = new ShowSortPickerAdapter(getContext(), R.layout.langauge_picker_item, arr);
        }

        // Single-choice mode makes each setItemChecked call below leave exactly one row checked.
        seasonList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        seasonList.setAdapter(adapter);
        //Viceland sort has no channel option, so fall back to latest
        if(feedContextBundle.getBoolean("vicelandSort") && currentDisplayState ==SORT_BY_CHANNEL_ACTION) {
            currentDisplayState = SORT_BY_TIME_ACTION;
        }
        // Checks the row that matches the current action in the active list. For example, topic
        // (102) in the four-option list checks row 3, and name (100) checks row 1 in either list.
        // A value matching no case checks nothing.
        switch (currentDisplayState) {
            case SORT_BY_CHANNEL_ACTION:
                seasonList.setItemChecked(0, true);
                break;
            case SORT_BY_TOPIC_ACTION:
                seasonList.setItemChecked(3, true);
                break;
            case SORT_BY_TIME_ACTION:
                if(feedContextBundle.getBoolean("vicelandSort"))
                {
                    //Latest is the first option in the Viceland list
                    seasonList.setItemChecked(0, true);
                }
                //Normal VICE sort
                else {
                    seasonList.setItemChecked(2, true);
                }
                break;
            case SORT_BY_NAME_ACTION:
                seasonList.setItemChecked(1, true);
                break;
        }
        // For example, Viceland with channel (103) passed in becomes time (101), so the title and
        // stored state both say latest.
        settitle(currentDisplayState);
        this.currentDisplayState = currentDisplayState;
        builder.setView(layout);
        dialog = builder.create();

        // Text colours are set once the dialog is showing, by reading rows through getChildAt.
        // This only reaches rows that are attached list children at that moment. The checked
        // option turns black and the rest grey.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                TextView tv = (TextView) dialog.findViewById(R.id.alertTitle);
                Typeface font = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/HelveticaNeue-Bold.ttf");
                tv.setTextColor(getResources().getColor(R.color.black));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 20sp.
                tv.setTextSize(2, 20);
                tv.setTypeface(font);
                // Reads the field rather than the parameter, so reopening the dialog reflects the
                // latest pick. The channel and topic cases colour four rows, matching the
                // four-option list.
                switch (ShowSortItem.this.currentDisplayState) {
                    case SORT_BY_TIME_ACTION:
                        if (feedContextBundle.getBoolean("vicelandSort")) {
                            ((CheckedTextView) seasonList.getChildAt(0)).setTextColor(Color.BLACK);
                            ((CheckedTextView) seasonList.getChildAt(1)).setTextColor(Color.parseColor("#999999"));
                        } else {
                            ((CheckedTextView) seasonList.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
                            ((CheckedTextView) seasonList.getChildAt(1)).setTextColor(Color.parseColor("#999999"));
                            ((CheckedTextView) seasonList.getChildAt(2)).setTextColor(Color.BLACK);
                            ((CheckedTextView) seasonList.getChildAt(3)).setTextColor(Color.parseColor("#999999"));
                        }
                        break;
                    case SORT_BY_NAME_ACTION:
                        if (feedContextBundle.getBoolean("vicelandSort")) {
                            ((CheckedTextView) seasonList.getChildAt(1)).setTextColor(Color.BLACK);
                            ((CheckedTextView) seasonList.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
                        } else {
                            ((CheckedTextView) seasonList.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
                            ((CheckedTextView) seasonList.getChildAt(1)).setTextColor(Color.BLACK);
                            ((CheckedTextView) seasonList.getChildAt(2)).setTextColor(Color.parseColor("#999999"));
                            ((CheckedTextView) seasonList.getChildAt(3)).setTextColor(Color.parseColor("#999999"));
                        }
                        break;
                    case SORT_BY_CHANNEL_ACTION:
                        ((CheckedTextView) seasonList.getChildAt(0)).setTextColor(Color.BLACK);
                        ((CheckedTextView) seasonList.getChildAt(1)).setTextColor(Color.parseColor("#999999"));
                        ((CheckedTextView) seasonList.getChildAt(2)).setTextColor(Color.parseColor("#999999"));
                        ((CheckedTextView) seasonList.getChildAt(3)).setTextColor(Color.parseColor("#999999"));
                        break;
                    case SORT_BY_TOPIC_ACTION:
                        ((CheckedTextView) seasonList.getChildAt(0)).setTextColor(Color.parseColor("#999999"));
                        ((CheckedTextView) seasonList.getChildAt(1)).setTextColor(Color.parseColor("#999999"));
                        ((CheckedTextView) seasonList.getChildAt(2)).setTextColor(Color.parseColor("#999999"));
                        ((CheckedTextView) seasonList.getChildAt(3)).setTextColor(Color.BLACK);
                        break;
                }
            }
        });
        // Set again on every displaySort call, replacing any earlier listener on the frame.
        sortBinding.sortButtonFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        // The button is made non-clickable and its touch listener returns false, so touches on it
        // are not consumed there and reach sortButtonFrame, whose click opens the dialog.
        sortBinding.sortButton.setClickable(false);
        sortBinding.sortButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });

        // Maps the tapped position to an action for the active list. Tapping the option already in
        // effect changes nothing, but the dialog still closes.
        seasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                switch (position) {
                    case 0:
                        if(feedContextBundle.getBoolean("vicelandSort")){
                            // In the Viceland list, position 0 is latest, not channel.
                            if (ShowSortItem.this.currentDisplayState != SORT_BY_TIME_ACTION) {
                                ShowSortItem.this.currentDisplayState = SORT_BY_TIME_ACTION;
                                // Order of updates: local state, then the bundle, then the
                                // listener, then the button label. This way listener code that
                                // reads the bundle already sees the new action.
                                feedContextBundle.putInt("sortAction", SORT_BY_TIME_ACTION);
                                listener.onAction(SORT_BY_TIME_ACTION);
                                sortBinding.sortButton.setText(ViceApplication.getContext().getString(R.string.sort_shows_by_latest));
                            }
                        }
                        else {
                            if (ShowSortItem.this.currentDisplayState != SORT_BY_CHANNEL_ACTION) {
                                ShowSortItem.this.currentDisplayState = SORT_BY_CHANNEL_ACTION;
                                feedContextBundle.putInt("sortAction", SORT_BY_CHANNEL_ACTION);
                                listener.onAction(SORT_BY_CHANNEL_ACTION);
                                sortBinding.sortButton.setText(ViceApplication.getContext().getString(R.string.sort_shows_by_channel));
                                Timber.d("ShowsByChannelClick");
                            }
                        }
                        break;
                    case 1:
                        // Position 1 is A–Z in both lists, so no flag check is needed.
                        if (ShowSortItem.this.currentDisplayState != SORT_BY_NAME_ACTION) {
                            ShowSortItem.this.currentDisplayState = SORT_BY_NAME_ACTION;
                            feedContextBundle.putInt("sortAction", SORT_BY_NAME_ACTION);
                            listener.onAction(SORT_BY_NAME_ACTION);
                            sortBinding.sortButton.setText(ViceApplication.getContext().getString(R.string.sort_shows_by_a_through_z));
                        }
                        break;
                    case 2:
                        // Positions 2 and 3 exist only in the four-option list.
                        if (ShowSortItem.this.currentDisplayState != SORT_BY_TIME_ACTION) {
                            ShowSortItem.this.currentDisplayState = SORT_BY_TIME_ACTION;
                            feedContextBundle.putInt("sortAction", SORT_BY_TIME_ACTION);
                            listener.onAction(SORT_BY_TIME_ACTION);
                            sortBinding.sortButton.setText(ViceApplication.getContext().getString(R.string.sort_shows_by_latest));
                        }
                        break;
                    case 3:
                        if (ShowSortItem.this.currentDisplayState != SORT_BY_TOPIC_ACTION) {
                            ShowSortItem.this.currentDisplayState = SORT_BY_TOPIC_ACTION;
                            feedContextBundle.putInt("sortAction", SORT_BY_TOPIC_ACTION);
                            listener.onAction(SORT_BY_TOPIC_ACTION);
                            sortBinding.sortButton.setText(ViceApplication.getContext().getString(R.string.sort_shows_by_topic));
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every tap, including re-selecting the current option and unknown
                // positions.
                dialog.dismiss();
            }
        });
    }
    /**
     * Maps an action code to its button label, and ignores unknown codes. Callers keep it in step
     * with currentDisplayState: bindContent runs it after loading the state, and displaySort runs
     * it after any Viceland fallback.
     */
    private void settitle(int actionType) {
        switch (actionType) {
            case ShowSortItem.SORT_BY_CHANNEL_ACTION:
                title = ViceApplication.getContext().getString(R.string.sort_shows_by_channel);
                break;
            case ShowSortItem.SORT_BY_TOPIC_ACTION:
                title = ViceApplication.getContext().getString(R.string.sort_shows_by_topic);
                break;
            case ShowSortItem.SORT_BY_TIME_ACTION:
                title = ViceApplication.getContext().getString(R.string.sort_shows_by_latest);
                break;
            case ShowSortItem.SORT_BY_NAME_ACTION:
                title = ViceApplication.getContext().getString(R.string.sort_shows_by_a_through_z);
                break;
        }
    }
}
