/*
 * Handles the reply to a free-coins claim made from GetCoinsActivity. Each callback first turns
 * off the loading state of freeCoinsItem's button. Code 0 stores the returned credits and
 * announces the earned amount. Code 4 reports that no daily coins are available, and any other
 * code, or a failed call, shows an error. Every dialog is non-cancelable, has a single OK button
 * and is kept in activity.dialog, replacing the previous reference.
 */
package app.coins;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class EarnCoinsResponseCallback implements CreditsClient.ResultListener {
    public final GetCoinsActivity activity;

    public EarnCoinsResponseCallback(GetCoinsActivity activity) { this.activity = activity; }

    @Override
    public void onError(Throwable error) {
        this.activity.freeCoinsItem.setButtonLoading(false);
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
        this.activity.freeCoinsItem.setButtonLoading(false);
        if(response.getCode() == 0) {
            // The balance takes getCredits while the message below shows getEarned, so the two
            // values come separately from the response.
            this.activity.coinsBalance.setValue(response.getCredits());

            // Every {value} in the string is replaced textually, e.g. getEarned of 25 puts "25" in
            // its place.
            this.activity.dialog = new AlertDialog
                .Builder(this.activity)
                .setIcon(R.drawable.ic_coin_2)
                .setTitle(R.string.app_name)
                .setMessage(this.activity.getString(R.string.congratulations_earned_coins).replace("{value}", String.valueOf(response.getEarned())))
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
        }
        else {
            if(response.getCode() == 4) {
                this.activity.dialog = new AlertDialog
                        .Builder(this.activity)
                        .setIcon(R.drawable.ic_error)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.no_daily_coins_available)
                        .setCancelable(false)
                        .setPositiveButton("OK", null)
                        .show();
            }
            else {
                // Any code other than 0 and 4 lands here.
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
}
