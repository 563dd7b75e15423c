/*
 * Keeps the value and the loading flag separately and redraws the text from both on every change.
 * A value set while loading therefore only shows once loading is turned off.
 */
package com.allakore.swapnoroov.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The coins balance: its value, or an ellipsis while it loads.
 */
public class BalanceView extends TextView {
    private int value;
    private boolean loading;

    public BalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        show();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        show();
    }

    private void show() {
        setText(loading ? "…" : String.valueOf(value));
    }
}
