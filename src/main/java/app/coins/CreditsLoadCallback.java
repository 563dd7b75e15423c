/*
 * Reacts to the remaining-ad-credits query that the sheet sends from its constructor. On code 0 it
 * ends the loading state and writes the credit count into the watch-ad button text; any other
 * code, or an error, removes the watch-ad option instead.
 */
package app.coins;

import android.view.View;

import app.coins.callback.CreditsClient;

import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

public class CreditsLoadCallback implements CreditsClient.ResultListener {
    public final InsufficientCoinsSheet sheet;

    public CreditsLoadCallback(InsufficientCoinsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onError(Throwable t) {
        sheet.progressBar.setVisibility(View.GONE);
        // GONE takes the button out of the layout, unlike the INVISIBLE used by setLoading. The
        // icon keeps the INVISIBLE state that setLoading(true) gave it.
        sheet.watchAdButton.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        if (response.getCode() == 0) {
            sheet.setLoading(false);
            sheet.watchAdButton.setText(sheet.activity.getString(R.string.watch_ad_earn_coins).replace("{value}", String.valueOf(response.getCredits())));
        } else {
            sheet.progressBar.setVisibility(View.GONE);
            sheet.watchAdButton.setVisibility(View.GONE);
        }
    }
}
