/*
 * Checks the swap size typed in MainActivity and starts swap creation. Non-digits are stripped
 * first. An empty value or zero does nothing, a size above 65536 shows an error, and otherwise a
 * confirmation dialog appears. Signed-in users need a coins balance of at least 10: on yes, a
 * progress dialog opens and a spendCredits request for 10 credits is sent, handled by
 * DailyCoinsResponseCallback; with fewer coins an insufficient-coins sheet is shown and showLogin
 * runs when it is dismissed. Users who are not signed in go straight to MainActivity.createSwap on
 * yes.
 */
package app.coins;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.MainActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiCreditsModel;

import app.coins.callback.CreditsClient;
import app.coins.callback.ResponseCallback;

public class SwapCreateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SwapCreateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard(activity);
        // The cleaned text is written back into the field, so every later read sees digits only;
        // for example, "1,024 MB" becomes "1024".
        activity.swapSizeInput.setText(activity.swapSizeInput.getText().toString().replaceAll("\\D+", ""));
        // Empty input or zero does nothing at all, with no dialog shown.
        // Parsed as a double, so that any count of digits compares rather than overflowing.
        if (!activity.swapSizeInput.getText().toString().trim().isEmpty() && Double.parseDouble(activity.swapSizeInput.getText().toString()) >= 1) {
            // This bound is checked before sign-in, so it applies to every user; exactly 65536
            // passes.
            if (Double.parseDouble(activity.swapSizeInput.getText().toString()) > 65536) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.ic_error);
                builder.setCancelable(false);
                builder.setMessage(activity.getString(R.string.message_larger_swap).replace("{value}", "65536"));
                builder.setPositiveButton("OK", null);
                activity.alertDialog = builder.show();
            } else if (activity.account.isSignedIn()) {
                // The same 10 as the amount spent in the request below, so a balance of exactly 10
                // is enough.
                if (activity.coinsBalance.getValue() >= 10) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.drawable.ic_question);
                    // The confirmation shows the cleaned digits, for example 2048, in place of
                    // {value}.
                    builder.setMessage(activity.getString(R.string.message_before_create_swap).replace("{value}", activity.swapSizeInput.getText().toString()));
                    builder.setCancelable(false);
                    builder.setNegativeButton(R.string.no, null);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.progressDialog = new ProgressDialog(activity);
                            activity.progressDialog.setIndeterminate(true);
                            activity.progressDialog.setMessage(activity.getString(R.string.message_preparing));
                            activity.progressDialog.setCancelable(false);
                            // The progress dialog is kept on the activity and is not dismissed in
                            // this listener.
                            activity.progressDialog.show();
                            // Spend 10 credits on the server before the swap is created
                            CreditsClient client = activity.apiClient;
                            String accountId = activity.account.getId();
                            DailyCoinsResponseCallback callback = new DailyCoinsResponseCallback(activity);
                            ApiCreditsModel model = new ApiCreditsModel(accountId, 10);
                            client.service.spendCredits(model).enqueue(new ResponseCallback(client, callback));
                        }
                    });
                    activity.alertDialog = builder.show();
                } else {
                    // With too few coins, no request is made, and dismissing the sheet in any way
                    // calls showLogin.
                    InsufficientCoinsSheet sheet = new InsufficientCoinsSheet(activity);
                    sheet.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            activity.showLogin();
                        }
                    });
                    sheet.dialog.show();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.ic_question);
                builder.setMessage(activity.getString(R.string.message_before_create_swap).replace("{value}", activity.swapSizeInput.getText().toString()));
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.no, null);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is read again when yes is tapped; the earlier checks kept its
                        // digits between 1 and 65536, which fits an int.
                        MainActivity.createSwap(activity, Integer.parseInt(activity.swapSizeInput.getText().toString()));
                    }
                });
                activity.alertDialog = builder.show();
            }
        }
    }
}
