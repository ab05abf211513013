/*
 * Shows a shop's profile page. The shop's ShopVipBean and a "pro" string come from the launching
 * intent, or from the shop info saved in CommonAppConfig when neither extra is sent. main() fills
 * the header with text and images and builds three fragments in a ViewPager. Three tab views
 * switch the pager by index. Button handlers toggle the favourite state through MainHttpUtil, open
 * a share dialog whose choice this activity receives as its ActionListener, and open the dialer
 * with the shop's phone number. vipBean is read by almost every method, so it must be set in
 * main() before anything else uses it.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.FragmentAdapter;
import com.pelbelia.main.bean.ShopVipBean;
import com.pelbelia.main.counts.UserShopSharePresenter;
import com.pelbelia.main.dialog.ShopShareDialogFragment;
import com.pelbelia.main.fragment.FacadeFragment;
import com.pelbelia.main.fragment.ReleaseFragment;
import com.pelbelia.main.fragment.ShopFragment;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShopActivity extends AbsActivity implements ShopShareDialogFragment.ActionListener {
    /**
     * The order in which setFragment adds pages fixes the page indexes: 0 shop, 1 all releases, 2
     * facade. TabOnClickListener indexes depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    private FragmentAdapter mAdapter;
    private ImageView mTitle;
    private RelativeLayout mPhone;
    private ImageView mAvar;
    private ImageView mImgVip;
    private ImageView mImgAuth;
    private ImageView mColImg;
    private TextView mName;
    private TextView mVip;
    private TextView mAuta;
    private TextView mCol;
    private RelativeLayout mShopHome;
    private RelativeLayout mAllRelease;
    private RelativeLayout mFacade;
    private ShopVipBean vipBean;
    private String pro;
    //是否收藏
    public boolean ifColle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void main() {
        super.main();
        Intent intent = getIntent();
        vipBean = intent.getParcelableExtra("vipBean");
        pro = intent.getStringExtra("pro");
        //没有传值时读取本地保存的店铺信息
        if (vipBean == null && TextUtils.isEmpty(pro)) {
            JSONObject jsonObject = JSON.parseObject(CommonAppConfig.getInstance().getShopInfo());
            pro = jsonObject.getString("cp");
            vipBean = JSON.parseObject(jsonObject.getString("hy"), ShopVipBean.class);
        }
        // vipBean must be non-null by this point, either from the intent or from the saved shop
        // info.
        ifColle = vipBean.getSfsc() == 1;
        mTitle = findViewById(R.id.shop_title);//店铺背景
        mPhone = findViewById(R.id.phone);//电话
        mAvar = findViewById(R.id.shop_avar);//头像
        mImgVip = findViewById(R.id.vip);//主营类目/vip
        mImgAuth = findViewById(R.id.auth);//认证类型
        mColImg = findViewById(R.id.colle_img);//是否收藏
        mName = findViewById(R.id.shop_name);//名字
        mVip = findViewById(R.id.shopvip);//主营
        mAuta = findViewById(R.id.shopauth);//认证
        mCol = findViewById(R.id.col);//是否收藏
        mShopHome = findViewById(R.id.shop_home);//商铺
        mAllRelease = findViewById(R.id.all_release);//全部发布
        mFacade = findViewById(R.id.facade);//店铺门面
        mShopHome.setOnClickListener(new TabOnClickListener(0));
        mAllRelease.setOnClickListener(new TabOnClickListener(1));
        mFacade.setOnClickListener(new TabOnClickListener(2));
        // The fragments list is filled before the adapter is built from it, so the pager starts
        // with all three pages.
        setFragment();
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());
        // A limit of 3 covers both neighbours of any of the three pages, so no page is destroyed
        // while the user swipes between them.
        mViewPager.setOffscreenPageLimit(3);

        // When ImageUtil.isId accepts the shop id, the phone row is hidden, so onPhone cannot be
        // reached.
        if (ImageUtil.isId(vipBean.getSpid())) mPhone.setVisibility(View.GONE);
        setMsg();
        setmColImg(ifColle);
    }


    /**
     * 添加商铺、全部发布、店铺门面三个Fragment
     */

    private void setFragment() {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("vipBean", vipBean);
        shopFragment.setArguments(bundle);
        shopFragment.setMsg(pro);
        fragments.add(shopFragment);
        ReleaseFragment releaseFragment = new ReleaseFragment();
        releaseFragment.setMsg(pro);
        fragments.add(releaseFragment);
        FacadeFragment facadeFragment = new FacadeFragment();
        facadeFragment.setMsg(vipBean.getZz(), vipBean.getSpid());
        fragments.add(facadeFragment);
    }


    private void setMsg() {
        mName.setText(vipBean.getSpmc());
        mVip.setText(vipBean.getScwz());
        mAuta.setText(vipBean.getRenz());
        ImgLoader.displayCircle(mContext, vipBean.getSctx(), mTitle);
        ImgLoader.displayAvatar(mContext, vipBean.getHytx(), mAvar);
        // scxj is loaded only when it is non-empty. Otherwise mImgVip keeps whatever its layout
        // gives it.
        if (!TextUtils.isEmpty(vipBean.getScxj()))
            ImgLoader.displayAvatar(mContext, vipBean.getScxj(), mImgVip);
        ImgLoader.displayAvatar(mContext, vipBean.getRztp(), mImgAuth);
    }

    @OnClick(R.id.btn_back)
    public void onBlack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.col)
    public void onCol(View view) {
        // Result code 0 shows the not-collected state and any other code shows the collected
        // state. The server's info text is shown as a toast in both cases.
        MainHttpUtil.getShopCol(vipBean.getSpid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String info) {
                if (code == 0) {
                    setmColImg(false);
                    ToastUtil.show(info);
                } else {
                    setmColImg(true);
                    ToastUtil.show(info);
                }
            }
        });
    }

    /**
     * 设置收藏
     */
    private void setmColImg(boolean sfsc) {
        if (sfsc) {
            mCol.setText("已收藏");
            mColImg.setSelected(sfsc);
        } else {
            mCol.setText("收藏");
            mColImg.setSelected(sfsc);
        }
    }

    @OnClick(R.id.btn_share)
    public void onShare(View view) {
        ShopShareDialogFragment dialogFragment = new ShopShareDialogFragment();
        dialogFragment.setActionListener(this);
        dialogFragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "ShopShareDialogFragment");
    }

    @Override
    public void onItemClick(String typeKey) {
        // The share target chosen in the dialog is passed as typeKey to the presenter, which
        // performs the share.
        new UserShopSharePresenter(mContext).shareHomePage(typeKey);
    }

    @OnClick(R.id.phone)
    public void onPhone(View view) {
        // ACTION_DIAL only opens the dialer with the "tel:" number filled in, so the user still
        // has to confirm the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri dirctPhone = Uri.parse("tel:" + vipBean.getSpphone());
        intent.setData(dirctPhone);
        startActivity(intent);
    }

    /**
     * 滑动监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 点击监听
     */
    public class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

}
