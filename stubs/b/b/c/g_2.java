package b.b.c;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the appcompat library's short-named alert dialog: only its builder, the same
 * {@link AlertDialog.Builder} under the short method names the code calls.
 */
public class g_2 {

    public static class a_2 extends AlertDialog.Builder {

        public a_2(android.content.Context context) {
            super(context);
        }

        /** Title. */
        public a_2 e(int titleId) {
            setTitle(titleId);
            return this;
        }

        /** Message. */
        public a_2 b(int messageId) {
            setMessage(messageId);
            return this;
        }

        /** Shows the dialog and returns it. */
        public AlertDialog f() {
            return show();
        }
    }
}
