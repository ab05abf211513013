/*
 * Connects two views under the given root to PictureActivity handlers with debouncing click
 * listeners: the back button to onBlack and the submit button to onSumbit. unbind() removes both.
 * The one-argument constructor uses the window's decor view as the root. Both views must exist in
 * the layout, since findRequiredView is used for each.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack(p0);
      }
    });
    // The debouncing listener guards submit as well as back. onSumbit posts the image list and
    // closes the screen.
    viewSubmit = Utils.findRequiredView(source, R.id.submit, "method 'onSumbit'");
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSumbit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call throws. The listeners and references of both views
    // are then released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
