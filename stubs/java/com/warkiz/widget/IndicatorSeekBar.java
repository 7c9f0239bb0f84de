/*
 * Stands in for the IndicatorSeekBar library (com.github.warkiz.widget): a seek bar whose
 * progress is a percentage and which can be made display-only.
 */
package com.warkiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private boolean userSeekAble = true;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserSeekAble(boolean seekAble) {
        userSeekAble = seekAble;
        setFocusable(seekAble);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return userSeekAble && super.onTouchEvent(event);
    }
}
