/*
 * Drives a rewarded ad for GetCoinsActivity's watchAdItem. The ad is shown as soon as it loads,
 * and the button's loading state is cleared when the ad opens or fails. A reward result's a() is
 * handed to GetCoinsActivity.giveReward. Load and failure events are ignored once the activity is
 * finishing, so no ad or dialog is shown over a closing screen. Closing the ad does nothing.
 */
package app.coins;

import androidx.appcompat.app.AlertDialog;

import app.billing.RewardedAdLoader;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;

public class GetCoinsAdCallback implements RewardedAdLoader.RewardedAdListener {
    public final GetCoinsActivity activity;
    /**
     * The loader whose showAd is called once it reports a load.
     */
    public final RewardedAdLoader ad;

    public GetCoinsAdCallback(GetCoinsActivity activity, RewardedAdLoader ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdOpened() {
        this.activity.watchAdItem.setButtonLoading(false);
    }

    @Override
    public void onRewarded(c.c.b.a.a.e0.a_2 result) {
        GetCoinsActivity.giveReward(this.activity, result.a());
    }

    @Override
    public void onAdLoaded() {
        if(!this.activity.isFinishing()) {
            ad.showAd();
        }
    }

    @Override
    public void onAdClosed() { }

    @Override
    public void onAdFailed() {
        if(!this.activity.isFinishing()) {
            this.activity.watchAdItem.setButtonLoading(false);
            this.activity.dialog = new AlertDialog
                    .Builder(this.activity)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.message_not_have_any_ads_available)
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
