/*
 * Builds a shop's detail page from three parts: a 2D AMap with a marker at the shop's position,
 * the contact name, phone and address, and two product grids. onCreateView finds the views, sets
 * up the map and adapters, then calls lazyLoad. lazyLoad reads the ShopVipBean stored under
 * "vipBean" in the arguments and splits the product list parsed from msg between the two grids.
 * MapView gets onCreate in onCreateView and onDestroy in onDestroy. The arguments and setMsg must
 * be in place before lazyLoad passes its check.
 */
package com.pelbelia.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ShopHotAdpater;
import com.pelbelia.main.adapter.ShopReleaseAdpater;
import com.pelbelia.main.bean.ShopProductBean;
import com.pelbelia.main.bean.ShopVipBean;

import java.util.List;

public class ShopFragment extends LazyFragment {
    private View view;
    private MapView mMap;
    private AMap mAmap;
    private TextView mPhone;
    private TextView mCity;
    private TextView mPhoneName;
    private RecyclerView mRelease;
    private RecyclerView mHot;
    private String msg;
    private ShopReleaseAdpater mShopAdpater;
    private ShopHotAdpater mHotAdpater;
    /**
     * Read from the arguments on each lazyLoad that passes its check.
     */
    private ShopVipBean vipBean;
    private ShopProductBean productBean;
    /**
     * Shown in place of the map when the shop has no usable coordinates.
     */
    private LinearLayout mShowMap;
    private boolean isPrepared;
    private MyLocationStyle myLocationStyle;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        init();
        isPrepared = true;
        // The MapView gets the saved state here, before the map settings below are applied; init
        // already took mAmap from it.
        mMap.onCreate(savedInstanceState);
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(14));//设置初始缩放级别为14级
        mAmap.setMyLocationEnabled(true);

        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // Alpha 0 for both border and fill hides the accuracy circle around the user's position,
        // leaving only the location dot.
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));//设置圆形的填充颜色
        mAmap.setMyLocationStyle(myLocationStyle);

        mRelease.setLayoutManager(new GridLayoutManager(getActivity(),3,LinearLayoutManager.VERTICAL,false));
       // Nested scrolling is off for both grids, so they move with the page around them instead of
       // scrolling on their own.
       mRelease.setNestedScrollingEnabled(false);
        mRelease.setAdapter(mShopAdpater);
        // Always true for the new adapter; unlike the other fragments, the empty view is set after
        // the adapter is attached.
        if (mShopAdpater.getData().isEmpty()) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_no_data_shop, (ViewGroup) mRelease.getParent(), false);
           mShopAdpater.setEmptyView(noDataView);
        }

        mHot.setLayoutManager(new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false));
        mHot.setNestedScrollingEnabled(false);
        mHot.setAdapter(mHotAdpater);
        if (mHotAdpater.getData().isEmpty()) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_no_data_shop, (ViewGroup) mHot.getParent(), false);
            mHotAdpater.setEmptyView(noDataView);
        }
        lazyLoad();
        return view;
    }
    private void init() {
        myLocationStyle = new MyLocationStyle();
        mMap = view.findViewById(R.id.map);
        mAmap = mMap.getMap();

        mPhone = view.findViewById(R.id.phone);
        mPhoneName = view.findViewById(R.id.phone_name);
        mCity = view.findViewById(R.id.city);
        mRelease = view.findViewById(R.id.release);
        mHot = view.findViewById(R.id.hot);
        mShopAdpater = new ShopReleaseAdpater(R.layout.item_shop);

        mHotAdpater = new ShopHotAdpater(R.layout.item_shop);
        mShowMap = view.findViewById(R.id.showmap);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Expects a parcelable under "vipBean" in the arguments.
        vipBean = getArguments().getParcelable("vipBean");
        // A latitude or longitude of exactly 0 counts as no position. The marker is only added
        // otherwise, and the camera is not moved to it.
        if (vipBean.getLat() == 0 || vipBean.getLng() == 0){
            mMap.setVisibility(View.GONE);
            mShowMap.setVisibility(View.VISIBLE);

        }else {
            LatLng latLng = new LatLng(vipBean.getLat(), vipBean.getLng());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // Each lazyLoad that passes its check adds one more marker.
            mAmap.addMarker(markerOptions);
        }
        mPhoneName.setText(vipBean.getSplxr());
        mPhone.setText(vipBean.getSpphone());
        mCity.setText(vipBean.getSpdz());

        List<ShopProductBean> mShopProduct = JSON.parseArray(msg, ShopProductBean.class);

        // Split of the parsed list: 2 items go to the else branch, so both grids show all of them.
        // 5 items put 0–2 in the first grid and 3–4 in the second. 12 items put 0–2 in the first
        // grid and 3–9 in the second, and items from 10 on are not shown.
        if (mShopProduct.size() != 0){
            if (mShopProduct.size() >3){
                // subList gives a view over the parsed list, not a copy.
                List<ShopProductBean> shopProduct = mShopProduct.subList(0,3);
                mShopAdpater.setNewData(shopProduct);
            }

        }
        // Exactly 3 items fail both checks and fall to the else branch, so they show in both
        // grids.
        if (mShopProduct.size() > 3 && mShopProduct.size() < 10){
            List<ShopProductBean> shopProduct = mShopProduct.subList(3,mShopProduct.size());
            mHotAdpater.setNewData(shopProduct);
        }else if (mShopProduct.size() >= 10){
            List<ShopProductBean> shopProduct = mShopProduct.subList(3,10);
            mHotAdpater.setNewData(shopProduct);
        }else {
            mShopAdpater.setNewData(mShopProduct);
            mHotAdpater.setNewData(mShopProduct);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView is told to release its map along with the fragment.
        mMap.onDestroy();
    }

    public void setMsg(String msg) {
        // Only stores the text; the grids change on the next lazyLoad that passes its check.
        this.msg = msg;
    }


}
