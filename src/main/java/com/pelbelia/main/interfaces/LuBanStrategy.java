package com.pelbelia.main.interfaces;

import android.content.Context;

import java.io.File;

/** Uploads a picked picture. */
public interface LuBanStrategy {
    /** A picture of the user's shop facade. */
    void upload(File file, Context context, LuBanCallback callback);

    /** A picture of a listing being published; imageId groups the listing's pictures. */
    void uploads(String imageId, File file, Context context, LuBanCallback callback);
}
