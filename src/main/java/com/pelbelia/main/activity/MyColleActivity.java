/*
 * Lists ColleBean entries in a paged refresh view. Each page is loaded with MainHttpUtil.getColle
 * and parsed from JSON. When there are no entries, the layout set as the empty layout is shown.
 * Tapping an entry requests the shop named by its spid. The response then opens MyShopActivity
 * with the parsed ShopVipBean and the raw "cp" string. Back clicks arrive through the generated
 * view binding.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.InterFaceAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ColleAdpater;
import com.pelbelia.main.bean.ColleBean;
import com.pelbelia.main.bean.ShopVipBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class MyColleActivity extends AbsActivity implements OnItemClickListener<ColleBean> {


	private CommonRefreshView mRefreshView;
	private ColleAdpater mAdpater;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_colle;
	}

	@Override
	protected void main() {
		super.main();
		mRefreshView = findViewById(R.id.refreshView);

		mAdpater = new ColleAdpater(mContext);
		mAdpater.setOnItemClickListener(this);
		mRefreshView.setEmptyLayoutId(R.layout.view_no_data_colle);
		mRefreshView.setRecyclerViewAdapter(mAdpater);
		mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

		mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<ColleBean>() {
			@Override
			public InterFaceAdapter<ColleBean> getAdapter() {
				// Returns null; the adapter is handed over with setRecyclerViewAdapter above.
				return null;
			}

			@Override
			public void loadData(int p, HttpCallback callback) {
				MainHttpUtil.getColle(p, callback);
			}

			@Override
			public List<ColleBean> processData(String info) {
				return JSON.parseArray(info, ColleBean.class);
			}

			@Override
			public void onRefreshSuccess(List<ColleBean> list, int listCount) {

			}

			@Override
			public void onRefreshFailure() {

			}

			@Override
			public void onLoadMoreSuccess(List<ColleBean> loadItemList, int loadItemCount) {

			}

			@Override
			public void onLoadMoreFailure() {

			}

			@Override
			public void onNullData(String info) {

			}

		});
		// Runs after the adapter, layout manager and helper are set, so the first page loads with
		// all of them in place.
		mRefreshView.initData();
	}

	@OnClick(R.id.btn_back)
	public void onBlack(View view) {
		onBackPressed();
	}

	@Override
	public void onItemClick(ColleBean item, int position) {
		// Each tap sends a new request, and the screen opens only when the shop response arrives.
		MainHttpUtil.getShop(item.getSpid(), new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				// msg is read as an object: its "hy" field becomes the ShopVipBean extra, and its
				// "cp" string is passed on unparsed as "pro".
				JSONObject object = JSON.parseObject(msg);
				ShopVipBean vipBean = JSON.parseObject(object.getString("hy"), ShopVipBean.class);
				Intent intent = new Intent(mContext, MyShopActivity.class);
				intent.putExtra("vipBean", vipBean);
				intent.putExtra("pro", object.getString("cp"));
				mContext.startActivity(intent);
			}
		});

	}
}
