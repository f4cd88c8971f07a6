/*
 * Holds listeners waiting on a task and hands them the task when flush is called. The flushing
 * flag, read and written only under the lock, lets just one thread drain the queue at a time.
 */
package com.google.android.gms.tasks;

import java.util.Queue;

final class TaskCompletionListenerQueue<TResult> {
  private final Object lock = new Object();
  private Queue<TaskCompletionListener<TResult>> queue;
  private boolean flushing;

  public final void flush(Task<TResult> task) {
    synchronized (lock) {
      // flushing marks a drain in progress, so a concurrent call returns and leaves its listeners
      // to that drain.
      if (queue == null || flushing) {
        return;
      }
      flushing = true;
    }
    // Listeners are taken under the lock but notified outside it.
    while (true) {
      TaskCompletionListener<TResult> listener;
      synchronized (lock) {
        // poll returns null once the queue is empty; that ends the drain and clears flushing in
        // the same locked step, so a later flush can start again.
        listener = queue.poll();
        if (listener == null) {
          flushing = false;
          return;
        }
      }
      // Called with the lock released, so a listener that calls back into this queue does not
      // block on it.
      listener.onComplete(task);
    }
  }
}
