/*
 * Implements LuBanStrategy by handing the file straight to MainHttpUtil: facade pictures go to
 * updateFacade, and listing pictures go to uploadImage under their imageId. The caller's
 * LuBanCallback is wrapped in an HttpCallback so that the server's answer or a failure reaches it;
 * the context argument is not used.
 */
package com.pelbelia.main.utils;

import android.content.Context;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.interfaces.LuBanCallback;
import com.pelbelia.main.interfaces.LuBanStrategy;

import java.io.File;

/** Uploads the picked file as it is (the Luban compressor is not available here). */
public class LuBanUtil implements LuBanStrategy {

    @Override
    public void upload(File file, Context context, LuBanCallback callback) {
        MainHttpUtil.updateFacade(file, forward(callback));
    }

    @Override
    public void uploads(String imageId, File file, Context context, LuBanCallback callback) {
        MainHttpUtil.uploadImage(imageId, file, forward(callback));
    }

    /**
     * The callback is called without a null check, so it must not be null.
     */
    private static HttpCallback forward(final LuBanCallback callback) {
        return new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                callback.onFinish(code, msg);
            }

            @Override
            public void onError() {
                // The base class's error handling runs before the caller hears of the failure.
                super.onError();
                callback.onError();
            }
        };
    }
}
