/*
 * Completes a Task once, with a result or an exception, under its own lock, then flushes the
 * listener queue outside that lock so listeners run only after the state is set. The set methods
 * throw when the task is already complete; the try methods report that with false. Every
 * successful path sets complete before it releases the lock, so a second caller always sees it.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

final class TaskImpl<TResult> extends Task<TResult> {
  private final Object lock = new Object();
  private boolean complete;
  private TResult result;
  private Exception exception;
  private final TaskCompletionListenerQueue<TResult> listenerQueue = new TaskCompletionListenerQueue<>();

  /**
   * Guards the set... methods against a second completion; the trySet... methods return false
   * instead.
   */
  private final void checkNotComplete() {
    Preconditions.checkState(!this.complete, "Task is already complete");
  }

  public final void setException(Exception exception) {
    // Null is rejected before locking, so a failed check leaves the task incomplete.
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (lock) {
      checkNotComplete();
      complete = true;
      this.exception = exception;
    }
    // The flush comes after the synchronized block, so listeners never run while this task's lock
    // is held.
    listenerQueue.flush(this);
  }

  /**
   * No null check here: a null result is stored like any other value.
   */
  public final void setResult(TResult result) {
    synchronized (lock) {
      checkNotComplete();
      complete = true;
      this.result = result;
    }
    listenerQueue.flush(this);
  }

  public final boolean trySetException(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (lock) {
      // Only the first completion is kept; later attempts return false and leave result and
      // exception unchanged.
      if (complete) {
        return false;
      }
      complete = true;
      this.exception = exception;
    }
    listenerQueue.flush(this);
    return true;
  }

  public final boolean trySetResult(TResult result) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      this.result = result;
    }
    listenerQueue.flush(this);
    return true;
  }
}
