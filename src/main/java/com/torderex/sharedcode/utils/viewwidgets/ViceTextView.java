/*
 * Text view whose typeface and text come from its ViceTextView styleable attributes, resolved once
 * in each constructor through TypefaceManager.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.TypefaceManager;

public class ViceTextView extends AppCompatTextView {
    // warning: do not define your own "android:text" field inside any layout containing ViceTextView.
    // It is overwritten by the text read from the ViceTextView attributes.
    public ViceTextView(Context ctx) {
        super(ctx);
        onInitTypeface(ctx, null, 0);
    }

    public ViceTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        onInitTypeface(ctx, attrs, 0);
    }

    public ViceTextView(Context ctx, AttributeSet attrs, int defaultStyle) {
        super(ctx, attrs, defaultStyle);
        onInitTypeface(ctx, attrs, defaultStyle);
    }

    private void onInitTypeface(Context context, AttributeSet attrs, int defStyle) {
        // In edit mode, construction stops here, so previews keep the default typeface and the
        // layout's own text.
        if(isInEditMode()) return;

        int textStyle = -1;
        String text = "";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViceTextView, defStyle, 0);
            // Index 1 holds the style value and index 0 the text; a style absent from the
            // attributes reads as 0, while views created in code pass -1.
            textStyle = a.getInt(1, 0);
            text = a.getString(0);
            a.recycle();
        }
        setTypeface(TypefaceManager.obtaintTypeface(context, textStyle));
        // With attributes but no text entry this passes null, which clears any android:text the
        // superclass already set.
        setText(text);
    }
}
