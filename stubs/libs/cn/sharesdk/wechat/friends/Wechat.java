// Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK): only the platform name that
// OnekeyShare.setPlatform is given for sharing to a WeChat friend.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
