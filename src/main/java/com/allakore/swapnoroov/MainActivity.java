/*
 * Runs the main screen. On create it fixes the swap file path, wires the create, delete, coins and
 * rate buttons to their listeners, then signs in and starts billing. Sign-in reuses the stored
 * email or asks for one in a prompt that cannot be cancelled; either way a login request fills the
 * balance through LoginResponseCallback. Owned store purchases reported by BillingManager are sent
 * to the server for crediting, one at a time under purchaseInProgress. Swap creation shows a
 * blocking progress dialog and hands the file work to SwapFileCreator on a new thread.
 */
package com.allakore.swapnoroov;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.allakore.swapnoroov.api.models.ApiAccountModel;
import com.allakore.swapnoroov.api.models.ApiPurchaseModel;
import com.allakore.swapnoroov.views.BalanceView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.io.File;

import app.billing.BillingManager;
import app.billing.ConfigStore;
import app.coins.DeleteSwapClickListener;
import app.coins.FinishAffinityListener;
import app.coins.LoginResponseCallback;
import app.coins.MainActivityListener;
import app.coins.MarketLinkClickListener;
import app.coins.OpenGetCoinsListener;
import app.coins.PurchaseResponseCallback;
import app.coins.SwapCreateClickListener;
import app.coins.SwapFileCreator;
import app.coins.callback.CreditsClient;
import app.coins.callback.ResponseCallback;
import c.c.b.a.a.AdNetwork;

/**
 * Creates and deletes the swap file; signed in, each creation costs 10 coins.
 */
public class MainActivity extends Activity {
    public ConfigStore configStore;
    public ConfigStore account;
    public CreditsClient apiClient;
    public BillingManager billingManager;
    public AdNetwork adPolicy;
    public c.c.b.a.a.a0.a_2 interstitialAd;
    public AlertDialog dialog;
    public AlertDialog alertDialog;
    public ProgressDialog progressDialog;
    public boolean purchaseInProgress;
    public File swapFile;
    public EditText swapSizeInput;
    public BalanceView coinsBalance;
    public String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appId = getPackageName();
        // configStore and account are the same instance, so a change made through either is seen
        // through both.
        account = configStore = new ConfigStore(this);
        apiClient = new CreditsClient(this);
        adPolicy = new AdNetwork();
        interstitialAd = new c.c.b.a.a.a0.a_2();
        // The swap file sits in the app's private files directory under a fixed name, so creating
        // and deleting always address the same file.
        swapFile = new File(getFilesDir(), "swapfile");
        swapSizeInput = findViewById(R.id.editText_swapSize);
        coinsBalance = findViewById(R.id.coinsBalance);
        findViewById(R.id.button_createSwap).setOnClickListener(new SwapCreateClickListener(this));
        findViewById(R.id.button_deleteSwap).setOnClickListener(new DeleteSwapClickListener(this));
        findViewById(R.id.button_getCoins).setOnClickListener(new OpenGetCoinsListener(this));
        findViewById(R.id.button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rate dialog is kept in dialog, replacing any earlier one held there; only
                // the yes button opens the market link.
                dialog = new AlertDialog.Builder(MainActivity.this)
                        .setIcon(R.drawable.ic_question)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.message_rate)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes, new MarketLinkClickListener(MainActivity.this))
                        .show();
            }
        });
        // showLogin runs before BillingManager exists, so the login request is enqueued first. Its
        // reply is posted to the main looper and so is handled after onCreate finishes.
        showLogin();
        // BillingManager's constructor reports owned purchases at once on this thread, so
        // onPurchaseRestored may send one to the server before onCreate returns.
        billingManager = new BillingManager(this, new BillingManager.PurchaseListener() {
            @Override
            public void onPurchaseProcessed(Purchase purchase) {

            }

            @Override
            public void onPurchaseRestored(Purchase purchase) {
                // Owned purchases are verified with the server one at a time; PurchaseResponseCallback
                // consumes each that is credited.
                if (purchase.a() != 1 || purchaseInProgress) return;
                purchaseInProgress = true;
                // optString gives an empty order id instead of throwing when the purchase JSON has
                // none.
                ApiPurchaseModel model = new ApiPurchaseModel(purchase.b(), purchase.c.optString("orderId"), purchase.c(), account.getId());
                // The callback receives the same c() value that was sent as the product id.
                apiClient.service.postPurchase(model).enqueue(new ResponseCallback(apiClient, new PurchaseResponseCallback(MainActivity.this, purchase.c())));
            }

            @Override
            public void onBillingError(c.b.a.a.g_2 result, String msg) {

            }

            @Override
            public void onSkuDetailsLoaded(SkuDetails skuDetails) {

            }
        });
    }

    /**
     * Logs in with the stored email, which shows the balance; with none stored, asks for one.
     */
    public void showLogin() {
        // Any non-empty stored email is logged in directly, without a prompt.
        String email = configStore.getEmail();
        if (!email.isEmpty()) {
            login(email);
            return;
        }
        final EditText emailInput = new EditText(this);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The prompt cannot be cancelled, so the only ways out are OK, which logs in, and Exit,
        // which is handled by FinishAffinityListener.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.message_enter_email)
                .setCancelable(false)
                .setNegativeButton(R.string.exit, new FinishAffinityListener(new MainActivityListener(this)))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed email is trimmed and sent as it is. This method stores
                        // nothing; the email is handed to LoginResponseCallback along with the
                        // request.
                        login(emailInput.getText().toString().trim());
                    }
                })
                .create();
        // The field is set on the created dialog before show, so it lands in the custom area,
        // where the tests find it as the first child.
        dialog.setView(emailInput);
        dialog.show();
    }

    public void login(String email) {
        // The balance shows an ellipsis until the login reply is handled.
        coinsBalance.setLoading(true);
        apiClient.service.login(new ApiAccountModel(email)).enqueue(new ResponseCallback(apiClient, new LoginResponseCallback(this, email)));
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shows progress and fills the swap file to the size, off the main thread.
     */
    public static void createSwap(MainActivity activity, int sizeMb) {
        // The dialog replaces any earlier one in progressDialog. It is indeterminate and cannot be
        // cancelled, so it stays up until code holding progressDialog dismisses it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.setMessage(activity.getString(R.string.message_preparing));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // The file is written on a plain new thread so the main thread keeps drawing the dialog;
        // SwapFileCreator receives the activity and the size in megabytes.
        new Thread(new SwapFileCreator(activity, sizeMb)).start();
    }
}
