/*
 * Runs as a JUnit test only to host the app under Robolectric, with native graphics so the screen
 * can be drawn to a bitmap. The server starts on AppTest's port before the activity and is stopped
 * in finally, whatever fails in between. After the login prompt is answered, if one is showing,
 * the wait ends on either a numeric balance or a new dialog. Then the visible texts are printed
 * and the decor view is saved as a PNG.
 */
package com.allakore.swapnoroov;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.CreditsServer;

/**
 * Starts the app as a user would here, not a test: the credits server stand-in, then MainActivity
 * under Robolectric, its host. The email given with -Demail is typed into the login prompt; then
 * the texts the main screen shows are printed and its screenshot saved to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CreditsServer server = CreditsServer.start(AppTest.serverPort());
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            Dialog prompt = activity.dialog;
            // When no prompt is showing, the app is left to log in on its own with the stored
            // email.
            if (AppTest.showing(prompt)) {
                System.out.println("Login prompt: " + AppTest.message(prompt));
                // Without -Demail a fixed example address is typed.
                AppTest.emailInput(prompt).setText(System.getProperty("email", "user@example.com"));
                AppTest.press(prompt, DialogInterface.BUTTON_POSITIVE);
            }
            // The balance shows, or a dialog tells what went wrong.
            AppTest.await(() -> activity.coinsBalance.getText().toString().matches("\\d+")
                    || activity.dialog != prompt && AppTest.showing(activity.dialog));
            View screen = activity.getWindow().getDecorView();
            print(screen);
            if (activity.dialog != prompt && AppTest.showing(activity.dialog)) {
                System.out.println("Dialog: " + AppTest.message(activity.dialog));
            }
            // Sized to the decor view as laid out; ARGB_8888 keeps alpha.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream does not create folders, so target must already exist or this
            // throws.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/main-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first, printing each shown TextView, which includes buttons and
     * inputs. An empty one prints its hint in brackets, so empty inputs still show what they are
     * for.
     */
    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
