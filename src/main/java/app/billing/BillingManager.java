/*
 * Turns Store results into PurchaseListener callbacks for one activity. Every report, including
 * the constructor's startup report, is posted with runOnUiThread, so listeners run on the main
 * thread in the order the calls were made. At startup it reports every product's details first and
 * then every owned purchase. Each later purchase or consume call reports exactly one outcome.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.Store;

import org.json.JSONException;

/**
 * Talks to the app store for one screen. On start it reports each product's details and each
 * owned purchase; a purchase that completes is reported as owned, one left unpaid or failed as a
 * billing error. Reports come on the main thread.
 */
public class BillingManager {
    public final Activity activity;
    public final PurchaseListener listener;

    public BillingManager(Activity activity, final PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SkuDetails details : Store.skuDetails()) {
                    listener.onSkuDetailsLoaded(details);
                }
                // Store.owned's values are copied into an array first, so the loop walks a
                // snapshot; a listener that changes Store.owned while being told of a purchase
                // cannot disturb the loop.
                for (Purchase purchase : Store.owned.values().toArray(new Purchase[0])) {
                    listener.onPurchaseRestored(purchase);
                }
            }
        });
    }

    public void purchase(final String productId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Purchase purchase = Store.purchase(productId);
                    // Only an a() equal to 1 goes to onPurchaseRestored, the same callback the
                    // startup report uses for owned purchases. Any other value becomes an error
                    // carrying that value.
                    if (purchase.a() == 1) {
                        listener.onPurchaseRestored(purchase);
                    } else {
                        listener.onBillingError(new c.b.a.a.g_2(purchase.a()), "Purchase not paid");
                    }
                } catch (JSONException e) {
                    // A JSONException from Store.purchase becomes an error built with 6 and
                    // carries the exception's message.
                    listener.onBillingError(new c.b.a.a.g_2(6), e.getMessage());
                }
            }
        });
    }

    public void consume(final String productId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = Store.consume(productId);
                // A null from Store.consume means nothing was owned under that id, so the error
                // names the id.
                if (purchase != null) {
                    listener.onPurchaseProcessed(purchase);
                } else {
                    listener.onBillingError(new c.b.a.a.g_2(8), "Not owned: " + productId);
                }
            }
        });
    }

    public interface PurchaseListener {
        void onPurchaseProcessed(Purchase purchase);

        void onPurchaseRestored(Purchase purchase);

        void onBillingError(c.b.a.a.g_2 result, String msg);

        void onSkuDetailsLoaded(SkuDetails skuDetails);
    }
}
