/*
 * Sets the bold default typeface after each constructor's super call, so the view looks the same
 * whether built in code or inflated from XML, where the two-argument constructor runs.
 */
package com.obnoto.paybox.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the bold system typeface.
 */
public class CustomTextSemiBold extends AppCompatTextView {
    public CustomTextSemiBold(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public CustomTextSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
