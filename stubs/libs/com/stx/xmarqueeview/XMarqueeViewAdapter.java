// Stand-in for com.stx.xmarqueeview.XMarqueeViewAdapter (XMarqueeView library): holds the items
// an XMarqueeView shows; the subclass makes (onCreateView) and fills (onBindView) one view per
// item; notifyDataChanged() makes the attached view rebuild its items.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    /** A new, empty view for one item. */
    public abstract View onCreateView(XMarqueeView parent);

    /** Fills view with the item at position; parent is the XMarqueeView. */
    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas.size();
    }

    /** Replaces the items; call notifyDataChanged() to show them. */
    public void setData(List<T> datas) {
        mDatas = datas;
    }

    public void notifyDataChanged() {
        mOnDataChangedListener.onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
