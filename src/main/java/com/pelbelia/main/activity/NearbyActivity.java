/*
 * Lists nearby supply and demand entries for the city passed in the "city" extra. A
 * CommonRefreshView pages through them by calling MainHttpUtil.getNearby and parsing each reply as
 * a JSON array of NearbyBean. Tapping an entry asks the server for its details, and the reply code
 * decides between a login prompt, the detail screen and a tip dialog. The search box opens
 * HomeSearchActivity with the box's position on screen.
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
import com.pelbelia.main.adapter.NearbyAdpater;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.NearbyBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/***附近供需***/
public class NearbyActivity extends AbsActivity implements OnItemClickListener<NearbyBean>, View.OnClickListener {
    private TextView mSearch;
    private NearbyAdpater mAdpater;
    private CommonRefreshView mRefreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suplly;
    }

    @Override
    protected void main() {
        super.main();
        mSearch = findViewById(R.id.search);
        mSearch.setOnClickListener(this);
        // The city is read once here and captured by loadData, so every page request uses the same
        // city. It is null if the extra is missing.
        String city = getIntent().getStringExtra("city");
        mRefreshView = findViewById(R.id.refreshView);
        mAdpater = new NearbyAdpater(mContext);
        mAdpater.setOnItemClickListener(this);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_news);
        mRefreshView.setRecyclerViewAdapter(mAdpater);
        // The refresh view calls loadData with a page number p and the callback it owns.
        // processData turns the reply text into beans, and onNullData shows the server's text in a
        // tip dialog. The success and failure hooks do nothing extra.
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<NearbyBean>() {

            @Override
            public void onLoadMoreFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<NearbyBean> list, int loadItemCount) {
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getNearby(city, p, callback);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<NearbyBean> list, int listCount) {
            }

            @Override
            public List<NearbyBean> processData(String info) {
                return JSON.parseArray(info, NearbyBean.class);
            }

            @Override
            public void onNullData(String info) {
                DialogUitl.showSimpleTipDialog(mContext, info);
            }

            @Override
            public InterFaceAdapter<NearbyBean> getAdapter() {
                // Returns null. The adapter was already handed to the view through
                // setRecyclerViewAdapter.
                return null;
            }
        });

        // Starts the first page load once the helper and adapter are in place.
        mRefreshView.initData();
    }

    @Override
    public void onItemClick(NearbyBean bean, int position) {
        //读取商品详情
        MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg) {
                if (code == 0) {
                    //读取失败
                    DialogUitl.showSimpleDialog(mContext, msg, new DialogUitl.SimpleCallback(){

                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                }
                if (code == 1) {
                    Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                    intent.putExtra("dealBean", JSON.parseObject(msg, DealBean.class));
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
        if (R.id.search == view.getId()) {//搜索框

            Intent intent = new Intent(this, HomeSearchActivity.class);
            // getLocationOnScreen writes the box's left and top pixel positions into dot[0] and
            // dot[1]. These are passed as "x" and "y". overridePendingTransition(0, 0) turns off
            // the default switch animation.
            int[] dot = new int[2];
            mSearch.getLocationOnScreen(dot);
            intent.putExtra("x", dot[0]);
            intent.putExtra("y", dot[1]);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.btn_back)
    public void onBlack(View v) {
        onBackPressed();
    }
}
