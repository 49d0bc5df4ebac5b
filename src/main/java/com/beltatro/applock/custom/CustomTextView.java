/*
 * Adds nothing to TextView; it has only the attribute constructor, so it can be inflated from XML
 * but not built in code from a context alone.
 */
package com.beltatro.applock.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the layouts use for their texts and text buttons.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
