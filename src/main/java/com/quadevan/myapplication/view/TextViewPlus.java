/*
 * Lets layouts name a TextView subclass; only the two-argument constructor, the one layout
 * inflation calls, is declared.
 */
package com.quadevan.myapplication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView inflated from layouts; it adds nothing to the framework widget.
 */
public class TextViewPlus extends TextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
