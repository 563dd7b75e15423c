/*
 * Fills in freeCoinsItem's text from a reply made for GetCoinsActivity. Both callbacks end its
 * loading state. Code 0 fills get_free_coins_day with the returned credits, while a failed call or
 * any other code shows a short error and hides the item's button with View.GONE.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class FreeCoinsResponseCallback implements CreditsClient.ResultListener {
    public final GetCoinsActivity activity;

    public FreeCoinsResponseCallback(GetCoinsActivity activity) { this.activity = activity; }

    @Override
    public void onError(Throwable error) {
        this.activity.freeCoinsItem.setText(this.activity.getString(R.string.unable_complete_request_small));
        this.activity.freeCoinsItem.setLoading(false);
        this.activity.freeCoinsItem.setButtonVisible(View.GONE);
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        this.activity.freeCoinsItem.setLoading(false);
        if(response.getCode() == 0) {
            // Every {value} becomes the credit count, e.g. 10 gives "10"; button visibility is
            // left as it was.
            this.activity.freeCoinsItem.setText(this.activity.getString(R.string.get_free_coins_day).replace("{value}", String.valueOf(response.getCredits())));
        }
        else {
            this.activity.freeCoinsItem.setText(this.activity.getString(R.string.unable_complete_request_small));
            this.activity.freeCoinsItem.setButtonVisible(View.GONE);
        }
    }
}
