/*
 * Handles the server's reply to a credit purchase posted by BillingUpdateListener, for the product
 * id it was created with. Both paths end that product's button loading and clear the activity's
 * purchaseInProgress flag, so another purchase can be verified. A failed call shows an error
 * dialog. A reply is handled by code: 0 shows a congratulation, consumes the product and sets the
 * balance; 7 consumes with no dialog; 4 reports the purchase as not authorized; any other code
 * shows a generic error.
 */
package app.coins;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class PurchaseResponseCallback2 implements CreditsClient.ResultListener {
    public final GetCoinsActivity activity;
    public final String productId;

    public PurchaseResponseCallback2(GetCoinsActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onError(Throwable t) {
        // Cleared first here, before the dialog, while onSuccess clears it only at its end.
        activity.purchaseInProgress = false;
        switch (productId) {
            case "500_credits":
                activity.item500Credits.setButtonLoading(false);
                break;
            case "1000_credits":
                activity.item1000Credits.setButtonLoading(false);
                break;
            case "2000_credits":
                activity.item2000Credits.setButtonLoading(false);
                break;
        }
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
        // An id outside the three products leaves every button unchanged but still reaches the
        // code checks below.
        switch (productId) {
            case "500_credits":
                activity.item500Credits.setButtonLoading(false);
                break;
            case "1000_credits":
                activity.item1000Credits.setButtonLoading(false);
                break;
            case "2000_credits":
                activity.item2000Credits.setButtonLoading(false);
                break;
        }
        if (response.getCode() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ic_coin_2);
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", null);
            // create() instead of show() lets the message be set per product before showing.
            // {value} is the literal product count, so 1000_credits gives 1000 and not a number
            // from the server.
            activity.alertDialog = builder.create();
            switch (productId) {
                case "500_credits":
                    activity.alertDialog.setMessage(activity.getString(R.string.congratulations_purchased_coins).replace("{value}", "500"));
                    break;
                case "1000_credits":
                    activity.alertDialog.setMessage(activity.getString(R.string.congratulations_purchased_coins).replace("{value}", "1000"));
                    break;
                case "2000_credits":
                    activity.alertDialog.setMessage(activity.getString(R.string.congratulations_purchased_coins).replace("{value}", "2000"));
                    break;
            }
            activity.alertDialog.show();
            // The product is consumed only on code 0 or code 7; code 4 and all other codes leave
            // it unconsumed.
            activity.billingManager.consume(productId);
            // Set to the server's total credits, not incremented locally.
            activity.coinsBalance.setValue(response.getCredits());
        } else if (response.getCode() == 7) {
            activity.billingManager.consume(productId);
        } else if (response.getCode() == 4) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ic_error);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.message_purchase_not_authorized);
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
        // Reached for every code, after any dialog has been shown.
        activity.purchaseInProgress = false;
    }
}
