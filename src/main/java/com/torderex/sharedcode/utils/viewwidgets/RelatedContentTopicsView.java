/*
 * Renders a list of topics as tappable badge images inside one text view, where each image opens a
 * feed for its topic. setTopics removes duplicate topics, draws each name into a styled TextView,
 * turns that view into a bitmap with convertViewToDrawable and places the bitmap as an ImageSpan
 * over the name's characters. A click span over the same range tints the badge while it is pressed
 * and starts ContentFeedsActivity when it is tapped. After the text is set, the widget's height is
 * resized to fit its line count.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.utils.MyLinkMovementMethod;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;

import java.util.ArrayList;

import timber.log.Timber;

public class RelatedContentTopicsView extends LinearLayout {
  /**
   * Bound in onFinishInflate, so it is null until inflation finishes; setTopics must not run
   * before then.
   */
  @BindView(R.id.related_topics_list) ViceTextView topicsList;
  ArrayList<Topic> topics;

  public RelatedContentTopicsView(Context context) {
    super(context);
  }

  /**
   * Only this constructor inflates the layout, so topicsList is only available when the view is
   * created from XML.
   */
  public RelatedContentTopicsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.related_content_topics_view, this, true);
  }

  public RelatedContentTopicsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * Duplicates are dropped using Topic's equals, keeping the first occurrence in its original
   * order; topics whose name is null are skipped.
   */
  public void setTopics(final ArrayList<Topic> topics){
    this.topics = topics;
    ArrayList<Topic> tempList = new ArrayList<Topic>();
    for (Topic topic : topics) {
      if(!tempList.contains(topic)){
        tempList.add(topic);
      }
    }

    SpannableStringBuilder sb = new SpannableStringBuilder();
    ArrayList<TouchAndClickableSpan> drawables = new ArrayList<>();
    for (int i=0; i<tempList.size(); i++ ){
      final Topic topicSpan = tempList.get(i);
      if(topicSpan.name!=null) {
        final String stringToSpan = topicSpan.name.toUpperCase();
        TextView tv = createContactTextView(stringToSpan);
        final BitmapDrawable bd = (BitmapDrawable) convertViewToDrawable(tv);

        // The bounds must be set explicitly for the ImageSpan to take up the bitmap's full size
        // when drawn.
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        String contentBetweenTags = "  ";
        sb.append(stringToSpan + contentBetweenTags);
        ImageSpan imageSpan = new ImageSpan(bd);

        TouchAndClickableSpan clickSpan = new TouchAndClickableSpan() {
          Drawable drawable = bd;
          @Override
          public void onTouch(View widget, final MotionEvent event) {
            Timber.d("MyLink TouchAndClickableSpan touched" + stringToSpan);
            ((Activity) RelatedContentTopicsView.this.getContext()).runOnUiThread(new Runnable() {
              public void run() {
                if( event == null || event.getAction() == MotionEvent.ACTION_UP  || event.getAction() == MotionEvent.ACTION_CANCEL){
                  drawable.setColorFilter(0, android.graphics.PorterDuff.Mode.SRC_ATOP);
                  RelatedContentTopicsView.this.topicsList.setBackgroundColor(Color.TRANSPARENT);
                  Timber.d("MyLink MotionEvent SetTransparent");
                } else {
                  drawable.setColorFilter(Color.argb(100, 100, 100, 100), android.graphics.PorterDuff.Mode.SRC_ATOP);
                  RelatedContentTopicsView.this.topicsList.setBackgroundColor(Color.TRANSPARENT);
                  Timber.d("MyLink MotionEvent touching");
                }
              }
            });
          }

          @Override
          public void onClick(View view) {
            Timber.d("TouchAndClickableSpan clicked: " + stringToSpan);
            drawable.setColorFilter(0, android.graphics.PorterDuff.Mode.SRC_ATOP);
            RelatedContentTopicsView.this.topicsList.setBackgroundColor(Color.TRANSPARENT);

            Intent channelIntent = new Intent(getContext(), ContentFeedsActivity.class);
            channelIntent.putExtra("topic", topicSpan);
            getContext().startActivity(channelIntent);
          }
        };

        drawables.add(clickSpan);

        // The span covers the name and leaves the two trailing spaces as a gap; for "NEWS" added
        // to an empty builder, the length becomes 6 and the span covers 0 to 4.
        sb.setSpan(imageSpan, sb.length() - stringToSpan.length() - 2, sb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicsList.setMovementMethod(MyLinkMovementMethod.getInstance());
        sb.setSpan(clickSpan, sb.length() - stringToSpan.length() - 2, sb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each loop pass replaces this listener, so only the last one stays set, but it walks the
        // shared drawables list and resets every badge.
        topicsList.setOnTouchListener(new View.OnTouchListener(){
          @Override public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP  || event.getAction() == MotionEvent.ACTION_CANCEL) {
              Timber.d("REsetDrawables");
              for (TouchAndClickableSpan span : drawables)
                span.onTouch(null,event);
              RelatedContentTopicsView.this.topicsList.setBackgroundColor(Color.TRANSPARENT);

              // Sends a synthetic ACTION_DOWN at the text view's far corner, which is its width
              // and height, and recycles the event after dispatch.
              long downTime = SystemClock.uptimeMillis();
              long eventTime = SystemClock.uptimeMillis() + 100;
              float x = RelatedContentTopicsView.this.topicsList.getWidth();
              float y = RelatedContentTopicsView.this.topicsList.getHeight();
              int metaState = 0;
              MotionEvent motionEvent = MotionEvent.obtain(
                  downTime,
                  eventTime,
                  MotionEvent.ACTION_DOWN,
                  x,
                  y,
                  metaState
              );
              RelatedContentTopicsView.this.topicsList.dispatchTouchEvent(motionEvent);
              motionEvent.recycle();
            }
            // Returning false lets the movement method still receive the event and fire the span
            // clicks.
            return false;
          }
        });


      }
    }
    topicsList.setText(sb);
    // Allows 45dp per rendered line; this requires the view to already have layout params from a
    // parent.
    getLayoutParams().height = topicsList.getLineCount()* ViewHelper.dpToPx(45);
  }

  public TextView createContactTextView(String text) {
    TextView tv = new TextView(getContext());
    tv.setText(text);
    tv.setTypeface(TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/OpenSans-Bold.ttf"));
    // The unit is scaled sp, and the large size decides the resolution of the badge bitmap.
    tv.setTextSize(40);
    tv.setTextColor(Color.BLACK);
    tv.setBackgroundResource(R.drawable.related_topic_background);
    return tv;
  }

  public static Object convertViewToDrawable(View view) {
    // An UNSPECIFIED spec lets the view measure at its natural size, which then sets the bitmap's
    // width and height.
    int spec = View.MeasureSpec.makeMeasureSpec(0/* any */, View.MeasureSpec.UNSPECIFIED);
    view.measure(spec, spec);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.translate(-view.getScrollX(), -view.getScrollY());
    view.draw(c);
    view.setDrawingCacheEnabled(true);
    Bitmap cacheBmp = view.getDrawingCache();
    // A mutable copy is made before the drawing cache is destroyed, so the returned drawable does
    // not depend on that cache.
    Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
    view.destroyDrawingCache();

    BitmapDrawable bd = new BitmapDrawable(viewBmp);
    return bd;
  }

}
