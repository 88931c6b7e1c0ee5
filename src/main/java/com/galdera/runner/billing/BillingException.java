package com.galdera.runner.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class BillingException extends Exception {
    /**
     * With no message, getMessage() on this exception returns null.
     */
    public BillingException() {}

    public BillingException(String message) {
        super(message);
    }
}
