package com.pelbelia.main.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of MainActivity. The constructor inflates getLayoutId() into the parent and does
 * nothing else; the owner then calls init(), where the page binds its views (and may register
 * on EventBus), and forwards onResume/onPause/onDestroy.
 */
public abstract class AbsMainViewHolder {

    protected Context mContext;
    /**
     * The host activity, for pickers that need one; null when built without it.
     */
    protected Activity activity;
    private View mContentView;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        this(context, parentView, null);
    }

    public AbsMainViewHolder(Context context, ViewGroup parentView, Activity activity) {
        mContext = context;
        this.activity = activity;
        // getLayoutId() runs inside this constructor, before a subclass's field initialisers, so
        // it must return a constant and not read the subclass's fields. attachToRoot false keeps
        // the parent's layout params; addView then attaches it.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        parentView.addView(mContentView);
    }

    protected abstract int getLayoutId();

    public abstract void init();

    /**
     * Searches this page's view only, not the whole activity.
     */
    protected View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Unregisters this page from EventBus if init() registered it; safe to call more than once.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
