package com.pelbelia.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.bean.PictureBean;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.WordUtil;

import java.util.List;

/**
 * App-wide state: the login (uid and LoginEvent, both kept in SpUtil so a restart stays logged
 * in), the located province/city/district, the pictures chosen for publishing, the last shop
 * opened and the server address.
 */
public class CommonAppConfig {

    private static final String KEY_UID = "uid";
    private static final String KEY_USER_INFO = "userInfo";

    /**
     * Built on first use; only the uid and the event go to SpUtil, so place, pictures and shop
     * live in memory and are lost with the process.
     */
    private static CommonAppConfig sInstance;

    private LoginEvent mEvent;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private List<PictureBean> mPicList;
    private String mShopInfo;

    private CommonAppConfig() {
    }

    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Logs in: the uid is stored, so it is still there after a restart.
     */
    public void setLoginInfo(String uid) {
        SpUtil.getInstance().setStringValue(KEY_UID, uid);
    }

    public String getUid() {
        return SpUtil.getInstance().getStringValue(KEY_UID);
    }

    /**
     * Logged in means a non-empty stored uid. After clearLoginInfo() this is false, though
     * getEvent() still returns the kept event.
     */
    public boolean getmIsLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * Logs out: the uid is cleared (also the stored one); the cached LoginEvent is kept.
     */
    public void clearLoginInfo() {
        SpUtil.getInstance().setStringValue(KEY_UID, "");
    }

    /**
     * Caches the event and stores it as JSON under "userInfo".
     */
    public void setEvent(LoginEvent event) {
        mEvent = event;
        // A null event stores null, so after a restart getEvent() finds nothing and returns null.
        SpUtil.getInstance().setStringValue(KEY_USER_INFO, event == null ? null : JSON.toJSONString(event));
    }

    /**
     * The cached event; after a restart it is read back from "userInfo". Null if none was ever
     * stored.
     */
    public LoginEvent getEvent() {
        // Storage is read only while nothing is cached, so a stored event is parsed at most once
        // per process.
        if (mEvent == null) {
            String info = SpUtil.getInstance().getStringValue(KEY_USER_INFO);
            if (!TextUtils.isEmpty(info)) {
                mEvent = JSON.parseObject(info, LoginEvent.class);
            }
        }
        return mEvent;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public List<PictureBean> getmPicList() {
        return mPicList;
    }

    public void setmPicList(List<PictureBean> picList) {
        mPicList = picList;
    }

    public String getShopInfo() {
        return mShopInfo;
    }

    public void setShopInfo(String shopInfo) {
        mShopInfo = shopInfo;
    }

    /**
     * The server address, from the string resource "host", e.g. "http://127.0.0.1:8090".
     */
    public String getHost() {
        // Read on every call, so the "host" resource alone decides which server all requests go
        // to.
        return WordUtil.getString(R.string.host);
    }
}
