/*
 * Runs MainActivity against the shared credits server through the AppTest helpers and checks each
 * path of the main screen. The paths are the email login prompt and its failures, and creating a
 * swap file, free when signed out and for ten credits when signed in. Also covered are the size
 * limits, the insufficient-credits sheet, deleting the file and the ad shown after, the rate
 * button's links, and crediting owned purchases at start. Each step presses a button, then reads
 * one of the activity's dialog fields: dialog for login, spend and purchase messages, and
 * alertDialog for swap confirmations and results.
 */
package com.allakore.swapnoroov;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import c.c.b.b.f.b_2;

public class MainActivityTest extends AppTest {

    /** The file is written in 4098-byte blocks until it reaches the size. */
    static void assertReachesOneMb(MainActivity activity) {
        long length = activity.swapFile.length();
        // The last block can carry the file past 1 MB (1048576) by less than one block, so the
        // length must lie in [1048576, 1052674).
        assertTrue(length >= 1024 * 1024 && length < 1024 * 1024 + 4098);
    }

    @Test
    public void startsWithItsViewsAndAsksForAnEmail() {
        MainActivity activity = startMain();
        // The fields the other tests read are bound as soon as the activity starts.
        assertNotNull(activity.swapSizeInput);
        assertNotNull(activity.coinsBalance);
        assertNotNull(activity.findViewById(R.id.button_createSwap));
        assertNotNull(activity.findViewById(R.id.button_deleteSwap));
        // With no stored email the first dialog is the login prompt.
        assertEquals(string(R.string.message_enter_email), message(activity.dialog));
        activity.findViewById(R.id.button_getCoins).performClick();
        assertEquals(GetCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInANewAccountAndShowsItsBalance() throws InterruptedException {
        MainActivity activity = startMain();
        emailInput(activity.dialog).setText("ann@example.com");
        press(activity.dialog, BUTTON_POSITIVE);
        // Code 2 opens the account, and the app logs in again.
        await(() -> activity.coinsBalance.getText().toString().equals("0"));
        // The email is stored, and a later login answers code 0 rather than the 2 that opened the
        // account.
        assertEquals("ann@example.com", activity.configStore.getEmail());
        assertEquals(0, server.login("ann@example.com").get("code").getAsInt());
    }

    @Test
    public void failedLoginsClearTheEmailAndCloseTheApp() throws InterruptedException {
        MainActivity activity = startMain();
        // With nothing typed into the prompt, OK gets the generic error.
        press(activity.dialog, BUTTON_POSITIVE);
        awaitMessage(() -> activity.dialog, string(R.string.api_generic_error));
        // Dismissing the error closes the app.
        press(activity.dialog, BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        goOffline();
        // Starts with an email already stored, so the login runs with no prompt and fails for want
        // of a server.
        signIn("ann@example.com");
        MainActivity offline = startMain();
        awaitMessage(() -> offline.dialog, string(R.string.unable_complete_request));
        // The failed login clears the stored email, so the next start asks again.
        assertFalse(offline.configStore.isSignedIn());
        press(offline.dialog, BUTTON_POSITIVE);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void exitOnTheLoginPromptClosesTheApp() {
        MainActivity activity = startMain();
        // The negative button of the login prompt closes the app.
        press(activity.dialog, BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createsTheSwapFileFreeWhenSignedOut() throws InterruptedException {
        MainActivity activity = startMain();
        create(activity, "1 MB");
        // Of the "1 MB" entered, the size field keeps only "1", which the confirm message then
        // names.
        assertEquals("1", activity.swapSizeInput.getText().toString());
        assertEquals(string(R.string.message_before_create_swap).replace("{value}", "1"), message(activity.alertDialog));
        press(activity.alertDialog, BUTTON_POSITIVE);
        // Confirming starts the write under a progress dialog, which is closed once the created
        // message shows.
        assertNotNull(activity.progressDialog);
        awaitMessage(() -> activity.alertDialog, string(R.string.message_swap_created));
        assertFalse(showing(activity.progressDialog));
        assertReachesOneMb(activity);

        // Creating again over the file just made ends in the create error.
        create(activity, "1");
        press(activity.alertDialog, BUTTON_POSITIVE);
        awaitMessage(() -> activity.alertDialog, string(R.string.message_generic_swap_error_on_create));
    }

    @Test
    public void swapSizesOutsideOneTo65536AreNotCreated() {
        MainActivity activity = startMain();
        // An empty or zero size opens no dialog at all.
        create(activity, "");
        assertNull(activity.alertDialog);
        create(activity, "0");
        assertNull(activity.alertDialog);
        // 70000 and a 20-digit number, too large even for a long, both get the 65536 limit
        // message, and no file is made.
        create(activity, "70000");
        assertEquals(string(R.string.message_larger_swap).replace("{value}", "65536"), message(activity.alertDialog));
        create(activity, "99999999999999999999");
        assertEquals(string(R.string.message_larger_swap).replace("{value}", "65536"), message(activity.alertDialog));
        assertFalse(activity.swapFile.exists());
    }

    @Test
    public void signedInCreationSpendsTenCredits() throws InterruptedException {
        // 25 credits less the 10 a creation costs leaves 15, both on screen and on the server.
        MainActivity activity = startWithCredits("bob@example.com", 25);
        create(activity, "1");
        press(activity.alertDialog, BUTTON_POSITIVE);
        awaitMessage(() -> activity.alertDialog, string(R.string.message_swap_created));
        assertFalse(showing(activity.progressDialog));
        assertEquals("15", activity.coinsBalance.getText().toString());
        assertEquals(15, server.login("bob@example.com").get("credits").getAsInt());
        assertReachesOneMb(activity);
    }

    @Test
    public void tooFewCreditsOpenTheInsufficientCoinsSheet() throws InterruptedException {
        MainActivity activity = startWithCredits("cid@example.com", 0);
        create(activity, "1");
        // Zero credits open the sheet straight away.
        assertTrue(ShadowDialog.getLatestDialog() instanceof b_2);
        ShadowDialog.getLatestDialog().dismiss();

        // The balance shown is stale: the server answers code 6, logs in again and opens the sheet.
        activity.coinsBalance.setValue(10);
        create(activity, "1");
        // The confirm goes through on the stale 10, and the server's refusal leads to the sheet
        // and the real balance of 0.
        press(activity.alertDialog, BUTTON_POSITIVE);
        await(() -> ShadowDialog.getLatestDialog() instanceof b_2 && ShadowDialog.getLatestDialog().isShowing());
        await(() -> activity.coinsBalance.getText().toString().equals("0"));
        // A refused spend writes nothing.
        assertFalse(activity.swapFile.exists());
    }

    @Test
    public void spendErrorIsShown() throws InterruptedException {
        MainActivity activity = startWithCredits("dee@example.com", 25);
        // Offline, the spend fails before any file is written.
        goOffline();
        create(activity, "1");
        press(activity.alertDialog, BUTTON_POSITIVE);
        // The spend error shows in dialog, not alertDialog, and the progress dialog is closed.
        awaitMessage(() -> activity.dialog, string(R.string.unable_complete_request));
        assertFalse(showing(activity.progressDialog));
        assertFalse(activity.swapFile.exists());
    }

    @Test
    public void deletesTheSwapFileThenShowsAnAd() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.button_deleteSwap).performClick();
        // With no file, delete only reports it missing and asks nothing.
        assertEquals(string(R.string.message_swap_not_found), message(activity.alertDialog));

        // An empty file is enough for the delete path.
        assertTrue(activity.swapFile.createNewFile());
        activity.findViewById(R.id.button_deleteSwap).performClick();
        assertEquals(string(R.string.message_before_delete_swap), message(activity.alertDialog));
        press(activity.alertDialog, BUTTON_POSITIVE);
        assertEquals(string(R.string.message_swap_deleted), message(activity.alertDialog));
        assertFalse(activity.swapFile.exists());
        press(activity.alertDialog, BUTTON_POSITIVE);
        // Dismissing the deleted message shows the interstitial, seen as the newest dialog, titled
        // Ad.
        assertEquals("Ad", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        // A path that can't be deleted (here a folder that isn't empty) stays, and the user is told.
        assertTrue(new File(activity.swapFile, "in-use").mkdirs());
        activity.findViewById(R.id.button_deleteSwap).performClick();
        press(activity.alertDialog, BUTTON_POSITIVE);
        assertEquals(string(R.string.message_generic_swap_error_on_delete), message(activity.alertDialog));
        assertTrue(activity.swapFile.exists());
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.button_rate).performClick();
        press(activity.dialog, BUTTON_POSITIVE);
        // The first choice is the store's market link.
        assertEquals(Uri.parse("market://details?id=com.allakore.swapnoroov"), shadowOf(activity).getNextStartedActivity().getData());

        // With no store app to take the market link, the web page is opened.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.allakore.swapnoroov");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity that takes the web link only.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // Makes startActivity fail for intents nothing resolves, so the market link fails and the
        // app falls back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button_rate).performClick();
        press(activity.dialog, BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void ownedPurchasesAreCreditedOnceAndConsumed() throws Exception {
        // Logs in once on the server so the account exists, then stores its email so the app
        // starts signed in.
        server.login("eve@example.com");
        signIn("eve@example.com");
        // Marking the product paid makes Store.purchase return it in state 1 and keep it owned
        // until consumed.
        Store.paid.add("500_credits");
        Store.purchase("500_credits");
        MainActivity activity = startMain();
        // Owned empties only when the app consumes the purchase.
        await(() -> Store.owned.isEmpty());
        assertEquals(string(R.string.congratulations_purchased_coins).replace("{value}", "500"), message(activity.dialog));
        assertEquals(500, server.login("eve@example.com").get("credits").getAsInt());
        // The purchase flag is cleared once crediting ends.
        assertFalse(activity.purchaseInProgress);

        // A purchase whose token the server already credited (code 7) is consumed with no dialog.
        Store.paid.add("500_credits");
        Purchase repeated = Store.purchase("500_credits");
        // Credits this token on the server first, so the app's own check gets code 7.
        server.verifyPurchase("eve@example.com", "500_credits", repeated.c.getString("orderId"), repeated.b());
        MainActivity again = startMain();
        await(() -> Store.owned.isEmpty());
        // The app shows no message for a token the server has already credited.
        assertNull(again.dialog);
        // 1000 is the first 500 plus the 500 from verifyPurchase, so the app added nothing more.
        assertEquals(1000, server.login("eve@example.com").get("credits").getAsInt());
    }
}
