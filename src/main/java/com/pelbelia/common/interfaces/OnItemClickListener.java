package com.pelbelia.common.interfaces;

/**
 * A tap on a list row: its item and position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
