package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class SupllyDetailedActivity_ViewBinding implements Unbinder {
  private SupllyDetailedActivity target;

  private View viewSource;

  @UiThread
  public SupllyDetailedActivity_ViewBinding(SupllyDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupllyDetailedActivity_ViewBinding(final SupllyDetailedActivity target, View source) {
    this.target = target;

    viewSource = source;
    // Debounced listener on the decor view; a tap calls both handlers in sequence.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBlack runs first, so onShop is invoked on an activity already going back.
        target.onBlack(p0);
        target.onShop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the captured reference to target.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
