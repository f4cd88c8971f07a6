// Stand-in for the in-app billing library's Inventory (com.RalriNor.Purchase), which cannot be had.
// It is a stand-in: it holds no purchase, except one that a test's own call to recordPurchase
// recorded for its application. Nothing in the app calls recordPurchase.
package com.RalriNor.Purchase;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Inventory {
    // Purchases recorded by tests, kept per application so each test's application starts unpaid
    private static final Map<Context, Set<String>> recorded = new WeakHashMap<Context, Set<String>>();

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /**
     * For tests only: records that the item sku is bought in the given context's application, so
     * the inventory queries made there from now on hold it.
     */
    public static synchronized void recordPurchase(Context context, String sku) {
        Context application = context.getApplicationContext();
        Set<String> skus = recorded.get(application);
        if (skus == null) {
            skus = new HashSet<String>();
            recorded.put(application, skus);
        }
        skus.add(sku);
    }

    // The inventory of the application: the purchases recorded for it, none if there are none
    static synchronized Inventory of(Context application) {
        Inventory inventory = new Inventory();
        Set<String> skus = application == null ? null : recorded.get(application);
        if (skus != null) {
            for (String sku : skus) {
                inventory.purchases.put(sku, new Purchase(sku));
            }
        }
        return inventory;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
