package com.pelbelia.common;

import android.app.Application;
import android.content.Context;

/**
 * The application class (named in the manifest). It keeps the application context for the
 * utils, which have no context of their own.
 */
public class CommonAppContext extends Application {

    public static Context sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this runs, so utils must not read it before the application is created.
        sInstance = this;
    }
}
