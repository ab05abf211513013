/*
 * Registers a new account from a form with account name, password and confirmation, region,
 * street, phone and an SMS code, plus email and name. getCode generates a code locally, remembers
 * it together with the phone number and sends both through MainHttpUtil.getSmmsend. register
 * accepts the form only when the typed code and phone match those remembered values. Once the
 * server creates the account, the user's profile is fetched by the returned userid, saved as login
 * state and announced with a LoginEvent, and then the screen closes. Region values come from an
 * address picker fed by CityUtil.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.CityUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.counts.CountDownUtil;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.GetCodeUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
public class RegisterActivity extends AbsActivity implements View.OnClickListener {


    private static final String TAG = "RegisterActivity";
        private EditText mUser;
        private EditText mPass;
        private EditText mOkPass;
        private EditText mPhone;
        private EditText mYzm;
        private EditText mEmail;
        private EditText mName;
        private EditText mStreet;
        private TextView mCheckCity;
        private TextView mCity;
        private TextView mSex;
        /**
         * These region names are set only by the address picker. register requires mZoneVal, so a
         * region must be picked before submitting.
         */
        private String mCityVal;
        private String mProvinceVal;
        private String mZoneVal;
        private Integer mSexVal;
        private TextView mDay;
        private LoginEvent event;
        private TextView mBtnYzm;

        /**
         * yzm holds the code generated in getCode, not the code the user typed, and stays null
         * until a code has been requested.
         */
        private String yzm, userName;
        private Integer[] mSexArray;
        private String phone, street, passWord, okPassWord,code;
        private String email;
        /**
         * Holds the phone number the latest code was sent to.
         */
        private String mChickPhone;
        private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void main() {

       mBtnYzm =  findViewById(R.id.btn_yzm);
        mBtnYzm.setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        mUser = findViewById(R.id.username);
        mPass = findViewById(R.id.password);
        mOkPass = findViewById(R.id.okpassword);
        mPhone = findViewById(R.id.phone);
        mYzm = findViewById(R.id.yzm);
        mEmail = findViewById(R.id.email);
        mName = findViewById(R.id.name);
        mStreet = findViewById(R.id.street);
        mCheckCity = findViewById(R.id.checkcity);
        mCheckCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        // Each clickable view id maps to one action, and other ids are ignored.
        if(vid == R.id.register){
            register();
        }else if(vid == R.id.btn_yzm){

            getCode();
        }else if(vid == R.id.login){
            login();
        }else if(vid == R.id.checkcity){
            choiceCity();
        }

    }


    /**
     * 登录
     */
    private void login() {
        mContext.startActivity(new Intent(mContext,LoginActivity.class));
        // Closes this screen after starting the login screen, and this override also cancels
        // pending requests.
        onBackPressed();
    }


    private void register() {

       userName = mUser.getText().toString().trim();
         passWord = mPass.getText().toString().trim();
       okPassWord =  mOkPass.getText().toString().trim();
       code = mYzm.getText().toString().trim();
       phone = mPhone.getText().toString().trim();
       email = mEmail.getText().toString().trim();
       name = mName.getText().toString().trim();
       street = mStreet.getText().toString();

        // The checks run in order and stop at the first failure, showing one toast for it. Email
        // and name are never checked.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Length is counted after trimming, so "abc12" (5 characters) is rejected and "abc123" (6)
        // passes.
        if(passWord.length()<6){
            ToastUtil.show("密码长度6位或以上");
            return;
        }

        if(!passWord.equals(okPassWord)){
            ToastUtil.show("密码不一致");
            return;
        }
        if (TextUtils.isEmpty(street)) {
            ToastUtil.show("请完善街道信息");
            return;
        }
        if(TextUtils.isEmpty(mZoneVal)){
            ToastUtil.show("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        // This check must stay before chickPhome. yzm and mChickPhone are set together in getCode,
        // so a matching non-null code guarantees mChickPhone is set when chickPhome compares it.
        if (!chickCode(code)) {
            ToastUtil.show("请输入正确的验证码");
            return;
        }
        // Rejects a phone number edited after the code was sent, for example when the code went to
        // one number but the field now shows another.
        if(!chickPhome(phone)){
            ToastUtil.show("请输入获取验证码手机号");
            return;
        }

        // Sends yzm, which at this point equals the code the user typed.
        MainHttpUtil.Register(userName, passWord, email, name, mProvinceVal, mCityVal, mZoneVal, street, phone, yzm, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {

                // Code 0 means the account was not created, and the server message says why.
                if(code == 0){
                    ToastUtil.show(msg);

                    return;
                }

                // On success msg is a JSON object whose "userid" identifies the new account.
                JSONObject jsonObject = JSON.parseObject(msg);
                MainHttpUtil.getPersonal(jsonObject.getString("userid"), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // If the profile cannot be loaded, the message is shown and the user is
                        // not logged in, although the account already exists.
                        if (code != 1) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // Steps run in this order: the login id first, then the parsed profile,
                        // then the raw JSON stored in preferences under "userInfo", and finally
                        // the event for other screens.
                        CommonAppConfig.getInstance().setLoginInfo(jsonObject.getString("userid"));
                        LoginEvent event = JSON.parseObject(msg, LoginEvent.class);
                        CommonAppConfig.getInstance().setEvent(event);
                        SpUtil.getInstance().setStringValue("userInfo", msg);
                        event = JSON.parseObject(msg,LoginEvent.class);
                        EventBus.getDefault().post(event);

                        ToastUtil.show(WordUtil.getString(R.string.login_auth_success));
                    onBackPressed();
                    }
                });
            }

        });



    }


    /**
     * 发送验证码
     */
    private void getCode() {
        phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        // Only a minimum length is checked: a 9-character number is rejected, and 10 or more
        // characters are accepted.
        if(phone.length()<10){
            ToastUtil.show("请输入正确的手机号");
            return;
        }


        // The code is generated on the device and remembered before sending, so register can
        // compare against it without another request.
        yzm = GetCodeUtil.getLoginCode();
        mChickPhone = phone;
          // Starts a 60000 ms (60 s) countdown on the code button before the SMS request returns,
          // whatever its result turns out to be.
          new CountDownUtil(mBtnYzm).setCountDownMillis(60000).setCountDownColor(R.color.red, android.R.color.darker_gray).start();
            MainHttpUtil.getSmmsend(phone, yzm, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    // Both branches show the server message.
                    if(code == 1){

                        ToastUtil.show(msg);
                    }else{
                        ToastUtil.show(msg);
                    }

                }
            });
    }

    private boolean chickPhome(String phone) {

        // Requires an exact string match with the phone number the code was sent to.
        if(mChickPhone.equals(phone)){
            return  true;
        }
        return  false;
    }

    private boolean chickCode(String code) {
        // Returns false until a code has been requested, because yzm starts as null.
        if(yzm != null && yzm.equals(code)){
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Asks HttpClient to cancel requests under the "code" and "Register" tags when the user
        // leaves this screen.
        HttpClient.getInstance().cancel("code");
        HttpClient.getInstance().cancel("Register");
    }


    public void onBlack(View view) {
        // Opens MapActivity rather than going back.
        mContext.startActivity(new Intent(mContext,MapActivity.class));
    }

    /**
     * 选择城市地区
     */
    private void choiceCity() {
        ArrayList<Province> list = CityUtil.getInstance().getCityList();
        // Region data is loaded from assets only when CityUtil has no cached list, and a loading
        // dialog covers the wait.
        if (list == null || list.size() == 0) {
            Dialog dialog = DialogUitl.loadingDialog(mContext);
            dialog.show();
            CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {
                @Override
                public void callback(ArrayList<Province> list) {
                    // The dialog is dismissed before the null check, so it closes even when
                    // loading returns nothing.
                    dialog.dismiss();
                    if (list != null) {
                        showChooseCityDialog(list);
                    }
                }
            });
        } else {
            showChooseCityDialog(list);
        }
    }

    private void showChooseCityDialog(ArrayList<Province> list) {


        // Preselects the earlier choice, and each empty level falls back to the location held in
        // CommonAppConfig.
        String province = mProvinceVal;
        String city = mCityVal;
        String area = mZoneVal;
        DialogUitl.showCityChooseDialog(
                RegisterActivity.this,
                list,
                TextUtils.isEmpty(province) ? CommonAppConfig.getInstance().getProvince() : province,
                TextUtils.isEmpty(city) ? CommonAppConfig.getInstance().getCity() : city,
                TextUtils.isEmpty(area) ? CommonAppConfig.getInstance().getDistrict() : area,
                new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province prvince, City city, County county) {
                        String provinceName = prvince.getAreaName();
                        String cityName = city.getAreaName();
                        String areaName = county.getAreaName();
                        mProvinceVal = provinceName;
                        mCityVal = cityName;
                        mZoneVal = areaName;
                        if (mCheckCity != null) {
                            // Shows the three names joined with no separators.
                            mCheckCity.setText(provinceName + cityName + areaName);
                        }
                    }
                }
        );
    }
}
