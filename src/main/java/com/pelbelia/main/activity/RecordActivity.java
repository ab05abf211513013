/*
 * Shows the user's browsing history as a paged pull-to-refresh list and lets each entry be opened
 * or deleted. CommonRefreshView drives paging by calling loadData with a page number.
 * MainHttpUtil.getRead fetches that page, and processData turns the returned JSON array into
 * BrowseBean items for RecordAdpater. The adapter reports taps and deletes back through
 * ActionListener. Opening an entry fetches the full record and starts SupllyDetailedActivity, and
 * deleting asks the server to remove the entry.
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
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.RecordAdpater;
import com.pelbelia.main.bean.BrowseBean;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * 浏览记录
 */
public class RecordActivity extends AbsActivity implements RecordAdpater.ActionListener {
    private RecordAdpater mAdpater;
    private CommonRefreshView mRefreshView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void main() {
        super.main();
        mRefreshView = findViewById(R.id.refreshView);
        mAdpater = new RecordAdpater(mContext);
        mAdpater.setActionListener(this);
        // This layout is shown in place of the list when there are no records.
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_ll);
       mRefreshView.setRecyclerViewAdapter(mAdpater);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<BrowseBean>() {
            @Override
            public InterFaceAdapter<BrowseBean> getAdapter() {
                // The list adapter is supplied through setRecyclerViewAdapter above, not through
                // this method.
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page number chosen by CommonRefreshView and is passed straight to the
                // request.
                MainHttpUtil.getRead(p, callback);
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
        // Called last, once the adapter, layout manager and data helper are all in place, because
        // loading goes through the helper set just above.
        mRefreshView.initData();
    }
    /**
     * RecordActivity_ViewBinding binds this method to the back button.
     */
    @OnClick(R.id.btn_back)
    public void onBlack(View view){
        onBackPressed();
    }

    @Override
    public void onItemClick(BrowseBean bean) {


        /**
         * 查看详情
         */
        MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {

                // Any code other than 1 shows the server's message in a tip dialog instead of
                // opening the details.
                if(code != 1){
                    DialogUitl.showSimpleTipDialog(mContext,msg);
                }else{

                    Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                    // The success message is parsed into a DealBean and passed under the
                    // "dealBean" key.
                    intent.putExtra("dealBean", JSON.parseObject(msg, DealBean.class));
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onItemDelete(BrowseBean bean,int position) {


        /**
         *清除浏览记录
         */
        MainHttpUtil.removeLable(bean.getId(), new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg) {

            ToastUtil.show(msg);
        }
    });
    }
}
