/*
 * Creates the activity's swapFile and grows it to sizeMb mebibytes by repeatedly writing a
 * zero-filled buffer, then reports back on the UI thread. There are three endings: created, file
 * already present, or exception. Each ending first passes the activity and its progressDialog to
 * b.j.b.b_2.v, then stores a freshly built alert in activity.alertDialog carrying an info or error
 * message.
 */
package app.coins;

import androidx.appcompat.app.AlertController;

import com.allakore.swapnoroov.MainActivity;
import com.allakore.swapnoroov.R;

import java.io.FileOutputStream;

public class SwapFileCreator implements Runnable {
    public final MainActivity activity;
    public final int sizeMb;

    public SwapFileCreator(MainActivity activity, int sizeMb) {
        this.activity = activity;
        this.sizeMb = sizeMb;
    }

    @Override
    public void run() {
        try {
            // createNewFile returns false when the file already exists. In that case an existing
            // file is never rewritten or resized, and the error message is shown.
            if (activity.swapFile.createNewFile()) {
                // FileOutputStream is unbuffered, so length() on the file sees every completed
                // write and the loop can stop on it.
                final FileOutputStream fos = new FileOutputStream(activity.swapFile);
                byte[] buffer = new byte[4098];
                // Fill the file until it reaches the requested size; a failed write still closes it
                try {
                    // The 1024L literals force long arithmetic; an int product would overflow from
                    // 2048 MB upward. Because chunks are 4098 bytes, the file can pass the target.
                    // For sizeMb 64 the target is 67,108,864; it is reached on the 16,377th write,
                    // leaving 67,112,946 bytes.
                    while (activity.swapFile.length() < this.sizeMb * 1024L * 1024L) {
                        fos.write(buffer, 0, buffer.length);
                    }
                } finally {
                    fos.close();
                }
                // runOnUiThread keeps all dialog work on the main thread, whichever thread
                // executes run().
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        b.j.b.b_2.v(activity, activity.progressDialog);
                        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
                        builder.e(R.string.app_name);
                        builder.a.c = R.drawable.ic_info;
                        builder.b(R.string.message_swap_created);
                        AlertController.b_2 params = builder.a;
                        params.n = false;
                        params.l = "OK";
                        params.m = null;
                        activity.alertDialog = builder.f();
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        b.j.b.b_2.v(activity, activity.progressDialog);
                        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
                        builder.e(R.string.app_name);
                        builder.a.c = R.drawable.ic_error;
                        builder.b(R.string.message_generic_swap_error_on_create);
                        AlertController.b_2 params = builder.a;
                        params.n = false;
                        params.l = "OK";
                        params.m = null;
                        activity.alertDialog = builder.f();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    b.j.b.b_2.v(activity, activity.progressDialog);
                    b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
                    builder.e(R.string.app_name);
                    builder.a.c = R.drawable.ic_error;
                    builder.b(R.string.message_generic_swap_error_on_create);
                    AlertController.b_2 params = builder.a;
                    params.n = false;
                    params.l = "OK";
                    params.m = null;
                    activity.alertDialog = builder.f();
                }
            });
        }
    }
}
