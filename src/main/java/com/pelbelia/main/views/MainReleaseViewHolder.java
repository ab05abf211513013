/*
 * Collects a listing form and submits it: a name, a type chosen from six options, spec, quantity,
 * contact name and phone, description, a province/city/district address and up to three pictures.
 * Pictures are picked on PictureActivity. They reach this class two ways: through the shared
 * CommonAppConfig picture list, which inster reads, and through an EventBus post of
 * List<PictureBean> to setImg, which only redraws thumbnails. On submit, inster validates the
 * fields and requires a uid. It then uploads each non-null picture file through mLuBanStrategy
 * under one shared imageId, and relese sends the insert once every upload has reported success.
 * One loading dialog spans the whole submission, and dismissing it cancels the requests tagged
 * "updateImage" and "Insert".
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.PictureBean;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.CityUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.PictureActivity;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.interfaces.LuBanCallback;
import com.pelbelia.main.interfaces.LuBanStrategy;
import com.pelbelia.main.utils.GetCodeUtil;
import com.pelbelia.main.utils.LuBanUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainReleaseViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    private ImageView mImage, mImage1, mImage2;
    private TextView mGoodsName, mTotal, mPhone, mName, mIntro, mCity, mBs, mPrice;
    /**
     * Copied from the text views by inster and held in fields because relese reads them later,
     * inside the last upload's callback.
     */
    private String goodName, intro, pric, total, phone, name, imageId;
    /**
     * Set only by chooseBuySell, which maps picker positions 0 to 5 onto 3, 5, 9, 21, 7 and 12;
     * reset to 0 after a successful insert.
     */
    private int mClassId;
    private LoginEvent event;
    private String[] mBsArray;
    /**
     * Filled only by the address picker. inster requires province and city, while the district is
     * shown in the label but never sent.
     */
    private String mProvinceVal, mCityVal, mZoneVal;
    /**
     * count is the number of uploads expected to report back and index is the number that have
     * succeeded so far; relese compares the two.
     */
    private int count, index;
    /**
     * Recreated on every inster call; the upload and insert callbacks dismiss whichever instance
     * is current.
     */
    private Dialog dialog;
    private LuBanStrategy mLuBanStrategy;
    private File mFile;


    public MainReleaseViewHolder(Context context, ViewGroup parentView, Activity activity) {
        super(context, parentView, activity);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_release;
    }

    @Override
    public void init() {
        findViewById(R.id.submit).setOnClickListener(this);
        mImage = (ImageView) findViewById(R.id.image);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mBs = (TextView) findViewById(R.id.buysell);
        mPrice = (TextView) findViewById(R.id.price);
        mTotal = (TextView) findViewById(R.id.total);
        mPhone = (TextView) findViewById(R.id.phone);
        mName = (TextView) findViewById(R.id.name);
        mIntro = (TextView) findViewById(R.id.intro);
        mCity = (TextView) findViewById(R.id.city);
        mCity.setOnClickListener(this);
        mImage.setOnClickListener(this);
        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);
        mBs.setOnClickListener(this);
        // Created once here; inster recreates it if it is ever null.
        mLuBanStrategy = new LuBanUtil();

        // Registration is what routes picture-list posts to setImg.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buysell) {
            chooseBuySell();
        } else if (id == R.id.image) {
            // All three slots open the same picker. Which thumbnail is drawn is decided later by
            // setImg from list order, not by which slot was tapped.
            mContext.startActivity(new Intent(mContext, PictureActivity.class));
        } else if (id == R.id.image1) {
            mContext.startActivity(new Intent(mContext, PictureActivity.class));
        } else if (id == R.id.image2) {
            mContext.startActivity(new Intent(mContext, PictureActivity.class));
        } else if (id == R.id.submit) {
            inster();
        } else if (id == R.id.city) {
            choiceCity();
        }
    }

    private void inster() {
        // The dialog is built before validation but shown only after every check passes, so a
        // rejected form never shows it. Its dismiss listener cancels in-flight uploads and the
        // insert whenever any callback closes it.
        dialog = DialogUitl.loadingDialog1(mContext);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HttpClient.getInstance().cancel("updateImage");
                HttpClient.getInstance().cancel("Insert");
            }
        });
        goodName = mGoodsName.getText().toString();
        phone = mPhone.getText().toString();
        name = mName.getText().toString();
        intro = mIntro.getText().toString();
        pric = mPrice.getText().toString();
        total = mTotal.getText().toString();
        if (TextUtils.isEmpty(goodName)) {
            ToastUtil.show("请填写物品名称");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请填写手机号");
            return;
        }
        // Only a lower bound is checked: a 9-character entry is rejected, while any 10 or more
        // characters pass, digits or not.
        if (phone.length() < 10) {
            ToastUtil.show("手机号码长度不正确");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(intro)) {
            ToastUtil.show("请填写详情信息");
            return;
        }
        if (TextUtils.isEmpty(pric)) {
            ToastUtil.show("请填写详产品规格");
            return;
        }
        // A type must be picked because mClassId starts at 0 and every option maps to a nonzero
        // code.
        if (mClassId == 0) {
            ToastUtil.show("请填选择发布类型");
            return;
        }
        if (TextUtils.isEmpty(total)) {
            ToastUtil.show("请填写详产品数量");
            return;
        }
        if (TextUtils.isEmpty(mProvinceVal) || TextUtils.isEmpty(mCityVal)) {
            ToastUtil.show("请选择货源地址");
            return;
        }
        // Refreshed here so relese sends the current event.getZh() rather than a value from an
        // earlier submission.
        event = CommonAppConfig.getInstance().getEvent();
        // Login is judged by an empty uid here, not by the login flag the account panel uses.
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
            DialogUitl.showSimpleDialog(mContext, "请登录后发布", new DialogUitl.SimpleCallback() {

                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
            return;
        }
        // One id per submission, built from StringUtil.getFileName() followed by
        // GetCodeUtil.getLoginCode(). Every upload and the insert share it, which ties the
        // pictures to the listing.
        imageId = StringUtil.getFileName() + GetCodeUtil.getLoginCode();
        Log.e("hcid", imageId);
        List<PictureBean> picList = CommonAppConfig.getInstance().getmPicList();
        // Only a missing list is rejected here; a list whose files are all null is not caught by
        // this check.
        if (picList == null) {
            ToastUtil.show("请上传一张图片");
            return;
        }
        dialog.show();
        // Exactly three entries are read, so picList must hold at least three items (the picture
        // screen always hands on three slots). count starts at the list size and each empty slot
        // lowers it, and index starts at zero, so relese() fires once every picture that was sent
        // has reported back.
        count = picList.size();
        index = 0;
        for (int i = 0; i < 3; i++) {
            // Worked example: files in slots 0 and 2 with slot 1 empty give count 3 - 1 = 2 and
            // two uploads. The first success makes index 1 and relese(1) returns early; the second
            // makes index 2, which equals count, so the insert is sent.
            File file = picList.get(i).getFile();
            if (file == null) {
                count--;
                continue;
            }
            if (mLuBanStrategy == null)
                mLuBanStrategy = new LuBanUtil();
            mLuBanStrategy.uploads(imageId, file, mContext, new LuBanCallback() {
                @Override
                public void onFinish(int code, String msg) {
                    // Code 0 reports an upload failure: the message is shown and the dialog is
                    // dismissed, which cancels the remaining requests, and no insert is sent.
                    if (code == 0) {

                        ToastUtil.show(msg);
                        dialog.dismiss();
                        return;
                    }
                    index++;
                    // Called after every success; only the call whose index reaches count goes on
                    // to the insert.
                    relese(index);

                }

                @Override
                public void onError() {
                    // Dismissing also triggers the dismiss listener, which cancels any other
                    // upload still running, so no insert follows.
                    dialog.dismiss();

                }
            });
        }

    }


    /**
     * index is reset before the request; inster() also resets it, so a submission after a failed
     * upload counts from zero.
     */
    private void relese(int i) {
        // Returns until the final expected success arrives; a failure never increments index, so
        // the insert is not sent for a partial set.
        if (count != i)
            return;
        index = 0;
        // The province and city are sent but not the district, and the uid is read again at send
        // time.
        MainHttpUtil.insertChanpin(imageId, mClassId, CommonAppConfig.getInstance().getUid(), event.getZh(),
                goodName, intro, pric, total, name, phone, mProvinceVal,
                mCityVal, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // Only code 1 clears the form, its chosen type and address and the shared
                        // picture list; any other code leaves them in place and shows the message.
                        if (code == 1) {
                            ToastUtil.show("发布成功,等待审核通过");
                            dialog.dismiss();
                            mGoodsName.setText("");
                            mBs.setText("");
                            mName.setText("");
                            mPhone.setText("");
                            mIntro.setText("");
                            mPrice.setText("");
                            mTotal.setText("");
                            mCity.setText("");
                            imageId = null;
                            mClassId = 0;
                            mProvinceVal = mCityVal = mZoneVal = null;
                            // Thumbnails go back to the placeholder so the empty form shows no old
                            // pictures.
                            ImgLoader.display(mContext, R.mipmap.phonebutton, mImage);
                            ImgLoader.display(mContext, R.mipmap.phonebutton, mImage1);
                            ImgLoader.display(mContext, R.mipmap.phonebutton, mImage2);
                            // Clearing the shared list means the next submission is rejected until
                            // new pictures are picked.
                            CommonAppConfig.getInstance().setmPicList(null);

                        } else {
                            ToastUtil.show(msg);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Uses CityUtil's cached list when it is non-empty; otherwise it loads from assets behind a
     * loading dialog. A null result only closes the loading dialog and shows no picker.
     */
    private void choiceCity() {
        ArrayList<Province> cityList = CityUtil.getInstance().getCityList();
        if (cityList != null && cityList.size() != 0) {
            showChooseCityDialog(cityList);
        } else {
            final Dialog loading = DialogUitl.loadingDialog(mContext);
            loading.show();
            CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {
                @Override
                public void callback(ArrayList<Province> provinces) {
                    loading.dismiss();
                    if (provinces != null) {
                        showChooseCityDialog(provinces);
                    }
                }
            });
        }
    }


    /**
     * 选择城市
     */
    private void showChooseCityDialog(ArrayList<Province> cityList) {
        // The picker opens on the last pick. Each part that is still empty falls back separately
        // to the province, city or district stored in CommonAppConfig.
        String mProvinceStr = mProvinceVal;
        String mCityStr = mCityVal;
        String mZoneStr = mZoneVal;
        if (TextUtils.isEmpty(mProvinceStr)) {
            mProvinceStr = CommonAppConfig.getInstance().getProvince();
        }
        if (TextUtils.isEmpty(mCityStr)) {
            mCityStr = CommonAppConfig.getInstance().getCity();
        }
        if (TextUtils.isEmpty(mZoneStr)) {
            mZoneStr = CommonAppConfig.getInstance().getDistrict();
        }
        DialogUitl.showCityChooseDialog(activity, cityList, mProvinceStr, mCityStr, mZoneStr, new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String provinceName = province.getAreaName();
                String cityName = city.getAreaName();
                String zoneName = county.getAreaName();
                // These three fields are the only place a chosen address is stored; inster reads
                // them, not the label.
                mProvinceVal = provinceName;
                mCityVal = cityName;
                mZoneVal = zoneName;
                if (mCity != null) {
                    // The label joins the names with no separator.
                    mCity.setText(provinceName + cityName + zoneName);
                }
            }
        });
    }


    private void chooseBuySell() {
        // The array is built once, and its order must match the switch below. For example, picking
        // the third entry gives position 2, which sets mClassId to 9.
        if (mBsArray == null) {
            mBsArray = new String[]{WordUtil.getString(R.string.buy),
                    WordUtil.getString(R.string.sell),
                    WordUtil.getString(R.string.auction),
                    WordUtil.getString(R.string.assets),
                    WordUtil.getString(R.string.demolition),
                    WordUtil.getString(R.string.stock)
            };
        }

        DialogUitl.showXinZuoDialog(activity, mBsArray, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                mBs.setText(item);
                // Any position outside 0 to 5 leaves mClassId unchanged, so a form with no valid
                // pick still fails the zero check in inster.
                switch (position) {
                    case 0:
                        mClassId = 3;
                        break;
                    case 1:
                        mClassId = 5;
                        break;
                    case 2:
                        mClassId = 9;
                        break;
                    case 3:
                        mClassId = 21;
                        break;
                    case 4:
                        mClassId = 7;
                        break;
                    case 5:
                        mClassId = 12;
                        break;

                }
            }
        });
    }

    @Subscribe
    public void setImg(List<PictureBean> list) {

        // Each entry with a file at index i redraws slots 0 to i from list entries 0 to i and
        // resets the higher slots to the placeholder. Because the loop runs upward, the highest
        // filled index decides the final picture. Example: files at 0 and 1 and none at 2 end with
        // two pictures and one placeholder. Entries past index 2 are not drawn.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFile() != null) {
                if (i == 0) {

                    ImgLoader.display(mContext, list.get(0).getFile(), mImage);
                    ImgLoader.display(mContext, R.mipmap.phonebutton, mImage1);
                    ImgLoader.display(mContext, R.mipmap.phonebutton, mImage2);
                }
                if (i == 1) {

                    ImgLoader.display(mContext, list.get(0).getFile(), mImage);
                    ImgLoader.display(mContext, list.get(1).getFile(), mImage1);
                    ImgLoader.display(mContext, R.mipmap.phonebutton, mImage2);

                }
                if (i == 2) {
                    ImgLoader.display(mContext, list.get(0).getFile(), mImage);
                    ImgLoader.display(mContext, list.get(1).getFile(), mImage1);
                    ImgLoader.display(mContext, list.get(2).getFile(), mImage2);

                }
            }
        }
    }


}
