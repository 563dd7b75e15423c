/*
 * Starts a billing purchase of the 2000_credits product through the activity's billingManager each
 * time the view is clicked.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;

public class Buy2000ClickListener implements View.OnClickListener{
    public final GetCoinsActivity activity;

    public Buy2000ClickListener(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.billingManager.purchase("2000_credits");
    }
}
