/*
 * Dialog button handler that calls finishAffinity on the owner's activity for whichever button is
 * pressed. This finishes that activity and the ones below it that share its task affinity.
 */
package app.coins;

import android.content.DialogInterface;

public class FinishAffinityListener implements DialogInterface.OnClickListener {
    public final MainActivityListener owner;

    public FinishAffinityListener(MainActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finishAffinity();
    }
}
