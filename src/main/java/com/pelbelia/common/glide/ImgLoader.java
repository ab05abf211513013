package com.pelbelia.common.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads pictures (url, file or resource) into ImageViews with Glide.
 */
public class ImgLoader {

    /**
     * Shown by displayPlaceholder while loading and when there is no picture.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public static void display(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so an activity's loads
        // stop when it is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void display(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).into(imageView);
    }

    /**
     * The picture cropped to a circle.
     */
    public static void displayCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The picture; with an empty url the view keeps its current image (the layout's default).
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        // Returns before Glide, so nothing is loaded or cleared and the view keeps whatever it
        // already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The picture, with a light grey placeholder while it loads and when the url is empty or
     * fails.
     */
    public static void displayPlaceholder(Context context, String url, ImageView imageView) {
        // One drawable serves three cases: placeholder while loading, error for a failed load, and
        // fallback for a null url.
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }
}
