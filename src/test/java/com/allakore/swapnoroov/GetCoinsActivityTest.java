/*
 * Drives the coins screen against the running server: startup values and failures, the once-a-day
 * claim, a rewarded ad with fallback units, buying packs through the store, the server's verdicts
 * on purchases found at startup, and closing. Most tests start signed in with a known balance and
 * wait for it to show, then click a button and wait for the resulting dialog message and balance.
 * The amounts checked follow from the server and ad settings the tests run with: 10 a day, 5 per
 * ad, and the three pack prices.
 */
package com.allakore.swapnoroov;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

import c.c.b.a.a.AdNetwork;

public class GetCoinsActivityTest extends AppTest {

    /** Opens the coins screen signed in as an account the server holds with these credits. */
    GetCoinsActivity start(String email, int credits) throws InterruptedException {
        // Same steps as startWithCredits, but for GetCoinsActivity.
        signInWithCredits(email, credits);
        GetCoinsActivity activity = Robolectric.setupActivity(GetCoinsActivity.class);
        await(() -> activity.coinsBalance.getText().toString().equals(String.valueOf(credits)));
        return activity;
    }

    static String earned(int coins) {
        // The resource holds a {value} placeholder, filled here the same way the screen fills it,
        // to build the expected text.
        return string(R.string.congratulations_earned_coins).replace("{value}", String.valueOf(coins));
    }

    @Test
    public void startsWithBalanceDailyAndAdAmountsAndPrices() throws InterruptedException {
        GetCoinsActivity activity = start("fay@example.com", 30);
        // The prices, the daily amount and the ad amount each arrive on their own.
        await(() -> activity.item500Credits.button.isEnabled() && activity.freeCoinsItem.text.length() > 0 && activity.watchAdItem.text.length() > 0);
        assertEquals(string(R.string.get_free_coins_day).replace("{value}", "10"), activity.freeCoinsItem.text.getText().toString());
        assertEquals(string(R.string.watch_ad_earn_coins).replace("{value}", "5"), activity.watchAdItem.text.getText().toString());
        assertEquals("$0.99", activity.item500Credits.button.getText().toString());
        assertEquals("$1.79", activity.item1000Credits.button.getText().toString());
        assertEquals("$2.99", activity.item2000Credits.button.getText().toString());
    }

    @Test
    public void startFailuresAreShown() throws InterruptedException {
        // With no email stored, the login the screen sends ends in the generic error, and the
        // balance shows 0.
        GetCoinsActivity signedOut = Robolectric.setupActivity(GetCoinsActivity.class);
        awaitMessage(() -> signedOut.dialog, string(R.string.api_generic_error));
        assertEquals("0", signedOut.coinsBalance.getText().toString());

        goOffline();
        GetCoinsActivity offline = Robolectric.setupActivity(GetCoinsActivity.class);
        // With the server stopped the request itself fails, and that shows a different message
        // from a rejected reply.
        awaitMessage(() -> offline.dialog, string(R.string.unable_complete_request));
        assertEquals("0", offline.coinsBalance.getText().toString());
        // Offline, the daily and ad rows hide their buttons and show the short failure text
        // instead.
        await(() -> offline.freeCoinsItem.button.getVisibility() == View.GONE && offline.watchAdItem.button.getVisibility() == View.GONE);
        assertEquals(string(R.string.unable_complete_request_small), offline.freeCoinsItem.text.getText().toString());
        assertEquals(string(R.string.unable_complete_request_small), offline.watchAdItem.text.getText().toString());
    }

    @Test
    public void dailyCoinsAreClaimedOncePerDay() throws InterruptedException {
        GetCoinsActivity activity = start("gus@example.com", 30);
        activity.freeCoinsItem.button.performClick();
        // 30 + 10 daily = 40, and the button is enabled again once the claim returns.
        awaitMessage(() -> activity.dialog, earned(10));
        assertEquals("40", activity.coinsBalance.getText().toString());
        assertTrue(activity.freeCoinsItem.button.isEnabled());

        press(activity.dialog, BUTTON_POSITIVE);
        // A second claim the same day is refused. The server's login reply still gives 40, so
        // nothing more was added.
        activity.freeCoinsItem.button.performClick();
        awaitMessage(() -> activity.dialog, string(R.string.no_daily_coins_available));
        assertEquals(40, server.login("gus@example.com").get("credits").getAsInt());
    }

    @Test
    public void watchedAdIsRewardedOrNoAdsShown() throws InterruptedException {
        GetCoinsActivity activity = start("hal@example.com", 30);
        activity.watchAdItem.button.performClick();
        // The ad's reward is claimed at the server: 30 + 5 = 35.
        awaitMessage(() -> activity.alertDialog, earned(AdNetwork.REWARD));
        assertEquals("35", activity.coinsBalance.getText().toString());
        assertTrue(activity.watchAdItem.button.isEnabled());

        // Each unit falls back to the next; when all three fail, there are no ads.
        AdNetwork.unfilled.add("REWARDED_AD_UNIT_ID_1");
        AdNetwork.unfilled.add("REWARDED_AD_UNIT_ID_2");
        AdNetwork.unfilled.add("REWARDED_AD_UNIT_ID_3");
        // With all three units unfilled no reward is claimed; the server balance stays 35 and the
        // button works again.
        activity.watchAdItem.button.performClick();
        awaitMessage(() -> activity.dialog, string(R.string.message_not_have_any_ads_available));
        assertTrue(activity.watchAdItem.button.isEnabled());
        assertEquals(35, server.login("hal@example.com").get("credits").getAsInt());
    }

    @Test
    public void buyingCreditsNeedsAPaidPurchase() throws InterruptedException {
        GetCoinsActivity activity = start("ida@example.com", 30);
        await(() -> activity.item500Credits.button.isEnabled());
        // The pack is not in Store.paid, so the purchase ends with no dialog and nothing left
        // owned.
        activity.item500Credits.button.performClick();
        idle();
        assertNull(activity.alertDialog);
        assertTrue(Store.owned.isEmpty());

        // Marking the pack paid lets the purchase complete. The server credits 1000, giving 30 +
        // 1000 = 1030, and the purchase is consumed, so Store.owned empties.
        Store.paid.add("1000_credits");
        activity.item1000Credits.button.performClick();
        awaitMessage(() -> activity.alertDialog, string(R.string.congratulations_purchased_coins).replace("{value}", "1000"));
        assertEquals("1030", activity.coinsBalance.getText().toString());
        await(() -> Store.owned.isEmpty() && activity.item1000Credits.button.isEnabled());
        // purchaseInProgress is back to false once the purchase has been handled.
        assertFalse(activity.purchaseInProgress);
    }

    @Test
    public void purchaseVerdictsOtherThanCredited() throws Exception {
        // Already credited (code 7): consumed, with no dialog.
        server.login("jay@example.com");
        Store.paid.add("500_credits");
        Purchase credited = Store.purchase("500_credits");
        // The server learns of this purchase before the screen opens, so when the screen reports
        // it as owned the server answers that it was already credited.
        server.verifyPurchase("jay@example.com", "500_credits", credited.c.getString("orderId"), credited.b());
        signIn("jay@example.com");
        GetCoinsActivity activity = Robolectric.setupActivity(GetCoinsActivity.class);
        // Even without a dialog, the purchase is consumed and the 500 button enabled again.
        await(() -> Store.owned.isEmpty() && activity.item500Credits.button.isEnabled());
        assertNull(activity.alertDialog);

        // A purchase with no order id is not authorized (code 4) and stays owned.
        Store.owned.put("2000_credits", new Purchase("{\"productId\":\"2000_credits\",\"purchaseToken\":\"t\",\"purchaseState\":1}"));
        // Each new screen reports Store.owned on create, so this one picks up the hand-made
        // purchase.
        GetCoinsActivity unauthorized = Robolectric.setupActivity(GetCoinsActivity.class);
        awaitMessage(() -> unauthorized.alertDialog, string(R.string.message_purchase_not_authorized));
        assertTrue(unauthorized.item2000Credits.button.isEnabled());
        // The rejected purchase is not consumed, so it stays in Store.owned.
        assertFalse(Store.owned.isEmpty());

        goOffline();
        // Offline, the owned purchase cannot be verified. The failure message shows and
        // purchaseInProgress is cleared, so a later purchase is not blocked.
        GetCoinsActivity offline = Robolectric.setupActivity(GetCoinsActivity.class);
        awaitMessage(() -> offline.alertDialog, string(R.string.unable_complete_request));
        assertFalse(offline.purchaseInProgress);
    }

    @Test
    public void closeFinishesTheScreen() throws InterruptedException {
        GetCoinsActivity activity = start("kim@example.com", 0);
        activity.findViewById(R.id.button_close).performClick();
        // isFinishing is already true right after the click, so the close listener finishes the
        // activity synchronously.
        assertTrue(activity.isFinishing());
    }
}
