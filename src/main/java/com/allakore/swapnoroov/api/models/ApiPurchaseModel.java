/*
 * Request body for verifying a store purchase: its token, order id and product id, plus the
 * account to credit. The constructor passes all four straight through.
 */
package com.allakore.swapnoroov.api.models;

public class ApiPurchaseModel {
    public final String token;
    public final String orderId;
    public final String productId;
    public final String accountId;

    public ApiPurchaseModel(String token, String orderId, String productId, String accountId) {
        this.token = token;
        this.orderId = orderId;
        this.productId = productId;
        this.accountId = accountId;
    }
}
