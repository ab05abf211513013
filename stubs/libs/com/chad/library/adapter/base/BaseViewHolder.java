// Stand-in for com.chad.library.adapter.base.BaseViewHolder (BaseRecyclerViewAdapterHelper 2.x):
// a RecyclerView.ViewHolder that finds child views by id (cached) and sets texts, chaining.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The child view with that id (cached after the first look-up), or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }

    /** Sets the text of the TextView with that id; returns this for chaining. */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        // A missing id is skipped here; the library's setText throws NullPointerException.
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(value);
        }
        return this;
    }
}
