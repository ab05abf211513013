/*
 * Shows an AMap 2D map with the device location and one fixed marker. main creates the MapView
 * from the saved state and makes this activity the map's location source. The map then calls
 * activate, which starts an AMapLocationClient, and deactivate, which stops and destroys it. Each
 * good fix is passed to the map's listener, the first also moves the camera, and each stores
 * province, city and district in CommonAppConfig for other screens. Lifecycle calls are passed on
 * to the MapView.
 */
package com.pelbelia.main.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

public class MapActivity extends AbsActivity implements LocationSource, AMapLocationListener {
	private MapView mapView;
	private AMap aMap;
	private AMapLocationClient mLocationClient = null;
	/**
	 * Cleared after the first good fix, so only that fix moves the camera.
	 */
	private boolean isFirstLoc = true;
	private OnLocationChangedListener mListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_map;
	}

	@Override
	protected void main(Bundle savedInstanceState) {
		mapView = findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		//自定义系统定位蓝点
		location();
	}

	private void location() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// With this activity as the source, the map drives activate and deactivate, which own
		// mLocationClient.
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationStyle(myLocationStyle);
		LatLng latLng = new LatLng(43.930439, 125.324258);

		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(latLng);
		markerOption.title("西安市").snippet("西安市：34.341568, 108.940174");
		markerOption.draggable(false);//Marker不可拖动
		markerOption.icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.mipmap.ic_launcher)));
		aMap.addMarker(markerOption);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The null check covers the case where activate never ran or deactivate already cleared
		// the client.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		mListener = onLocationChangedListener;
		// At most one client is created; a repeated activate only swaps in the new listener.
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(this);
			mLocationClient.setLocationListener(this);
			mLocationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Failed fixes, and fixes that arrive after deactivate, are dropped and leave the stored
		// location unchanged.
		if (mListener == null || aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
		mListener.onLocationChanged(aMapLocation);
		if (isFirstLoc) {
			isFirstLoc = false;
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
		}
		// These values become the defaults that HomeSearchActivity preselects in its city dialog.
		CommonAppConfig.getInstance().setProvince(aMapLocation.getProvince());
		CommonAppConfig.getInstance().setCity(aMapLocation.getCity());
		CommonAppConfig.getInstance().setDistrict(aMapLocation.getDistrict());
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
}
