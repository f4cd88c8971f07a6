// Stand-in for the Play services task class (obfuscated as com.google.android.gms.a.a), which
// cannot be had. It is a stand-in: the committed task e extends it and the committed d hands it to
// its listeners; they call none of its members.
package com.google.android.gms.a;

public abstract class a<TResult> {
}
