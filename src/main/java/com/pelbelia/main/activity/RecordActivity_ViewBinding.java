package com.pelbelia.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.main.R;

public class RecordActivity_ViewBinding implements Unbinder {
    private RecordActivity target;
    private View viewSource;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        viewSource = Utils.findRequiredView(source, R.id.btn_back, "method 'onBlack'");
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBlack(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        RecordActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewSource.setOnClickListener((View.OnClickListener)null);
        viewSource = null;
    }
}
