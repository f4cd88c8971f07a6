package com.google.android.gms.a;

import java.util.Queue;

final class d<TResult> {
  private final Object a = new Object();
  private Queue<c<TResult>> b;
  private boolean c;

  public final void a(a<TResult> task) {
    synchronized (a) {
      // c marks a drain in progress, so a concurrent call returns and leaves its listeners to that
      // drain.
      if (b == null || c) {
        return;
      }
      c = true;
    }
    // Listeners are taken under the lock but notified outside it.
    while (true) {
      c<TResult> listener;
      synchronized (a) {
        listener = b.poll();
        if (listener == null) {
          c = false;
          return;
        }
      }
      listener.a(task);
    }
  }
}
