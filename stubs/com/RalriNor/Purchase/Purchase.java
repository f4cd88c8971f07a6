// Stand-in for the in-app billing library's Purchase (com.RalriNor.Purchase), which cannot be had.
// It is a stand-in: a bought item, made only from a purchase that a test recorded with
// Inventory.recordPurchase.
package com.RalriNor.Purchase;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
