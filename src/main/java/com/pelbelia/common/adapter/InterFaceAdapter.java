package com.pelbelia.common.adapter;

import java.util.List;

/**
 * The list operations CommonRefreshView needs from an adapter: replace the list with page 1 and
 * append a later page.
 */
public interface InterFaceAdapter<T> {

    /**
     * CommonRefreshView passes page 1 here, or an empty list, never null.
     */
    void refreshData(List<T> list);

    /**
     * CommonRefreshView passes only non-empty later pages here.
     */
    void insertList(List<T> list);
}
