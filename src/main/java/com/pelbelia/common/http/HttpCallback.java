package com.pelbelia.common.http;

import com.pelbelia.common.utils.ToastUtil;

/**
 * Answer of an HttpClient request, on the main thread.
 */
public abstract class HttpCallback {

    /**
     * The server's answer {"code": n, "msg": "..."}.
     */
    public abstract void onSuccess(int code, String msg);

    /**
     * Transport failure, non-2xx answer or unreadable body.
     */
    public void onError() {
        // Subclasses that override this keep the toast only if they call super.
        ToastUtil.show("网络请求失败");
    }
}
