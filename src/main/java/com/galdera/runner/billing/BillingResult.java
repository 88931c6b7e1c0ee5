/*
 * Pairs a response code with a message; only OK counts as success, so USER_CANCELED and ERROR both
 * make isFailure true.
 */
package com.galdera.runner.billing;

/**
 * Outcome of a billing call: OK, or a failure with its message.
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ERROR = 6;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example "BillingResult: Setup successful. (response 0)".
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
