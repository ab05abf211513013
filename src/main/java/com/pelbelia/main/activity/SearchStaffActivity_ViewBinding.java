package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class SearchStaffActivity_ViewBinding implements Unbinder {
  private SearchStaffActivity target;

  private View viewSource;

  @UiThread
  public SearchStaffActivity_ViewBinding(SearchStaffActivity target) {
    // Binds against the decor view, so the whole window is the click source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStaffActivity_ViewBinding(final SearchStaffActivity target, View source) {
    this.target = target;

    viewSource = source;
    // Debouncing drops rapid repeat clicks; the handler runs at most once per debounce window.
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
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the reference to target held by the anonymous class.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
