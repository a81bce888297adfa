/*
 * Static helpers for an Android UI: screen, status bar, navigation bar and action bar sizes, unit
 * conversions, duration and date formatting, channel name and placeholder lookups, bitmap capture,
 * grid span sizes, and a full-screen cast intro overlay. Most helpers read resources,
 * configuration and system services from the application-wide context returned by
 * ViceApplication.getContext(), so that context must exist before they are called. Calls share
 * state only through the static overlay frame and the castIntroShowing flag: showCastIntro sets
 * both, and its tap-to-dismiss fade clears them. getDisplayDimensions builds on getStatusBarHeight
 * and getNavigationBarHeight, and showCastIntro builds on dpToPx, the screen size getters and
 * isTablet.
 */
package com.torderex.sharedcode.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.Contribution;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.utils.cast.CustomMediaRouteActionProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Every member is static and the class keeps no per-instance state, so callers use it without
 * creating an instance.
 */
public class ViewHelper {
    /**
     * Pixel-area budget for createViewBitmap, 1024 * 1024 = 1,048,576 pixels; larger bounds are
     * scaled down so the bitmap's area ends up at or below this count.
     */
    private static int MAX_IMAGE_SIZE = 1024 * 1024;
    /**
     * Set to true as soon as showCastIntro starts building the overlay and reset to false only
     * when the overlay's fade-out animation ends, so it stays true during both fades.
     */
    public static boolean castIntroShowing;
    /**
     * Holds the most recent cast intro frame, so the next showCastIntro call can remove it and the
     * click listener can remove whichever frame is current. It is null until the first call.
     */
    static FrameLayout overlayLayout;

    /**
     * Sets the list's height to the sum of its rows' measured heights plus one divider between
     * each pair of rows, so the list shows every row at once. For example, three rows of 100 px
     * with a 2 px divider give 100 * 3 + 2 * 2 = 304 px. With no adapter the list is left
     * untouched.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The list's current width as an AT_MOST spec, so a row may measure narrower than the list
        // but never wider.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View childView = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so an adapter that
            // recycles can reuse one view for all rows; only each row's measured height is kept
            // between iterations.
            childView = listAdapter.getView(i, childView, listView);
            // If first child doesn't have width set, set it.
            // Needed so that height can be measured properly.
            if (i == 0) {
                // Layout params are given to the first row only; a recycling adapter hands the
                // same view back on later rounds, so they carry over.
                childView.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // An UNSPECIFIED height spec lets each row report its full natural height.
            childView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += childView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so there is one fewer divider than rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Returns a darker shade of the given color
     *
     * @param color The color to darken
     * @return The darker color
     */
    public static int darkenColor(int color) {
        // Darkens in HSV space so that only brightness changes: the value channel is multiplied by
        // 0.8 while hue and saturation stay the same, so a value of 1.0 becomes 0.8 and 0.5
        // becomes 0.4. The one-argument HSVToColor returns a fully opaque color.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    public static int getStatusBarHeight() {
        Resources resources = ViceApplication.getContext().getResources();
        int result = 0;
        // The platform's status_bar_height dimension is looked up by name; when it is missing the
        // method returns 0, so callers can subtract the result without checking.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getNavigationBarHeight() {
        // A device with a hardware menu key is treated as having no on-screen navigation bar, and
        // 0 is returned.
        boolean hasMenuKey = ViewConfiguration.get(ViceApplication.getContext()).hasPermanentMenuKey();
        if (hasMenuKey) return 0;
        Resources resources = ViceApplication.getContext().getResources();
        int orientation = resources.getConfiguration().orientation;
        // Phones in landscape read the platform's navigation_bar_width; every other case,
        // including tablets in landscape, reads navigation_bar_height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isTablet()) {
            int resourceId = resources.getIdentifier("navigation_bar_width", "dimen",
                    "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } else {
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }

        }
        // Reached when the chosen dimension resource is not defined by the platform.
        return 0;
    }

    public static int getActionBarHeight() {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so typedValue.data holds the
        // final packed dimension, which is then converted to pixels using the current display
        // metrics. When the theme lacks actionBarSize the method returns -1, so callers must check
        // for that before using it as a size.
        if (ViceApplication.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data,
                    ViceApplication.getContext().getResources().getDisplayMetrics());
        }
        return -1;
    }

    public static int dpToPx(float dp) {
        Resources r = ViceApplication.getContext().getResources();
        // Converts density-independent pixels to pixels and truncates toward zero: 16 dp at
        // density 2.75 gives 44 px, and 5 dp at density 2.75 gives 13.75, returned as 13.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    public static int pxToDp(int px) {
        // Multiplies by the system display density and rounds up: 10 at density 2.625 gives 26.25,
        // returned as 27. The density comes from Resources.getSystem(), not from the application
        // context.
        return (int) Math.ceil((px) * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String formatMillis(int millis) {
        // Splits the milliseconds into hours, minutes and seconds, then builds [h:]mm:ss with
        // unpadded hours shown only when non-zero. 3,725,000 ms gives 1 hour, 2 minutes and 5
        // seconds, so "1:02:05"; 65,000 ms gives "01:05".
        int hours = millis / 3600000;
        int min = (millis % 3600000) / 60000;
        int secs = ((millis % 3600000) % 60000) / 1000;
        String ret = "";
        if (hours > 0)
            ret = hours + ":";
        if (min >= 0) {
            // Minutes under 10 get a leading zero so that field is always two digits; the seconds
            // field below follows the same rule.
            if (min > 9) {
                ret += min + ":";
            } else {
                ret += "0" + min + ":";
            }
        }
        if (secs > 9) {
            ret += secs;
        } else {
            ret += "0" + secs;
        }
        return ret;
    }

    public static String getFormattedTime(long seconds) {
        StringBuilder builder = new StringBuilder();

        // Gives h:mm:ss above one hour, mm:ss from 60 seconds up, and 00:ss below a minute. 3725
        // seconds gives "1:02:05", 125 gives "02:05" and 45 gives "00:45".
        if (seconds > 3600) {
            // Subtracting the leftover minutes first makes the division by 60 exact: 3725 seconds
            // is 62 minutes, 62 - 2 = 60, and 60 / 60 = 1 hour.
            builder.append((seconds / 60 - seconds / 60 % 60) / 60).append(":");
        }

        if (seconds > 3600) {
            builder.append(String.format("%02d:", (seconds / 60) % 60));
        } else if (seconds >= 60) {
            builder.append(String.format("%02d:", seconds / 60));
        }

        if (seconds < 60) {
            builder.append("00:");
        }

        builder.append(String.format("%02d", seconds % 60));
        return builder.toString();
    }

    public static int getScreenWidth() {
        // Width in pixels that Display.getSize reports for the default display's app area; it
        // follows the current rotation.
        WindowManager wm = (WindowManager) ViceApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeight() {
        // Height counterpart of getScreenWidth, taken from the same Display.getSize result.
        WindowManager wm = (WindowManager) ViceApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Builds a full-screen overlay above baseLayout holding a dimmed background, a message and a
     * cast icon near the top right, and a "got it" button. It fades the overlay in, and a tap
     * anywhere fades it out and removes it. Any frame left by an earlier call is removed first
     * through the static overlayLayout field.
     */
    public static void showCastIntro(final ViewGroup baseLayout, int auto_adjusted_top_margin) {
        //remove previous view if it's showing
        baseLayout.removeView(overlayLayout);

        // Set before the views are built, so the flag already reads true while the fade-in runs.
        castIntroShowing = true;

        //setup layout necessary for the overlay
        ImageView overlay = new ImageView(ViceApplication.getContext());
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams fillParent = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The background is a screen-sized ARGB_8888 bitmap filled with the overlay color and
        // stretched by FIT_XY to the frame. At 1080 x 1920 px it takes 1080 * 1920 * 4 = 8,294,400
        // bytes.
        Bitmap b = Bitmap.createBitmap(getScreenWidth(), getScreenHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        overlay.setImageBitmap(b);
        Paint paint = new Paint();
        paint.setColor(ViceApplication.getContext().getResources().getColor(R.color.cast_overlay_background));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        c.drawRect(0, 0, getScreenWidth(), getScreenHeight(), paint);
        overlayLayout = new FrameLayout(ViceApplication.getContext());
        overlayLayout.addView(overlay, fillParent);

        //setup text for the pop up
        TextView textView = new TextView(ViceApplication.getContext());
        textView.setText(ViceApplication.getContext().getString(R.string.cast_to_tv_message));
        textView.setTextColor(Color.WHITE);
        // Phones get a fixed 24 sp message; tablets keep the TextView's default text size.
        if (!isTablet())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        // Loads a bold font from the app's assets through TypefaceManager; the same Typeface is
        // reused for the "got it" button.
        Typeface font = TypefaceManager.obtaintTypefaceByName(ViceApplication.getContext(),
                "fonts/HelveticaNeue-Bold.ttf");

        textView.setTypeface(font);
        textView.setGravity(Gravity.RIGHT);

        FrameLayout.LayoutParams txtParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        // The text starts 80 dp from the top, which is 11 dp below the bottom of the 24 dp cast
        // icon placed 45 dp down; both sit 16 dp from the right edge.
        txtParams.topMargin = dpToPx(80);
        txtParams.rightMargin = dpToPx(16);

        overlayLayout.addView(textView, txtParams);

        //setup cast button image for overlay
        ImageView castBtn = new ImageView(ViceApplication.getContext());
        castBtn.setImageDrawable(ContextCompat.getDrawable(ViceApplication.getContext(),
                R.drawable.chromecast_available_white));

        FrameLayout.LayoutParams imgParams =
                new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24), Gravity.RIGHT | Gravity.TOP);
        imgParams.setMargins(0, dpToPx(45), dpToPx(16), 0);
        overlayLayout.addView(castBtn, imgParams);

        //setup big "got it" text
        TextView gotIt = new TextView(ViceApplication.getContext());
        // The button uses a white-outlined drawable as its background, with its text appearance
        // and font set separately.
        gotIt.setBackground(ContextCompat.getDrawable(ViceApplication.getContext(),
                R.drawable.square_corners_transparent_white));
        gotIt.setText(ViceApplication.getContext().getString(R.string.got_it));
        gotIt.setGravity(Gravity.CENTER);

        gotIt.setTextAppearance(ViceApplication.getContext(), R.style.Item_Cast_Overlay_Got_It);
        gotIt.setTypeface(font);

        // On tablets the button is a fixed 310 x 50 dp block placed 190 dp below the top on the
        // right. On phones it spans the full width minus 16 dp on each side and sits 50 dp above
        // the bottom.
        if (ViewHelper.isTablet()) {
            FrameLayout.LayoutParams gotItParams = new FrameLayout.LayoutParams(
                    dpToPx(310),
                    dpToPx(50), Gravity.RIGHT | Gravity.TOP);
            int gotItMargin = dpToPx(190);
            gotItParams.topMargin = gotItMargin;
            gotItParams.rightMargin = dpToPx(16);
            overlayLayout.addView(gotIt, gotItParams);
        } else {
            FrameLayout.LayoutParams gotItParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    dpToPx(50), Gravity.BOTTOM);
            int gotItMargin = dpToPx(16);
            gotItParams.leftMargin = gotItMargin;
            gotItParams.rightMargin = gotItMargin;
            int gotItMarginVertical = dpToPx(50);
            gotItParams.bottomMargin = gotItMarginVertical;
            overlayLayout.addView(gotIt, gotItParams);
        }

        //set click to get rid of view
        overlayLayout.setClickable(true);
        // The frame is made clickable, so a tap anywhere on it is consumed by the overlay and
        // starts the dismissal.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener(null) clears the listener left by the fade-in before the fade-out
                // listener is attached. The listener acts on the static field, so it removes
                // whichever overlay is current, and it clears castIntroShowing only once the 500
                // ms fade ends.
                overlayLayout.animate().alpha(0f).setDuration(500).setListener(null).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        baseLayout.removeView(overlayLayout);
                        castIntroShowing = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

        //add the view over everything else
        baseLayout.addView(overlayLayout, fillParent);

        //bring it to the from, set visibility, initiate the appearing of the view
        overlayLayout.bringToFront();
        // The frame is added last with match-parent size and brought to the front so it covers the
        // base layout's other children. Its alpha starts at 0 and animates to 1 over 500 ms for
        // the fade-in.
        overlayLayout.setAlpha(0);
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.animate().alpha(1f).setDuration(500).setListener(null);
    }

    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = ViceApplication.getContext().getPackageManager();
        try {
            // Asks the package manager for the package's info; a NameNotFoundException is read as
            // "not installed".
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isTablet() {
        // Masks the screen-size bits of the configuration; the size constants run from SMALL up to
        // XLARGE, so >= LARGE counts both large and xlarge screens as tablets.
        return (ViceApplication.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getVisibleMenuItemCount(Menu menu) {
        int count = 0;
        // Only top-level items are counted, since menu.size() does not include submenu contents.
        // The count is also logged at debug level.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible())
                count++;
        }
        Timber.d("VisibleItemCount: " + count);
        return count;
    }

    public static String capitalize(String str) {
        // Whitespace-delimited form: the first character of each word is title-cased and all other
        // characters keep their case, so "hello wORLD" gives "Hello WORLD".
        return capitalize(str, null);
    }

    public static String capitalize(String str, char[] delimiters) {
        // -1 marks "no array given", keeping it distinct from an empty array (length 0); an empty
        // array returns the input unchanged, as do null and empty strings.
        int delimLen = delimiters == null ? -1 : delimiters.length;
        if (str == null || str.length() == 0 || delimLen == 0) {
            return str;
        }
        int strLen = str.length();
        StringBuffer buffer = new StringBuffer(strLen);
        // Starts true so the first character of the string is capitalized. With delimiters {'-'},
        // "i-d news" gives "I-D news", because the space is then not a delimiter.
        boolean capitalizeNext = true;
        for (int i = 0; i < strLen; i++) {
            char ch = str.charAt(i);

            // A run of consecutive delimiters leaves the flag set, so the next non-delimiter after
            // the run is still capitalized.
            if (isDelimiter(ch, delimiters)) {
                buffer.append(ch);
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer.append(Character.toTitleCase(ch));
                capitalizeNext = false;
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    private static boolean isDelimiter(char ch, char[] delimiters) {
        // With no array, any character Java treats as whitespace counts as a delimiter; otherwise
        // only exact matches against the given characters do.
        if (delimiters == null) {
            return Character.isWhitespace(ch);
        }
        for (char delimiter : delimiters) {
            if (ch == delimiter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the caller's list in place by ascending position, then drops modules whose record is
     * null and modules whose record is a Collection with a non-null, empty item list. Each kept
     * module's position is lowered by the number of null-record modules before it, and the module
     * object itself is changed. With positions 0 to 3, where 1 has no record and 2 is an empty
     * collection, modules 0 and 3 are kept and 3 becomes position 2.
     */
    public static ArrayList<DisplayModule> sanitazeDisplayModuleList(ArrayList<DisplayModule> modulesList) {
        ArrayList<DisplayModule> filteredModules = new ArrayList<>();
        // we need to sort the modules in the ascending order
        Collections.sort(modulesList, new Comparator<DisplayModule>() {
            @Override
            public int compare(DisplayModule o1, DisplayModule o2) {
                // Plain ascending comparison on position; Collections.sort is stable, so equal
                // positions keep their original relative order.
                if (o1.position < o2.position) {
                    return -1;
                } else if (o1.position == o2.position) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // adjust offset to be smaller if some modules were deleted
        int positionDelta = 0;
        for (int i = 0; i < modulesList.size(); i++) {
            DisplayModule displayModule = modulesList.get(i);
            // module typed deleted, so we remove it and reduce an offset
            if (displayModule.getRecord() == null) {
                // Only null records add to the shift; skipped empty collections do not change it.
                positionDelta = positionDelta + 1;
            } else {
                // check if the collection is empty, in such case we skip it
                if (displayModule.getRecord() instanceof Collection &&
                        (((Collection) displayModule.getRecord()).getCollectionItems() != null &&
                                ((Collection) displayModule.getRecord()).getCollectionItems().size() == 0)) {
                } else {
                    // Reached for every non-null record except an empty collection, so a
                    // Collection whose item list is null is kept.
                    if (positionDelta > 0) {
                        displayModule.position = displayModule.position - positionDelta;
                    }
                    filteredModules.add(displayModule);
                }
            }
        }
        return filteredModules;
    }

    /**
     * Returns a grid span for an adapter position. Portrait always gets 2. In landscape, items
     * (positions after headerCount) are grouped in fives with spans 1, 1, 2, 1, 1, and a trailing
     * partial group of maxSpanSize % 5 items gets spans chosen by that remainder. With maxSpanSize
     * 13 and headerCount 1, positions 1 to 10 follow the pattern and positions 11, 12 and 13 get
     * 1, 1 and 2.
     */
    public static int calculateSpanSize(int position, int headerCount, int maxSpanSize) {
        // special span for portrait orientation
        int orientation = ViceApplication.getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 2;
        }

        // count only list items, without header, footer
        int countForItems = position - headerCount;
        // The number of items in each repeating span group.
        int kRowSpan = 5;

        // Tests i = 0, 5, 10, ... below maxSpanSize and returns the pattern span once i passes the
        // item index. This branch therefore covers indexes below the last multiple of five under
        // maxSpanSize: maxSpanSize 13 tests 0, 5 and 10, covering indexes 0 to 9.
        for (int i = 0; i < maxSpanSize; i += kRowSpan) {
            if (countForItems < i) {
                int calculatedPosition = countForItems % kRowSpan;
                if (calculatedPosition == 0) {
                    return 1;
                } else if (calculatedPosition == 1) {
                    return 1;
                } else if (calculatedPosition == 2) {
                    return 2;
                } else if (calculatedPosition == 3) {
                    return 1;
                } else if (calculatedPosition == 4) {
                    return 1;
                }
            }
        }

        // Size of the trailing group: 13 gives 3, and 10 gives 0.
        int kLastItemsCount = (maxSpanSize % 5) % kRowSpan;
        // With no remainder the tail still follows the five-item pattern: maxSpanSize 10 only
        // tests 0 and 5 in the loop, so indexes 5 to 9 arrive here.
        if (kLastItemsCount == 0) {
            int calculatedPosition = countForItems % kRowSpan;
            if (calculatedPosition == 0) {
                return 1;
            } else if (calculatedPosition == 1) {
                return 1;
            } else if (calculatedPosition == 2) {
                return 2;
            } else if (calculatedPosition == 3) {
                return 1;
            } else if (calculatedPosition == 4) {
                return 1;
            }
        } else if (kLastItemsCount == 1) {
            // A tail of one or two items gives span 2 to each; a tail of three gives 1, 1, 2 by
            // index within the group; a tail of four gives 1 to each.
            return 2;
        } else if (kLastItemsCount == 2) {
            return 2;
        } else if (kLastItemsCount == 3) {
            int calculatedPosition = countForItems % kRowSpan;
            if (calculatedPosition == 0) {
                return 1;
            } else if (calculatedPosition == 1) {
                return 1;
            } else {
                return 2;
            }
        } else if (kLastItemsCount == 4) {
            return 1;
        }
        // Reached when a remainder matches no case. For example, a position before headerCount
        // gives a negative index whose negative remainder matches no case, so with maxSpanSize 10
        // it gets 2.
        return 2;
    }

    public static boolean isPortrait() {
        int orientation = ViceApplication.getContext().getResources().getConfiguration().orientation;
        // Landscape and any other orientation value return false.
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static String getTimeOfDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Buckets the current hour in the device's default time zone: 0 to 5 is late_night, 6 to
        // 12 morning, 13 to 18 afternoon and 19 to 23 evening, so 13:30 counts as afternoon.
        int timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 0 && timeOfDay < 6) {
            return "late_night";
        } else if (timeOfDay >= 6 && timeOfDay < 13) {
            return "morning";
        } else if (timeOfDay >= 13 && timeOfDay < 19) {
            return "afternoon";
        } else if (timeOfDay >= 19) {
            return "evening";
        }
        return "";
    }

    public static String getTimeOfWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        Timber.d("dow: " + dayOfWeek);
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so 2 to 6 are Monday to
        // Friday, and 1 and 7 make up the weekend.
        switch (dayOfWeek) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return "weekday";
            case Calendar.SATURDAY:
            case 1:
                return "weekend";
        }
        return "";
    }

    public static String getWeekDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        Timber.d("dow: " + dayOfWeek);
        // Uses the same numbering, 1 = Sunday to 7 = Saturday, in the default time zone, mapping
        // each day to a lowercase English name; the empty string is returned only for values
        // outside 1 to 7.
        switch (dayOfWeek) {
            case Calendar.SATURDAY:
                return "saturday";
            case 1:
                return "sunday";
            case 2:
                return "monday";
            case 3:
                return "tuesday";
            case 4:
                return "wednesday";
            case 5:
                return "thursday";
            case 6:
                return "friday";
        }
        return "";
    }

    public static float getScreenSmallestWidth(DisplayMetrics displayMetrics) {
        int widthPx = displayMetrics.widthPixels;
        int heightPx = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        // Shorter screen side in dp, whatever the orientation: 1080 x 1920 px at density 3 gives
        // min(360, 640) = 360.
        float smallestWidth = Math.min(widthPx / density, heightPx / density);
        return smallestWidth;
    }

    /**
     * Creates a bitmap from a Drawable
     *
     * @param drawable the drawable containing the desired bitmap
     * @return The created bitmap
     */
    public static Bitmap createDrawableBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned, not a copy, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a color drawable that reports -1, is rendered
        // into a 1 x 1 bitmap.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the canvas size so the drawable fills the whole new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Creates a Bitmap from a given View with the input matrix and bounds
     *
     * @param view The View object to be drawn into a Bitmap
     * @param matrix The Matrix to be used in drawing
     * @param bounds The boundary used to create the Bitmap
     * @return The created bitmap
     */
    public static Bitmap createViewBitmap(View view, Matrix matrix, RectF bounds) {
        // Returns null when either rounded side of bounds is 0 or less. Otherwise the view is
        // drawn through the matrix into an ARGB_8888 bitmap, scaled so the pixel area stays within
        // MAX_IMAGE_SIZE. Bounds of 2048 x 1024 = 2,097,152 pixels give scale 0.5 and a 1024 x 512
        // bitmap. The caller's matrix is changed in place by the post-operations.
        Bitmap bitmap = null;
        final int width = Math.round(bounds.width());
        final int height = Math.round(bounds.height());
        if (width > 0 && height > 0) {
            final float scale = Math.min(1.0f,
                    ((float) MAX_IMAGE_SIZE / (float) (width * height)));
            // The translation is posted before the scale, so the bounds' top-left corner moves to
            // the origin first and the result then shrinks around (0, 0).
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap((int) ((float) width * scale),
                    (int) ((float) height * scale),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            canvas.concat(matrix);
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Whether the device has a Navigation Bar
     *
     * @param context Context of the application
     * @return if the device has a Navigation Bar
     */
    public static boolean hasNavBar(Context context) {
        Resources resources = context.getResources();
        // Uses the platform's config_showNavigationBar boolean when that resource exists, and its
        // value decides the result alone.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        // Check for keys
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        // Fallback when the resource is missing: an on-screen bar is assumed only when the device
        // has neither a hardware menu key nor a hardware back key.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Unbinds any Drawables given a View
     *
     * @param view The view to unbind drawables
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        // Clears the background
        if (view.getBackground() != null) {
            // Detaching the background's callback stops the drawable from holding on to the view
            // through invalidation callbacks.
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException,
        // so neither it nor its children are visited.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // Children are unbound before removeAllViews runs, so the loop still sees them; each
            // child's own subtree is cleared first (bottom-up).
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public static void tintMediaRouteButton(final int color, final CustomMediaRouteActionProvider customMediaRouteActionProvider) {
        // Does nothing when the provider or its media route button is null.
        if (customMediaRouteActionProvider != null && customMediaRouteActionProvider.getMediaRouteButton() != null) {
            customMediaRouteActionProvider.getMediaRouteButton().applyTint(color);
        }
    }

    /**
     * Gets the placeholder for a given channel
     *
     * @param context Context of the application
     * @param channel The Channel for which placeholder is selected
     * @param isLede  The placeholder for lede or channel
     * @return The placeholder drawable
     */
    public static Drawable getChannelPlaceHolder(Context context, String channel, boolean isLede) {
        // Picks a lede-style or show-style placeholder drawable by exact, case-sensitive channel
        // slug; some pairs of slugs share one drawable pair. A null or unknown channel falls
        // through to a single show placeholder, even when isLede is true.
        if (channel != null) {
            switch (channel) {
                case "noisey":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_noisey);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_noisey);
                    }
                case "i-d":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_id);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_id);
                    }
                case "viceland":
                case "vice":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_vice);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_vice);
                    }
                case "news":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_vicenews);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_vicenews);
                    }
                case "creators":
                case "tcp":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_creators);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_creators);
                    }
                case "sports":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_vicesports);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_vicesports);
                    }
                case "motherboard":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_motherboard);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_motherboard);
                    }
                case "munchies":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_munchies);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_munchies);
                    }
                case "tonic":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_tonic);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_tonic);
                    }
                case "broadly":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_broadly);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_broadly);
                    }
                case "waypoint":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_waypoint);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_waypoint);
                    }
                case "thump":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_thump);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_thump);
                    }
                case "impact":
                    if (isLede) {
                        return ContextCompat.getDrawable(context, R.drawable.empty_lede_placeholder_viceimpact);
                    } else {
                        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_viceimpact);
                    }
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.empty_show_placeholder_vice);
    }

    /**
     * Format the Channel name for Viewing
     *
     * @param channel The channel name
     * @return The formatted channel name
     */
    public static String formatChannel(String channel) {
        // A null channel gives an empty string. A few slugs map to fixed display names, some are
        // upper-cased whole, and any other value goes through whitespace-delimited capitalize, so
        // "tech news" becomes "Tech News" and "news" becomes "News".
        if (channel == null) {
            return "";
        }
        switch (channel) {
            case "vice-news":
                return "VICE News";
            case "i-d":
                return "i-D";
            case "sports":
                return "VICE Sports";
            case "vice":
            case "munchies":
            case "thump":
            case "viceland":
                return channel.toUpperCase();
            default:
                return capitalize(channel);
        }
    }

    public static void openNewTabOnWebView(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // set toolbar colors
        builder.setToolbarColor(Color.BLACK);
        // The primary toolbar is black and the secondary toolbar is white; launchUrl opens the
        // parsed URL through an ACTION_VIEW intent carrying these Custom Tabs extras.
        builder.setSecondaryToolbarColor(Color.WHITE);
        // build custom tabs intent
        CustomTabsIntent customTabsIntent = builder.build();
        // launch the url
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public static ArrayList<String> getContributorsNameArray(List<Contribution> contributions) {
        ArrayList<String> outlet = new ArrayList<>();
        // Collects contributor full names in list order, skipping null contributions, null
        // contributors and null or empty names; duplicates are kept. The list itself must be
        // non-null.
        for (int i = 0; i < contributions.size(); i++) {
            Contribution contribution = contributions.get(i);
            if (contribution != null) {
                if (contribution.contributor != null && contribution.contributor.full_name != null && !contribution.contributor.full_name.isEmpty()) {
                    outlet.add(contribution.contributor.full_name);
                }
            }
        }
        return outlet;
    }

    public static ArrayList<String> getTopicsNameArray(List<Topic> topics) {
        ArrayList<String> outlet = new ArrayList<>();
        // Collects topic names in list order, skipping null topics and null or empty names;
        // duplicates are kept and the list itself must be non-null.
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (topic != null) {
                if (topic.name != null && !topic.name.isEmpty()) {
                    outlet.add(topic.name);
                }
            }
        }
        return outlet;
    }

    public static StringBuilder getContributorsString(List<Contribution> contributions, String separator) {
        StringBuilder builder = new StringBuilder();
        // Joins the same names that getContributorsNameArray collects. The separator goes in only
        // once something has been written, so skipped entries leave no doubled or leading
        // separators: names "A", empty and "B" with ", " give "A, B".
        for (int i = 0; i < contributions.size(); i++) {
            Contribution contribution = contributions.get(i);
            if (contribution != null) {
                if (contribution.contributor != null && contribution.contributor.full_name != null && !contribution.contributor.full_name.isEmpty()) {
                    if (builder.length() > 0) {
                        builder.append(separator);
                    }
                    builder.append(contribution.contributor.full_name);
                }
            }
        }
        return builder;
    }

    public static StringBuilder getTopicsString(List<Topic> topics, String separator) {
        StringBuilder builder = new StringBuilder();
        // Same joining rule as getContributorsString, applied to topic names: null topics and
        // empty names add nothing, not even a separator.
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (topic != null) {
                if (topic.name != null && !topic.name.isEmpty()) {
                    if (builder.length() > 0) {
                        builder.append(separator);
                    }
                    builder.append(topic.name);
                }
            }
        }
        return builder;
    }

    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) throws IllegalArgumentException {
        ViewGroup.LayoutParams params;
        // Builds params of the parent's own class with the given width and height. The check uses
        // instanceof, so subclasses of the three layouts also qualify; any other parent, including
        // no parent at all, throws IllegalArgumentException.
        final ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(width, height);
        } else if (parent instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(width, height);
        } else if (parent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            throw new IllegalArgumentException("The PARENT of a FrameLayout container used" +
                    " by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. " +
                    "Please ensure that the container is inside one of these three supported view groups.");
        }
        return params;
    }

    public static int getReadTime(double wordCount) {
        // reading speed of 250 words per minute
        return (int) Math.round(wordCount / 250.0);
    }

    public static Date getDateInTimeZone(long timestamp, TimeZone tz) {
        try {
            // Formats the instant as wall-clock text in tz, then parses that text in the default
            // zone, so the resulting Date reads in the device zone as the original time read in
            // tz. A UTC 12:00 timestamp with a UTC-5 zone on a UTC device gives 07:00. The default
            // pattern has no seconds, so seconds and milliseconds are dropped.
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.setTimeZone(tz);
            String localTime = sdf.format(new Date(timestamp));
            // A fresh formatter is used here so that parsing happens in the default zone, not tz.
            return new SimpleDateFormat().parse(localTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure; the current time is returned in place of the
        // converted one.
        return new Date();
    }

    public static boolean isDateInCurrentWeek(Date date) {
        // Compares WEEK_OF_YEAR and YEAR of both dates, with both calendars using the default time
        // zone and locale, so which day starts a week depends on the locale.
        Calendar currentCalendar = Calendar.getInstance();
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        return week == targetWeek && year == targetYear;
    }

    public static Point getDisplayDimensions(Context context) {
        // Initiate our based variables
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics gives the app area, while getRealMetrics gives the full panel including
        // system bars.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Get the dimensions of the device
        int width = outMetrics.widthPixels;
        // getRealMetrics below overwrites outMetrics, so the app-area width and height are copied
        // out first.
        int height = outMetrics.heightPixels;
        display.getRealMetrics(outMetrics);

        int realHeight = outMetrics.heightPixels;
        int statusBarHeight = getStatusBarHeight();
        int navigationBarHeight = getNavigationBarHeight();
        int heightDifference = realHeight - height;

        int resultHeight = height;
        // If the height difference equals the navigation bar height, then we should subtract status bar from the height
        if (heightDifference == 0 || heightDifference == navigationBarHeight) {
            // Subtracts the status bar too. A 1920 px panel reporting 1794 px with a 126 px
            // navigation bar and a 63 px status bar gives 1794 - 63 = 1731; any other difference
            // keeps the reported height.
            resultHeight = height - statusBarHeight;
        }
        return new Point(width, resultHeight);
    }

    public static boolean matchesImageExtensions(String string) {
        // Substring test, not a suffix test: the extensions match anywhere in the string, such as
        // inside a path or query string, and matching is case-sensitive, so ".JPG" does not match.
        return string != null && (string.contains(".jpeg") || string.contains(".jpg") || string.contains(".png") || string.contains(".gif") || string.contains(".svg"));
    }

    public static Long dateInMillis(String date, String inputFormat) {
        // Parses with the given pattern in the default time zone and locale; on a ParseException
        // it prints the stack trace and returns -1.
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static String dateToFormatString(Long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Formats in UTC whatever the device zone is: 3,600,000 with pattern "HH:mm" gives
        // "01:00".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    /**
     * Clears the Glide Image from the ImageView,
     * checks the status of the Activity or FragmentActivity respectively
     */
    public static void clearImage(Context context, View view) {
        // Clears Glide's request and image on view. A null context or view does nothing, and a
        // destroyed activity returns early because Glide.with rejects destroyed activities.
        if (context != null && view != null) {
            if (context instanceof FragmentActivity && ((FragmentActivity) context).isDestroyed())
                return;
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            Glide.with(context).clear(view);
        }
    }

}
