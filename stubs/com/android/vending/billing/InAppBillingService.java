package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's in-app billing service, which is not rebuilt here. It is always
 * reachable, takes no payment, so every purchase answers unpaid, and owns nothing. Only a test's
 * own call to markOwned may mark a product owned.
 */
public class InAppBillingService {
    private static final Set<String> owned = new HashSet<String>();

    public static boolean isBillingSupported(String packageName) {
        return true;
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /**
     * No payment can be made through this stand-in.
     */
    public static boolean buy(String sku) {
        return false;
    }

    /**
     * For tests only.
     */
    public static void markOwned(String sku) {
        owned.add(sku);
    }

    /**
     * For tests only.
     */
    public static void clear() {
        owned.clear();
    }
}
