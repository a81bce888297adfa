/*
 * Switch whose typeface and text come from the ViceTextView styleable attributes. Every
 * constructor resolves them, getting the typeface from TypefaceManager for the style value.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.TypefaceManager;

public class ViceSwitchCompat extends SwitchCompat {
    //warning: do not define your own "android:text" field inside any layout containing ViceSwitchCompat.
    //It is overwritten by the text read from the ViceTextView attributes.
    public ViceSwitchCompat(Context ctx) {
        super(ctx);
        onInitTypeface(ctx, null, 0);
    }

    public ViceSwitchCompat(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        onInitTypeface(ctx, attrs, 0);
    }

    public ViceSwitchCompat(Context ctx, AttributeSet attrs, int defaultStyle) {
        super(ctx, attrs, defaultStyle);
        onInitTypeface(ctx, attrs, defaultStyle);
    }

    private void onInitTypeface(Context context, AttributeSet attrs, int defStyle) {
        // In layout previews, construction stops here, so no custom typeface or attribute text is
        // applied.
        if(isInEditMode()) return;

        // Without attributes, the style stays -1 and the text stays empty; with attributes, a
        // missing style reads as 0.
        int textStyle = -1;
        String text = "";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViceTextView, defStyle, 0);
            textStyle = a.getInt(1, 0);
            // This returns null when the text attribute is absent, and setText(null) below then
            // leaves the switch with no text.
            text = a.getString(0);
            a.recycle();
        }
        setTypeface(TypefaceManager.obtaintTypeface(context, textStyle));

        // Every constructor reaches this call, so it replaces any text the superclass took from
        // the layout.
        setText(text);
    }
}
