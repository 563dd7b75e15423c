/*
 * Loads the coin balance shown by GetCoinsActivity into coinsBalance. A failed call also clears
 * the loading state and shows a non-cancelable OK dialog, kept in activity.dialog, with
 * unable_complete_request as its message. A reply with a nonzero code shows api_generic_error
 * instead.
 */
package app.coins;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class GetCoinsResponseCallback implements CreditsClient.ResultListener {
    public final GetCoinsActivity activity;

    public GetCoinsResponseCallback(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        this.activity.coinsBalance.setLoading(false);
        // Reached when the call itself fails rather than returning a code; the balance keeps
        // whatever value it had.
        this.activity.dialog = new AlertDialog
                .Builder(this.activity)
                .setIcon(R.drawable.ic_error)
                .setTitle(R.string.app_name)
                .setMessage(R.string.unable_complete_request)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        // The loading state is cleared on every code. On codes other than 0 a generic error is
        // shown instead of the balance.
        this.activity.coinsBalance.setLoading(false);
        if(response.getCode() == 0) {
            // The previous value is replaced outright with getCredits; nothing is added to it.
            this.activity.coinsBalance.setValue(response.getCredits());
        }
        else {
            this.activity.dialog = new AlertDialog
                    .Builder(this.activity)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.api_generic_error)
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
