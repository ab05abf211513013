/*
 * Builds share content and passes it to OnekeyShare for a single platform. Callers chain the
 * setters to store the target user's details, then call shareHomePage or execute with a type key,
 * and call release to clear those details. The type key is looked up in MobConst.MAP to get the
 * platform name. An empty or unknown type, or null data, means nothing is shared.
 */
package com.pelbelia.main.counts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.MobConst;
import com.pelbelia.main.bean.ShareData;

/**
 * 分享相关
 */

public class UserShopSharePresenter {

    private Context mContext;
    private String mToUid;
    private String mToName;
    private String mToAvatarThumb;
    private String mFansNum;

    public UserShopSharePresenter(Context context) {
        mContext = context;
    }

    public UserShopSharePresenter setToUid(String toUid) {
        mToUid = toUid;
        return this;
    }

    public UserShopSharePresenter setToName(String toName) {
        mToName = toName;
        return this;
    }

    public UserShopSharePresenter setAvatarThumb(String avatarThumb) {
        mToAvatarThumb = avatarThumb;
        return this;
    }

    public UserShopSharePresenter setFansNum(String fansNum) {
        mFansNum = fansNum;
        return this;
    }

    /**
     * 分享主页
     */
    public void shareHomePage(String type) {
        ShareData data = new ShareData();
        // The title and the description both use the same format resource: the title fills two
        // arguments with an empty string and the app name, and the description fills one argument
        // with an empty string.
        data.setTitle(String.format(WordUtil.getString(R.string.acase), "", WordUtil.getString(R.string.app_name)));
        String fansString = WordUtil.getString(R.string.acase);
        data.setDes(String.format(fansString, ""));

        String url = "https://share.example/home";

        data.setWebUrl(url);
        execute(type, data);
    }


    public void release() {
        mToUid = null;
        mToName = null;
        mToAvatarThumb = null;
        mFansNum = null;
    }

    /**
     * 分享
     */
    public void execute(String type, ShareData data) {
        if (TextUtils.isEmpty(type) || data == null) {
            return;
        }
        // A type with no entry in the map gives an empty or null platform, so the method returns
        // before any share object is built.
        String platform = MobConst.MAP.get(type);
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setPlatform(platform);
        oks.setSilent(true);
        oks.setSite(WordUtil.getString(R.string.app_name));
        oks.setSiteUrl("");
        oks.setTitle(data.getTitle());
        oks.setText(data.getDes());
        oks.setImageUrl(data.getImgUrl());
        String url = data.getWebUrl();
        // The same web URL is set as the link, the site URL and the title link, replacing the
        // empty site URL set above.
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.setTitleUrl(url);

        // 启动分享GUI
        oks.show(mContext);
        Log.e("分享-----url--->", url);
    }

}
