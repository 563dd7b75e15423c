/*
 * Tests the sheet that opens when a signed-in account with zero credits asks for a swap file.
 * openSheet starts the main screen with a zero balance, asks for a size of 1 and takes the newest
 * dialog as b_2. Each test then uses the sheet's views: the watch-ad button, whose result depends
 * on which ad units the test adds to AdNetwork.unfilled, and the buy-coins button. Tests check the
 * follow-up dialog, whether the sheet still shows, and the balance on the activity.
 */
package com.allakore.swapnoroov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.coins.InsufficientCoinsSheet;
import c.c.b.a.a.AdNetwork;
import c.c.b.b.f.b_2;

public class InsufficientCoinsSheetTest extends AppTest {
    /**
     * Set by openSheet so a test can read the balance and started activities after the sheet acts.
     */
    MainActivity activity;

    /** Opens the sheet from the main screen, signed in with no credits. */
    b_2 openSheet() throws InterruptedException {
        activity = startWithCredits("lou@example.com", 0);
        create(activity, "1");
        // With zero credits the create request opens the sheet at once, with no confirm dialog in
        // between, so the newest dialog is the sheet.
        return (b_2) ShadowDialog.getLatestDialog();
    }

    static View watchAd(b_2 sheet) {
        return sheet.findViewById(R.id.noboButton_watchAd);
    }

    @Test
    public void watchedAdIsClaimedAndTheBalanceRefreshed() throws InterruptedException {
        b_2 sheet = openSheet();
        // Waits for the button to show before reading its label.
        await(() -> watchAd(sheet).getVisibility() == View.VISIBLE);
        // The label carries the reward, 5, in place of {value}.
        assertEquals(string(R.string.watch_ad_earn_coins).replace("{value}", "5"), ((Button) watchAd(sheet)).getText().toString());

        // The first two units fail to load; the third one's reward is claimed.
        AdNetwork.unfilled.add("ca-app-pub-0000000000000000/0000000002");
        AdNetwork.unfilled.add("ca-app-pub-0000000000000000/0000000003");
        watchAd(sheet).performClick();
        awaitMessage(ShadowAlertDialog::getLatestAlertDialog, string(R.string.congratulations_earned_coins).replace("{value}", "5"));
        // A claimed reward closes the sheet.
        assertFalse(sheet.isShowing());
        // The balance goes from 0 to 5, the same amount the label and the congratulations message
        // name.
        await(() -> activity.coinsBalance.getText().toString().equals("5"));
    }

    @Test
    public void noAdsOrNoServerLeaveNothingToWatch() throws InterruptedException {
        b_2 sheet = openSheet();
        await(() -> watchAd(sheet).getVisibility() == View.VISIBLE);
        // With all three units unfilled no ad can load, so the click ends in the no-ads message.
        AdNetwork.unfilled.add("ca-app-pub-0000000000000000/0000000001");
        AdNetwork.unfilled.add("ca-app-pub-0000000000000000/0000000002");
        AdNetwork.unfilled.add("ca-app-pub-0000000000000000/0000000003");
        watchAd(sheet).performClick();
        awaitMessage(ShadowAlertDialog::getLatestAlertDialog, string(R.string.message_not_have_any_ads_available));
        // The button stays visible so the user can try again.
        assertEquals(View.VISIBLE, watchAd(sheet).getVisibility());

        goOffline();
        // A new sheet built while offline hides its watch button (GONE), so there is nothing to
        // watch without the server.
        b_2 offline = new InsufficientCoinsSheet(activity).dialog;
        await(() -> watchAd(offline).getVisibility() == View.GONE);
    }

    @Test
    public void buyCoinsOpensTheCoinsScreen() throws InterruptedException {
        b_2 sheet = openSheet();
        sheet.findViewById(R.id.noboButton_buyCoins).performClick();
        // Buying closes the sheet before the coins screen is started from the main activity.
        assertFalse(sheet.isShowing());
        assertEquals(GetCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
