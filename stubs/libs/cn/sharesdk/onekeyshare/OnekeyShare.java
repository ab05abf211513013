// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK one-key share): a plain stand-in for
// the share service. It collects what to share and show(Context) opens Android's own share sheet
// (ACTION_SEND, text/plain, in a chooser) with the title as subject and the text followed by the
// url as the message. There is no SDK login, so the SSO / silent switches have nothing to change.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    private String mPlatform;
    private String mSite;
    private String mSiteUrl;
    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mUrl;

    public OnekeyShare() {
    }

    /** No SDK authorization happens here: nothing to disable. */
    public void disableSSOWhenAuthorize() {
    }

    /** Platform name (e.g. Wechat.NAME); it names the share sheet. */
    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    /** The system share sheet always asks the user: nothing to make silent. */
    public void setSilent(boolean silent) {
    }

    public void setSite(String site) {
        mSite = site;
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    /** The picture's URL goes into the message after the link (text shares carry no image). */
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Opens Android's share sheet with the collected title, text and link. */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        String link = firstNonEmpty(mUrl, mTitleUrl, mSiteUrl);
        StringBuilder message = new StringBuilder();
        appendLine(message, mText);
        if (!TextUtils.isEmpty(link) && (mText == null || !mText.contains(link))) {
            appendLine(message, link);
        }
        if (!TextUtils.isEmpty(mImageUrl) && !mImageUrl.equals(link)) {
            appendLine(message, mImageUrl);
        }
        if (message.length() == 0) {
            appendLine(message, mTitle);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(mTitle)) {
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
            send.putExtra(Intent.EXTRA_TITLE, mTitle);
        }
        send.putExtra(Intent.EXTRA_TEXT, message.toString());
        Intent chooser = Intent.createChooser(send, sheetTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show();
        }
    }

    private String sheetTitle() {
        String target;
        if (Wechat.NAME.equals(mPlatform)) {
            target = "微信好友";
        } else if (WechatMoments.NAME.equals(mPlatform)) {
            target = "微信朋友圈";
        } else {
            target = mPlatform;
        }
        String title = TextUtils.isEmpty(target) ? "分享" : "分享到" + target;
        return TextUtils.isEmpty(mSite) ? title : title + "（" + mSite + "）";
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return null;
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line);
    }
}
