package c.c.b.b.f;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Stand-in for the material library's bottom sheet dialog: a framework {@link Dialog} laid at the
 * bottom of the screen, full width.
 */
public class b_2 extends Dialog {

    public b_2(Context context) {
        super(context);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Lacks the drag and swipe-to-dismiss of material's bottom sheet dialog.
        super.setContentView(layoutResId);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
