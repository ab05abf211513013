package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialog fragments: a dialog in getDialogStyle() showing getLayoutId()
 * (mRootView), cancelable as canCancel() says, its window set up by setWindowAttributes().
 */
public abstract class AbsDialogFragment extends DialogFragment {

    /**
     * A second tap within this time is ignored by canClick().
     */
    private static final long CLICK_INTERVAL = 500;

    protected Context mContext;
    protected View mRootView;
    private long mLastClickTime;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext and mRootView are set only here, so they are null before the dialog is created.
        mContext = getActivity();
        // Inflated with no parent, so the layout root's size params are not applied;
        // setWindowAttributes decides the size.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // setCancelable covers the back key and setCanceledOnTouchOutside covers outside taps;
        // both follow canCancel().
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    /**
     * False for a tap that comes within a short time of the last accepted one.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // With 500 ms: a tap at 1000 is accepted, 1300 refused, 1600 accepted. Refused taps do not
        // restart the interval.
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
