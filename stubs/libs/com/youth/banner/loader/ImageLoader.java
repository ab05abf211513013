// Stand-in for com.youth.banner.loader.ImageLoader (youth5201314 Banner library): the app's
// subclass puts one banner image (whatever object the image list holds) into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image described by path (a URL, File, bean … as the list holds) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
