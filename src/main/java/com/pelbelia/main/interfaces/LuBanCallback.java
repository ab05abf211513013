package com.pelbelia.main.interfaces;

/** Result of a picture upload made through a LuBanStrategy. */
public interface LuBanCallback {
    /** The server's answer (code, msg). */
    void onFinish(int code, String msg);

    /** The upload could not reach the server. */
    void onError();
}
