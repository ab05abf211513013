/*
 * Displays one supply and demand entry from the DealBean passed as the "dealBean" extra. It fills
 * the text views, builds an auto-playing image banner from the comma-separated dt field, and
 * decides whether the shop entry is shown. Tapping the shop entry shows a loading dialog, fetches
 * the shop through MainHttpUtil.getShop, stores the reply in CommonAppConfig and opens
 * MyShopActivity. main also calls MainHttpUtil.getIntegral, with no callback.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.youth.banner.Banner;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.DetaBannerBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.GlideImageLoader1;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求详情
 */
public class SupllyDetailedActivity extends AbsActivity {
    private Banner mBanner;
    private DealBean mDealBean;
    private TextView  mShop, mProCity, mProTime, mProNum, mProRemainder, mProPhone, mProPhoneName,mProTitle;
    private List<DetaBannerBean> bannerBean;
    private DetaBannerBean bean;
    /**
     * Filled from the "visgone" extra; when true, the shop entry is hidden whatever the owner is.
     */
    private boolean hideShop = false;
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supllay_detailed;
    }

    @Override
    protected void main() {
        super.main();
        Intent intent = getIntent();
        MainHttpUtil.getIntegral();
        dialog= DialogUitl.loadingDialog(mContext);
        bannerBean = new ArrayList<>();
        mDealBean = intent.getParcelableExtra("dealBean");
        // getExtras() is non-null here because the dealBean extra is present; a missing "visgone"
        // key reads as false.
        hideShop = intent.getExtras().getBoolean("visgone");
        mProTitle=findViewById(R.id.pro_title);
        mProCity=findViewById(R.id.pro_city);
        mProTime=findViewById(R.id.pro_time);
        mProNum=findViewById(R.id.pro_num);
        mProRemainder=findViewById(R.id.pro_remainder);
        mProPhone=findViewById(R.id.pro_phone);
        mProPhoneName=findViewById(R.id.pro_phonename);
        mBanner=findViewById(R.id.banner);
        mShop=findViewById(R.id.shop);
        // mDealBean must be non-null, because every field below is read from it without a check.
        mProTitle.setText(mDealBean.getTitle());
        mProTime.setText(mDealBean.getNewspath());
        mProCity.setText(mDealBean.getPro()+" "+mDealBean.getCity());
        mProNum.setText(mDealBean.getCpshuliang());
        mProRemainder.setText(mDealBean.getSmalltext());
        mProPhone.setText(mDealBean.getDianhua());
        mProPhoneName.setText(mDealBean.getLianxiren());
        String dt = mDealBean.getDt();
        if (!TextUtils.isEmpty(dt)) {
            // Pieces of 26 characters or fewer are skipped. For "ab,<27-char url>", only the
            // second piece becomes a banner image.
            String[] split = dt.split(",");
            for (int i = 0,len=split.length; i < len; i++) {
                bean = new DetaBannerBean();
                if (split[i].length() > 26) {
                    Log.e("图片", split[i]);
                    bean.setTitlepic(split[i]);
                    bannerBean.add(bean);
                }
            }
            // Logs each kept image path.
            for (int i = 0; i < bannerBean.size(); i++) {
                Log.e("图片1", bannerBean.get(i).getTitlepic());
            }
            mBanner=findViewById(R.id.banner);
            mBanner.setImageLoader(new GlideImageLoader1());
            mBanner.setIndicatorGravity(6);
            // Each slide shows for 3000 ms before autoplay moves on.
            mBanner.setDelayTime(3000);
            mBanner.isAutoPlay(true);
            mBanner.setImages(bannerBean);
            mBanner.start();
        }
        //如果是自己的发布不显示店铺入口
        if(!TextUtils.isEmpty(mDealBean.getSpid())
                && mDealBean.getSpid().equals(CommonAppConfig.getInstance().getUid())
                && mShop.getVisibility()==View.VISIBLE){
            mShop.setVisibility(View.GONE);
        }
        // Applied after the owner check, so visgone hides the shop even for other users' entries;
        // the flag is then reset.
        if(hideShop){
            mShop.setVisibility(View.GONE);
            hideShop=false;

        }

    }


    @OnClick(R.id.btn_back)
    public void onBlack(View view) {
        // The banner list is emptied and dropped before leaving; after this the field is null.
        if (bannerBean != null) {
            bannerBean.clear();
            bannerBean = null;
        }
        onBackPressed();
    }
    @OnClick(R.id.shop)
    public void onShop(View view) {
        // The dialog is created in main, and both callbacks below dismiss it, so it closes whether
        // the request succeeds or fails.
        dialog.show();
        MainHttpUtil.getShop(mDealBean.getSpid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // The reply is stored as shop info for any success code, with no check of code,
                // before MyShopActivity is opened.
                CommonAppConfig.getInstance().setShopInfo(msg);
                dialog.dismiss();
                //跳转商铺
                mContext.startActivity(new Intent(mContext, MyShopActivity.class));
            }
            @Override
            public void onError() {
                super.onError();
                dialog.dismiss();
            }
        });
    }
}
