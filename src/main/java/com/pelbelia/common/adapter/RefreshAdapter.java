/*
 * Keeps a list's rows in mList and updates the RecyclerView as they change: refreshData replaces
 * every row, insertList appends a page after the current rows. Subclasses build and bind the row
 * views, using mInflater, mContext and mOnItemClickListener.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the lists that CommonRefreshView pages: mList (never null) holds the rows.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InterFaceAdapter<T> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;
    protected RecyclerView mRecyclerView;
    protected OnItemClickListener<T> mOnItemClickListener;

    public RefreshAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // This class only clears and appends to mList, so getItemCount never sees null.
        mList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the rows with list (page 1).
     */
    @Override
    public void refreshData(List<T> list) {
        // The same list object is reused; a null list leaves it empty.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends list (a later page).
     */
    @Override
    public void insertList(List<T> list) {
        // With 10 rows and a 5-row page, start is 10 and rows 10 to 14 are announced as inserted;
        // list must not be null here.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
