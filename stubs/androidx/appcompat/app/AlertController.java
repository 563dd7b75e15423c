package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for the appcompat library's alert controller: only its dialog parameters, which
 * {@link AlertDialog.Builder} fills and turns into a framework alert dialog.
 */
public class AlertController {

    /** The parameters of one dialog. */
    public static class b_2 {
        /** Icon resource, 0 for none. */
        public int c;
        /** Title. */
        public CharSequence e;
        /** Message. */
        public CharSequence g;
        /** Negative button text and its listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Positive button text and its listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener m;
        /** Cancelable. */
        public boolean n = true;
    }
}
