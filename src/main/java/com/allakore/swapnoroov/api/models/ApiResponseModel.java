/*
 * Gson fills the fields from each reply's JSON by name, since nothing else sets them; a field
 * missing from a reply reads as 0.
 */
package com.allakore.swapnoroov.api.models;

/**
 * The server's reply: a result code, the account's credits (or the amount asked for) and the
 * credits just earned.
 */
public class ApiResponseModel {
    private int code;
    private int credits;
    private int earned;

    public int getCode() {
        return code;
    }

    public int getCredits() {
        return credits;
    }

    public int getEarned() {
        return earned;
    }
}
