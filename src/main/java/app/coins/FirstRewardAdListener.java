/*
 * Drives the first step of a rewarded-ad chain. When its own loader finishes loading, the ad is
 * shown; when loading fails, the next loader is started. A granted reward passes reward.a() to
 * GetCoinsActivity.giveReward, and opening the ad ends the watch-ad button's loading state.
 */
package app.coins;

import com.allakore.swapnoroov.GetCoinsActivity;

import app.billing.RewardedAdLoader;

/**
 * Listener for the first ad unit. currentAd is this listener's own loader, and nextAd is the
 * fallback.
 */
public class FirstRewardAdListener implements RewardedAdLoader.RewardedAdListener {
    public final GetCoinsActivity activity;
    public final RewardedAdLoader nextAd;
    public final RewardedAdLoader currentAd;

    public FirstRewardAdListener(GetCoinsActivity activity, RewardedAdLoader nextAd, RewardedAdLoader currentAd) {
        this.activity = activity;
        this.nextAd = nextAd;
        this.currentAd = currentAd;
    }

    @Override
    public void onRewarded(c.c.b.a.a.e0.a_2 reward) {
        GetCoinsActivity.giveReward(activity, reward.a());
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {
        // Once the activity is finishing, neither showing the ad nor falling back happens.
        if (activity.isFinishing()) return;
        currentAd.showAd();
    }

    @Override
    public void onAdFailed() {
        if (activity.isFinishing()) return;
        nextAd.loadAd();
    }

    @Override
    public void onAdOpened() {
        activity.watchAdItem.setButtonLoading(false);
    }
}
