package com.pelbelia.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.interfaces.CommonCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Province;

/**
 * The provinces, cities and districts of assets/city.json, read once and kept.
 */
public class CityUtil {

    private static CityUtil sInstance;

    /**
     * Results are posted through this, so mCityList is written and the callback runs on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<Province> mCityList;

    private CityUtil() {
    }

    public static CityUtil getInstance() {
        if (sInstance == null) {
            synchronized (CityUtil.class) {
                if (sInstance == null) {
                    sInstance = new CityUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * The list read so far, or null before getCityListFromAssets has read it.
     */
    public ArrayList<Province> getCityList() {
        return mCityList;
    }

    /**
     * Reads and parses assets/city.json off the main thread, keeps it, and calls back on the main
     * thread with the list (null if it could not be read).
     */
    public void getCityListFromAssets(final CommonCallback<ArrayList<Province>> callback) {
        // Each call starts its own thread and reads the file again, even when mCityList is already
        // set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Province> list = null;
                try (InputStream in = CommonAppContext.sInstance.getAssets().open("city.json")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The whole asset is buffered first, because parseArray takes the complete
                    // text as one String.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // The bytes are decoded as UTF-8, and a null from parseArray leaves list null.
                    List<Province> parsed = JSON.parseArray(out.toString("UTF-8"), Province.class);
                    if (parsed != null) {
                        list = new ArrayList<>(parsed);
                    }
                } catch (IOException e) {
                    // A read failure reaches the callback as null.
                    list = null;
                }
                final ArrayList<Province> result = list;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed read keeps any list read before, so getCityList still returns
                        // it while the callback gets null.
                        if (result != null) {
                            mCityList = result;
                        }
                        callback.callback(result);
                    }
                });
            }
        }).start();
    }
}
