/*
 * Turns the server's answer to a coin-earning request into a dialog on GetCoinsActivity. A failed
 * call shows an unable-to-complete error. A reply with code 0 updates coinsBalance from the
 * returned credits and shows a congratulation with the earned amount, and any other code shows a
 * generic API error.
 */
package app.coins;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class EarnCoinsCallback implements CreditsClient.ResultListener {
    public final GetCoinsActivity activity;

    public EarnCoinsCallback(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_error);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.unable_complete_request);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", null);
        activity.alertDialog = builder.show();
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        if (response.getCode() == 0) {
            // The balance is set to the server's total rather than incremented, so the displayed
            // value follows the server.
            activity.coinsBalance.setValue(response.getCredits());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ic_coin_2);
            builder.setTitle(R.string.app_name);
            // {value} in the resource text is replaced by the earned count; for example, an earned
            // value of 5 puts 5 in its place.
            builder.setMessage(activity.getString(R.string.congratulations_earned_coins).replace("{value}", String.valueOf(response.getEarned())));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", null);
            activity.alertDialog = builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ic_error);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.api_generic_error);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", null);
            activity.alertDialog = builder.show();
        }
    }
}
