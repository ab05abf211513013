/*
 * Lists the search results for a city and a name, paged through CommonRefreshView. The refresh
 * view calls the DataHelper's loadData with a page number, which forwards the city and name from
 * the launching intent to MainHttpUtil.search. processData turns each page's JSON into
 * ProductBeans, and onNullData shows the server's message in a tip dialog. A tapped row asks the
 * server for the listing's detail; the answer code decides between a login prompt, the detail
 * screen and a message. The back button just leaves.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.InterFaceAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchAdpater;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.ProductBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * 搜索结果: the listings found for a city and a name (an optional type word plus the keyword),
 * page by page; a row opens its detail.
 */
public class SearchActivity extends AbsActivity implements OnItemClickListener<ProductBean>, View.OnClickListener {

    private CommonRefreshView mRefreshView;
    private SearchAdpater mAdpater;

    /**
     * city may be null (no city chosen: every city); name may be empty.
     */
    public static void forward(Context context, String city, String name) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The extra keys "city" and "name" must match the ones main reads back.
        intent.putExtra("city", city);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void main() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        Intent intent = getIntent();
        // Both values are captured final so loadData can send the same query for every page.
        final String city = intent.getStringExtra("city");
        final String name = intent.getStringExtra("name");
        mRefreshView = findViewById(R.id.refreshView);
        mAdpater = new SearchAdpater(mContext);
        mAdpater.setOnItemClickListener(this);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // This layout is handed to the refresh view for the empty state.
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_news);
        mRefreshView.setRecyclerViewAdapter(mAdpater);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<ProductBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.search(city, name, p, callback);
            }

            @Override
            public List<ProductBean> processData(String data) {
                // Each page's data string is parsed as a JSON array of ProductBean.
                return JSON.parseArray(data, ProductBean.class);
            }

            // The four refresh and load-more hooks are left empty, so this screen adds nothing to
            // how the refresh view handles a page or a failure.
            @Override
            public void onRefreshSuccess(List<ProductBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ProductBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public InterFaceAdapter<ProductBean> getAdapter() {
                // null keeps the adapter given to setRecyclerViewAdapter.
                return null;
            }

            @Override
            public void onNullData(String msg) {
                // msg is the server's text, shown with only a 确定 button.
                DialogUitl.showSimpleTipDialog(mContext, msg);
            }
        });
        // Called only after the helper and adapter are set, since loading goes through them.
        mRefreshView.initData();
    }

    /**
     * Opens the detail the way SupllyActivity does: 0 asks to log in, 1 carries the DealBean,
     * 5 is a message (no points left, listing gone).
     */
    @Override
    public void onItemClick(ProductBean bean, int position) {
        // The listing is identified by its class id and its own id.
        MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // The codes are tested one by one; a code other than 0, 1 or 5 does nothing.
                if (code == 0) {
                    DialogUitl.showSimpleDialog(mContext, msg, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            // Only the login screen opens and this list stays behind it, so after
                            // logging in the user can tap the row again.
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                }
                if (code == 1) {
                    Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                    // On code 1 the whole message is parsed as a DealBean and passed to the detail
                    // screen under "dealBean".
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
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }
}
