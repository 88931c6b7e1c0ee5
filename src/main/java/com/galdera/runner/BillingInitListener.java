/*
 * Once billing setup finishes, asks the activity's billingHelper to query inventory for the single
 * "no_ads" product, with results going to the BillingInventoryListener built in the constructor.
 */
package com.galdera.runner;

import android.util.Log;

import com.galdera.runner.billing.BillingResult;
import com.galdera.runner.billing.QueryInventoryFinishedListener;
import com.galdera.runner.billing.SetupFinishedListener;

import java.util.ArrayList;
import java.util.List;

class BillingInitListener implements SetupFinishedListener {
	
	QueryInventoryFinishedListener inventoryListener;
	final CalMain mainActivity;
	
	BillingInitListener(CalMain mainActivity) {
		this.mainActivity = mainActivity;
		this.inventoryListener = new BillingInventoryListener(this);
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		// A failed setup is only logged; the query is still attempted whenever the helper exists.
		if (!result.isSuccess()) {
			Log.d("In-app billing: ", "Problem setting up In-app Billing: " + result);
		}
		List<String> inapps = new ArrayList<String>();
		inapps.add("no_ads");
		if (mainActivity.billingHelper != null)
			mainActivity.billingHelper.queryInventoryAsync(true, inapps, inventoryListener);
	}

}
