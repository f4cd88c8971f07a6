package com.google.android.gms.a;

import com.google.android.gms.common.internal.ab;

final class e<TResult> extends a<TResult> {
  private final Object a = new Object();
  private boolean c;
  private TResult d;
  private Exception e;
  private final d<TResult> b = new d<>();

  /**
   * Guards the a(...) setters against a second completion; the b(...) setters return false
   * instead.
   */
  private final void a() {
    ab.a(!this.c, "Task is already complete");
  }

  public final void a(Exception exception) {
    ab.a(exception, "Exception must not be null");
    synchronized (a) {
      a();
      c = true;
      this.e = exception;
    }
    b.a(this);
  }

  public final void a(TResult result) {
    synchronized (a) {
      a();
      c = true;
      this.d = result;
    }
    b.a(this);
  }

  public final boolean b(Exception exception) {
    ab.a(exception, "Exception must not be null");
    synchronized (a) {
      // Only the first completion is kept; later attempts return false and leave d and e
      // unchanged.
      if (c) {
        return false;
      }
      c = true;
      this.e = exception;
    }
    b.a(this);
    return true;
  }

  public final boolean b(TResult result) {
    synchronized (a) {
      if (c) {
        return false;
      }
      c = true;
      this.d = result;
    }
    b.a(this);
    return true;
  }
}
