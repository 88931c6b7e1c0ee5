/*
 * Answers setup, inventory and purchase requests from InAppBillingService's static checks, working
 * out each result at once and then posting the listener call to the main looper, so a caller's
 * callback runs only after its own code returns and the looper turns. Each method hands its
 * listener a BillingResult: setup reports OK or ERROR, a query returns an Inventory of the
 * requested products that are owned, and a purchase reports OK with a Purchase or USER_CANCELED
 * with a null purchase.
 */
package com.galdera.runner.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

/**
 * Talks to the store's in-app billing service and answers on the main thread, as the store's
 * callbacks do.
 */
public class BillingHelper {
    private final Context context;
    /**
     * Bound to the main looper whatever thread builds the helper, so every listener runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context) {
        this.context = context;
    }

    public void startSetup(final SetupFinishedListener listener) {
        final BillingResult result = InAppBillingService.isBillingSupported(context.getPackageName())
                ? new BillingResult(BillingResult.OK, "Setup successful.")
                : new BillingResult(BillingResult.ERROR, "Billing is not available.");
        handler.post(() -> listener.onSetupFinished(result));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        for (String sku : skus) {
            if (InAppBillingService.isOwned(sku)) {
                inventory.addPurchase(new Purchase(sku));
            }
        }
        handler.post(() -> listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final PurchaseFinishedListener listener) {
        final boolean paid = InAppBillingService.buy(sku);
        handler.post(() -> listener.onPurchaseFinished(paid
                ? new BillingResult(BillingResult.OK, "Purchase successful.")
                : new BillingResult(BillingResult.USER_CANCELED, "The purchase was not paid."), paid ? new Purchase(sku) : null));
    }

    /**
     * Nothing is held open with the stand-in store.
     */
    public void dispose() {
    }
}
