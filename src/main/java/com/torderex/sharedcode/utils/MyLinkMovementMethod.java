/*
 * Routes touches and D-pad or Enter keys on a TextView to TouchAndClickableSpans. A touch finds
 * the span under the finger, passes the raw event to it through onTouch (and a null event to the
 * previous span once the finger leaves it), selects it on down and clicks it on up. Key navigation
 * uses the buffer's Selection as a cursor: up and left step to the previous visible span, down and
 * right to the next, and center or Enter clicks the single span inside a non-empty selection. A
 * FROM_BELOW marker, set when focus arrives backward, makes navigation start from the end of the
 * text.
 */
package com.torderex.sharedcode.utils;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torderex.sharedcode.utils.viewwidgets.TouchAndClickableSpan;

import timber.log.Timber;

/**
 * Movement method that forwards touch and click events to TouchAndClickableSpans
 * and supports key navigation between them.
 */
public class MyLinkMovementMethod extends ScrollingMovementMethod {
    /**
     * Span that received the latest touch event, kept across events so it can be sent a null event
     * when the touch moves off it.
     */
    TouchAndClickableSpan currentLink;

    private static final int CLICK = 1;
    private static final int UP = 2;
    private static final int DOWN = 3;

    @Override
    protected boolean handleMovementKey(TextView widget, Spannable buf,
                                        int keyCode, int movementMetaState, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only an unmodified first ACTION_DOWN may click; repeats, modifiers or a failed
                // click fall through to normal scrolling.
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getRepeatCount() == 0 && action(CLICK, widget, buf)) {
                        return true;
                    }
                }
                break;
        }

        return super.handleMovementKey(widget, buf, keyCode, movementMetaState,
                event);
    }

    @Override
    protected boolean up(TextView widget, Spannable buf) {
        if (action(UP, widget, buf)) {
            return true;
        }

        return super.up(widget, buf);
    }

    @Override
    protected boolean down(TextView widget, Spannable buf) {
        if (action(DOWN, widget, buf)) {
            return true;
        }

        return super.down(widget, buf);
    }

    @Override
    protected boolean left(TextView widget, Spannable buf) {
        // Left reuses the UP search and right the DOWN search, so horizontal keys also step
        // between links in text order.
        if (action(UP, widget, buf)) {
            return true;
        }

        return super.left(widget, buf);
    }

    @Override
    protected boolean right(TextView widget, Spannable buf) {
        if (action(DOWN, widget, buf)) {
            return true;
        }

        return super.right(widget, buf);
    }

    private boolean action(int what, TextView widget, Spannable buf) {
        Layout layout = widget.getLayout();
        Timber.d("Action");
        // The visible range is the scroll offset plus the view height minus vertical padding; only
        // spans on lines lineTop through lineBot are candidates for UP and DOWN.
        int padding = widget.getTotalPaddingTop() +
                widget.getTotalPaddingBottom();
        int areaTop = widget.getScrollY();
        int areaBot = areaTop + widget.getHeight() - padding;

        int lineTop = layout.getLineForVertical(areaTop);
        int lineBot = layout.getLineForVertical(areaBot);

        int first = layout.getLineStart(lineTop);
        int last = layout.getLineEnd(lineBot);

        TouchAndClickableSpan[] links = buf.getSpans(first, last,
                TouchAndClickableSpan.class);

        int selStart = Selection.getSelectionStart(buf);
        int selEnd = Selection.getSelectionEnd(buf);

        int start;
        int end;

        // Normalizes the selection so start <= end, whichever way it was made.
        if (selStart < selEnd) {
            start = selStart;
            end = selEnd;
        } else {
            start = selEnd;
            end = selStart;
        }

        // With no selection, a FROM_BELOW marker puts the cursor at the end of the text, so UP
        // picks the last visible link first.
        if (start < 0) {
            int bufferSpanStart = buf.getSpanStart(FROM_BELOW);
            if (bufferSpanStart >= 0) {
                end = start = buf.length();
            }
        }

        // A cursor past the visible text collapses to MAX_VALUE; with start == end, UP and DOWN
        // then accept every visible link.
        if (start > last) {
            end = start = Integer.MAX_VALUE;
        }

        // A cursor above the visible text collapses to -1, which likewise lets both searches
        // accept every visible link.
        if (end < first) {
            end = start = -1;
        }

        switch (what) {
            case CLICK:
                // CLICK needs a non-empty selection that overlaps exactly one span; none or
                // several do nothing.
                if (start == end) {
                    return false;
                }
                links = buf.getSpans(start, end, TouchAndClickableSpan.class);

                if (links.length != 1)
                    return false;

                links[0].onClick(widget);
                break;

            case UP:

                int bestStart = -1;
                int bestEnd = -1;

                for (int i = 0; i < links.length; i++) {
                    int linkEnd = buf.getSpanEnd(links[i]);

                    // Picks the link ending furthest right among those ending before the selection
                    // end: with links 0–5 and 10–15 and selection 10–15, only 5 < 15 qualifies, so
                    // 0–5 is chosen.
                    if (linkEnd < end || end == start) {
                        if (linkEnd > bestEnd) {
                            bestStart = buf.getSpanStart(links[i]);
                            bestEnd = linkEnd;
                        }
                    }
                }

                if (bestStart >= 0) {
                    // Selection is set end-to-start for backward movement; the highlighted range
                    // is the same.
                    Selection.setSelection(buf, bestEnd, bestStart);
                    return true;
                }

                break;
            case DOWN:
                bestStart = Integer.MAX_VALUE;
                bestEnd = Integer.MAX_VALUE;

                for (int i = 0; i < links.length; i++) {
                    int linkStart = buf.getSpanStart(links[i]);

                    // Mirror of UP, taking the nearest link starting after the selection start:
                    // selection 0–5 with links 0–5 and 10–15 moves to 10–15.
                    if (linkStart > start || start == end) {
                        if (linkStart < bestStart) {
                            bestStart = linkStart;
                            bestEnd = buf.getSpanEnd(links[i]);
                        }
                    }
                }

                // bestEnd still at MAX_VALUE means no link qualified, so the superclass handles
                // the key.
                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buf, bestStart, bestEnd);
                    return true;
                }

                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        Timber.d("onTouchEvent");

        // Maps the touch point to layout coordinates by removing padding and adding scroll, then
        // to a character offset.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // An empty range at off matches spans touching that offset; if several match, only the
        // first returned is used.
        TouchAndClickableSpan[] links = buffer.getSpans(off, off,
                TouchAndClickableSpan.class);
        Timber.d("off: " + off);
        Timber.d("link length: " + links.length);
        Timber.d("currentLink null?: " + (currentLink == null));
        if (links.length > 0) {
            currentLink = links[0];
            currentLink.onTouch(widget, event);
        } else {
            // Off any link, the previously touched link is sent a null event once and then
            // forgotten.
            if (currentLink != null) {
                currentLink.onTouch(widget, null);
                currentLink = null;
            }
        }

        switch (action) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }
                    // Consumed on a link so the scrolling superclass does not also act; touches
                    // off links clear the selection and go to the superclass.
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);

        text.removeSpan(FROM_BELOW);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);

        if ((dir & View.FOCUS_BACKWARD) != 0) {
            // Zero-width marker at offset 0 that action() checks when there is no selection.
            text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(FROM_BELOW);
        }
    }

    public static MovementMethod getInstance() {
        // One instance is created on first call and reused, so currentLink is shared by every
        // TextView using it.
        if (sInstance == null)
            sInstance = new MyLinkMovementMethod();

        return sInstance;
    }

    private static Object FROM_BELOW = new NoCopySpan.Concrete();
    private static MyLinkMovementMethod sInstance;

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }
}
