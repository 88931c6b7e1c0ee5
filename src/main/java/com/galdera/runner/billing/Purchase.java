/*
 * Holds only the product id of one owned product, which Inventory uses as its key.
 */
package com.galdera.runner.billing;

/**
 * One owned product.
 */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
