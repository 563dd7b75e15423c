package com.android.billingclient.api;

/**
 * Stand-in for the billing library's product details (billing is not rebuilt here).
 */
public class SkuDetails {
    public final String productId;
    public final String price;

    /**
     * Built from two strings, unlike the billing library's SkuDetails, which parses one JSON
     * string.
     */
    public SkuDetails(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    /** Formatted price. */
    public String a() {
        return price;
    }

    /** Product id. */
    public String b() {
        return productId;
    }
}
