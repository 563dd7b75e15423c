/*
 * Builds its four children in code in one row: the text, which takes the spare width, a spinner
 * for it, the button, and a spinner for the button. The text comes from android:text in the layout
 * attributes and is read once at construction. Both spinners start hidden until a caller turns
 * loading on.
 */
package com.allakore.swapnoroov.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One way to get coins: its text (android:text) with a spinner while it loads, and its button with
 * a spinner while the button's request runs.
 */
public class CoinsItemView extends LinearLayout {
    public final TextView text;
    public final ProgressBar progress;
    public final Button button;
    public final ProgressBar buttonProgress;

    public CoinsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only android.R.attr.text is asked for, so it sits at index 0. The array is recycled
        // right after reading, as TypedArray requires.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = new TextView(context);
        text.setText(attributes.getText(0));
        attributes.recycle();
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        button = new Button(context);
        buttonProgress = new ProgressBar(context);
        buttonProgress.setVisibility(GONE);
        // A width of 0 with weight 1 lets the text fill whatever space the other three children
        // leave.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(progress);
        addView(button);
        addView(buttonProgress);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the text's space, so the row does not shift when
        // loading ends.
        text.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    public void setButtonVisible(int visibility) {
        button.setVisibility(visibility);
    }

    public void setButtonLoading(boolean loading) {
        // While loading, the button stays visible but disabled so it cannot be clicked again; only
        // setButtonVisible changes its visibility.
        button.setEnabled(!loading);
        buttonProgress.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setButtonText(String value) {
        button.setText(value);
    }
}
