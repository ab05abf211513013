package com.pelbelia.common.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.InterFaceAdapter;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: initData() (and pull-to-refresh) loads page 1, reaching the end of the list (with a
 * LinearLayoutManager) loads the next page. The DataHelper loads and parses each page; an answer
 * with code 1 is a page (an empty page 1 shows the empty view from setEmptyLayoutId, an empty later
 * page ends the paging), any other code goes to onNullData and shows the empty view.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CommonRefreshView extends FrameLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final FrameLayout mEmptyLayout;
    private int mEmptyLayoutId;
    private View mEmptyView;
    private RefreshAdapter mAdapter;
    private DataHelper mDataHelper;
    /**
     * The last page shown.
     */
    private int mPage = 1;
    // Set while a request is out. Only the scroll listener checks it, so a pull-to-refresh can
    // load page 1 while a later page is still loading.
    private boolean mLoading;
    // False until page 1 returns rows, so scrolling before initData() loads nothing.
    private boolean mHasMore;

    public CommonRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public CommonRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_refresh, this, true);
        mSwipeRefreshLayout = findViewById(R.id.refresh_swipe);
        mRecyclerView = findViewById(R.id.refresh_recycler);
        mEmptyLayout = findViewById(R.id.refresh_empty);
        // The list sits in a FrameLayout beside the empty view, so ask the list itself whether it
        // can still scroll up before a pull counts as a refresh.
        mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // -1 asks about upward scrolling: true while the first row is not fully at the
                // top.
                return mRecyclerView.canScrollVertically(-1);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step; mLoading keeps a fling from requesting the same page
                // twice.
                if (!mLoading && mHasMore && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    /**
     * The layout shown when there is nothing to list.
     */
    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The adapter shown; it also gets the pages unless the DataHelper gives another one.
     */
    public void setRecyclerViewAdapter(RefreshAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    /**
     * Loads page 1 and replaces the list with it.
     */
    public void initData() {
        // setDataHelper must be called before this; mDataHelper is not checked for null.
        mLoading = true;
        mDataHelper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                mLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                if (code == 1) {
                    List list = parse(msg);
                    // Reset to 1, so the next loadMore asks for page 2 even if paging had gone
                    // further before the refresh.
                    mPage = 1;
                    // Any rows mean more may follow. The end is only known when a later page comes
                    // back empty.
                    mHasMore = list.size() > 0;
                    getDataAdapter().refreshData(list);
                    showEmpty(list.size() == 0);
                    // Runs after the adapter and empty view are updated, so the helper sees the
                    // new list on screen.
                    mDataHelper.onRefreshSuccess(list, list.size());
                } else {
                    mHasMore = false;
                    // Clears rows from an earlier answer, so the empty view is not shown beside
                    // stale rows.
                    getDataAdapter().refreshData(new ArrayList());
                    showEmpty(true);
                    mDataHelper.onNullData(msg);
                }
            }

            @Override
            public void onError() {
                // super shows the failure toast. The rows and mHasMore stay as they were.
                super.onError();
                mLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                mDataHelper.onRefreshFailure();
            }
        });
    }

    private void loadMore() {
        mLoading = true;
        // mPage advances only on a page with rows. After onError the same page is asked again on
        // the next scroll; after a code other than 1, paging stops.
        final int page = mPage + 1;
        mDataHelper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                mLoading = false;
                if (code == 1) {
                    List list = parse(msg);
                    if (list.size() > 0) {
                        mPage = page;
                        getDataAdapter().insertList(list);
                    } else {
                        // An empty page ends paging until the next initData().
                        mHasMore = false;
                    }
                    mDataHelper.onLoadMoreSuccess(list, list.size());
                } else {
                    mHasMore = false;
                    mDataHelper.onLoadMoreFailure();
                }
            }

            @Override
            public void onError() {
                super.onError();
                mLoading = false;
                mDataHelper.onLoadMoreFailure();
            }
        });
    }

    private List parse(String msg) {
        List list = mDataHelper.processData(msg);
        // A null from processData counts as an empty page.
        return list != null ? list : new ArrayList();
    }

    private InterFaceAdapter getDataAdapter() {
        InterFaceAdapter adapter = mDataHelper.getAdapter();
        // Looked up on every answer, so the helper may switch adapters between pages.
        return adapter != null ? adapter : mAdapter;
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int count = layoutManager.getItemCount();
            // With 20 rows, this loads once position 19 is visible. An empty list never counts as
            // at the end, so page 2 is never asked before page 1 has rows.
            return count > 0 && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1;
        }
        // Other layout managers never load more pages.
        return false;
    }

    private void showEmpty(boolean show) {
        // Inflated once, on first need. Without setEmptyLayoutId the empty area still shows, but
        // holds nothing.
        if (show && mEmptyView == null && mEmptyLayoutId != 0) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, mEmptyLayout, false);
            mEmptyLayout.addView(mEmptyView);
        }
        // Hidden whenever there are rows.
        mEmptyLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * What a list using CommonRefreshView provides.
     */
    public interface DataHelper<T> {
        /**
         * The adapter that gets the pages, or null for the one set by setRecyclerViewAdapter.
         */
        InterFaceAdapter<T> getAdapter();

        /**
         * Requests page p (from 1).
         */
        void loadData(int p, HttpCallback callback);

        /**
         * The rows in the msg of a code 1 answer.
         */
        List<T> processData(String info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();

        /**
         * Page 1 was answered with a code other than 1; msg is the server's message.
         */
        void onNullData(String msg);
    }
}
