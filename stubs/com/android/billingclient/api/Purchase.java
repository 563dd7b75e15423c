package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase (billing is not rebuilt here): a purchase read from
 * its JSON, as {@link Store} hands it out.
 */
public class Purchase {
    /** The purchase JSON: orderId, productId, purchaseToken, purchaseState. */
    public final JSONObject c;

    /**
     * Takes no signature, unlike the billing library's Purchase(json, signature).
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** Purchase state: 1 purchased, 2 pending (not paid). */
    public int a() {
        return c.optInt("purchaseState");
    }

    /** Purchase token. */
    public String b() {
        return c.optString("purchaseToken");
    }

    /** Product id. */
    public String c() {
        return c.optString("productId");
    }
}
