/*
 * Builds a framework alert dialog, not appcompat's own dialog class, from the parameters the
 * builder collects; show() creates and then shows it.
 */
package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for the appcompat library's alert dialog: a thin layer over the framework's
 * {@link android.app.AlertDialog}, built from {@link AlertController.b_2} parameters.
 */
public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int iconId) {
            a.c = iconId;
            return this;
        }

        public Builder setTitle(int titleId) {
            a.e = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            a.g = context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.g = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.n = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            a.l = text;
            a.m = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            a.i = context.getText(textId);
            a.j = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (a.c != 0) dialog.setIcon(a.c);
            dialog.setTitle(a.e);
            dialog.setMessage(a.g);
            // Unlike the library, which also makes a cancelable dialog close on an outside touch,
            // this stub only sets cancelable.
            dialog.setCancelable(a.n);
            if (a.l != null) dialog.setButton(BUTTON_POSITIVE, a.l, a.m);
            if (a.i != null) dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
