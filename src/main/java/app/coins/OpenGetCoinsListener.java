/*
 * Click handler that starts GetCoinsActivity from the given MainActivity. Unlike the sheet's buy
 * button, it dismisses nothing, so the caller stays open underneath.
 */
package app.coins;

import android.content.Intent;
import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.MainActivity;

public class OpenGetCoinsListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenGetCoinsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, GetCoinsActivity.class);
        activity.startActivity(i);
    }
}
