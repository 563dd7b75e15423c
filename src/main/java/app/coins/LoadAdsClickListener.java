/*
 * On click, sets the watch-ad button to loading, builds three rewarded-ad loaders chained as
 * fallbacks, and loads only the first; each later loader loads only when the one before it fails.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;

import app.billing.RewardedAdLoader;

public class LoadAdsClickListener implements View.OnClickListener {
    public final GetCoinsActivity activity;

    public LoadAdsClickListener(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.watchAdItem.setButtonLoading(true);
        RewardedAdLoader firstAd = new RewardedAdLoader(activity, "REWARDED_AD_UNIT_ID_1");
        RewardedAdLoader secondAd = new RewardedAdLoader(activity, "REWARDED_AD_UNIT_ID_2");
        RewardedAdLoader thirdAd = new RewardedAdLoader(activity, "REWARDED_AD_UNIT_ID_3");
        // Each ad unit falls back to the next one when it fails to load
        firstAd.listener = new FirstRewardAdListener(activity, secondAd, firstAd);
        secondAd.listener = new SecondRewardAdListener(activity, thirdAd, secondAd);
        // The third unit has no further fallback, so its callback receives only its own loader.
        thirdAd.listener = new GetCoinsAdCallback(activity, thirdAd);
        firstAd.loadAd();
    }
}
