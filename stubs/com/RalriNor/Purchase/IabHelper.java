// Stand-in for the in-app billing library's IabHelper (com.RalriNor.Purchase), which cannot be had.
// It is a stand-in with no billing service behind it: it answers unpaid. Setup succeeds, an
// inventory query holds no purchase (only one a test recorded with Inventory.recordPurchase), and a
// purchase flow ends unpaid with "Item unavailable" and no Purchase. Listeners are called at once,
// on the caller's thread.
package com.RalriNor.Purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    private Context context;
    private boolean debugLogging;

    // publicKey verifies the signatures of a billing service's answers; the stand-in gets none
    public IabHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Reports success at once without binding to any billing service, whereas the library's
     * IabHelper binds to the service asynchronously and reports a failure when billing is
     * unavailable.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Setup finished.");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        logDebug("Querying the inventory.");
        // After dispose the context is null, so this still answers with an empty inventory,
        // whereas the library's IabHelper throws IllegalStateException once it has been disposed.
        listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                Inventory.of(context));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // No billing service can sell the item: the flow ends unpaid
        logDebug("Purchase of " + sku + " ends unpaid: no billing service.");
        listener.onIabPurchaseFinished(
                new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item unavailable"), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in starts no purchase screen, so no activity result is its own
        return false;
    }

    public void dispose() throws IabAsyncInProgressException {
        logDebug("Disposing.");
        context = null;
    }

    private void logDebug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
