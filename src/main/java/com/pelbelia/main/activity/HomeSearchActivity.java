/*
 * Collects search options and opens the search results. An action picked from a fixed list and a
 * city picked from a province, city and district dialog are kept in fields. Tapping one of six
 * preset labels, or the search button with the typed text, puts the chosen action before that
 * text. It then forwards the result with the city to SearchActivity, or opens LoginActivity when
 * no user is logged in. The back button is wired by the generated view binding class.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.CityUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;

import java.util.ArrayList;

public class HomeSearchActivity extends AbsActivity implements View.OnClickListener {

	private static final String TAG = "HomeSearchActivity";

	private TextView scrapSteel, scrapPaper, scrapPvc, scrapNoSteel, scrapFe, scrapCu;
	private EditText sogo;
	private TextView mCity;
	private TextView mChoose;
	/**
	 * These hold the last picked address; mCityVal is null until the city dialog returns, so a
	 * search made before choosing a city sends a null city.
	 */
	private String mProvinceVal;
	private String mCityVal;
	private String mZoneVal;
	/**
	 * Built on first use, so the string resources are read once per activity instance.
	 */
	private String[] mBsArray;
	/**
	 * Starts empty, so a search without a chosen action uses the typed or preset text alone.
	 */
	private String mBsVal = "";
	private TextView mSearch;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_search;
	}

	@Override
	protected void main() {

		findViewById(R.id.rl_1).setOnClickListener(this);
		findViewById(R.id.rl_2).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		scrapSteel = findViewById(R.id.scrapSteel);
		scrapPaper = findViewById(R.id.scrapPaper);
		scrapPvc = findViewById(R.id.scrapPvc);
		scrapNoSteel = findViewById(R.id.scrapNoSteel);
		scrapFe = findViewById(R.id.scrapFe);
		scrapCu = findViewById(R.id.scrapCu);
		mCity = findViewById(R.id.btn_city);
		mChoose = findViewById(R.id.btn_choose);
		sogo = findViewById(R.id.sogo);


		scrapSteel.setOnClickListener(this);
		scrapPaper.setOnClickListener(this);
		scrapPvc.setOnClickListener(this);
		scrapNoSteel.setOnClickListener(this);
		scrapFe.setOnClickListener(this);
		scrapCu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.scrapSteel) {
			chooseSearch(scrapSteel.getText().toString());
		} else if (id == R.id.scrapPaper) {
			chooseSearch(scrapPaper.getText().toString());
		} else if (id == R.id.scrapPvc) {
			chooseSearch(scrapPvc.getText().toString());
		} else if (id == R.id.scrapCu) {
			chooseSearch(scrapCu.getText().toString());
		} else if (id == R.id.scrapFe) {
			chooseSearch(scrapFe.getText().toString());
		} else if (id == R.id.scrapNoSteel) {
			chooseSearch(scrapNoSteel.getText().toString());
		} else if (id == R.id.rl_1) {
			chooseBuySell();
		} else if (id == R.id.rl_2) {
			chooseCity();
		} else if (id == R.id.search) {
			// Empty input gives "" and still searches, so the query may be only the chosen action
			// or nothing at all.
			chooseSearch(TextUtils.isEmpty(sogo.getText().toString()) ? "" : sogo.getText().toString());
		}
	}


	/**
	 * 热门搜索
	 */
	private void chooseSearch(String text) {
		// Plain concatenation with no separator: action "A" and text "B" give the query "AB".
		String name = mBsVal + text;
		if (CommonAppConfig.getInstance().getmIsLogin()) {
			SearchActivity.forward(mContext, mCityVal, name);
		} else {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
		}
	}

	/**
	 * 选择城市
	 */
	private void chooseCity() {
		ArrayList<Province> list = CityUtil.getInstance().getCityList();
		// A cached list is reused; otherwise it is read from assets asynchronously behind a
		// loading dialog, and a null result only closes the dialog without showing the picker.
		if (list != null && list.size() > 0) {
			showChooseCityDialog(list);
		} else {
			final Dialog loading = DialogUitl.loadingDialog(mContext);
			loading.show();
			CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {
				@Override
				public void callback(ArrayList<Province> list) {
					loading.dismiss();
					if (list != null) {
						showChooseCityDialog(list);
					}
				}
			});
		}
	}

	/**
	 * 显示城市选择对话框
	 */
	private void showChooseCityDialog(ArrayList<Province> list) {
		// Values picked earlier take priority; each empty one falls back on its own to the
		// location kept in CommonAppConfig, which MapActivity updates from location fixes.
		String province = mProvinceVal;
		String city = mCityVal;
		String district = mZoneVal;
		if (TextUtils.isEmpty(province)) {
			province = CommonAppConfig.getInstance().getProvince();
		}
		if (TextUtils.isEmpty(city)) {
			city = CommonAppConfig.getInstance().getCity();
		}
		if (TextUtils.isEmpty(district)) {
			district = CommonAppConfig.getInstance().getDistrict();
		}
		DialogUitl.showCityChooseDialog(this, list, province, city, district,
				new AddressPicker.OnAddressPickListener() {
					@Override
					public void onAddressPicked(Province province, City city, County district) {
						String provinceStr = province.getAreaName();
						String cityStr = city.getAreaName();
						String districtStr = district.getAreaName();
						mProvinceVal = provinceStr;
						mCityVal = cityStr;
						mZoneVal = districtStr;
						// Only the city name is shown, but province and district are kept to
						// preselect the next dialog.
						if (mCity != null) {
							mCity.setText(cityStr);
						}
					}
				});
	}

	/**
	 * 选择行为
	 */
	private void chooseBuySell() {
		if (mBsArray == null) {
			mBsArray = new String[]{
					WordUtil.getString(R.string.buy),
					WordUtil.getString(R.string.sell),
					WordUtil.getString(R.string.auction),
					WordUtil.getString(R.string.assets),
					WordUtil.getString(R.string.demolition),
					WordUtil.getString(R.string.stock),
			};
		}
		DialogUitl.showXinZuoDialog(HomeSearchActivity.this, mBsArray, new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(int position, String item) {
				// The picked label becomes the prefix of every later search.
				mChoose.setText(item);
				mBsVal = item;
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.btn_back)
	public void onBlack(View view) {
		onBackPressed();
	}
}
