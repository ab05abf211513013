/*
 * Connects four views under the given root to MyShopActivity handlers, each through a debouncing
 * click listener: back to onBlack, the favourite label to onCol, share to onShare and the phone
 * row to onPhone. It keeps each view so that unbind() can remove its listener. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  private View viewBack;

  private View viewCol;

  private View viewShare;

  private View viewPhone;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack(p0);
      }
    });
    // findRequiredView expects each id to exist under source. Its description string names the
    // handler the view is bound to.
    viewCol = Utils.findRequiredView(source, R.id.col, "method 'onCol'");
    viewCol.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCol(p0);
      }
    });
    viewShare = Utils.findRequiredView(source, R.id.btn_share, "method 'onShare'");
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    viewPhone = Utils.findRequiredView(source, R.id.phone, "method 'onPhone'");
    viewPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so any later unbind call throws. All four listeners are then
    // removed and the view references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCol.setOnClickListener(null);
    viewCol = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
