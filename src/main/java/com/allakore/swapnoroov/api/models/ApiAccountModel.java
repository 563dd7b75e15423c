/*
 * Request body naming an account; callers pass the stored email as its id.
 */
package com.allakore.swapnoroov.api.models;

public class ApiAccountModel {
    public final String accountId;

    public ApiAccountModel(String accountId) {
        this.accountId = accountId;
    }
}
