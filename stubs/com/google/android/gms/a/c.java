// Stand-in for the Play services task listener (obfuscated as com.google.android.gms.a.c), which
// cannot be had. It is a stand-in: the committed d tells each queued listener of the finished task
// through a(task).
package com.google.android.gms.a;

interface c<TResult> {
    void a(a<TResult> task);
}
