/*
 * Handles the reply to a login attempt from MainActivity for the email given at construction. Code
 * 0 saves the email through configStore.setEmail and shows the returned credits. Code 2 saves it
 * too but calls showLogin instead. A failed call or any other code blanks the stored Email and
 * shows a non-cancelable dialog. Its OK button calls finishAffinity, closing this activity and
 * those below it in the task.
 */
package app.coins;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.MainActivity;
import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import app.coins.callback.CreditsClient;

public class LoginResponseCallback implements CreditsClient.ResultListener {
    public final MainActivity activity;
    /**
     * Saved only on codes 0 and 2; on any other outcome Email is set to an empty string instead.
     */
    public final String email;

    public LoginResponseCallback(MainActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onError(Throwable error) {
        // The blank Email is committed before the dialog opens, so it is already cleared when OK
        // ends the activities.
        this.activity.configStore.editor.putString("Email", "");
        this.activity.configStore.editor.commit();
        this.activity.dialog = new AlertDialog
                .Builder(this.activity)
                .setIcon(R.drawable.ic_error)
                .setTitle(R.string.app_name)
                .setMessage(R.string.unable_complete_request)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                    }
                }).show();
    }

    @Override
    public void onSuccess(ApiResponseModel response) {
        if(response.getCode() == 0) {
            this.activity.configStore.setEmail(email);
            this.activity.coinsBalance.setValue(response.getCredits());
            // Loading ends only on code 0; code 2 leaves coinsBalance in its loading state.
            this.activity.coinsBalance.setLoading(false);
        }
        else if(response.getCode() == 2) {
            this.activity.configStore.setEmail(email);
            this.activity.showLogin();
        }
        else {
            this.activity.configStore.editor.putString("Email", "");
            this.activity.configStore.editor.commit();
            this.activity.dialog = new AlertDialog
                    .Builder(this.activity)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.api_generic_error)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finishAffinity();
                        }
                    }).show();
        }
    }
}
