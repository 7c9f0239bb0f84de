/*
 * Applies the regular default typeface after each constructor's super call, so any typeface that
 * layout attributes set during inflation is replaced.
 */
package com.obnoto.paybox.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the regular system typeface.
 */
public class CustomTextview extends AppCompatTextView {
    public CustomTextview(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT);
    }
}
