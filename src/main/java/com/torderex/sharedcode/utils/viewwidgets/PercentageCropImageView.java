/*
 * Computes its image matrix each time the frame is set, from the drawable's intrinsic size and the
 * view's size, so a layout pass is what applies a new offset, and the setter requests one.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Scales its image to fill the view (like centerCrop) and places the crop vertically: an offset
 * of 0 keeps the top of the image, 100 the bottom, 50 the centre.
 */
public class PercentageCropImageView extends AppCompatImageView {

    private int cropYCenterOffsetPct = 50;

    public PercentageCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Values outside 0 to 100 are not clamped; they move the crop window past the image's top or
     * bottom edge.
     */
    public void setCropYCenterOffsetPct(int cropYCenterOffsetPct) {
        this.cropYCenterOffsetPct = cropYCenterOffsetPct;
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        // Without a drawable, or with one that has no intrinsic size such as a plain colour, the
        // previous matrix is kept.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float viewWidth = r - l;
            float viewHeight = b - t;
            // The larger ratio makes the image cover the view both ways: a 1000x500 image in a
            // 300x300 view gives scale 0.6, drawn at 600x300.
            float scale = Math.max(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
            float extraHeight = drawable.getIntrinsicHeight() * scale - viewHeight;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Width overflow is split evenly between both sides, and height overflow is shifted up
            // by the offset percentage: a 300x600 scaled image in a 300x300 view at offset 50
            // moves up 150 and shows the middle.
            matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2, -extraHeight * cropYCenterOffsetPct / 100f);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
