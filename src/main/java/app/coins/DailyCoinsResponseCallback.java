/*
 * Handles the reply to a credits request made from MainActivity. Both callbacks first pass the
 * activity and its progressDialog to b.j.b.b_2.v. A reply with code 0 stores the returned credits,
 * then starts a swap sized by the number typed into swapSizeInput. Code 6 calls showLogin and
 * opens an InsufficientCoinsSheet. Any other code, and a failed call, end in a non-cancelable
 * error dialog kept in activity.dialog.
 */
package app.coins;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.MainActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class DailyCoinsResponseCallback implements CreditsClient.ResultListener {
    public final MainActivity activity;

    public DailyCoinsResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        b.j.b.b_2.v(this.activity, this.activity.progressDialog);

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
        b.j.b.b_2.v(this.activity, this.activity.progressDialog);

        if(response.getCode() == 0) {
            this.activity.coinsBalance.setValue(response.getCredits());

            // Integer.parseInt throws NumberFormatException if the input is empty or not a whole
            // number, e.g. "12a"; by then coinsBalance already holds the new credits.
            MainActivity.createSwap(this.activity, Integer.parseInt(this.activity.swapSizeInput.getText().toString()));
        }
        else if(response.getCode() == 6) {
            this.activity.showLogin();

            InsufficientCoinsSheet sheet = new InsufficientCoinsSheet(this.activity);
            // showLogin runs once before the sheet appears and again whenever the sheet is
            // dismissed.
            sheet.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.showLogin();
                }
            });
            sheet.dialog.show();
        }
        else {
            // Reached for every code other than 0 and 6.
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
