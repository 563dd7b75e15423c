/*
 * Closes the GetCoinsActivity it was built with by calling finish on it whenever the view is
 * clicked.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;

public class CloseActivityClickListener implements View.OnClickListener{
    public final GetCoinsActivity activity;

    public CloseActivityClickListener(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
