/*
 * Receives a purchase outcome; BillingHelper passes a null purchase when unpaid.
 */
package com.galdera.runner.billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
