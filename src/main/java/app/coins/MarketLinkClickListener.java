/*
 * Opens the store page for activity.appId when a dialog button is clicked. It tries the market:
 * scheme first and falls back to the https Play Store page when no installed app handles that
 * scheme.
 */
package app.coins;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.allakore.swapnoroov.MainActivity;

public class MarketLinkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MarketLinkClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // appId is appended as is, without encoding.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.appId)));
        } catch (ActivityNotFoundException anfe) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.appId)));
        }
    }
}
