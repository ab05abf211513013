/*
 * Connects the back button under the given root view to OfferDetailsActivity.onBlack through a
 * debouncing click listener, and unbind() undoes that. With one argument, the root is the window's
 * decor view.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
  private OfferDetailsActivity target;

  private View viewBack;

  @UiThread
  public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferDetailsActivity_ViewBinding(final OfferDetailsActivity target, View source) {
    this.target = target;

    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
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
    // target is the only marker of an active binding. The second and later calls to unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
