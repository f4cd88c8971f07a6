// Stand-in for the in-app billing library's IabBroadcastReceiver (com.RalriNor.Purchase), which
// cannot be had. It is a stand-in: a receiver that tells its listener of each broadcast it gets
// (the app registers it for "com.android.vending.billing.PURCHASES_UPDATED").
package com.RalriNor.Purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener listener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.receivedBroadcast();
        }
    }
}
