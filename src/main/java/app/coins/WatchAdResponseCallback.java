/*
 * Fills in watchAdItem's text from a reply made for GetCoinsActivity. Both callbacks end its
 * loading state. Code 0 fills watch_ad_earn_coins with the returned credits, while a failed call
 * or any other code shows a short error and hides the button with View.GONE.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class WatchAdResponseCallback implements CreditsClient.ResultListener {
    public final GetCoinsActivity activity;

    public WatchAdResponseCallback(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        this.activity.watchAdItem.setText(this.activity.getString(R.string.unable_complete_request_small));
        this.activity.watchAdItem.setLoading(false);
        this.activity.watchAdItem.setButtonVisible(View.GONE);
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        this.activity.watchAdItem.setLoading(false);
        if(response.getCode() == 0) {
            // Every {value} becomes the credit count, e.g. 5 gives "5"; the button stays as it
            // was.
            this.activity.watchAdItem.setText(this.activity.getString(R.string.watch_ad_earn_coins).replace("{value}", String.valueOf(response.getCredits())));
        }
        else {
            this.activity.watchAdItem.setText(this.activity.getString(R.string.unable_complete_request_small));
            this.activity.watchAdItem.setButtonVisible(View.GONE);
        }
    }
}
