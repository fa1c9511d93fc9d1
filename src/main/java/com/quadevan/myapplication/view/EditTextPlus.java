/*
 * Lets layouts name an EditText subclass; only the two-argument constructor, the one layout
 * inflation calls, is declared.
 */
package com.quadevan.myapplication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText inflated from layouts; it adds nothing to the framework widget.
 */
public class EditTextPlus extends EditText {

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
