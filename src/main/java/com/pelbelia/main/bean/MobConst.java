/*
 * Maps the short keys in Type ("wx", "wchat") to ShareSDK WeChat platform names; MAP is filled
 * once in the static initializer when the class loads, and unknown keys look up as null.
 */
package com.pelbelia.main.bean;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class MobConst {
    public static final Map<String, String> MAP = new HashMap<>();

    public static class Type {
        public static final String WX = "wx";
        public static final String WX_PYQ = "wchat";
    }

    static {
        MAP.put(Type.WX, Wechat.NAME);
        MAP.put(Type.WX_PYQ, WechatMoments.NAME);
    }
}
