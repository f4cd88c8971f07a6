/*
 * Supplies the second argument for the IabHelper that PerformDrawing.setupBilling builds; the
 * context is never read.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;

/**
 * Builds the label the billing helper is made with: the public key that would verify the
 * signatures of purchases. No key is written into the app, so the label is empty.
 */
public class LabelHelper {

    public static String buildLabel(Context context) {
        return "";
    }
}
