/*
 * Receives a query result and an Inventory of owned requested products.
 */
package com.galdera.runner.billing;

public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
