// Stand-in for the Play services task completion listener, which cannot be had under a stable
// name. The committed TaskCompletionListenerQueue tells each queued listener of the finished task
// through onComplete(task).
package com.google.android.gms.tasks;

interface TaskCompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
