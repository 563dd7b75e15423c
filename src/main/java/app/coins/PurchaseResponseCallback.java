/*
 * Handles the reply after MainActivity submits a purchase of productId. Code 0 shows a
 * congratulation, consumes the product through billingManager and stores the returned credits.
 * Code 7 only consumes it, and other codes do nothing visible. Every reply and every failure
 * clears purchaseInProgress.
 */
package app.coins;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.MainActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class PurchaseResponseCallback implements CreditsClient.ResultListener {
    public final MainActivity activity;
    public final String productId;

    public PurchaseResponseCallback(MainActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onError(Throwable error) { this.activity.purchaseInProgress = false; }

    @Override
    public void onSuccess(ApiResponseModel response) {
        if(response.getCode() == 0) {
            // create rather than show, so the message can be chosen by productId before the dialog
            // appears.
            this.activity.dialog = new AlertDialog.Builder(this.activity)
                    .setIcon(R.drawable.ic_coin_2)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .create();

            // Only three ids set a message, e.g. "1000_credits" replaces {value} with 1000; any
            // other id leaves the dialog with no message.
            switch(this.productId) {
                case "500_credits":
                    this.activity.dialog.setMessage(this.activity.getString(R.string.congratulations_purchased_coins).replace("{value}", "500"));
                    break;
                case "1000_credits":
                    this.activity.dialog.setMessage(this.activity.getString(R.string.congratulations_purchased_coins).replace("{value}", "1000"));
                    break;
                case "2000_credits":
                    this.activity.dialog.setMessage(this.activity.getString(R.string.congratulations_purchased_coins).replace("{value}", "2000"));
                    break;
            }

            this.activity.dialog.show();

            this.activity.billingManager.consume(this.productId);

            this.activity.coinsBalance.setValue(response.getCredits());
        }
        else if(response.getCode() == 7) {
            this.activity.billingManager.consume(this.productId);
        }

        // Runs on all codes, so a rejected reply also clears the flag.
        this.activity.purchaseInProgress = false;
    }
}
