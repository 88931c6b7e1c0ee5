package com.galdera.runner;

import android.util.Log;

import com.galdera.runner.billing.BillingResult;
import com.galdera.runner.billing.Inventory;
import com.galdera.runner.billing.QueryInventoryFinishedListener;

/**
 * Handles the in-app billing inventory result from startup.
 */
class BillingInventoryListener implements QueryInventoryFinishedListener {
	final BillingInitListener host;

	BillingInventoryListener(BillingInitListener host) {
		this.host = host;
	}

	// Called when the inventory query has finished
	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		Log.d("In-app billing: ", "Query inventory finished.");

		// Quit if the billing helper is no longer set
		if (host.mainActivity.billingHelper == null) return;

		// Is it a failure?
		if (result.isFailure()) {
			Log.d("In-app billing: ", "Query inventory failed.");
			return;
		}

		Log.d("In-app billing: ", "Query inventory was successful.");

		// Did the user purchase the no ads item?
		if(inventory.getPurchase("no_ads") != null){
			CalMain.billingFailed = true;
			host.mainActivity.hideAds();
		}

		Log.d("In-app billing: ", "Initial inventory query finished; enabling main UI.");
	}
}
