// Stand-in for cn.qqtheme.framework.picker.AddressPicker (AndroidPicker library): chooses a
// province, then one of its cities, then one of that city's counties, as three consecutive
// plain Android list dialogs (no wheel widget). Each list starts at (and marks) the name given
// to setSelectedItem when it is found. The result goes to OnAddressPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity mActivity;
    private final ArrayList<Province> mProvinces;
    private String mSelProvince;
    private String mSelCity;
    private String mSelCounty;
    private OnAddressPickListener mListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        mActivity = activity;
        mProvinces = provinces;
    }

    /** Names to start each list at; null or unknown names start with nothing marked. */
    public void setSelectedItem(String province, String city, String county) {
        mSelProvince = province;
        mSelCity = city;
        mSelCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    /**
     * Three separate list dialogs, each closed by its first tap, differ from the library picker,
     * which shows linked wheels in one dialog and reports only on its confirm button.
     */
    public void show() {
        final List<Province> provinces = mProvinces;
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("选择省份")
                .setSingleChoiceItems(names, Arrays.asList(names).indexOf(mSelProvince), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showCities(provinces.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showCities(final Province province) {
        final List<City> cities = province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(province.getAreaName() + " · 选择城市")
                .setSingleChoiceItems(names, Arrays.asList(names).indexOf(mSelCity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showCounties(province, cities.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showCounties(final Province province, final City city) {
        final List<County> counties = city.getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(province.getAreaName() + city.getAreaName() + " · 选择区县")
                .setSingleChoiceItems(names, Arrays.asList(names).indexOf(mSelCounty), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mListener.onAddressPicked(province, city, counties.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
