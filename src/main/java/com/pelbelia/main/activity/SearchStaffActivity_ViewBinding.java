/*
 * Links the btn_back view of SearchStaffActivity to its onBlack method with a debounced click
 * listener, and removes that link on unbind.
 */
package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class SearchStaffActivity_ViewBinding implements Unbinder {
  private SearchStaffActivity target;

  private View viewBack;

  @UiThread
  public SearchStaffActivity_ViewBinding(SearchStaffActivity target) {
    // Uses the activity's whole decor view as the root in which the bound view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStaffActivity_ViewBinding(final SearchStaffActivity target, View source) {
    this.target = target;

    // The description string is used in the error raised if the layout has no btn_back view.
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
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
