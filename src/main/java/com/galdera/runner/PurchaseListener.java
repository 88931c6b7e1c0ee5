/*
 * Receives the result of a CalMain purchase and logs it. It does nothing more once billingHelper
 * is null. On a successful "no_ads" purchase, it thanks the user, sets the static
 * CalMain.billingFailed flag and calls hideAds on the activity.
 */
package com.galdera.runner;

import android.util.Log;

import com.galdera.runner.billing.Purchase;
import com.galdera.runner.billing.PurchaseFinishedListener;
import com.galdera.runner.billing.BillingResult;

class PurchaseListener implements PurchaseFinishedListener {

    final CalMain activity;

    PurchaseListener(CalMain activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        Log.d("In-app billing: ", "Purchase finished: " + result + ", purchase: " + purchase);
        // A null billingHelper ends the callback before result or purchase is examined.
        if (activity.billingHelper == null) return;
        if (result.isFailure()) {
            Log.d("In-app billing: ", "Error buying.");
        } else {
            Log.d("In-app billing: ", "Purchase successful.");
            String SKU_NO_ADS = "no_ads";
            if (purchase.getSku().equals(SKU_NO_ADS)) {
                activity.showMessage("Your purchase helps support the developer and the continued development of this app.");
                CalMain.billingFailed = true;
                activity.hideAds();
            }
        }
    }
}
