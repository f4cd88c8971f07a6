// Stand-in for the Play services precondition helper (obfuscated as
// com.google.android.gms.common.internal.ab), which cannot be had. It is a stand-in with the two
// checks the committed task e makes: a state check and a not-null check.
package com.google.android.gms.common.internal;

public final class ab {

    public static void a(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
