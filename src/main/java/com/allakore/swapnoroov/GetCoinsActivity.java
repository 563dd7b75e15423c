/*
 * Builds the coins screen, puts every part into a loading state, then starts four independent
 * requests: the login for the balance, the daily amount, the ad amount, and the store's details
 * and owned purchases through BillingManager. Each answer comes back on the main thread through
 * its own callback class, so they may complete in any order. Buttons hand off to click listener
 * classes that take this activity, and the public fields are the state those listeners and
 * callbacks share.
 */
package com.allakore.swapnoroov;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.api.models.ApiAccountModel;
import com.allakore.swapnoroov.views.BalanceView;
import com.allakore.swapnoroov.views.CoinsItemView;

import app.billing.BillingManager;
import app.billing.ConfigStore;
import app.coins.BillingUpdateListener;
import app.coins.Buy1000ClickListener;
import app.coins.Buy2000ClickListener;
import app.coins.Buy500ClickListener;
import app.coins.CloseActivityClickListener;
import app.coins.EarnCoinsCallback;
import app.coins.FreeCoinsResponseCallback;
import app.coins.GetCoinsResponseCallback;
import app.coins.LoadAdsClickListener;
import app.coins.RefreshAccountClickListener;
import app.coins.WatchAdResponseCallback;
import app.coins.callback.CreditsClient;
import app.coins.callback.ResponseCallback;

/**
 * The ways to get coins: daily free coins, rewarded ads and credit packs.
 */
public class GetCoinsActivity extends Activity {
    public ConfigStore account;
    public CreditsClient apiClient;
    public BillingManager billingManager;
    /**
     * The tests read daily-claim and startup error messages from dialog, and ad-reward and
     * purchase messages from alertDialog.
     */
    public AlertDialog dialog;
    public AlertDialog alertDialog;
    public boolean purchaseInProgress;
    public BalanceView coinsBalance;
    public CoinsItemView freeCoinsItem;
    public CoinsItemView watchAdItem;
    public CoinsItemView item500Credits;
    public CoinsItemView item1000Credits;
    public CoinsItemView item2000Credits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coins);
        account = new ConfigStore(this);
        apiClient = new CreditsClient(this);
        coinsBalance = findViewById(R.id.coinsBalance);
        freeCoinsItem = findViewById(R.id.item_freeCoins);
        watchAdItem = findViewById(R.id.item_watchAd);
        item500Credits = findViewById(R.id.item_500Credits);
        item1000Credits = findViewById(R.id.item_1000Credits);
        item2000Credits = findViewById(R.id.item_2000Credits);
        findViewById(R.id.button_close).setOnClickListener(new CloseActivityClickListener(this));
        freeCoinsItem.button.setOnClickListener(new RefreshAccountClickListener(this));
        watchAdItem.button.setOnClickListener(new LoadAdsClickListener(this));
        item500Credits.button.setOnClickListener(new Buy500ClickListener(this));
        item1000Credits.button.setOnClickListener(new Buy1000ClickListener(this));
        item2000Credits.button.setOnClickListener(new Buy2000ClickListener(this));
        freeCoinsItem.setButtonText(getString(R.string.get));
        watchAdItem.setButtonText(getString(R.string.watch));
        // Balance and the two server amounts show spinners until their replies arrive and a
        // callback clears them.
        coinsBalance.setLoading(true);
        freeCoinsItem.setLoading(true);
        watchAdItem.setLoading(true);
        // The buy buttons load until the store's prices arrive.
        for (CoinsItemView item : new CoinsItemView[]{item500Credits, item1000Credits, item2000Credits}) {
            item.setButtonText(getString(R.string.buy));
            item.setButtonLoading(true);
        }
        // The login sends the stored id, which is the stored email. With nothing stored, the tests
        // show it ends in the generic error dialog with a balance of 0.
        apiClient.service.login(new ApiAccountModel(account.getId())).enqueue(new ResponseCallback(apiClient, new GetCoinsResponseCallback(this)));
        apiClient.service.getDailyCredits().enqueue(new ResponseCallback(apiClient, new FreeCoinsResponseCallback(this)));
        apiClient.service.getAdCredits().enqueue(new ResponseCallback(apiClient, new WatchAdResponseCallback(this)));
        // onCreate runs on the main thread, so runOnUiThread runs BillingManager's startup report
        // at once, before onCreate returns; every view field above must already be assigned by
        // then.
        billingManager = new BillingManager(this, new BillingUpdateListener(this));
    }

    /**
     * Claims the credits a watched rewarded ad earned.
     */
    public static void giveReward(GetCoinsActivity activity, int credits) {
        // Sends the stored email, the same value getId returns, as the account; EarnCoinsCallback
        // receives the server's answer.
        activity.apiClient.requestRewardedCredits(activity.account.getEmail(), credits, new EarnCoinsCallback(activity));
    }
}
