package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

/**
 * Connects RecordActivity's back button to its onBlack handler and undoes that connection on
 * unbind. The one-argument constructor searches the activity's whole window for the view, and
 * unbind may run only once.
 */
public class RecordActivity_ViewBinding implements Unbinder {
    private RecordActivity target;
    private View viewBack;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        // Fails with an error naming onBlack if the layout has no btn_back view.
        viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBlack(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // calls into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
