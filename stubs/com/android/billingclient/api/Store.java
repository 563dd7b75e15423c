package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app store (billing is not rebuilt here). Prices come from its own catalogue,
 * store-catalogue.properties. Every purchase is answered unpaid (state 2), unless a test's own call
 * has put its product in {@link #paid}: then it is paid (state 1) and owned until consumed.
 */
public final class Store {
    /** Products the next purchase of pays for; only a test's own call adds one. */
    public static final Set<String> paid = new HashSet<>();
    /** Paid purchases not yet consumed, by product id. */
    public static final Map<String, Purchase> owned = new LinkedHashMap<>();

    public static List<SkuDetails> skuDetails() {
        Properties catalogue = new Properties();
        try (InputStream in = Store.class.getResourceAsStream("/store-catalogue.properties")) {
            catalogue.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String productId : catalogue.stringPropertyNames()) {
            details.add(new SkuDetails(productId, catalogue.getProperty(productId)));
        }
        return details;
    }

    public static Purchase purchase(String productId) throws JSONException {
        boolean isPaid = paid.remove(productId);
        Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA." + UUID.randomUUID())
                .put("productId", productId).put("purchaseToken", UUID.randomUUID().toString())
                .put("purchaseState", isPaid ? 1 : 2).toString());
        if (isPaid) owned.put(productId, purchase);
        return purchase;
    }

    /** Removes and returns the owned purchase of the product, or null when none is owned. */
    public static Purchase consume(String productId) {
        return owned.remove(productId);
    }
}
