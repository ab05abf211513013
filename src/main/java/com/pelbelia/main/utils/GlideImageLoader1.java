package com.pelbelia.main.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.bean.BannerBean;
import com.pelbelia.main.bean.DetaBannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * The Banner's image loader: each banner item is a DetaBannerBean (a listing's pictures) or a
 * BannerBean (the home banner), shown from its titlepic url through ImgLoader.
 */
public class GlideImageLoader1 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other item leaves url null, and null is what ImgLoader gets.
        String url = null;
        if (path instanceof DetaBannerBean) {
            url = ((DetaBannerBean) path).getTitlepic();
        } else if (path instanceof BannerBean) {
            url = ((BannerBean) path).getTitlepic();
        }
        // Fills the view and crops the overflow, so pictures of another shape lose edges instead
        // of leaving gaps.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImgLoader.display(context, url, imageView);
    }
}
