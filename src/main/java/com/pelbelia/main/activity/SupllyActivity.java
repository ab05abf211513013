/*
 * Shows a paged list of supply and demand entries for the category id passed in the launching
 * Intent. CommonRefreshView drives loading: its DataHelper fetches page p through
 * MainHttpUtil.getLableMsg and parses the reply as a JSON array of SupplyBean. Tapping an item
 * requests that entry's details. Depending on the returned code, the user is sent to
 * LoginActivity, sent to SupllyDetailedActivity with a parsed DealBean, or shown a tip. The search
 * bar opens HomeSearchActivity with its screen position. Back either finishes the activity alone
 * or first reopens MainActivity, decided by the "firstLogin" extra.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.InterFaceAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SupplyAdpater;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.SupplyBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * 供求列表
 */
public class SupllyActivity extends AbsActivity implements OnItemClickListener<SupplyBean>, View.OnClickListener {
    private CommonRefreshView mRefreshView;
    private SupplyAdpater mAdpater;
    private TextView mSearch;
    /**
     * Set from the "firstLogin" extra, defaulting to false; read only by onBackPressed.
     */
    private boolean isPush;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suplly;
    }

    @Override
    protected void main() {
        super.main();
        mSearch=findViewById(R.id.search);
        mSearch.setOnClickListener(this);
        Intent intent = getIntent();
        isPush = intent.getBooleanExtra("firstLogin", false);
        // Captured by the DataHelper and sent unchanged with every page request; it is null if the
        // extra is absent.
        String classid = intent.getStringExtra("classid");
        mRefreshView = findViewById(R.id.refreshView);
        mAdpater = new SupplyAdpater(mContext);
        mAdpater.setOnItemClickListener(this);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_news);
        mRefreshView.setRecyclerViewAdapter(mAdpater);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<SupplyBean>() {

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page value chosen by CommonRefreshView for an initial load or a
                // load-more; the callback gets the raw reply, which processData then parses.
                MainHttpUtil.getLableMsg(classid, p, callback);
            }

            @Override
            public List<SupplyBean> processData(String data) {

                // The data must be a JSON array of SupplyBean objects for items to reach the
                // adapter.
                return JSON.parseArray(data, SupplyBean.class);
            }

            @Override
            public void onRefreshSuccess(List<SupplyBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<SupplyBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public InterFaceAdapter<SupplyBean> getAdapter() {

                return null;
            }

            @Override
            public void onNullData(String msg) {
                // When a load brings no data, the server's message is shown in a tip dialog.
                DialogUitl.showSimpleTipDialog(mContext, msg);
            }
        });
        // Starts the first load; it must come after setDataHelper, because the helper performs the
        // request.
        mRefreshView.initData();
    }
    /**
     * 点击获取供求详情
     * @param bean
     * @param position
     */
    @Override
    public void onItemClick(SupplyBean bean, int position) {
        // The detail request needs both the entry's classid and its id.
        MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // The three code checks are independent ifs, so a code other than 0, 1 or 5 does
                // nothing. Code 0 shows a dialog whose confirm button opens LoginActivity.
                if (code == 0) {
                    DialogUitl.showSimpleDialog(mContext, msg, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            //跳转登录
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                }
                if (code == 1) {
                    Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                    // The reply is parsed into a DealBean and sent as the "dealBean" extra.
                    // SupllyDetailedActivity reads it with getParcelableExtra, so DealBean must be
                    // Parcelable.
                    DealBean dealBean = JSON.parseObject(msg, DealBean.class);
                    intent.putExtra("dealBean", dealBean);
                    mContext.startActivity(intent);
                }
                if (code == 5) {
                    DialogUitl.showSimpleTipDialog(mContext, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(R.id.search==view.getId()){
            Intent intent = new Intent(this, HomeSearchActivity.class);
            // location receives the search view's x and y position on screen, which
            // HomeSearchActivity gets as "x" and "y".
            int[] location = new int[2];
            mSearch.getLocationOnScreen(location);
            intent.putExtra("x", location[0]);
            intent.putExtra("y", location[1]);
            startActivity(intent);
            // Passing 0 for both animations turns off the default transition, so the search screen
            // appears without a slide.
            overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.btn_back)
    public void onBlack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both branches finish this activity; only the firstLogin case opens MainActivity first,
        // so back does not leave the user with no screen.
        if (isPush) {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }
}
