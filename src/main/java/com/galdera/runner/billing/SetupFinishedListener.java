/*
 * Receives setup's outcome: OK when billing is supported, otherwise ERROR.
 */
package com.galdera.runner.billing;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
