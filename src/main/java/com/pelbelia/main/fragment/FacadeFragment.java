/*
 * Shows a shop's front photos in a two-column grid, parsed with fastjson from the JSON text given
 * to setMsg. When the view is built, lazyLoad fills the grid, but only if LazyFragment reports the
 * fragment as visible. An ImageEvent posted on EventBus replaces the grid's content while the view
 * exists. The submit button opens PictureFacadeActivity, and an spid accepted by ImageUtil.isId
 * hides the grid.
 */
package com.pelbelia.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.event.ImageEvent;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.PictureFacadeActivity;
import com.pelbelia.main.adapter.FacadeAdpater;
import com.pelbelia.main.bean.FacadeBean;
import com.pelbelia.main.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 门面照片
 */

public class FacadeFragment extends LazyFragment implements View.OnClickListener {
    private View view;
    private RecyclerView mRelease;
    /**
     * JSON array of FacadeBean items; it is only parsed when lazyLoad passes its check.
     */
    private String msg;
    private FacadeAdpater mAdpater;
    /**
     * Set once init has built the views, so a lazyLoad call before onCreateView returns early.
     */
    private boolean isPrepared;
    private String spid;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dacade, container, false);
        init();
        isPrepared = true;
        lazyLoad();
        // Registered here and unregistered in onDestroyView, so a view built again on the same
        // instance registers once.
        EventBus.getDefault().register(this);
        return view;
    }



    private void init() {
        view.findViewById(R.id.submit).setOnClickListener(this);
        mAdpater = new FacadeAdpater(R.layout.item_fragment_facade);
        mRelease = view.findViewById(R.id.recyclerView);
        mRelease.setLayoutManager(new GridLayoutManager(getActivity(),2,RecyclerView.VERTICAL,false));
        // Covers an spid that setMsg stored before the view existed.
        if (ImageUtil.isId(spid)) mRelease.setVisibility(View.GONE);
        // The adapter was just created, so this always holds here; the empty view is inflated
        // against the list's parent but not attached to it.
        if (mAdpater.getData().isEmpty()) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_no_facade, (ViewGroup) mRelease.getParent(), false);
            mAdpater.setEmptyView(noDataView);
        }
        mRelease.setAdapter(mAdpater);
    }


    @Override
    protected void lazyLoad() {
        // With either flag false nothing is parsed, and the grid keeps whatever it held before.
        if (!isPrepared || !isVisible) {
            return;
        }
        List<FacadeBean> mFacade = JSON.parseArray(msg,FacadeBean.class);
        // The parsed list replaces the adapter's data as a whole.
        mAdpater.setNewData(mFacade);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setMsg(String msg,String spid) {
        this.msg = msg;
        this.spid=spid;
        // Before onCreateView mRelease is null, and init() hides it instead.
        if (mRelease != null && ImageUtil.isId(spid)){
            mRelease.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void setImage(ImageEvent event){
        // Events arriving before init has created the adapter are ignored.
        if (mAdpater != null){
            mAdpater.clear();
            // The event carries JSON of the same FacadeBean shape as msg, and its list replaces
            // the current one.
            List<FacadeBean> mFacade = JSON.parseArray(event.getImage(),FacadeBean.class);
            mAdpater.setNewData(mFacade);
        }
    }

    @Override
    public void onClick(View v) {
       if (v.getId() == R.id.submit){
           Intent intent = new Intent(getActivity(),PictureFacadeActivity.class);
           // Started through the host activity; this needs the fragment to be attached.
           getActivity().startActivity(intent);
       }

    }
}
