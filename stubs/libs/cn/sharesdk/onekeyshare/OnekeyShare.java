// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK one-key share): a plain stand-in for
// the share service. show(Context) opens Android's own share sheet (ACTION_SEND, text/plain, in a
// chooser) with the title as subject and the text followed by the url as the message. There is
// no SDK login and one sheet for every platform, so the other setters have nothing to change.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String mTitle;
    private String mText;
    private String mUrl;

    public OnekeyShare() {
    }

    /** No SDK authorization happens here: nothing to disable. */
    public void disableSSOWhenAuthorize() {
    }

    /** One system share sheet serves every platform: nothing to choose. */
    public void setPlatform(String platform) {
    }

    /** The system share sheet always asks the user: nothing to make silent. */
    public void setSilent(boolean silent) {
    }

    /**
     * Dropped here, as are the site url and title url; ShareSDK's OnekeyShare passes them to the
     * share.
     */
    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        mText = text;
    }

    /** Text shares carry no image: nothing to set. */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Opens Android's share sheet with the title, text and url. */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, mText + "\n" + mUrl);
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}
