/*
 * Handles a click that deletes MainActivity's swap file after asking the user. It hides the
 * keyboard, then shows an error dialog if swapFile does not exist; otherwise it asks for
 * confirmation and, on yes, deletes the file and reports the result in a second dialog whose OK
 * runs PromptClickListener. Each dialog it shows is stored in activity.alertDialog, replacing the
 * earlier reference.
 */
package app.coins;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.MainActivity;
import com.allakore.swapnoroov.R;

public class DeleteSwapClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DeleteSwapClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard(activity);
        // Existence is checked at click time; if the file is gone by the time yes is tapped,
        // delete() returns false and the error message is shown.
        if (!activity.swapFile.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.ic_error);
            builder.setMessage(R.string.message_swap_not_found);
            // Not cancelable, so the dialog closes only through its buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("OK", null);
            activity.alertDialog = builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.ic_question);
            builder.setMessage(R.string.message_before_delete_swap);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.no, null);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A file that can't be deleted gets an error instead of the deleted message.
                    boolean deleted = activity.swapFile.delete();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(deleted ? R.drawable.ic_info : R.drawable.ic_error);
                    builder.setMessage(deleted ? R.string.message_swap_deleted : R.string.message_generic_swap_error_on_delete);
                    builder.setCancelable(false);
                    // OK runs PromptClickListener rather than just dismissing.
                    builder.setPositiveButton("OK", new PromptClickListener(activity));
                    activity.alertDialog = builder.show();
                }
            });
            // Stored before the user answers; tapping yes later overwrites this field with the
            // result dialog.
            activity.alertDialog = builder.show();
        }
    }
}
