/*
 * Starts a billing purchase of the 1000_credits product through the activity's billingManager each
 * time the view is clicked.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;

public class Buy1000ClickListener implements View.OnClickListener{
    public final GetCoinsActivity activity;

    public Buy1000ClickListener(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.billingManager.purchase("1000_credits");
    }
}
