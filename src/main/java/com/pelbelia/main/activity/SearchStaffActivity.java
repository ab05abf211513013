/*
 * Lets the user search by a typed key and shows what the server returns in a vertical list. main()
 * wires the search button, the list and the input field. onClick rejects empty input and passes
 * the text to chooseSearch, which calls MainHttpUtil.getStarff. On code 0 the callback shows the
 * server's message in a tip dialog; on any other code it parses the reply as a single StaffBean
 * and replaces the adapter's contents with it. The back button reaches onBlack through
 * SearchStaffActivity_ViewBinding.
 */
package com.pelbelia.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.StaffAdpater;
import com.pelbelia.main.bean.StaffBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历搜索
 */
public class SearchStaffActivity extends AbsActivity implements View.OnClickListener {
    private StaffAdpater mAdpater;
    private RecyclerView mRecyclerView;
    private EditText sogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_staff;
    }

    @Override
    protected void main() {
        // The activity is its own click listener, so onClick is what handles the search button.
        findViewById(R.id.search).setOnClickListener(this);
        // The adapter is created once here and reused for every search; chooseSearch only swaps
        // its list.
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdpater = new StaffAdpater(mContext);
        mRecyclerView.setAdapter(mAdpater);
        sogo = findViewById(R.id.sogo);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Only an empty string is rejected here; whitespace-only input is sent to the
                // server as is.
                if (TextUtils.isEmpty(sogo.getText().toString()))
                    ToastUtil.show("请输入搜索条件");
                else {
                    chooseSearch(sogo.getText().toString());
                }
                break;
        }
    }
    private void chooseSearch(String key) {
        MainHttpUtil.getStarff(key, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // Only code 0 is treated specially; every other code, including error-like values,
                // falls into the parsing branch.
                if(code==0){
                    //未找到搜索结果
                    DialogUitl.showSimpleTipDialog(mContext,msg);
                }else {
                    // The reply is parsed as one JSON object, not an array, so the list always
                    // holds exactly one entry and replaces any earlier results.
                    StaffBean staffBean= JSON.parseObject(msg,StaffBean.class);
                    List<StaffBean> list=new ArrayList<>();
                    list.add(staffBean);
                    mAdpater.setList(list);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * SearchStaffActivity_ViewBinding calls this from its debounced listener on btn_back.
     */
    @OnClick(R.id.btn_back)
    public void onBlack(View view) {
        onBackPressed();
    }


}
