/*
 * Handles the server's answer to a rewarded-credit claim started by
 * InsufficientCoinsSheet.claimReward and reports the outcome through an alert builder created on
 * the sheet's activity. A zero response code counts as success: it closes the sheet and then shows
 * the earned amount. Any other code, or a thrown error, leaves the sheet open and uses an error
 * string.
 */
package app.coins;

import androidx.appcompat.app.AlertController;

import app.coins.callback.CreditsClient;

import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

public class ClaimCoinsCallback implements CreditsClient.ResultListener {
    public final InsufficientCoinsSheet sheet;

    public ClaimCoinsCallback(InsufficientCoinsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onError(Throwable t) {
        // The claim can finish after the user has already closed the sheet. In that case no alert
        // is built, so the failure is dropped without a message.
        if(!sheet.dialog.isShowing()) {
            return;
        }

        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(sheet.activity);
        AlertController.b_2 params = builder.a;
        params.c = R.drawable.ic_error;
        builder.e(R.string.app_name);
        builder.b(R.string.unable_complete_request);
        params.n = false;
        params.l = "OK";
        params.m = null;
        builder.f();
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        if(!sheet.dialog.isShowing()) {
            return;
        }

        // Only code 0 is success. For example, a response with code 0 and getEarned() of 50 puts
        // "50" into the {value} placeholder of congratulations_earned_coins.
        if (response.getCode() == 0) {
            sheet.dialog.dismiss();

            // Notify success and value (credits awarded) to user
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(sheet.activity);
            builder.a.c = R.drawable.ic_coin_2;
            builder.e(R.string.app_name);
            String message = sheet.activity.getString(R.string.congratulations_earned_coins)
                    .replace("{value}", String.valueOf(response.getEarned()));
            AlertController.b_2 params = builder.a;
            params.g = message;
            params.n = false;
            params.l = "OK";
            params.m = null;
            builder.f();
        } else {
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(sheet.activity);
            builder.a.c = R.drawable.ic_error;
            builder.e(R.string.app_name);
            builder.b(R.string.api_generic_error);
            AlertController.b_2 params = builder.a;
            params.n = false;
            params.l = "OK";
            params.m = null;
            builder.f();
        }
    }
}
