/*
 * Reacts to billing events for a GetCoinsActivity. When a purchase for one of the three credit
 * product ids arrives, it marks the activity busy, sets that item's button to loading and posts
 * the purchase to the server through the activity's apiClient, with PurchaseResponseCallback2
 * handling the reply. SKU details fill in the matching item's button text and end its loading
 * state. The purchaseInProgress flag is shared with PurchaseResponseCallback2, which clears it in
 * both of its handlers, so purchases that arrive while a request is pending are dropped.
 */
package app.coins;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.api.models.ApiPurchaseModel;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.BillingManager;
import app.coins.callback.CreditsClient;
import app.coins.callback.ResponseCallback;

public class BillingUpdateListener implements BillingManager.PurchaseListener {
    public final GetCoinsActivity activity;

    public BillingUpdateListener(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseProcessed(Purchase purchase) {

    }

    @Override
    public void onPurchaseRestored(Purchase purchase) {
        // A purchase whose a() is not 1 is ignored without any feedback to the user.
        if (purchase.a() != 1) return;
        switch (purchase.c()) {
            case "500_credits":
            case "1000_credits":
            case "2000_credits": {
                String purchaseToken = purchase.b();
                String orderId = purchase.c.optString("orderId");
                // productId is the same c() value the outer switch matched, so it is always one of
                // the three credit ids here.
                String productId = purchase.c();
                // Only one purchase is verified with the server at a time
                if (!activity.purchaseInProgress) {
                    // Set before the request is queued; a purchase arriving while this is true is
                    // dropped rather than queued for later.
                    activity.purchaseInProgress = true;
                    switch (productId) {
                        case "500_credits":
                            activity.item500Credits.setButtonLoading(true);
                            break;
                        case "1000_credits":
                            activity.item1000Credits.setButtonLoading(true);
                            break;
                        case "2000_credits":
                            activity.item2000Credits.setButtonLoading(true);
                            break;
                    }
                    CreditsClient client = activity.apiClient;
                    String accountId = activity.account.getId();
                    PurchaseResponseCallback2 callback = new PurchaseResponseCallback2(activity, productId);
                    // The constructor takes token, order id, product id and account id in that
                    // order.
                    ApiPurchaseModel model = new ApiPurchaseModel(purchaseToken, orderId, productId, accountId);
                    client.service.postPurchase(model).enqueue(new ResponseCallback(client, callback));
                }
                break;
            }
        }
    }

    @Override
    public void onBillingError(c.b.a.a.g_2 result, String msg) {

    }

    @Override
    public void onSkuDetailsLoaded(SkuDetails skuDetails) {
        // Ids other than the three credit products are ignored; the value from skuDetails.a()
        // becomes the button text.
        switch (skuDetails.b()) {
            case "500_credits":
                activity.item500Credits.setButtonText(skuDetails.a());
                activity.item500Credits.setButtonLoading(false);
                break;
            case "1000_credits":
                activity.item1000Credits.setButtonText(skuDetails.a());
                activity.item1000Credits.setButtonLoading(false);
                break;
            case "2000_credits":
                activity.item2000Credits.setButtonText(skuDetails.a());
                activity.item2000Credits.setButtonLoading(false);
                break;
        }
    }
}
