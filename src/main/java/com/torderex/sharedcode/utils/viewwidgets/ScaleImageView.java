/*
 * Image view that fills its frame with the drawable and pins it to the top or bottom edge. The
 * pinned edge comes from the first ScaleImageView styleable attribute, read once in the
 * constructor. Each setFrame rebuilds the image matrix from the new frame and the drawable's
 * intrinsic size, then applies the frame.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torderex.sharedcode.R;

public class ScaleImageView extends AppCompatImageView{

    private MatrixCropType mMatrixType = MatrixCropType.TOP_CENTER;

    private enum MatrixCropType{
        TOP_CENTER(0), BOTTOM_CENTER(1);

        private int mValue;

        MatrixCropType(int value){
            this.mValue = value;
        }

        /**
         * Unknown values fall back to TOP_CENTER, the same as the field default.
         */
        public static MatrixCropType fromValue(int value){
            for(MatrixCropType type : MatrixCropType.values()){
                if(type.mValue == value){
                    return type;
                }
            }
            return TOP_CENTER;
        }
    }

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(attrs != null){
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ScaleImageView,
                    0, 0);
            try {
                // Attribute index 0 of the styleable; when the attribute is absent it reads as 0,
                // which maps to TOP_CENTER.
                mMatrixType = MatrixCropType.fromValue(a.getInteger(0, 0));
            } finally {
                a.recycle();
            }
        }


    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() != null) {
            float frameWidth = r - l;
            float frameHeight = b - t;

            float bitmapWidth = (float)getDrawable().getIntrinsicWidth();
            float bitmapHeight = (float)getDrawable().getIntrinsicHeight();

            float scale = 1.0f;

            // The scale only grows, and only when the frame is larger than the drawable in some
            // dimension; a drawable larger in both dimensions keeps scale 1. Example: a 1080x600
            // frame and a 540x400 drawable give max(2.0, 1.5) = 2, so the image becomes 1080x800.
            if (frameWidth > bitmapWidth || frameHeight > bitmapHeight) {
                scale = Math.max(frameWidth / bitmapWidth, frameHeight / bitmapHeight);
            }

            float scaledBitmapWidth = bitmapWidth * scale;
            float scaledBitmapHeight = bitmapHeight * scale;

            Matrix imageMatrix = getImageMatrix();

            imageMatrix.setScale(scale, scale, 0.0f, 0.0f);

            switch (mMatrixType) {
                case TOP_CENTER:
                    imageMatrix.postTranslate((frameWidth - scaledBitmapWidth) / 2, 0.0f);
                    break;
                case BOTTOM_CENTER:
                    // In that example y = 600 - 800 = -200, which moves the image up until its
                    // bottom edge meets the frame's; TOP_CENTER keeps y at 0 and crops the bottom
                    // 200 pixels instead.
                    imageMatrix.postTranslate((frameWidth - scaledBitmapWidth) / 2, frameHeight - scaledBitmapHeight);
                    break;
            }

            setImageMatrix(imageMatrix);
        }

        return super.setFrame(l, t, r, b);
    }
}
