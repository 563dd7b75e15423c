/*
 * Request body pairing an account id with a credit amount, used both to spend credits and to claim
 * a rewarded ad's credits.
 */
package com.allakore.swapnoroov.api.models;

public class ApiCreditsModel {
    public final String accountId;
    public final int credits;

    public ApiCreditsModel(String accountId, int credits) {
        this.accountId = accountId;
        this.credits = credits;
    }
}
