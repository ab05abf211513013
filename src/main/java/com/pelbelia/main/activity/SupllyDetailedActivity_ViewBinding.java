/*
 * Links two views of SupllyDetailedActivity to its methods: btn_back to onBlack and shop to
 * onShop, each with a debounced click listener. unbind detaches both and clears the references.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class SupllyDetailedActivity_ViewBinding implements Unbinder {
  private SupllyDetailedActivity target;

  private View viewBack;

  private View viewShop;

  @UiThread
  public SupllyDetailedActivity_ViewBinding(SupllyDetailedActivity target) {
    // Looks the views up in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupllyDetailedActivity_ViewBinding(final SupllyDetailedActivity target, View source) {
    this.target = target;

    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack(p0);
      }
    });
    // The shop view is required as well; a layout without it fails here even though main may hide
    // it later.
    viewShop = Utils.findRequiredView(source, R.id.shop, "method 'onShop'");
    // Debouncing stops a quick double tap from starting two getShop requests and two
    // MyShopActivity launches.
    viewShop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    // Listeners are removed as well as the fields cleared, so later taps can no longer reach the
    // old activity.
    viewShop.setOnClickListener(null);
    viewShop = null;
  }
}
