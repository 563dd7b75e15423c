package b.j.b;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the support library's dialog helper: dismisses a dialog that is showing.
 */
public class b_2 {

    public static void v(Activity activity, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
