/*
 * Callback ShakeDetector invokes each time it detects a shake.
 */
package com.RalriNor.LottoLoot;

public interface ShakeListener {
    public void onShake();
}
