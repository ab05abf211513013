/*
 * init wires every entry's click to this holder, builds the six list adapters, starts the home
 * request and registers for LoginEvent. Each answer to the home request is parsed once into a
 * HomeBean, and each of its fields into its own bean list. The banner, the marquee and the
 * matching adapter each take their own list. onClick turns an entry into an activity start,
 * passing the class id or city that the target screen reads from its Intent. onDestroy calls
 * release(), so the owner must forward it for the bus to let go of this page.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.HomeBean;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.HomeSearchActivity;
import com.pelbelia.main.activity.MoreConsulActivity;
import com.pelbelia.main.activity.NearbyActivity;
import com.pelbelia.main.activity.SearchStaffActivity;
import com.pelbelia.main.activity.SupllyActivity;
import com.pelbelia.main.activity.VipServiceActivity;
import com.pelbelia.main.adapter.HomeBuyAdpater;
import com.pelbelia.main.adapter.HomeCaseAdpater;
import com.pelbelia.main.adapter.HomeConsultAdpater;
import com.pelbelia.main.adapter.HomeFeedAdpater;
import com.pelbelia.main.adapter.HomeNearbyAdpater;
import com.pelbelia.main.adapter.HomeSaleAdpater;
import com.pelbelia.main.adapter.MarqueeViewAdapter;
import com.pelbelia.main.bean.BannerBean;
import com.pelbelia.main.bean.BuyBean;
import com.pelbelia.main.bean.CaseBean;
import com.pelbelia.main.bean.ConsultBean;
import com.pelbelia.main.bean.FeedBean;
import com.pelbelia.main.bean.NearbBean;
import com.pelbelia.main.bean.QuoteBean;
import com.pelbelia.main.bean.SaleBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.GlideImageLoader1;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home tab: the banner, the quotes marquee and the six newest lists (buy, supply, auction,
 * nearby, news, cases) from one home request, plus the entries to the screens nothing else
 * opens: search, the six publish types, nearby, news, staff and VIP.
 */
public class MainHomeViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    /**
     * These views and the six adapters are assigned only in init(), and loadData() is called there
     * after all of them exist.
     */
    private Banner mBanner;
    private XMarqueeView mMarqueeView;
    /**
     * Created by showQuotes from the first non-null quote list, so it stays null until an answer
     * carries quotes.
     */
    private MarqueeViewAdapter mMarqueeAdapter;
    private HomeBuyAdpater mBuyAdpater;
    private HomeFeedAdpater mFeedAdpater;
    private HomeSaleAdpater mSaleAdpater;
    private HomeNearbyAdpater mNearbyAdpater;
    private HomeConsultAdpater mConsultAdpater;
    private HomeCaseAdpater mCaseAdpater;

    public MainHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home;
    }

    @Override
    public void init() {
        // Every entry shares this holder as its click listener, and onClick tells them apart by
        // view id. A new entry needs both a line here and a branch there.
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.type_buy).setOnClickListener(this);
        findViewById(R.id.type_sell).setOnClickListener(this);
        findViewById(R.id.type_auction).setOnClickListener(this);
        findViewById(R.id.type_assets).setOnClickListener(this);
        findViewById(R.id.type_demolition).setOnClickListener(this);
        findViewById(R.id.type_stock).setOnClickListener(this);
        findViewById(R.id.nearby).setOnClickListener(this);
        findViewById(R.id.news).setOnClickListener(this);
        findViewById(R.id.staff).setOnClickListener(this);
        findViewById(R.id.vip_service).setOnClickListener(this);
        mBanner = (Banner) findViewById(R.id.banner);
        mMarqueeView = (XMarqueeView) findViewById(R.id.marquee);

        mBuyAdpater = new HomeBuyAdpater(mContext);
        mFeedAdpater = new HomeFeedAdpater(mContext);
        mSaleAdpater = new HomeSaleAdpater(mContext);
        mNearbyAdpater = new HomeNearbyAdpater(mContext);
        mConsultAdpater = new HomeConsultAdpater(mContext);
        mCaseAdpater = new HomeCaseAdpater(mContext);
        // The picture lists are grids, the text lists plain rows.
        setList(R.id.list_buy, new GridLayoutManager(mContext, 3), mBuyAdpater);
        setList(R.id.list_feed, new GridLayoutManager(mContext, 3), mFeedAdpater);
        setList(R.id.list_sale, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), mSaleAdpater);
        setList(R.id.list_nearby, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), mNearbyAdpater);
        setList(R.id.list_consult, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), mConsultAdpater);
        // Cases are laid out two to a row, against three for buy and supply.
        setList(R.id.list_case, new GridLayoutManager(mContext, 2), mCaseAdpater);

        // The request starts only after every adapter exists, because its callback fills them all.
        loadData();
        // A login changes the uid the home request sends, so the lists are loaded again.
        EventBus.getDefault().register(this);
    }

    /**
     * The lists sit inside the page's ScrollView, so they do not scroll on their own.
     */
    private void setList(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // The cast requires each id to name a RecyclerView in view_home; any other view type
        // throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every field of the answer is a JSON array text; a missing field parses to null, which the
     * adapters ignore, keeping what they show.
     */
    private void loadData() {
        MainHttpUtil.getHome(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // Any code other than 1 leaves the banner, marquee and lists as they were, and
                // nothing is shown to the user.
                if (code != 1) {
                    return;
                }
                HomeBean homeBean = JSON.parseObject(msg, HomeBean.class);
                if (homeBean == null) {
                    return;
                }
                // The fields are applied in this order; if one fails to parse, the exception ends
                // the callback and every later part keeps its old data.
                showBanner(JSON.parseArray(homeBean.getBanner(), BannerBean.class));
                showQuotes(JSON.parseArray(homeBean.getBj(), QuoteBean.class));
                mBuyAdpater.setList(JSON.parseArray(homeBean.getQg(), BuyBean.class));
                mFeedAdpater.setList(JSON.parseArray(homeBean.getGy(), FeedBean.class));
                mSaleAdpater.setList(JSON.parseArray(homeBean.getPm(), SaleBean.class));
                mNearbyAdpater.setList(JSON.parseArray(homeBean.getFj(), NearbBean.class));
                mConsultAdpater.setList(JSON.parseArray(homeBean.getZx(), ConsultBean.class));
                mCaseAdpater.setList(JSON.parseArray(homeBean.getAl(), CaseBean.class));
            }
        });
    }

    private void showBanner(List<BannerBean> list) {
        // A missing or empty banner list leaves the current banner untouched rather than starting
        // it with no pages.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The full setup runs again on every answer that has banner items, ending in start() with
        // the new list.
        mBanner.setImageLoader(new GlideImageLoader1());
        // 6 centres the indicator, as on the listing detail.
        mBanner.setIndicatorGravity(6);
        // With auto play on, the banner moves to the next page every 3000 ms, that is, every 3
        // seconds.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setImages(list);
        mBanner.start();
    }

    /**
     * The marquee gets its adapter with the first quotes; later answers replace its data.
     */
    private void showQuotes(List<QuoteBean> list) {
        // Unlike the banner, an empty list is passed on, so a later answer with no quotes empties
        // the marquee.
        if (list == null) {
            return;
        }
        if (mMarqueeAdapter == null) {
            mMarqueeAdapter = new MarqueeViewAdapter(list, mContext);
            mMarqueeView.setAdapter(mMarqueeAdapter);
        } else {
            mMarqueeAdapter.setData(list);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            mContext.startActivity(new Intent(mContext, HomeSearchActivity.class));
        } else if (id == R.id.type_buy) {
            // Buttons map to class ids as follows: buy 3, sell 5, auction 9, assets 21, demolition
            // 7, stock 12. Each id is passed as a String.
            forwardSupply("3");
        } else if (id == R.id.type_sell) {
            forwardSupply("5");
        } else if (id == R.id.type_auction) {
            forwardSupply("9");
        } else if (id == R.id.type_assets) {
            forwardSupply("21");
        } else if (id == R.id.type_demolition) {
            forwardSupply("7");
        } else if (id == R.id.type_stock) {
            forwardSupply("12");
        } else if (id == R.id.nearby) {
            Intent intent = new Intent(mContext, NearbyActivity.class);
            // The city of the last location fix; null lets the server pick the user's own city.
            intent.putExtra("city", CommonAppConfig.getInstance().getCity());
            mContext.startActivity(intent);
        } else if (id == R.id.news) {
            Intent intent = new Intent(mContext, MoreConsulActivity.class);
            // Passed as the string "classid" extra, the same value getOfferLableMsg names as the
            // news class.
            intent.putExtra("classid", "84");
            mContext.startActivity(intent);
        } else if (id == R.id.staff) {
            mContext.startActivity(new Intent(mContext, SearchStaffActivity.class));
        } else if (id == R.id.vip_service) {
            mContext.startActivity(new Intent(mContext, VipServiceActivity.class));
        }
    }

    /**
     * Opens the list of one publish type by its server class id (the codes the publish form sends).
     */
    private void forwardSupply(String classid) {
        // The Intent carries only the class id, so SupllyActivity must get everything else from
        // that one extra.
        Intent intent = new Intent(mContext, SupllyActivity.class);
        intent.putExtra("classid", classid);
        mContext.startActivity(intent);
    }

    /**
     * No threadMode is given, so this runs on whichever thread posts the LoginEvent; it only
     * starts a request.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        // Each login sends a fresh home request, and whichever answer arrives last is what the
        // page shows.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding this page and calling loadData after it is
        // destroyed.
        release();
    }
}
