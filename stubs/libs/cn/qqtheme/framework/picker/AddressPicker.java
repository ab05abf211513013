// Stand-in for cn.qqtheme.framework.picker.AddressPicker (AndroidPicker library): chooses a
// province, then one of its cities, then one of that city's counties, as three consecutive
// plain Android list dialogs (no wheel widget). Each list starts at (and marks) the name given
// to setSelectedItem when it is found. The result goes to OnAddressPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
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
        mProvinces = provinces != null ? provinces : new ArrayList<Province>();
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

    public void show() {
        if (mProvinces.isEmpty()) {
            return;
        }
        showProvinces();
    }

    private boolean canShow() {
        return mActivity != null && !mActivity.isFinishing();
    }

    private void showProvinces() {
        if (!canShow()) {
            return;
        }
        final List<Province> provinces = mProvinces;
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(provinces.get(i).getAreaName());
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("选择省份")
                .setSingleChoiceItems(names, indexOf(names, mSelProvince), new DialogInterface.OnClickListener() {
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
        if (cities == null || cities.isEmpty()) {
            deliver(province, new City(""), new County(""));
            return;
        }
        if (!canShow()) {
            return;
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(cities.get(i).getAreaName());
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(nameOf(province.getAreaName()) + " · 选择城市")
                .setSingleChoiceItems(names, indexOf(names, mSelCity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showCounties(province, cities.get(which));
                    }
                })
                .setNeutralButton("上一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProvinces();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showCounties(final Province province, final City city) {
        final List<County> counties = city.getCounties();
        if (counties == null || counties.isEmpty()) {
            deliver(province, city, new County(""));
            return;
        }
        if (!canShow()) {
            return;
        }
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(counties.get(i).getAreaName());
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(nameOf(province.getAreaName()) + nameOf(city.getAreaName()) + " · 选择区县")
                .setSingleChoiceItems(names, indexOf(names, mSelCounty), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deliver(province, city, counties.get(which));
                    }
                })
                .setNeutralButton("上一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCities(province);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void deliver(Province province, City city, County county) {
        if (mListener != null) {
            mListener.onAddressPicked(province, city, county);
        }
    }

    private static String nameOf(String name) {
        return name == null ? "" : name;
    }

    /**
     * Index of the wanted name: an exact match first, else a name one starts with the other
     * (e.g. "吉林" and "吉林省"); -1 when absent.
     */
    static int indexOf(String[] names, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return -1;
        }
        String w = wanted.trim();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(w)) {
                return i;
            }
        }
        for (int i = 0; i < names.length; i++) {
            if (!names[i].isEmpty() && (names[i].startsWith(w) || w.startsWith(names[i]))) {
                return i;
            }
        }
        return -1;
    }
}
