/*
 * Single-line TextView that animates a change of text: the caller sets the new text and then calls
 * next, which plays a 500 ms slide into place.
 */
package com.talrivel.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * One line of text; next() makes the text set after it scroll in from below.
 */
public class AutoVerticalScrollTextView extends TextView {

    private static final long SCROLL_DURATION = 500;

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void next() {
        // Y runs from 1f to 0f of the view's own height, so the text starts one full height lower;
        // X stays at 0.
        Animation scrollIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        scrollIn.setDuration(SCROLL_DURATION);
        startAnimation(scrollIn);
    }
}
