/*
 * Gives every app test a fresh credits server on the port of the configured base URL, clears the
 * shared store and ad state, and stops the server afterwards. Helpers sign accounts in by storing
 * the email as a login does, start activities, and drive clicks and dialogs. Server replies reach
 * the app through the main looper, so await sleeps briefly and idles the looper between checks
 * until its condition holds.
 */
package com.allakore.swapnoroov;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.billing.ConfigStore;
import c.c.b.a.a.AdNetwork;
import server.CreditsServer;

/**
 * Runs each test against the credits server stand-in, started in-process at the app's base URL,
 * with the store and ad stand-ins in their first state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected CreditsServer server;

    @Before
    public void startServer() throws Exception {
        // The server must listen on the port in api_base_url, since that is where CreditsClient
        // sends its requests.
        server = CreditsServer.start(serverPort());
        // Store and AdNetwork keep static state; it is cleared here, otherwise one test's
        // purchases and unfilled units would carry into the next.
        Store.paid.clear();
        Store.owned.clear();
        AdNetwork.unfilled.clear();
    }

    @After
    public void stopServer() {
        // server is null after goOffline, which has already stopped it.
        if (server != null) server.stop();
    }

    /** Stops the server for a test of what fails without it. */
    void goOffline() {
        server.stop();
        server = null;
    }

    static int serverPort() {
        // Reads the port from the same resource CreditsClient uses for its base URL.
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    /** Stores the email, as a login does. */
    static void signIn(String email) {
        new ConfigStore(RuntimeEnvironment.getApplication()).setEmail(email);
    }

    static MainActivity startMain() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Signs in as an account the server holds with these credits. */
    void signInWithCredits(String email, int credits) {
        // The server learns the account first. Credits are only added when positive, so 0 leaves a
        // new account as it is.
        server.login(email);
        if (credits > 0) server.reward(email, credits);
        signIn(email);
    }

    /** Starts the main screen signed in as an account the server holds with these credits. */
    MainActivity startWithCredits(String email, int credits) throws InterruptedException {
        signInWithCredits(email, credits);
        MainActivity activity = startMain();
        // The balance only shows after the login reply is handled, so this waits for the exact
        // amount.
        await(() -> activity.coinsBalance.getText().toString().equals(String.valueOf(credits)));
        return activity;
    }

    /** Types the swap size and presses create. */
    static void create(MainActivity activity, String size) {
        // Clearing alertDialog first lets a test tell whether this click shows a new dialog.
        activity.alertDialog = null;
        activity.swapSizeInput.setText(size);
        activity.findViewById(R.id.button_createSwap).performClick();
    }

    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper.
        idle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms so the server can answer, then idles the looper so the posted
        // callback runs. The condition is checked once more after the loop so a timeout reflects
        // the final state.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the dialog to show this message. */
    static void awaitMessage(Supplier<Dialog> dialog, String text) throws InterruptedException {
        // Both conditions must hold at once. The supplier is read again on every round because the
        // activity may replace its dialog field.
        await(() -> showing(dialog.get()) && message(dialog.get()).equals(text));
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The email field of the login prompt. */
    static EditText emailInput(Dialog prompt) {
        // The prompt's field was added with setView, which places it as the first child of the
        // dialog's custom area.
        return (EditText) ((ViewGroup) prompt.findViewById(android.R.id.custom)).getChildAt(0);
    }
}
