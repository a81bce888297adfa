/*
 * Seek bar that draws a short white tick at each cue point on top of the normal track. Callers set
 * the duration and the cue times in the same unit, and onDraw maps each time to an x position
 * within the width between the paddings.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CuePointsSeekBar extends SeekBar {

  private float duration;
  private float cuePoints[];
  private Paint paint;

  public CuePointsSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint = new Paint();
    paint.setColor(Color.WHITE);
  }

  public void setDuration(float duration) {
    this.duration = duration;
  }

  public void setCuePoints(float[] cuePoints) {
    this.cuePoints = cuePoints;
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float padding = this.getWidth();

    // setCuePoints must receive an array before the first draw, because its length is read here.
    // Example: width 1000, paddings 20, cue 30 of duration 120 gives div 0.25 and pos 240, so a
    // line is drawn at x 260 from y 0 to 20.
    for (int i = 0; i < cuePoints.length; ++i) {
      float div = cuePoints[i] / duration;
      float pos = ((padding - getPaddingLeft() - getPaddingRight()) * div);
      canvas.drawLine(pos + getPaddingLeft(), 0, pos + getPaddingLeft(), 20, paint);
    }
  }
}
