/*
 * Links the btn_back view of SupllyActivity to its onBlack method with a debounced click listener,
 * and detaches it on unbind.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class SupllyActivity_ViewBinding implements Unbinder {
  private SupllyActivity target;

  private View viewBack;

  @UiThread
  public SupllyActivity_ViewBinding(SupllyActivity target) {
    // Searches the activity's whole decor view for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupllyActivity_ViewBinding(final SupllyActivity target, View source) {
    this.target = target;

    // Fails with an error naming onBlack if the layout has no btn_back view.
    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap leads to one onBackPressed.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack(p0);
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
  }
}
