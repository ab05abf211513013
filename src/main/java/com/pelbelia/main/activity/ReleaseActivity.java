/*
 * Lists the user's own posts as a paged pull-to-refresh list and opens a post's details on tap.
 * CommonRefreshView asks loadData for each page and MainHttpUtil.getRelease fetches it.
 * processData parses the JSON array into BrowseBean items, shown by RecordAdpater, the same
 * adapter the browsing history screen uses. A tap fetches the full record and starts
 * SupllyDetailedActivity with it.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.InterFaceAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.RecordAdpater;
import com.pelbelia.main.bean.BrowseBean;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * 我的发布
 */
public class ReleaseActivity extends AbsActivity implements OnItemClickListener<BrowseBean> {
    private CommonRefreshView mRefreshView;
    private RecordAdpater mAdpater;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void main() {

        super.main();
        mRefreshView = findViewById(R.id.refreshView);
       mAdpater = new RecordAdpater(mContext);
        // Registers this screen for item taps through the generic OnItemClickListener interface
        // rather than RecordAdpater's ActionListener.
        mAdpater.setOnItemClickListener(this);
        // This empty-state layout is specific to the post list.
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_release);
        mRefreshView.setRecyclerViewAdapter(mAdpater);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<BrowseBean>() {
            @Override
            public InterFaceAdapter<BrowseBean> getAdapter() {
                // The adapter is supplied through setRecyclerViewAdapter above, not through this
                // method.
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page number chosen by CommonRefreshView.
                MainHttpUtil.getRelease(p, callback);
            }

            @Override
            public List<BrowseBean> processData(String info) {
                return JSON.parseArray(info, BrowseBean.class);
            }

            @Override
            public void onRefreshSuccess(List<BrowseBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<BrowseBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onNullData(String msg) {

            }
        });
        // Called once the adapter, layout manager and data helper are all set up, because loading
        // goes through them.
        mRefreshView.initData();

    }

    /**
     * ReleaseActivity_ViewBinding binds this method to the back button.
     */
    @OnClick(R.id.btn_back)
    public void onBlack(View view){
        onBackPressed();
    }

    @Override
    public void onItemClick(BrowseBean bean, int position) {


        /**
         * 供需详情
         */

        MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {


                // A code other than 1 shows the server message in a tip dialog instead of opening
                // the details.
                if(code != 1){
                    DialogUitl.showSimpleTipDialog(mContext,msg);
                }else{

                    Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                    // The parsed DealBean is passed under the "dealBean" extra key.
                    intent.putExtra("dealBean",  JSON.parseObject(msg, DealBean.class));
                    mContext.startActivity(intent);

                }
            }
        });
    }


}
