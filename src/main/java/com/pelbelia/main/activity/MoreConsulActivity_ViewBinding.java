/*
 * Connects the back button and search box of MoreConsulActivity to onBlack and onSearch with
 * debouncing click listeners, and removes both listeners on unbind.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class MoreConsulActivity_ViewBinding implements Unbinder {
  private MoreConsulActivity target;

  private View viewBack;

  private View viewSearch;

  @UiThread
  public MoreConsulActivity_ViewBinding(MoreConsulActivity target) {
    // Both views are looked up inside the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreConsulActivity_ViewBinding(final MoreConsulActivity target, View source) {
    this.target = target;

    // The description string names the handler in the error that ButterKnife raises when the
    // required view is missing from the layout.
    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack(p0);
      }
    });
    viewSearch = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    viewSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of acting on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
