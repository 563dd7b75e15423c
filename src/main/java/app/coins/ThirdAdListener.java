/*
 * Last step of the rewarded-ad fallback chain, holding only its own loader. A load shows the ad
 * and a reward goes to claimReward. A failure ends the chain: it leaves the loading state and
 * raises an alert with the no-ads-available message.
 */
package app.coins;

import androidx.appcompat.app.AlertController;

import app.billing.RewardedAdLoader;

import c.c.b.a.a.e0.a_2;

import com.allakore.swapnoroov.R;

public class ThirdAdListener implements RewardedAdLoader.RewardedAdListener {
    public final InsufficientCoinsSheet sheet;
    public final RewardedAdLoader ad;

    public ThirdAdListener(InsufficientCoinsSheet sheet, RewardedAdLoader ad) {
        this.sheet = sheet;
        this.ad = ad;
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
            ad.showAd();
        }
    }

    @Override
    public void onAdFailed() {
        // As in the earlier steps, nothing happens once the dialog has closed. The loading state
        // is therefore only cleared while the sheet is still visible.
        if(sheet.dialog.isShowing()) {
            sheet.setLoading(false);

            // Notify error to user
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(sheet.activity);
            builder.a.c = R.drawable.ic_error;
            builder.e(R.string.app_name);
            builder.b(R.string.message_not_have_any_ads_available);
            AlertController.b_2 params = builder.a;
            params.n = false;
            params.l = "OK";
            params.m = null;
            builder.f();
        }
    }

    @Override
    public void onAdOpened() {
        sheet.setLoading(false);
    }
}
