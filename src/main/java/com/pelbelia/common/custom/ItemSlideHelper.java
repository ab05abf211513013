package com.pelbelia.common.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the rows of a RecyclerView slide left: a horizontal drag moves the touched row (scrollTo)
 * by up to Callback.getHorizontalRange, showing what lies past its right edge (e.g. a delete
 * button). On release the row settles open when dragged past half the range, else closed. A touch
 * on another row first closes the open one.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    private static final int SETTLE_DURATION = 200;

    private final Callback mCallback;
    private final int mTouchSlop;
    private RecyclerView mRecyclerView;
    /**
     * The row being touched or left open.
     */
    private View mTargetView;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The listener is set the first time this rv is seen, and it replaces any RecyclerListener
        // already set on rv.
        if (mRecyclerView != rv) {
            mRecyclerView = rv;
            // A recycled row must not come back slid open.
            rv.setRecyclerListener(new RecyclerView.RecyclerListener() {
                @Override
                public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                    holder.itemView.scrollTo(0, 0);
                }
            });
        }
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mDragging = false;
                View child = mCallback.findTargetView(x, y);
                // Only a row that is actually slid blocks the touch; a closed one does not.
                if (mTargetView != null && mTargetView != child && mTargetView.getScrollX() != 0) {
                    // Another row is open: this touch only closes it.
                    settle(mTargetView, 0);
                    mTargetView = null;
                    // Intercepting hands the rest of this gesture to onTouchEvent, which ignores
                    // it because mDragging is false, so the touched row gets no click.
                    return true;
                }
                // With sliding off, no row is tracked, so moves never start a drag.
                mTargetView = mCallback.useLeftScroll() ? child : null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTargetView != null && !mDragging) {
                    float dx = x - mDownX;
                    float dy = y - mDownY;
                    // Only a mostly horizontal move past the touch slop starts a drag. For example
                    // dx 20, dy 5 drags; vertical moves stay with the list's scrolling.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        // Measured from here, so the row does not jump by the slop distance.
                        mLastX = x;
                        if (mAnimator != null) {
                            // Stops a running settle so it does not fight the finger.
                            mAnimator.cancel();
                        }
                        // Keeps parent views from taking over the gesture mid-drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // Intercepts only once dragging, so taps and vertical scrolls still reach the rows and the
        // list.
        return mDragging;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!mDragging || mTargetView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mCallback.getChildViewHolder(mTargetView);
        int range = mCallback.getHorizontalRange(holder);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                // Moving the finger left (x falling) raises scrollX, which shows more of what lies
                // past the right edge.
                int scrollX = mTargetView.getScrollX() + (int) (mLastX - x);
                // Clamped to [0, range]. With range 200, a scrollX of 250 becomes 200 and -30
                // becomes 0.
                mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // With range 200, a release at 101 opens the row and one at 100 closes it.
                if (mTargetView.getScrollX() > range / 2) {
                    settle(mTargetView, range);
                    // Called at release, while the open animation is still running.
                    mCallback.onLeftScroll(holder);
                } else {
                    settle(mTargetView, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Scrolls the row to scrollX (0 closed, the range open) in a short animation.
     */
    private void settle(final View view, int scrollX) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current scroll, so an interrupted drag or settle continues smoothly.
        mAnimator = ValueAnimator.ofInt(view.getScrollX(), scrollX).setDuration(SETTLE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    /**
     * What the list tells the helper.
     */
    public interface Callback {
        /**
         * How far the row can slide (px), e.g. the width of its delete button.
         */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        /**
         * The row under the touch point, or null.
         */
        View findTargetView(float x, float y);

        /**
         * Whether rows may slide at all.
         */
        boolean useLeftScroll();

        /**
         * A row has been slid open.
         */
        void onLeftScroll(RecyclerView.ViewHolder holder);
    }
}
