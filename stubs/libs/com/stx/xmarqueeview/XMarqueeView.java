// Stand-in for com.stx.xmarqueeview.XMarqueeView (XMarqueeView library): shows the adapter's item
// views one at a time and scrolls the next one up every few seconds while attached to a window
// (a ViewAnimator driven by a Handler); it rebuilds its views when the adapter reports a change.
package com.stx.xmarqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

public class XMarqueeView extends ViewAnimator {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private XMarqueeViewAdapter<?> mAdapter;
    private boolean mTicking;

    private final XMarqueeViewAdapter.OnDataChangedListener mOnChanged =
            new XMarqueeViewAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    rebuild();
                }
            };

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            mTicking = false;
            if (getChildCount() > 1) {
                showNext();
                scheduleFlip();
            }
        }
    };

    public XMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Any XML attributes reach only ViewAnimator here, so the flip interval and slide time always
     * stay at the constants above, whereas the library reads its own attributes for these.
     */
    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnDataChangedListener(mOnChanged);
        rebuild();
    }

    private void rebuild() {
        stopFlip();
        removeAllViews();
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = mAdapter.onCreateView(this);
            mAdapter.onBindView(this, view, i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        scheduleFlip();
    }

    private void scheduleFlip() {
        if (mTicking || getChildCount() < 2 || !isAttachedToWindow()) {
            return;
        }
        mTicking = true;
        mHandler.postDelayed(mFlip, FLIP_INTERVAL);
    }

    private void stopFlip() {
        mTicking = false;
        mHandler.removeCallbacks(mFlip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFlip();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFlip();
        super.onDetachedFromWindow();
    }
}
