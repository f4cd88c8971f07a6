/*
 * Runs a single full-version purchase: onCreate starts billing setup, and a successful setup
 * launches the purchase flow at once. The store's reply comes back through onActivityResult() into
 * billingHelper and then purchaseListener. A completed purchase of the full-version SKU shows a
 * thanks dialog whose button sets RESULT_OK and finishes, so the starting activity can react.
 * Setup and purchase errors are logged and shown in a dialog while the activity stays open, and
 * onDestroy() disposes the helper and nulls it so late callbacks stop early.
 */
package com.RalriNor.LottoLoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.RalriNor.Purchase.IabBroadcastReceiver;
import com.RalriNor.Purchase.IabHelper;
import com.RalriNor.Purchase.IabResult;
import com.RalriNor.Purchase.Purchase;
import com.RalriNor.AppRes.ThemeHelper;

public class PurchaseActivity extends FragmentActivity implements IabBroadcastReceiver.IabBroadcastListener {

    private ProgressDialog progressDialog;
    Activity activity;

    private static final String TAG = PurchaseActivity.class.getSimpleName();

    IabHelper billingHelper;
    Context context;

    /**
     * Results are offered to billingHelper first; only results it does not handle reach the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        context=this;

        //Set theme
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.purchase);

        activity = this;

        setupBilling();

    }

    /**
     * Disposing the helper and then setting it to null means the setup and purchase callbacks,
     * which both check for null, do nothing if they arrive after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null)
            progressDialog.dismiss();

        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }




            billingHelper = null;
        }
        if (progressDialog != null)
            progressDialog.dismiss();




    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();




    }

    @Override
    public void receivedBroadcast() {

    }



    /**
     * Follows the same steps as the billing setup in LotteryPicker, except that success launches
     * the purchase instead of querying the inventory.
     */
    private void setupBilling() {


        // Create the helper, passing it our context and the public key to verify signatures with
        billingHelper =  new IabHelper(this, LabelHelper.buildLabel(context));

        // enable debug logging (for a production application, you should set this to false).
        if (context.getString(R.string.isProduction).equalsIgnoreCase("false")) {
            billingHelper.enableDebugLogging(true);

        }


        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.

        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    showBillingError("Couldn't determine purchases, result: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) {
                    return;
                }


                // Runs only after setup succeeded and the helper is still present.
                launchPurchase();

            }

        });


    }
    /**
     * Request code 929 is what onActivityResult() passes on to billingHelper, which then calls
     * purchaseListener.
     */
    public void launchPurchase() {

        if (adsRemoved) {
            showBillingError(getString(R.string.purchase_warn_remove_ads));
        }
        else {
            setPurchaseInProgress(true);
            try {
                billingHelper.launchPurchaseFlow(this, "sku_lotto_loot_purchase_full", 929, purchaseListener, "");

            } catch (IabHelper.IabAsyncInProgressException e) {
                showBillingError("Error launching purchase flow. Another async operation in progress.");
                setPurchaseInProgress(false);

            }
        }


    }


    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {


            if (billingHelper==null) return ;

            if (result.isFailure()) {
                showBillingError("Error purchasing: " + result);
                setPurchaseInProgress(false);
                return;
            }
            if (!isPurchaseValid(purchase)) {
                showBillingError("Error purchasing. Authenticity verification failed.");
                setPurchaseInProgress(false);
                return;
            }

            // Other SKUs are ignored, and the activity stays open.
            if (purchase.getSku().equals("sku_lotto_loot_purchase_full")) {
                // bought full version upgrade

                final AlertDialog.Builder alert = new AlertDialog.Builder(PurchaseActivity.this);
                alert.setMessage(R.string.purchase_thanks);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //Let 'em know we succeeded
                        Log.w("DANA","setting result to ok");
                        Intent resultIntent = new Intent();
                        // An empty intent with RESULT_OK signals success to the starting activity,
                        // and finish() returns control there.
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                });
                alert.show();



                setPurchaseInProgress(false);

            }


        }
    };
    void showBillingError(String error) {
        Log.e(TAG, "In app billing Error: " + error);
        showAlert(error);
    }

    void setPurchaseInProgress(boolean inProgress) {

    }

    boolean isPurchaseValid(Purchase purchase) {
        //Do some sort of signature checking maybe?
        return true;
    }

    /**
     * The dialog is built on the context saved in onCreate, which is this activity.
     */
    void showAlert(String message) {

        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();

    }

    boolean adsRemoved = false;
}
