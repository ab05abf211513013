// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector library): the kinds
// of media openGallery can ask the system picker for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Pictures only ("image/*"). */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
