// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK): only the platform name that
// OnekeyShare.setPlatform is given for sharing to WeChat Moments.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
