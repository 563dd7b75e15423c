/*
 * Listener for the second rewarded ad in the sheet's fallback chain. A load shows this ad, and a
 * failure hands over to the third loader. A reward sends the reward result's int to claimReward.
 * Nothing moves forward once the sheet's dialog is no longer showing.
 */
package app.coins;

import app.billing.RewardedAdLoader;

import c.c.b.a.a.e0.a_2;

public class SecondAdListener implements RewardedAdLoader.RewardedAdListener {
    public final InsufficientCoinsSheet sheet;
    public final RewardedAdLoader nextAd;
    public final RewardedAdLoader currentAd;

    public SecondAdListener(InsufficientCoinsSheet sheet, RewardedAdLoader nextAd, RewardedAdLoader currentAd) {
        this.sheet = sheet;
        this.nextAd = nextAd;
        this.currentAd = currentAd;
    }

    @Override
    public void onRewarded(a_2 rewardResult) {
        InsufficientCoinsSheet.claimReward(sheet, rewardResult.a());
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {
        if(sheet.dialog.isShowing()) {
            currentAd.showAd();
        }
    }

    @Override
    public void onAdFailed() {
        if(sheet.dialog.isShowing()) {
            nextAd.loadAd();
        }
    }

    @Override
    public void onAdOpened() {
        sheet.setLoading(false);
    }
}
