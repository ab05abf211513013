/*
 * Lists offers for the category id given in the "classid" intent extra, in a paged refresh view.
 * The DataHelper fetches each page through MainHttpUtil and parses the returned info as a JSON
 * array of OfferBean; its list-event callbacks do nothing. Tapping an item fetches that offer's
 * details and opens OfferDetailsActivity with the parsed bean. The search box opens
 * HomeSearchActivity. Back and search clicks reach this class through the generated view binding.
 */
package com.pelbelia.main.activity;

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
import com.pelbelia.main.adapter.MoreConsulConAdpater;
import com.pelbelia.main.bean.OfferBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class MoreConsulActivity extends AbsActivity implements OnItemClickListener<OfferBean> {

	private TextView mSearch;
	private CommonRefreshView mRefreshView;
	private MoreConsulConAdpater mAdpater;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_moreconsul;
	}

	@Override
	protected void main() {
		Intent intent = getIntent();

		// Final because the anonymous DataHelper reads it for every page; if the extra is absent
		// it is null.
		final String classid = intent.getStringExtra("classid");

		mSearch = findViewById(R.id.search);
		mRefreshView = findViewById(R.id.refreshView);
		mRefreshView.setEmptyLayoutId(R.layout.view_no_data_news);
		mAdpater = new MoreConsulConAdpater(mContext);
		mAdpater.setOnItemClickListener(this);
		mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mRefreshView.setRecyclerViewAdapter(mAdpater);
		mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<OfferBean>() {
			@Override
			public InterFaceAdapter<OfferBean> getAdapter() {
				return null;
			}

			@Override
			public void loadData(int p, HttpCallback callback) {
				MainHttpUtil.getOfferLableMsg(classid, p, callback);
			}

			@Override
			public List<OfferBean> processData(String info) {
				return JSON.parseArray(info, OfferBean.class);
			}

			@Override
			public void onRefreshSuccess(List<OfferBean> list, int listCount) {

			}

			@Override
			public void onRefreshFailure() {

			}

			@Override
			public void onLoadMoreSuccess(List<OfferBean> loadItemList, int loadItemCount) {

			}

			@Override
			public void onLoadMoreFailure() {

			}

			@Override
			public void onNullData(String info) {

			}
		});
		// Called last, so the first load starts with the adapter, layout manager and helper
		// already set.
		mRefreshView.initData();
	}

	@Override
	public void onItemClick(OfferBean item, int position) {
		MainHttpUtil.getOfferDeta(item.getId(), new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				// Any code other than 1 shows the server message as a tip and opens nothing.
				if (code != 1) {
					DialogUitl.showSimpleTipDialog(mContext, msg);
					return;
				}
				Intent intent = new Intent(mContext, OfferDetailsActivity.class);
				// On success msg holds the detail JSON, which is parsed into the bean passed to
				// the next screen as "offerBean".
				OfferBean bean = JSON.parseObject(msg, OfferBean.class);
				intent.putExtra("offerBean", bean);
				mContext.startActivity(intent);
			}
		});
	}

	@OnClick(R.id.btn_back)
	public void onBlack(View view) {
		onBackPressed();
	}

	@OnClick(R.id.search)
	public void onSearch(View view) {
		Intent intent = new Intent(this, HomeSearchActivity.class);
		// The search box's position on screen is passed as "x" and "y", and
		// overridePendingTransition(0, 0) turns off the switch animation.
		int[] location = new int[2];
		mSearch.getLocationOnScreen(location);

		intent.putExtra("x", location[0]);
		intent.putExtra("y", location[1]);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}
}
