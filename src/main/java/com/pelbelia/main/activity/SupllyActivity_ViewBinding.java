package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class SupllyActivity_ViewBinding implements Unbinder {
  private SupllyActivity target;

  private View viewSource;

  @UiThread
  public SupllyActivity_ViewBinding(SupllyActivity target) {
    // Uses the decor view, so any unclaimed tap in the window triggers onBlack.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupllyActivity_ViewBinding(final SupllyActivity target, View source) {
    this.target = target;

    viewSource = source;
    // Debounced listener ignores quick repeated taps.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener releases the activity held by the anonymous class.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
