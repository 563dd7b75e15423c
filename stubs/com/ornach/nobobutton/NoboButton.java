package com.ornach.nobobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the NoboButton library's styled button: a plain framework {@link Button}.
 */
public class NoboButton extends Button {

    /**
     * Only framework Button attributes take effect; none of the library's own styling attributes
     * are read.
     */
    public NoboButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
