/*
 * Dialog button handler that passes the activity to the interstitial's d method. It does so only
 * when adPolicy.canShowAd() is true and the activity's interstitialAd field is set; otherwise the
 * click does nothing.
 */
package app.coins;

import android.content.DialogInterface;

import com.allakore.swapnoroov.MainActivity;

import c.c.b.a.a.a0.a_2;

public class PromptClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PromptClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.adPolicy.canShowAd()) {
            a_2 ad = activity.interstitialAd;
            if (ad != null) {
                ad.d(activity);
            }
        }
    }
}
