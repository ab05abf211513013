/*
 * Lists a store's published products vertically, parsed with fastjson from the JSON text given to
 * setMsg into ShopProductBean items. onCreateView builds the list and its empty view, then
 * lazyLoad fills it once the view is prepared and LazyFragment reports the fragment as visible.
 * setMsg must run before that load for data to appear.
 */
package com.pelbelia.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ReleaseAdpater;
import com.pelbelia.main.bean.ShopProductBean;

import java.util.List;

/**
 * 门店发布内容
 */

public class ReleaseFragment extends LazyFragment {
    private View view;
    private RecyclerView mRelease;
    private String msg;
    private ReleaseAdpater mAdpater;
    /**
     * Guards lazyLoad against running before init has created the adapter and list.
     */
    private boolean isPrepared;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_release, container, false);
        init();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void init() {
        mAdpater = new ReleaseAdpater(R.layout.item_fragment_release);
        mRelease = view.findViewById(R.id.release);
        mRelease.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Always true for the fresh adapter, so the no-data view is attached from the start.
        if (mAdpater.getData().isEmpty()) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_no_data_shop, (ViewGroup) mRelease.getParent(), false);
            mAdpater.setEmptyView(noDataView);
        }
        mRelease.setAdapter(mAdpater);
    }

    @Override
    protected void lazyLoad() {
        // Both the built view and visibility are needed; otherwise the call does nothing.
        if (!isPrepared || !isVisible) {
            return;
        }
        List<ShopProductBean> mShopProduct = JSON.parseArray(msg, ShopProductBean.class);
        mAdpater.setNewData(mShopProduct);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setMsg(String msg) {
        // Only stores the text; the list changes on the next lazyLoad that passes its check.
        this.msg = msg;
    }
}
